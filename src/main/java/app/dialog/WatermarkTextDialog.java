/*
 * Edits two lines of watermark text. onCreate sizes the window, attaches a LengthLimitWatcher to
 * each input, wires the cancel and done buttons, prefills non-empty initial texts, and clears
 * focus from both inputs on dismiss. The done button hands both texts to WatermarkEditListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.syneno.photocollage.R;

import app.image.core.analysis.ImageUtils;
import app.util.LengthLimitWatcher;

public class WatermarkTextDialog extends Dialog {

    public EditText firstInput;
    public EditText secondInput;
    public WatermarkEditListener listener;
    public String initialText1;
    public String initialText2;

    public interface WatermarkEditListener {
        void onEdit(String text1, String text2);
    }

    public WatermarkTextDialog(Context context, String initialText1, String initialText2, WatermarkEditListener listener) {
        super(context, R.style.custom_dialog);
        this.initialText1 = initialText1;
        this.initialText2 = initialText2;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_watermark_text);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Same sizing as PurchaseVipDialog: screen width minus 60 dp, with height wrapping the
        // content.
        layoutParams.width = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(60);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        firstInput = findViewById(R.id.etWatermark1);
        secondInput = findViewById(R.id.etWatermark2);
        // Watchers are attached before the prefill below, so the initial texts also pass through
        // them.
        firstInput.addTextChangedListener(new LengthLimitWatcher(firstInput, null, 100));
        secondInput.addTextChangedListener(new LengthLimitWatcher(secondInput, null, 100));

        findViewById(R.id.tvCancelWatermark).setOnClickListener(new FrameGridAdapter(this));
        findViewById(R.id.tvDoneWatermark).setOnClickListener(new WatermarkDoneListener(this));

        // Null or empty initial text leaves the input as the layout defines it.
        if (!TextUtils.isEmpty(initialText1)) {
            firstInput.setText(initialText1);
        }

        if (!TextUtils.isEmpty(initialText2)) {
            secondInput.setText(initialText2);
        }

        setOnDismissListener(new ClearFocusOnDismissListener(this));

        // Focus goes to the first input right away. The Handler, created on this thread's looper,
        // runs filterListener 300 ms later.
        firstInput.requestFocus();
        new Handler().postDelayed(new filterListener(this), 300);
    }
}
