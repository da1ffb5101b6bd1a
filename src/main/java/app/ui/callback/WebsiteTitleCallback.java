/*
 * Puts a page title received through TitleCallback into the tvWebsiteTitle text view of the browse
 * activity.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.widget.TextView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.WebsiteBrowseActivity;

import app.util.TitleCallback;

public final class WebsiteTitleCallback implements TitleCallback {
    public final WebsiteBrowseActivity activity;

    public WebsiteTitleCallback(WebsiteBrowseActivity websiteBrowseActivity) {
        this.activity = websiteBrowseActivity;
    }

    @Override
    public void onSuccess(String title) {
        // Null or empty titles are ignored, so the view keeps the text it already had.
        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tvWebsiteTitle);
            textView.setText(title);
        }
    }
}
