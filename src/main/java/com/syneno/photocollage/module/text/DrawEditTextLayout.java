/*
 * Text entry panel that either adds a new text item or changes an existing one. Callers fill the
 * public fields (listener, isEditing, editingItem, editingView, textColor) and call onShow(true)
 * to focus the field and open the keyboard. The confirm button then either updates editingItem and
 * editingView, or builds a new TextItem centred in the container, and reports the result through
 * the listener. onShow(false) clears the field, restores the typeface captured at inflation and
 * leaves edit mode, so it must run between uses.
 */
package com.syneno.photocollage.module.text;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import app.image.core.analysis.ImageUtils;
import app.text.TextItem;
import app.util.ResUtil;

public class DrawEditTextLayout extends RelativeLayout implements View.OnClickListener {

    public interface TextEditListener {
        void onAddTextData(TextItem textData);
        void onUpdateTextData(TextItem textData, DrawTextView textView);
        void onHidden();
    }

    public AppCompatEditText editText;
    public boolean isEditing = false;

    public TextItem editingItem = null;
    public TextEditListener listener;
    /**
     * Must be set whenever isEditing and editingItem are, since the confirm path calls setTextData
     * on it directly.
     */
    public DrawTextView editingView = null;
    /**
     * null means no color has been chosen, so the paint keeps its own color.
     */
    public Integer textColor = null;
    public Context context;
    /**
     * Zero means unset, and the private getters then fall back to screen measures; the same holds
     * for containerHeight.
     */
    public int containerWidth;
    public int containerHeight;

    public Typeface defaultTypeface = null;

    public void setTextContainerWidth(int width) {
        containerWidth = width;
    }

    public void setTextContainerHeight(int height) {
        containerHeight = height;
    }

    public DrawEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public DrawEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_draw_edittext, this);
        editText = view.findViewById(R.id.etText);

        view.findViewById(R.id.tvCancelText).setOnClickListener(this);
        view.findViewById(R.id.tvConfirmText).setOnClickListener(this);

        // Captured right after inflation so that onShow(false) can undo any typeface a caller set
        // on the field.
        defaultTypeface = editText.getTypeface();
    }


    public void onShow(boolean show) {
        if (show) {
            editText.requestFocus();
            String textString = editText.getText().toString();
            // Puts the caret after any existing text; for example, it goes after the fifth
            // character when "Hello" is prefilled for editing.
            editText.setSelection(textString.length());
            ImageUtils.showSoftKeyboard(editText);
        }else{
            editText.setText("");
            if(defaultTypeface != null){
                editText.setTypeface(defaultTypeface);
            }
            isEditing = false;
        }
    }


    private int getTextContainerWidth() {
        if(containerWidth == 0){
            return ImageUtils.getScreenWidth();
        }
        return containerWidth;
    }

    private int getTextContainerHeight() {
        if(containerHeight == 0){
            // The default height is the screen height minus 280 dp, converted to pixels.
            return ImageUtils.getScreenHeight() - ImageUtils.dpToPx(280);
        }
        return containerHeight;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps, as judged by ResUtil.isFastClick, are dropped before either button is
        // handled.
        if(ResUtil.isFastClick()){
            return;
        }
        int id = view.getId();
        if (id == R.id.tvCancelText) {
            if(listener != null){
                listener.onHidden();
            }
            ImageUtils.hideSoftKeyboard(editText);
        }
        else if (id == R.id.tvConfirmText) {
            String textString = editText.getText().toString();
            // Empty text is ignored. Without a listener nothing happens, not even hiding the
            // keyboard, so a listener must be set for confirm to close the panel.
            if (TextUtils.isEmpty(textString))
                return;
            if(listener != null){

                // Edits in place: the text and the optional colour change on the existing item,
                // the view is refreshed, and then the listener is told.
                if(isEditing && editingItem != null){
                    editingItem.text = textString;
                    Rect rect = new Rect();
                    if(textColor != null){
                        editingItem.paint.setColor(textColor);
                    }

                    editingItem.paint.getTextBounds(editingItem.text, 0, editingItem.text.length(), rect);
                    editingView.setTextData(editingItem);



                    listener.onUpdateTextData(editingItem,editingView);
                }
                else{
                    float fontSize = AppApplication.instance.getResources().getDimension(R.dimen.defaultFontSize);
                    TextItem item = new TextItem(fontSize);
                    item.text = textString;
                    Rect rect = new Rect();
                    if(textColor != null){
                        item.paint.setColor(textColor);
                    }

                    item.paint.getTextBounds(item.text, 0, item.text.length(), rect);
                    // Centres the text bounds in the container. For example, a width of 1080 and
                    // bounds 200 wide give shadowX = 540 - 100 = 440. The half-width uses integer
                    // division, so bounds 201 wide also subtract 100.
                    item.shadowX = getTextContainerWidth() / 2.0f - (rect.width() / 2);
                    item.shadowY = getTextContainerHeight() / 2.0f - (rect.height() / 2);
                    Matrix matrix = item.shadowEffect;
                    if(matrix != null){
                        // Scaling by 1.5 about (shadowX, shadowY) enlarges the item's matrix while
                        // keeping that point fixed.
                        matrix.postScale(1.5f,1.5f,item.shadowX,item.shadowY);
                    }


                    listener.onAddTextData(item);

                }
                // Both branches close the panel and the keyboard, but only after the listener has
                // been notified.
                listener.onHidden();
                ImageUtils.hideSoftKeyboard(editText);
            }
        }
    }
}
