/*
 * Hosts the editing canvas as a stack of a gesture-driven background view, a container for
 * stickers and text, and a freehand paint view, and relays their events to a single
 * LayerEditListener. setSize fits the requested output size into the background view's laid-out
 * area and hands the resulting rectangle to the container and the paint view, so it has full
 * effect only after layout. layerItems records stickers and text in stacking order, tagging each
 * entry's kind through id and using name as the layer id that lookups match. Paint settings pass
 * straight through to the paint view.
 */
package com.syneno.photocollage.module.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.paint.PaintDrawView;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.ucrop.OrnamentContainerLayout;
import com.syneno.photocollage.widget.StickerView;

import app.text.TextItem;
import app.model.LayerItem;

import java.util.ArrayList;
import java.util.List;

public class LayerEditView extends FrameLayout {

    public int width;
    public int height;

    public LayerBgView bgView;
    public OrnamentContainerLayout ornamentContainer;
    public PaintDrawView paintView;

    /**
     * List order is stacking order: the last entry is the top layer, which is why bringing a
     * sticker to the top moves its entry to the end.
     */
    public List<LayerItem> layerItems = new ArrayList<>();
    public DrawTextView textView = null;

    /**
     * Every path that replaces this field first takes the previous sticker out of edit mode.
     */
    public StickerView currentSticker = null;


    public interface LayerEditListener {

        void onDoubleTapTextView(TextItem textItem, DrawTextView view);

        void onTextViewTap();

        void onRemoveTextView();

        void onStickerEdit();

        void onStickerDelete();

        void onPaintTouchUp();

        void onHavePaintUndo(boolean canUndo);

        void onHavePaintRedo(boolean canRedo);

        void onTouchDown();
    }

    public void setOnLayerEditListener(LayerEditListener listener) {
        this.listener = listener;
    }

    public LayerEditListener listener;


    public int getLayerPaddingTop(){
        return bgView.getBgPaddingTop();
    }

    public int getLayerPaddingLeft(){
        return bgView.getBgPaddingLeft();
    }


    public int getLayerShowWidth(){
        return bgView.getShowBgWidth();
    }

    public int getLayerShowHeight(){
        return bgView.getShowBgHeight();
    }

    public LayerEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        LayoutInflater.from(context).inflate(R.layout.layout_layer_view, this, true);


        bgView = (LayerBgView) findViewById(R.id.lbLayer);
        ornamentContainer = (OrnamentContainerLayout) findViewById(R.id.flLayerOrnament);

        // A touch on the background ends editing of the current sticker, so tapping outside a
        // sticker deselects it.
        bgView.setOnLayerBgListener(new LayerBgView.OnLayerBgListener() {
            @Override
            public void onLayerTouchDown() {
                if (listener != null) {
                    listener.onTouchDown();
                }
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
            }
        });

        paintView = (PaintDrawView) findViewById(R.id.pdvLayerBrush);
        paintView.setOnPaintDrawListener(new PaintDrawView.OnPaintDrawListener() {
            @Override
            public void onTouchUp() {
                if (listener != null) {
                    listener.onPaintTouchUp();
                }
            }

            @Override
            public void onHaveUndo(boolean canUndo) {
                if (listener != null) {
                    listener.onHavePaintUndo(canUndo);
                }
            }

            @Override
            public void onHaveRedo(boolean canRedo) {
                if (listener != null) {
                    listener.onHavePaintRedo(canRedo);
                }
            }
        });


    }


    public void setImageType(int type){
        paintView.setImageType(type);
    }


    public void setLineType(int type) {
        paintView.setLineType(type);
    }




    public void setPaintSize(int size) {
        paintView.setPaintSize(size);
    }

    public void setPaintColor(int color){
        paintView.setPaintColor(color);
    }

    public void setBrushType(int brush){
        paintView.setBrushType(brush);
    }


    /**
     * sizeW and sizeH are used as divisors below, so both must be nonzero once the background view
     * has been laid out.
     */
    public void setSize(int sizeW, int sizeH) {

        width = sizeW;
        height = sizeH;
        bgView.imageWidth = sizeW;
        bgView.imageHeight = sizeH;

        //set show size and matrix
        final int bgWidth = bgView.getWidth();
        final int bgHeight = bgView.getHeight();


        // Before layout both view sizes are 0; then only the real size is recorded, and the shown
        // size, padding and clip keep their old values.
        if (bgWidth != 0 || bgHeight != 0){

            //maximum show imageSize
            bgView.showWidth = bgWidth;
            // The image is fitted by width first, then by height if it is too tall. In a 1000x800
            // view, a 2000x1000 image gives 1000x500; a 1000x2000 image first gives a height of
            // 2000, which is too tall, so it becomes 400x800. Integer division truncates.
            bgView.showHeight = bgWidth * bgView.imageHeight / bgView.imageWidth;
            if (bgView.showHeight > bgHeight) {
                bgView.showHeight = bgHeight;
                bgView.showWidth = bgHeight * bgView.imageWidth / bgView.imageHeight;
            }

            //show bg show on center
            bgView.bgPaddingTop = (bgHeight - bgView.showHeight) / 2;
            bgView.bgPaddingLeft = (bgWidth - bgView.showWidth) / 2;


            bgView.scaleMatrix.reset();
            // Maps real image pixels to shown pixels, the inverse of getSaveScaleX and
            // getSaveScaleY.
            bgView.scaleMatrix.setScale((bgView.showWidth * 1.0f / sizeW), (bgView.showHeight * 1.0f / sizeH));


            // The rect sits at 0,0 because LayerBgView translates by the padding before clipping;
            // the clip path is rebuilt here as a plain rectangle.
            bgView.clipRect = new RectF(0, 0, bgView.showWidth, bgView.showHeight);
            if (bgView.clipPath == null) {
                bgView.clipPath = new Path();
            }
            bgView.clipPath.reset();
            bgView.clipPath.addRect(bgView.clipRect, Path.Direction.CW);

            bgView.invalidate();
        }

        // Children receive the rect in view coordinates with padding included, and receive it even
        // when the block above was skipped.
        ornamentContainer.setContainerRect(bgView.getRectClip());
        paintView.setContainerRect(bgView.getRectClip());

    }




    public void addStickerView(final Bitmap stickerBitmap){




        final StickerView stickerView = new StickerView(getContext(),
                bgView.getShowBgWidth(), bgView.getShowBgHeight());
        stickerView.setBitmap(stickerBitmap);

        // The millisecond clock supplies the layer id that layerItems lookups match; two stickers
        // added within the same millisecond share an id, and lookups then find the earlier entry.
        final String curLayerId = System.currentTimeMillis() + "";
        stickerView.setLayerId(curLayerId);



        stickerView.setOperationListener(new StickerView.StickerActionListener() {
            @Override
            public void onEdit(StickerView stickerView) {
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                currentSticker = stickerView;
                stickerView.setInEdit(true);

                if (listener != null) {
                    listener.onStickerEdit();
                }
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Finds the first sticker entry whose name equals this sticker's id; index is set
                // to -1 when none matches.
                if (layerItems != null && layerItems.size() > 0) {
                    int index = 0;
                    boolean found = false;
                    for (LayerItem layerItem : layerItems) {
                        // 1: sticker layer
                        if (layerItem.id == 1) {
                            if (layerItem.name.equals(stickerView.getLayerId())) {
                                found = true;
                                break;
                            }
                        }
                        index++;
                    }
                    if (!found) {
                        index = -1;
                    }

                    int size = layerItems.size();
                    // An entry that is already last is already on top, so nothing moves.
                    if (index > -1 && index == (size - 1))
                        return;

                    if (index > -1) {
                        if (layerItems != null && size > index) {
                            LayerItem layerItem = layerItems.remove(index);
                            layerItems.add(layerItem);
                        }
                    }

                }
            }

            @Override
            public void onDeleteClick() {
                // Removes the matching list entry if there is one, then always destroys the
                // sticker and detaches it from the container before notifying the listener.
                if (layerItems != null && layerItems.size() > 0) {
                    int index = 0;
                    boolean found = false;
                    for (LayerItem layerItem : layerItems) {
                        // 1: sticker layer
                        if (layerItem.id == 1) {
                            if (layerItem.name.equals(stickerView.getLayerId())) {
                                found = true;
                                break;
                            }
                        }
                        index++;
                    }
                    if (!found) {
                        index = -1;
                    }

                    if (index > -1){
                        layerItems.remove(index);
                    }
                }

                stickerView.destroySticker();
                ornamentContainer.removeView(stickerView);

                if (listener != null) {
                    listener.onStickerDelete();
                }
            }
        });



        //layers
        LayerItem item = new LayerItem();
        // New stickers are appended to layerItems, which puts them at the top of the stack.
        item.id = 1;
        item.name = curLayerId;
        item.sticker = stickerView;

        layerItems.add(item);




        ornamentContainer.addView(stickerView);
        // The new sticker becomes current without a setInEdit(true) call here; only the previous
        // sticker is switched off.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = stickerView;

    }

    /**
     * Returns 0 when no sticker is current.
     */
    public int getCurrentStickerProgress(){
        if (currentSticker != null){
            return currentSticker.getAlphaProgress();
        }else{
            return 0;
        }
    }

    public StickerView getCurrentStickerView(){
        return currentSticker;
    }



    public DrawTextView getCurrentTextView(){
        return textView;
    }


    /**
     * Text entries may have a null name, hence the extra check; the view is removed from the
     * container whether or not a list entry matched.
     */
    public void removeText(DrawTextView tvDrawText){
        if (layerItems != null && layerItems.size() > 0){
            int index = 0;
            boolean found = false;
            for (LayerItem layerItem : layerItems){
                // 2: text layer
                if(layerItem.id == 2){
                    if (layerItem.name != null && layerItem.name.equals(tvDrawText.getLayerId())){
                        found = true;
                        break;
                    }
                }
                index++;
            }
            if (!found) {
                index = -1;
            }

            if (index > -1 ){
                layerItems.remove(index);
            }
        }
        ornamentContainer.removeView(tvDrawText);
    }



    /**
     * Collects text views in stacking order, bottom first, skipping entries without a view; the
     * result is empty rather than null when there are none.
     */
    public ArrayList<DrawTextView> getTextViewList(){
        ArrayList<DrawTextView> textViewList = new ArrayList<>();
        if (layerItems != null && layerItems.size() > 0){
            for (LayerItem layerItem : layerItems){
                if (layerItem.id == 2 && layerItem.textView != null){
                    textViewList.add(layerItem.textView);
                }
            }
        }

        return textViewList;
    }


    /**
     * The old view is deselected only when it differs from the new one, so reselecting the same
     * view keeps its selection; passing null clears the current view after deselecting the old
     * one.
     */
    public void setCurrentTextView(DrawTextView newTextView){
        if (textView != null && textView != newTextView){
            textView.setEditSelected(false);
        }
        textView = newTextView;
    }


    /**
     * Relies on bgView.clipRect having been set by setSize, since both path builders read it. A
     * radius of 0 or less gives square corners. The clip path and cornerRadius are updated
     * together so the fill and the clip match.
     */
    public void changeBgCorner(float radiusPx){
        if (bgView.clipPath == null) {
            bgView.clipPath = new Path();
        }

        bgView.clipPath.reset();
        if (radiusPx > 0f) {
            bgView.clipPath.addRoundRect(bgView.clipRect, radiusPx, radiusPx, Path.Direction.CW);
        }else{
            bgView.clipPath.addRect(bgView.clipRect, Path.Direction.CW);
        }
        bgView.cornerRadius = radiusPx;
        bgView.invalidate();
    }


}
