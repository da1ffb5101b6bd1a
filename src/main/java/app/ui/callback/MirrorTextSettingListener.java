/*
 * Applies each setting from the text setting panel to the text currently selected in the mirror
 * photo editor. Every callback reads the activity's mirrorView and asks it for the current
 * DrawTextView. It edits that view's TextItem, passes the item back with setTextData and calls
 * postInvalidate to schedule a redraw. When mirrorView is null or no text is selected the edit is
 * skipped, though the two border callbacks still refresh the save button. onAddTextFont touches no
 * text and opens the shop instead.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.activity.ShopActivity;
import com.syneno.photocollage.module.mirror.MirrorView;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.text.TextSettingLayout;

import app.model.LabeledItem;
import app.text.GradientStyle;
import app.text.TextItem;

/** 文件用途：镜像文字设置Listener处理类。 */
public final class MirrorTextSettingListener implements TextSettingLayout.TextSettingListener {
    /**
     * Read again on every callback, so whatever mirrorView it holds at that moment is the one
     * used.
     */
    public final MirrorPhotoActivity activity;

    public MirrorTextSettingListener(MirrorPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the shop through startTypeResult with 603 and the activity's requestTextFont value.
     * The current text is not changed.
     */
    @Override
    public void onAddTextFont() {
        MirrorPhotoActivity activity = this.activity;
        ShopActivity.startTypeResult(activity, 603, activity.requestTextFont);
    }

    /**
     * Sets the background gradient and zeroes shadowColor. onChangeBgColor does the reverse, so
     * after either call only one of the two background sources remains set.
     */
    @Override
    public void onChangeBgGradient(GradientStyle item) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        // A null mirrorView is treated like having no selection: currentTextView stays null and
        // the edit below is skipped.
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.shadowColor = 0;
            textData.shadowGradientItem = item;
            // The same TextItem is passed back. postInvalidate only schedules a redraw and may be
            // called off the main thread.
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Stores the corner value in the TextItem's letterSpacing field.
     */
    @Override
    public void onChangeBgCorner(float corner) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.letterSpacing = corner;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Stores the solid background colour in shadowColor and clears shadowGradientItem. For
     * example, choosing a colour after a gradient drops the gradient.
     */
    @Override
    public void onChangeBgColor(int color) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.shadowColor = color;
            textData.shadowGradientItem = null;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Writes the colour straight into the TextItem's paint; this method reads the paint without a
     * null check.
     */
    @Override
    public void onChangeColor(int color) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.paint.setColor(color);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Hands the bitmap to setTextBitmap, and TextItem decides how it is drawn.
     */
    @Override
    public void onChangePaintBitmap(Bitmap bitmap) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setTextBitmap(bitmap);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * The radius is kept in padding and the colour in shadowLevel, and both are needed to rebuild
     * the paint's shadow layer. This method and onChangeShadowColor each store one value and
     * reapply both. The shadow has zero x and y offset.
     */
    @Override
    public void onChangeShadowRadius(float radius) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.padding = radius;
            textData.paint.setShadowLayer(radius, 0.0F, 0.0F, textData.shadowLevel);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Stores the vertical value in strokeWidth.
     */
    @Override
    public void onChangeBgVerticalPadding(float vertical) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.strokeWidth = vertical;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Stores the horizontal value in shadowRadius. This field is separate from the padding field
     * that supplies the paint shadow radius.
     */
    @Override
    public void onChangeBgHorizontalPadding(float horizontal) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.shadowRadius = horizontal;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Hands the chosen font item to setTextFont unchanged.
     */
    @Override
    public void onChangeFont(LabeledItem item) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setTextFont(item);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Sets the fill gradient only. The paint colour set by onChangeColor is left as it is.
     */
    @Override
    public void onChangeGradient(GradientStyle item) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.gradientItem = item;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Alpha is stored on the TextItem and, when a paint exists, also on the paint. Paint.setAlpha
     * takes values from 0 to 255.
     */
    @Override
    public void onChangeTextAlpha(int alpha) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.alpha = alpha;
            Paint paint = textData.paint;
            if (paint != null) {
                paint.setAlpha(alpha);
            }
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * The size is applied through setTextSize rather than by writing a field directly.
     */
    @Override
    public void onChangeTextSize(int size) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setTextSize(size);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Rebuilds the shadow using the stored padding as its radius. For example, after
     * onChangeShadowRadius(8), a colour c gives setShadowLayer(8, 0, 0, c).
     */
    @Override
    public void onChangeShadowColor(int shadowColor) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.shadowLevel = shadowColor;
            textData.paint.setShadowLayer(textData.padding, 0.0F, 0.0F, shadowColor);
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Stores the colour in strokeColor. Unlike the border callbacks, it neither clears a gradient
     * nor refreshes the save button.
     */
    @Override
    public void onChangeStrokeColor(int color) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.strokeColor = color;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Sets the border gradient and zeroes gradientId, the field onChangeBorderColor uses for the
     * solid border colour, so only one of the two stays set.
     */
    @Override
    public void onChangeBorderGradient(GradientStyle item) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.gradientId = 0;
            textData.strokeGradientItem = item;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
        // Runs even when no text is selected or mirrorView is null.
        activity.refreshSaveButton();
    }

    /**
     * Stores the solid border colour in gradientId and clears strokeGradientItem.
     */
    @Override
    public void onChangeBorderColor(int color) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.gradientId = color;
            textData.strokeGradientItem = null;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
        activity.refreshSaveButton();
    }

    /**
     * Stores the border size in lineSpacing.
     */
    @Override
    public void onChangeBorderSize(float size) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.lineSpacing = size;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Stores the stroke size in skewX.
     */
    @Override
    public void onChangeStrokeSize(float size) {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.skewX = size;
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Each format callback calls one TextItem format method, then pushes the item back and
     * redraws. The style change itself is made inside TextItem.
     */
    @Override
    public void onTextFormatBold() {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatBold();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Same pattern, using setFormatDeleteline.
     */
    @Override
    public void onTextFormatDeleteLine() {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatDeleteline();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Same pattern, using setFormatItalic.
     */
    @Override
    public void onTextFormatItalic() {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatItalic();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Same pattern, using setFormatRegular.
     */
    @Override
    public void onTextFormatRegular() {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatRegular();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }

    /**
     * Same pattern, using setFormatUnderline.
     */
    @Override
    public void onTextFormatUnderline() {
        MirrorView view = activity.mirrorView;
        DrawTextView currentTextView;
        if (view != null) {
            currentTextView = view.getCurrentTextView();
        } else {
            currentTextView = null;
        }
        if (currentTextView != null) {
            TextItem textData = currentTextView.getTextData();
            textData.setFormatUnderline();
            currentTextView.setTextData(textData);
            currentTextView.postInvalidate();
        }
    }
}
