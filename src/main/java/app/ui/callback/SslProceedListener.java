/*
 * Dialog button handler that tells the pending SSL error request to proceed, so the WebView keeps
 * loading despite the certificate error; a null handler makes the click do nothing.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedListener implements DialogInterface.OnClickListener {
	public final SslErrorHandler handler;

	public SslProceedListener(SslErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (handler != null) {
			handler.proceed();
		}

	}
}
