/*
 * Click handler that closes the website browsing screen by finishing its activity, with no other
 * cleanup here.
 */
package app.ui.callback;

import android.view.View;

import com.syneno.photocollage.activity.WebsiteBrowseActivity;

/** 文件用途：website关闭Listener处理类。 */
public final class WebsiteCloseListener implements View.OnClickListener {
    public final WebsiteBrowseActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public WebsiteCloseListener(WebsiteBrowseActivity activity) {
        this.activity = activity;
    }
}
