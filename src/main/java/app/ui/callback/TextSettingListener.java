/*
 * Feeds the TextSettingLayout controls into the text view currently selected in the activity's
 * evPhoto EditorView. Nearly every handler repeats one pattern: find the EditorView, get its
 * current DrawTextView, change the TextItem, set it back and call postInvalidate to redraw. When
 * the editor or a selected text is missing, the change is dropped. Several handlers store the
 * value in a TextItem field whose name differs from the callback's, so the field named in each
 * handler is what matters. The two border handlers also call showVipUi, and onAddTextFont opens
 * the shop instead.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Paint;

import app.text.GradientStyle;
import app.text.TextItem;
import app.model.LabeledItem;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.activity.ShopActivity;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.text.TextSettingLayout;

public final class TextSettingListener implements TextSettingLayout.TextSettingListener {
    public final EditImageActivity activity;

    @Override
    public void onAddTextFont() {
        EditImageActivity editImageActivity = this.activity;
        // Hands off to ShopActivity.startTypeResult with 603 and the activity's
        // refreshTextFontRequestCode.
        ShopActivity.startTypeResult(editImageActivity, 603, editImageActivity.refreshTextFontRequestCode);
    }

    @Override
    public void onChangeBgColor(int i) {
        // evPhoto is null when the view is not found, and currentTextView is null when no text is
        // selected; either way the change is ignored.
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // A solid background colour goes into shadowColor and clears shadowGradientItem;
            // onChangeBgGradient does the reverse, so only one of the two is set at a time.
            textData.shadowColor = i;
            textData.shadowGradientItem = null;
            // Setting the item back and calling postInvalidate, which may be called from any
            // thread, schedules a redraw with the new values.
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBgCorner(float f) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The corner value is stored in letterSpacing.
            textData.letterSpacing = f;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBgGradient(GradientStyle gradientStyle) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // Zeroing shadowColor lets the gradient replace any solid background colour.
            textData.shadowColor = 0;
            textData.shadowGradientItem = gradientStyle;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBgHorizontalPadding(float f) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The horizontal padding is stored in shadowRadius.
            textData.shadowRadius = f;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBgVerticalPadding(float f) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The vertical padding is stored in strokeWidth.
            textData.strokeWidth = f;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBorderColor(int i) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The border colour goes into gradientId and clears strokeGradientItem;
            // onChangeBorderGradient does the reverse by setting gradientId to 0.
            textData.gradientId = i;
            textData.strokeGradientItem = null;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
        // Runs even when no text is selected, so the VIP UI shows whenever a border colour is
        // picked.
        EditImageActivity.showVipUi(this.activity);
    }

    @Override
    public void onChangeBorderGradient(GradientStyle gradientStyle) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // Zeroing gradientId lets the gradient replace any solid border colour.
            textData.gradientId = 0;
            textData.strokeGradientItem = gradientStyle;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
        EditImageActivity.showVipUi(this.activity);
    }

    @Override
    public void onChangeBorderSize(float f) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The border size is stored in lineSpacing.
            textData.lineSpacing = f;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeColor(int i) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The fill colour is set directly on the item's Paint, with no field of its own.
            textData.paint.setColor(i);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeFont(LabeledItem labeledItem) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setTextFont(labeledItem);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeGradient(GradientStyle gradientStyle) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // Unlike the background and border handlers, this leaves the paint colour as it is.
            textData.gradientItem = gradientStyle;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangePaintBitmap(Bitmap bitmap) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setTextBitmap(bitmap);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeShadowColor(int i) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // shadowLevel holds the shadow colour and padding holds the radius; each shadow
            // handler rebuilds the whole layer from the other's stored value, so after a radius of
            // 8, picking red gives setShadowLayer(8, 0, 0, red).
            textData.shadowLevel = i;
            textData.paint.setShadowLayer(textData.padding, 0.0f, 0.0f, i);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeShadowRadius(float f) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // With both offsets 0 the shadow spreads evenly around the glyphs.
            textData.padding = f;
            textData.paint.setShadowLayer(f, 0.0f, 0.0f, textData.shadowLevel);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeStrokeColor(int i) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The stroke colour is stored in strokeColor.
            textData.strokeColor = i;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeStrokeSize(float f) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The stroke size is stored in skewX.
            textData.skewX = f;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeTextAlpha(int i) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // The alpha is kept on the item and copied to the paint when one exists; Paint alpha
            // runs 0 to 255.
            textData.alpha = i;
            Paint paint = textData.paint;
            if (paint != null) {
                paint.setAlpha(i);
            }
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeTextSize(int i) {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // TextItem.setTextSize decides how the size is applied.
            textData.setTextSize(i);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onTextFormatBold() {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // Each format handler leaves the formatting itself to the matching TextItem method.
            textData.setFormatBold();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onTextFormatDeleteLine() {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatDeleteline();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onTextFormatItalic() {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatItalic();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onTextFormatRegular() {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatRegular();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onTextFormatUnderline() {
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        DrawTextView currentTextView = evPhoto != null ? evPhoto.getCurrentTextView() : null;
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatUnderline();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    public TextSettingListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }
}
