/*
 * Dialog button handler that cancels the pending SSL error request, so the WebView stops loading;
 * a null handler makes the click do nothing.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener implements DialogInterface.OnClickListener {
	public final SslErrorHandler handler;

	public SslCancelListener(SslErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (handler != null) {
			handler.cancel();
		}
	}
}
