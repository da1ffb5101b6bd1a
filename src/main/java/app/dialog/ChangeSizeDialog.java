package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.syneno.photocollage.R;

/**
 * Offered when the image has a side under 500 px: save it enlarged by the smallest whole factor
 * that brings both sides to 500 px or more (keeping its aspect ratio), or save it as it is.
 */
public class ChangeSizeDialog extends Dialog {

    public interface OnChangeSizeListener {
        void onChangeSize(int width, int height);

        void onSaveOrigin();
    }

    public final int width, height;
    public final OnChangeSizeListener listener;

    public ChangeSizeDialog(Activity activity, int width, int height, OnChangeSizeListener listener) {
        super(activity, R.style.custom_dialog);
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_size);
        // Math.max(1, ...) avoids dividing by zero when a side is 0. Example: 200 x 300 gives
        // ceil(500 / 200) = 3, so 600 x 900. A short side of 500 or more gives factor 1.
        int factor = (int) Math.ceil(500.0 / Math.max(1, Math.min(width, height)));
        int newWidth = width * factor, newHeight = height * factor;
        ((TextView) findViewById(R.id.tvChangeSizeMessage)).setText("The image is small (" + width + " x " + height + ").");
        TextView enlarge = findViewById(R.id.tvChangeSize);
        enlarge.setText("Save as " + newWidth + " x " + newHeight);
        enlarge.setOnClickListener(v -> {
            dismiss();
            listener.onChangeSize(newWidth, newHeight);
        });
        findViewById(R.id.tvSaveOrigin).setOnClickListener(v -> {
            dismiss();
            listener.onSaveOrigin();
        });
    }
}
