/*
 * Applies each change from the text settings panel to the text currently selected in
 * FrameEditActivity's frame view. Every handler follows the same path: look up fevFramePhoto, ask
 * it for the current DrawTextView, and change a field or the Paint on that view's TextItem. It
 * then stores the item back with setTextData and calls postInvalidate so the view redraws. When no
 * text is selected the change is dropped. Several handlers write into TextItem fields whose names
 * differ from the handler's, so follow the field written here rather than the handler name.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.activity.ShopActivity;
import com.syneno.photocollage.module.frame.FrameEditView;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.text.TextSettingLayout;
import app.model.LabeledItem;
import app.text.GradientStyle;
import app.text.TextItem;

public final class EditTextListener implements TextSettingLayout.TextSettingListener {
    /**
     * Owning activity; every handler reaches the frame view and the VIP prompt through it.
     */
    public final FrameEditActivity activity;

    public EditTextListener(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }

    @Override
    public void onAddTextFont() {
        FrameEditActivity frameEditActivity = this.activity;
        ShopActivity.startTypeResult(frameEditActivity, 603, frameEditActivity.REQUEST_FONT_REFRESH);
    }

    @Override
    public void onChangeBgColor(int color) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.shadowColor = color;
            textData.shadowGradientItem = null;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBgCorner(float corner) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.letterSpacing = corner;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBgGradient(GradientStyle gradientStyle) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // Clearing shadowColor to 0 makes the gradient the only background fill.
            // onChangeBgColor clears shadowGradientItem in turn.
            textData.shadowColor = 0;
            textData.shadowGradientItem = gradientStyle;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBgHorizontalPadding(float horizontalPadding) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.shadowRadius = horizontalPadding;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBgVerticalPadding(float verticalPadding) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.strokeWidth = verticalPadding;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeBorderColor(int color) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.gradientId = color;
            textData.strokeGradientItem = null;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
        // The VIP prompt is shown after every border change, even when no text is selected and
        // nothing was changed.
        FrameEditActivity._access$showVipUi(this.activity);
    }

    @Override
    public void onChangeBorderGradient(GradientStyle gradientStyle) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.gradientId = 0;
            textData.strokeGradientItem = gradientStyle;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
        FrameEditActivity._access$showVipUi(this.activity);
    }

    @Override
    public void onChangeBorderSize(float size) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.lineSpacing = size;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeColor(int color) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.paint.setColor(color);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeFont(LabeledItem labeledItem) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setTextFont(labeledItem);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeGradient(GradientStyle gradientStyle) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.gradientItem = gradientStyle;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangePaintBitmap(Bitmap bitmap) {
        DrawTextView currentTextView;
        FrameEditView frameEditView = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
        if (frameEditView == null || (currentTextView = frameEditView.getCurrentTextView()) == null) {
            return;
        }
        TextItem textData = currentTextView.getTextData();
        textData.setTextBitmap(bitmap);
        currentTextView.setTextData(textData);
        currentTextView.postInvalidate();
    }

    @Override
    public void onChangeShadowColor(int color) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.shadowLevel = color;
            textData.paint.setShadowLayer(textData.padding, 0.0f, 0.0f, color);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeShadowRadius(float radius) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            // Radius and color are each kept on the item, and the Paint shadow layer is rebuilt
            // from both, so they can be set in any order. Radius 8 then color red, or color red
            // then radius 8, both end with setShadowLayer(8, 0, 0, red).
            textData.padding = radius;
            textData.paint.setShadowLayer(radius, 0.0f, 0.0f, textData.shadowLevel);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeStrokeColor(int color) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.strokeColor = color;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeStrokeSize(float size) {
        DrawTextView currentTextView = ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentTextView();
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.skewX = size;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    @Override
    public void onChangeTextAlpha(int alpha) {
        DrawTextView currentTextView;
        FrameEditView frameEditView = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
        if (frameEditView == null || (currentTextView = frameEditView.getCurrentTextView()) == null) {
            return;
        }
        TextItem textData = currentTextView.getTextData();
        // Alpha is kept both in the item's alpha field and on its Paint. The field is always set,
        // while the Paint is updated only when it exists.
        textData.alpha = alpha;
        Paint paint = textData.paint;
        if (paint != null) {
            paint.setAlpha(alpha);
        }
        currentTextView.setTextData(textData);
        currentTextView.postInvalidate();
    }

    @Override
    public void onChangeTextSize(int size) {
        DrawTextView currentTextView;
        FrameEditView frameEditView = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
        if (frameEditView == null || (currentTextView = frameEditView.getCurrentTextView()) == null) {
            return;
        }
        TextItem textData = currentTextView.getTextData();
        // TextItem.setTextSize receives the raw int from the panel; any conversion happens inside
        // it.
        textData.setTextSize(size);
        currentTextView.setTextData(textData);
        currentTextView.postInvalidate();
    }

    @Override
    public void onTextFormatBold() {
        DrawTextView currentTextView;
        FrameEditView frameEditView = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
        if (frameEditView == null || (currentTextView = frameEditView.getCurrentTextView()) == null) {
            return;
        }
        TextItem textData = currentTextView.getTextData();
        textData.setFormatBold();
        currentTextView.setTextData(textData);
        currentTextView.postInvalidate();
    }

    @Override
    public void onTextFormatDeleteLine() {
        DrawTextView currentTextView;
        FrameEditView frameEditView = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
        if (frameEditView == null || (currentTextView = frameEditView.getCurrentTextView()) == null) {
            return;
        }
        TextItem textData = currentTextView.getTextData();
        textData.setFormatDeleteline();
        currentTextView.setTextData(textData);
        currentTextView.postInvalidate();
    }

    @Override
    public void onTextFormatItalic() {
        DrawTextView currentTextView;
        FrameEditView frameEditView = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
        if (frameEditView == null || (currentTextView = frameEditView.getCurrentTextView()) == null) {
            return;
        }
        TextItem textData = currentTextView.getTextData();
        textData.setFormatItalic();
        currentTextView.setTextData(textData);
        currentTextView.postInvalidate();
    }

    @Override
    public void onTextFormatRegular() {
        DrawTextView currentTextView;
        FrameEditView frameEditView = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
        if (frameEditView == null || (currentTextView = frameEditView.getCurrentTextView()) == null) {
            return;
        }
        TextItem textData = currentTextView.getTextData();
        textData.setFormatRegular();
        currentTextView.setTextData(textData);
        currentTextView.postInvalidate();
    }

    @Override
    public void onTextFormatUnderline() {
        DrawTextView currentTextView;
        FrameEditView frameEditView = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
        if (frameEditView == null || (currentTextView = frameEditView.getCurrentTextView()) == null) {
            return;
        }
        TextItem textData = currentTextView.getTextData();
        textData.setFormatUnderline();
        currentTextView.setTextData(textData);
        currentTextView.postInvalidate();
    }
}
