/*
 * Lets the user enter a canvas width and height, picking the unit from a small popup menu anchored
 * under the unit label. Clicking the Pixels item sets type to 1. The centimetres item's click is
 * handled by a separate listener that is given this dialog. Done converts both fields with the
 * unit chosen at that moment and reports the size only when both results are positive.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syneno.photocollage.R;

/**
 * Asks for a canvas width and height in pixels (type 1) or centimetres (type 2, turned into
 * pixels at 300 dpi); Done reports the size in pixels.
 */
public class CustomSizeDialog extends Dialog {

    public interface CustomSizeListener {
        void onDone(int width, int height);
    }

    public final CustomSizeListener listener;
    /**
     * Holds the unit choice. toPixels treats 2 as centimetres; 1 and any other value are taken as
     * pixels.
     */
    public int type = 1;
    public TextView typeText;
    public PopupWindow typePopup;

    public CustomSizeDialog(Context context, CustomSizeListener listener) {
        super(context, R.style.custom_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_size);
        typeText = findViewById(R.id.tvCustomSizeType);

        LinearLayout menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        TextView pixels = menuItem(menu, "Pixels");
        pixels.setOnClickListener(v -> {
            typeText.setText("Pixels");
            type = 1;
            typePopup.dismiss();
        });
        menuItem(menu, getContext().getString(R.string.centimeters)).setOnClickListener(new CentimetersClickListener(this));
        // A focusable popup takes input focus while it is open. Together with the background
        // drawable set below, a touch outside the popup dismisses it.
        typePopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        typeText.setOnClickListener(v -> typePopup.showAsDropDown(typeText));

        findViewById(R.id.tvCustomSizeCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvCustomSizeDone).setOnClickListener(v -> {
            int w = toPixels(((EditText) findViewById(R.id.etCustomWidth)).getText().toString());
            int h = toPixels(((EditText) findViewById(R.id.etCustomHeight)).getText().toString());
            // Empty, unparsable, zero or negative input leaves the dialog open and says nothing.
            if (w <= 0 || h <= 0) return;
            dismiss();
            listener.onDone(w, h);
        });
    }

    private TextView menuItem(LinearLayout menu, String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setPadding(32, 24, 32, 24);
        menu.addView(item);
        return item;
    }

    /**
     * Reads the unit when Done is clicked, so numbers typed before a unit change are
     * reinterpreted. In centimetres, 10 gives 10 / 2.54 × 300 = 1181.1, rounded to 1181. In
     * pixels, 1080.6 rounds to 1081. Empty or unparsable text gives 0, which the Done handler
     * rejects.
     */
    private int toPixels(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        try {
            float value = Float.parseFloat(text);
            return Math.round(type == 2 ? value / 2.54f * 300f : value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
