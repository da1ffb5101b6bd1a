/*
 * Inflates the try-app layout. Close goes through a separate listener that is given the dialog.
 * Try opens a store page and then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.syneno.photocollage.R;

import app.image.core.analysis.ImageUtils;

/**
 * Recommends the photo frame app: Try opens its store page, Close dismisses.
 */
public class PhotoFrameTryDialog extends Dialog {

    public PhotoFrameTryDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_frame_try);
        findViewById(R.id.tvClosePhotoFrameTry).setOnClickListener(new ClosePhotoFrameTryListener(this));
        findViewById(R.id.tvTryPhotoFrame).setOnClickListener(v -> {
            // A bare package name is turned by gotoMarket into a market details Url. Launch
            // failures are only logged there, so the dialog still closes.
            ImageUtils.gotoMarket("com.photoframecollage.photoframe");
            dismiss();
        });
    }
}
