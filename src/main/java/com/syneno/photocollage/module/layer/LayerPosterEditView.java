/*
 * Builds the poster editing surface from three stacked children: a background view, a container
 * for stickers and text, and a freehand paint layer. Touches on the background arrive through its
 * listener and are used here to pick which single sticker and which single text are selected. The
 * selections are held in currentStickerView and currentTextView. `layers` keeps the stacking list
 * that hit tests and "move to top" work on. Paint callbacks and layout changes are routed the same
 * way. Every outward event goes through editListener, and each forward is skipped when no listener
 * is set.
 */
package com.syneno.photocollage.module.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.paint.PaintDrawView;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.ucrop.OrnamentContainerLayout;
import com.syneno.photocollage.widget.StickerView;

import app.model.LayerItem;
import app.model.SavedItem;
import app.text.TextItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 海报编辑视图
 */
public class LayerPosterEditView extends FrameLayout {
    /**
     * Draws the background and reports touches, taps, double taps, load size and its clip
     * rectangle through the listener installed in the constructor.
     */
    public LayerPosterBgView bgView;

    //贴纸 文字
    public OrnamentContainerLayout ornamentContainer;

    //手绘层
    public PaintDrawView paintView;

    /**
     * Stacking list of layers, matched to views by name: entries with id 1 carry a sticker and
     * entries with id 2 a text view. The last entry counts as topmost for the double-tap hit test
     * and for onTop.
     */
    public List<LayerItem> layers = new ArrayList<>();

    /**
     * Currently selected text, or null; selection is shown through setEditSelected.
     */
    public DrawTextView currentTextView = null;

    /**
     * Currently selected sticker, or null; selection is shown through setInEdit.
     */
    public StickerView currentStickerView = null;

    /**
     * May stay null; every forward below checks it before calling.
     */
    public LayerEditListener editListener;

    public LayerPosterEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayerPosterEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //填充view
        LayoutInflater.from(context).inflate(R.layout.layout_layer_poster_view, this, true);

        //初始化view
        bgView = findViewById(R.id.lbLayer);
        ornamentContainer = findViewById(R.id.flLayerOrnament);

        bgView.setOnLayerBgListener(new LayerPosterBgView.LayerPosterBgListener() {
            @Override
            public void onImageBgLoaded(int bgWidth, int bgHeight) {
                if (editListener != null) {
                    editListener.onImageBgLoaded(bgWidth, bgHeight);
                }
            }

            @Override
            public void onLayerTouchDown() {
                // A touch-down anywhere on the background clears both selections before
                // forwarding, so the next gesture starts with nothing selected.
                if (currentTextView != null) {
                    currentTextView.setEditSelected(false);
                    currentTextView = null;
                }

                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                    currentStickerView = null;
                }

                if (editListener != null) {
                    editListener.onTouchDown();
                }
            }

            // A tap clears both selections like touch-down, but only reports onRemoveTextView when
            // a text was actually selected; dropping a sticker selection is silent.
            public void onTapByUser() {
                if (currentTextView != null) {
                    currentTextView.setEditSelected(false);
                    currentTextView = null;

                    if (editListener != null) {
                        editListener.onRemoveTextView();
                    }
                }

                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                    currentStickerView = null;
                }
            }

            public void onDoubleTapByUser(int pointX, int pointY) {
                //判断当前有无贴纸被点中
                boolean isHitSticker = false;
                if (layers != null && layers.size() > 0) {
                    int lastPosition = -1;
                    // Walking from the last entry down makes the first hit the topmost sticker.
                    // Every other sticker, including lower ones under the same point, leaves edit
                    // mode. Example: stickers [A, B, C] all containing the point: C is chosen at
                    // i=2, then B and A get setInEdit(false).
                    for(int i= layers.size() - 1; i > -1; i--) {
                        LayerItem layerItem = layers.get(i);
                        if (layerItem != null && layerItem.id == 1 && layerItem.sticker != null) {
                            StickerView temp = layerItem.sticker;
                            if (lastPosition < 0 && temp.visibleByXY(pointX, pointY)) {
                                isHitSticker = true;
                                lastPosition = i;
                            } else {
                                temp.setInEdit(false);
                            }
                        }
                    }

                    // The chosen sticker is put into edit mode, recorded as current and reported
                    // with its sticker type.
                    if (lastPosition > -1) {
                        LayerItem layerItem = layers.get(lastPosition);
                        if (layerItem != null && layerItem.sticker != null) {
                            StickerView temp = layerItem.sticker;
                            if (temp.visibleByXY(pointX, pointY)) {
                                temp.setInEdit(true);
                                currentStickerView = temp;

                                if (editListener != null) {
                                    editListener.onStickerEdit(temp.getStickerType());
                                }
                            }
                        }
                    }

                    // A double tap that hits no sticker also drops the current sticker selection.
                    if (!isHitSticker) {
                        if (currentStickerView != null) {
                            currentStickerView.setInEdit(false);
                            currentStickerView = null;
                        }
                    }
                }
            }

            public void onTapByTextView(TextItem textItem, DrawTextView textView) {
                // Tapping the text that is already selected returns early, so onTextViewTap is not
                // sent again.
                if (currentTextView != null && currentTextView == textView) {
                    return;
                }

                // The old text is deselected before the listener hears of the tap, then the new
                // view is selected. A null textView leaves nothing selected, but onTextViewTap is
                // still sent.
                if (currentTextView != null) {
                    currentTextView.setEditSelected(false);
                    currentTextView = null;
                }

                if (editListener != null) {
                    editListener.onTextViewTap();
                }

                currentTextView = textView;

                if (currentTextView != null) {
                    currentTextView.setEditSelected(true);
                }
            }

            public void onDoubleTapByTextView(TextItem textItem, DrawTextView textView) {
                // Forwarded only when the item, the view and the listener are all non-null.
                if (textItem != null && textView != null && editListener != null) {
                    editListener.onDoubleTapTextView(textItem, textView);
                }
            }

            @Override
            public void onLayerRectChanged() {
                // Stickers, text and strokes stay inside the shown background.
                ornamentContainer.setContainerRect(bgView.getRectClip());
                paintView.setContainerRect(bgView.getRectClip());
            }

        });

        //初始化画笔
        paintView = findViewById(R.id.pdvLayerBrush);
        // Passes the paint view's touch-up and its undo/redo availability straight to
        // editListener.
        paintView.setOnPaintDrawListener(new PaintDrawView.OnPaintDrawListener() {
            @Override
            public void onTouchUp() {
                if (editListener != null) {
                    editListener.onPaintTouchUp();
                }
            }

            @Override
            public void onHaveUndo(boolean haveUndo) {
                if (editListener != null) {
                    editListener.onHavePaintUndo(haveUndo);
                }
            }

            @Override
            public void onHaveRedo(boolean haveRedo) {
                if (editListener != null) {
                    editListener.onHavePaintRedo(haveRedo);
                }
            }
        });

        //添加布局监听
        this.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // All four edges are compared, so a layout pass with unchanged bounds does not
                // reload the background. Nothing is reloaded until bgData has been set once.
                boolean isChange = (left != oldLeft) || (right != oldRight) || (bottom != oldBottom) || (top != oldTop);
                if (isChange && bgView.bgData != null) {
                    bgView.setLayerBg(bgView.bgData);
                }
            }
        });

    }

    /**
     * Collects the text views of id 2 entries in stacking order into a new list; the list is empty
     * when there are none.
     */
    public ArrayList<DrawTextView> getTextViewList() {
        ArrayList<DrawTextView> list = new ArrayList<>();
        if (layers != null && layers.size() > 0) {
            for (LayerItem temp : layers) {
                if (temp.id == 2 && temp.textView != null) {
                    list.add(temp.textView);
                }
            }
        }

        return list;
    }

    /**
     * Drops only the first id 2 entry whose name equals the view's layer id. The view is then
     * detached from ornamentContainer even when no entry matched.
     */
    public void removeText(DrawTextView textView) {
        if (layers != null && layers.size() > 0) {
            int lastPosition = -1;
            for(int i= 0; i < layers.size(); i++) {
                LayerItem layerItem = layers.get(i);
                if (layerItem.id == 2 && layerItem.name != null && layerItem.name.equals(textView.getLayerId())) {
                    lastPosition = i;
                    break;
                }
            }

            if (lastPosition > -1) {
                layers.remove(lastPosition);
            }
        }

        ornamentContainer.removeView(textView);
    }

    /**
     * A null item is ignored; otherwise the background view loads it, which later reports its size
     * through onImageBgLoaded.
     */
    public void initLayer(SavedItem imageBgItem) {
        if (imageBgItem == null) {
            return;
        }

        bgView.setLayerBg(imageBgItem);
    }

    /**
     * 设置画笔类型
     */
    public void setBrushType(int paintType) {
        paintView.setBrushType(paintType);
    }

    /**
     * 设置图案
     */
    public void setImageType(int imageResId) {
        paintView.setImageType(imageResId);
    }

    /**
     * 设置线条类型
     */
    public void setLineType(int lineType) {
        paintView.setLineType(lineType);
    }

    /**
     * 设置画笔颜色
     */
    public void setPaintColor(int color) {
        paintView.setPaintColor(color);
    }

    /**
     * 设置画笔宽度
     */
    public void setPaintSize(int paintSize) {
        paintView.setPaintSize(paintSize);
    }

    /**
     * Creates a sticker sized to the shown background and names it with a millisecond timestamp.
     * Its delete, edit and top callbacks are tied to `layers`. It is appended as the topmost entry
     * and recorded as the current sticker.
     */
    public final void addSticker(Bitmap stickerBitmap, int stickerType){
        int bgWidth = bgView.getShowBgWidth();
        int bgHeight = bgView.getShowBgHeight();
        StickerView sticker = new StickerView(getContext(), bgWidth, bgHeight);
        //贴纸类型
        sticker.setStickerType(stickerType);

        sticker.setBitmap(stickerBitmap);

        // This name is the key that onDeleteClick and onTop use to find the sticker's entry in
        // `layers`.
        String layerId = "" +System.currentTimeMillis();
        sticker.setLayerId(layerId);

        //设置操作的监听，主要是删除贴纸
        sticker.setOperationListener(new StickerView.StickerActionListener() {
            @Override
            public void onDeleteClick() {
                //删除贴纸
                if (layers != null && layers.size() > 0) {
                    // Removes the first matching id 1 entry, then destroys the sticker, detaches
                    // it and notifies the listener. Removal from the container happens whether or
                    // not an entry was found.
                    int lastPosition = -1;
                    for(int i= 0; i < layers.size(); i++) {
                        LayerItem layerItem = layers.get(i);
                        if (layerItem.id == 1 && layerItem.name.equals(sticker.getLayerId())) {
                            lastPosition = i;
                            break;
                        }
                    }

                    if (lastPosition > -1) {
                        layers.remove(lastPosition);
                    }
                }

                sticker.destroySticker();
                ornamentContainer.removeView(sticker);

                if (editListener != null) {
                    editListener.onStickerDelete();
                }
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode from the previous sticker to the one being edited and reports
                // that sticker's type.
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                currentStickerView = stickerView;
                currentStickerView.setInEdit(true);

                if (editListener != null) {
                    editListener.onStickerEdit(stickerView.getStickerType());
                }
            }

            @Override
            public void onTop(StickerView stickerView) {
                //贴纸置顶，需要调整顺序
                //此处只需要调整列表即可

                if (layers != null && layers.size() > 0) {
                    int lastPosition = -1;
                    for(int i= 0; i < layers.size(); i++) {
                        LayerItem layerItem = layers.get(i);
                        if (layerItem.id == 1 && layerItem.name.equals(stickerView.getLayerId())) {
                            lastPosition = i;
                            break;
                        }
                    }

                    //防止重复置顶
                    int size = layers.size();
                    // A sticker that is already last is left as it is.
                    if (lastPosition > -1 && lastPosition == (size - 1)) {
                        return;
                    }

                    if (lastPosition > -1 && layers != null && size > lastPosition) {
                        // Removing and re-adding moves the entry to the end: [A, B, C] with
                        // onTop(A) becomes [B, C, A].
                        LayerItem remove = layers.remove(lastPosition);
                        layers.add(remove);
                    }
                }
            }
        });

        //更新数据
        LayerItem layerItem = new LayerItem();
        layerItem.id = 1;
        layerItem.name = layerId;
        layerItem.sticker = sticker;
        // Appending keeps `layers` in step with addView below, which also places the sticker last
        // among the container's children.
        layers.add(layerItem);

        //将贴纸添加到顶部
        ornamentContainer.addView(sticker);

        //删除其他贴纸选中状态
        if (currentStickerView != null) {
            // Only the previous sticker is taken out of edit mode here; the new one is then
            // recorded as current.
            currentStickerView.setInEdit(false);
        }

        //记录下当前的贴纸
        currentStickerView = sticker;
    }

    /**
     * These four getters pass through the background view's padding and shown size.
     */
    public int getLayerPaddingLeft() {
        return bgView.getBgPaddingLeft();
    }

    public int getLayerPaddingTop() {
        return bgView.getBgPaddingTop();
    }

    public int getLayerShowWidth() {
        return bgView.getShowBgWidth();
    }

    public int getLayerShowHeight() {
        return bgView.getShowBgHeight();
    }

    public StickerView getCurrentStickerView() {
        return currentStickerView;
    }

    public DrawTextView getCurrentTextView() {
        return currentTextView;
    }

    /**
     * The old text is deselected only when it differs from the new one, and the new view is not
     * marked selected here.
     */
    public void setCurrentTextView(DrawTextView textView) {
        if (this.currentTextView != null && this.currentTextView != textView) {
            this.currentTextView.setEditSelected(false);
        }

        this.currentTextView = textView;
    }

    /**
     * Alpha progress of the selected sticker, or 0 when none is selected.
     */
    public int getCurrentStickerProgress() {
        if (currentStickerView != null) {
            return currentStickerView.getAlphaProgress();
        }

        return 0;
    }

    public void setOnLayerEditListener(LayerEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Callbacks the host receives for background loading, text taps, touches, sticker edits and
     * deletes, and paint state.
     */
    public interface LayerEditListener {
        void onImageBgLoaded(int bgWidth, int bgHeight);

        void onTextViewTap();

        void onDoubleTapTextView(TextItem textItem, DrawTextView textView);

        void onRemoveTextView();

        void onTouchDown();

        void onStickerDelete();

        void onStickerEdit(int type);

        void onPaintTouchUp();

        void onHavePaintUndo(boolean haveUndo);

        void onHavePaintRedo(boolean haveRedo);
    }
}
