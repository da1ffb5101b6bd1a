/*
 * Hosts the frame editor. It inflates a background view, an ornament container for stickers and
 * text, and a photo frame view, and keeps a layer list that mirrors the stickers and texts that
 * were added. setFrameBitmap fits the frame bitmap into the view and records the show area and
 * offsets. addStickerView passes that area to each new sticker, so the frame has to be set first.
 * Layer items use id 1 for stickers and id 2 for texts, and they are matched through their name
 * field, which holds the layer id string. A touch down on the background takes the current sticker
 * and text view out of edit.
 */
package com.syneno.photocollage.module.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.ucrop.OrnamentContainerLayout;
import com.syneno.photocollage.widget.StickerView;

import app.model.LayerItem;
import app.text.TextItem;

import java.util.ArrayList;
import java.util.List;

public class FrameEditView extends FrameLayout {

    public FrameBgView bgView;

    public PhotoFrameView frameView;
    public OrnamentContainerLayout ornamentContainer;
    public DrawTextView currentTextView = null;
    /**
     * Ordered list of layers. onTop moves a sticker's entry to the end.
     */
    public List<LayerItem> layerList;
    public FrameEditListener frameEditListener;
    public StickerView currentSticker = null;
    public int showAreaWidth;
    public int showAreaHeight;
    public int offsetX;
    public int offsetY;

    public FrameEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.layerList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated children to this view, so the three views can be found through it.
        View inflate = inflater.inflate(R.layout.layout_frame_edit_view, this, true);
        bgView = inflate.findViewById(R.id.fbFrame);
        ornamentContainer = inflate.findViewById(R.id.flFrameOrnament);
        frameView = inflate.findViewById(R.id.pfvFrame);

        bgView.setOnLayerBgListener(new FrameBgView.LayerBgListener() {
            @Override
            public void onTouchDown() {
                if (frameEditListener != null) {
                    frameEditListener.onTouchDown();
                }
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                if (currentTextView != null) {
                    currentTextView.setEditSelected(false);
                }
            }
        });
    }

    public void addStickerView(Bitmap bitmap) {
        // Receives the show area computed in setFrameBitmap, which is 0 by 0 if the frame has not
        // been set yet.
        StickerView stickerView = new StickerView(getContext(), showAreaWidth, showAreaHeight);

        // The id is the current time in milliseconds. Two stickers added in the same millisecond
        // share an id, and the lookups below then find the first of them.
        String layerId = System.currentTimeMillis() + "";

        stickerView.setLayerId(layerId);

        stickerView.setBitmap(bitmap);

        stickerView.setOperationListener(new StickerView.StickerActionListener() {
            @Override
            public void onDeleteClick() {
                if (layerList != null && layerList.size() > 0) {
                    int index = -1;
                    int i = 0;
                    for (LayerItem layerItem : layerList) {
                        // Finds the first sticker layer whose name equals this sticker's id.
                        if (layerItem.id == 1 && layerItem.name
                                .equals(stickerView.getLayerId())) {
                            index = i;
                            break;
                        }
                        i++;
                    }
                    if (index > -1) {
                        layerList.remove(index);
                    }
                }
                // Runs whether or not a layer entry was found. The sticker is destroyed and
                // removed from the container, and the listener is notified.
                stickerView.destroySticker();
                ornamentContainer.removeView(stickerView);
                if (frameEditListener != null) {
                    frameEditListener.onStickerDelete();
                }
            }

            @Override
            public void onTop(StickerView stickerView) {
                if (layerList != null && layerList.size() > 0) {
                    int index = -1;
                    int i = 0;
                    for (LayerItem layerItem : layerList) {
                        if (layerItem.id == 1 && layerItem.name
                                .equals(stickerView.getLayerId())) {
                            index = i;
                            break;
                        }
                        i++;
                    }
                    int len = layerList.size();
                    // The entry moves only when it was found and is not already last. For example,
                    // [A, B, C] with A becomes [B, C, A]. Only the list order changes here, and
                    // the container's child order is not touched.
                    if (index <= -1 || index != len - 1) {
                        if (index > -1 && layerList != null && len > index) {
                            LayerItem item = layerList.remove(index);
                            layerList.add(item);
                        }
                    }
                }
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Takes the previous sticker out of edit, then makes this sticker current and in
                // edit.
                StickerView stickerView2 = currentSticker;
                if (stickerView2 != null) {
                    stickerView2.setInEdit(false);
                }

                currentSticker = stickerView;
                currentSticker.setInEdit(true);
                if (frameEditListener != null) {
                    frameEditListener.onStickerEdit();
                }
            }
        });

        LayerItem layerItem = new LayerItem();
        layerItem.id = 1;
        layerItem.name = layerId;
        layerItem.sticker = stickerView;

        layerList.add(layerItem);

        ornamentContainer.addView(stickerView);

        // The new sticker becomes current and the previous one leaves edit, but the new one is not
        // put into edit here.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = stickerView;
    }

    public void changeBgBitmap(Bitmap bitmap) {
        // Unlike setBgBitmap, this keeps the existing matrix and centring offsets and does not
        // refit. A null bitmap throws a NullPointerException at isRecycled.
        bgView.bgBitmap = bitmap;
        if (bitmap.isRecycled()) {
            bgView.bgBitmap = null;
            bgView.invalidate();
            Log.d("Frame Bg", "Frame bg invalidate == null");
        } else {

            bgView.invalidate();
            Log.d("Frame Bg", "Frame bg invalidate changeBgBitmap != null");
        }
    }

    public void changeBgColor(int bgColor, boolean isOutSide) {
        bgView.bgColor = bgColor;
        bgView.bgPaint.setColor(bgColor);
        // Only with isOutSide true is the color also recorded as changedBgColor, which
        // getChangedBgColor returns. Otherwise only the displayed color changes.
        if (isOutSide) {
            bgView.changedBgColor = bgColor;
        }
        bgView.invalidate();

        Log.d("Frame Bg", "Frame bg invalidate changeBgColor");
    }

    public int getChangedBgColor() {
        return bgView.getChangedBgColor();
    }

    public int getCurrentStickerProgress() {
        // With no current sticker the progress is 0.
        if (currentSticker != null) {
            return currentSticker.getAlphaProgress();
        }
        return 0;
    }

    public DrawTextView getCurrentTextView() {
        return currentTextView;
    }

    public int getShowAreaHeight() {
        return showAreaHeight;
    }

    public int getShowAreaWidth() {
        return showAreaWidth;
    }

    /**
     * Returns a new list on each call, holding the text layers (id 2) that have a view, in layer
     * order. The list is empty when there are none.
     */
    public ArrayList<DrawTextView> getTextViewList() {
        ArrayList<DrawTextView> textViewList = new ArrayList<>();
        if (layerList != null && layerList.size() > 0) {
            for (LayerItem layerItem : layerList) {
                if (layerItem.id == 2 && layerItem.textView != null) {
                    textViewList.add(layerItem.textView);
                }
            }
        }
        return textViewList;
    }

    /**
     * Removes the first matching text layer entry if one is found, and always removes the view
     * from the container. currentTextView is left unchanged.
     */
    public void removeText(DrawTextView drawTextView) {
        int index = -1;
        int i = 0;
        if (layerList != null && layerList.size() > 0) {
            for (LayerItem layerItem : layerList) {
                if (layerItem.id == 2 && layerItem.name != null && layerItem.name
                        .equals(drawTextView.getLayerId())) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index > -1) {
                layerList.remove(index);
            }
        }

        ornamentContainer.removeView(drawTextView);
    }

    public void setBgBitmap(Bitmap bitmap) {
        bgView.setBgBitmap(bitmap);
    }

    public void setCurrentTextView(DrawTextView drawTextView) {
        DrawTextView drawTextView2 = currentTextView;
        // The previous view is deselected only if it is a different one, so passing the current
        // view keeps it selected. Passing null clears the current view.
        if (drawTextView2 != null && drawTextView2 != drawTextView) {
            drawTextView2.setEditSelected(false);
        }
        currentTextView = drawTextView;
    }

    /**
     * Uses the view's size, so it needs a finished layout. A bitmap of width 0 throws an
     * ArithmeticException in the integer division.
     */
    public void setFrameBitmap(Bitmap bitmap) {
        RectF rectF = new RectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        // Example: a 1080 by 1440 view and a 1000 by 1000 frame give 1080, which is at most 1440,
        // so the area is 1080 by 1080 with offsetY 180. The rect is then (0, 180, 1080, 1260).
        int scaleWidth = (viewWidth * bitmapHeight) / bitmapWidth;

        if (scaleWidth > viewHeight) {
            showAreaWidth = (viewHeight * bitmapWidth) / bitmapHeight;
            showAreaHeight = viewHeight;
        } else {
            showAreaWidth = viewWidth;
            showAreaHeight = scaleWidth;
        }
        offsetY = (viewHeight - showAreaHeight) / 2;
        offsetX = (viewWidth - showAreaWidth) / 2;

        rectF.left = (float) offsetX;
        rectF.top = (float) offsetY;
        rectF.right = offsetX + showAreaWidth;
        rectF.bottom = offsetY + showAreaHeight;

        frameView.setFrame(bitmap, rectF);
    }

    public void setOnFrameEditListener(FrameEditListener frameEditListener) {
        this.frameEditListener = frameEditListener;
    }

    public interface FrameEditListener {
        void onDoubleTapTextView(TextItem textItem, DrawTextView drawTextView);

        void onTextViewTap();

        void onTouchDown();

        void onStickerEdit();

        void onStickerDelete();

        void onRemoveTextView();

    }
}
