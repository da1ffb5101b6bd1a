/*
 * WebViewClient for the browse screen: it loads non-empty links inside the activity's wvBrowse
 * view and hides the loading bar when a page finishes. SSL errors are left to the default
 * WebViewClient handling.
 */
package app.ui.callback;

import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.WebsiteBrowseActivity;

public final class WebBrowseClient extends WebViewClient {

    public final WebsiteBrowseActivity activity;

	public WebBrowseClient(WebsiteBrowseActivity activity) {
        this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			// Returning true tells WebView the app handled the URL. Empty URLs are therefore
			// dropped, and thrown exceptions end with the same result.
			if (TextUtils.isEmpty(url)) {
				return true;
			}
			WebView browseView = (WebView) activity._$_findCachedViewById(R.id.wvBrowse);
			// The URL is loaded into wvBrowse rather than into the view passed in.
			browseView.loadUrl(url);
			return true;
		} catch (Exception e) {
			return true;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			super.onPageFinished(view, url);
			ProgressBar pbBrowseLoading = (ProgressBar) activity._$_findCachedViewById(R.id.pbBrowseLoading);
			// Exceptions are swallowed, so a missing view cannot crash the page callback.
			pbBrowseLoading.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The default WebViewClient implementation cancels the load, so pages with certificate
		// errors do not open here.
		super.onReceivedSslError(view, handler, error);
	}
}
