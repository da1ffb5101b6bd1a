/*
 * Handles a loaded frame bitmap in the frame editor: it hides the progress bar, picks the editor
 * background color, and fits the bitmap into the background view while keeping its aspect ratio.
 * It then passes the clip area and the bitmap to the editor. The fitting writes directly into
 * FrameBgView's public fields (save and show sizes, padding, matrix, clip rect and path).
 * getRectClip and setFrameBitmap are called only after those fields are set.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameBgView;
import com.syneno.photocollage.module.frame.FrameEditView;

import common.helper.DrawHelper;
import app.util.ResUtil;
import io.reactivex.functions.Consumer;

public final class FrameBitmapConsumer<T> implements Consumer {
    public final FrameEditActivity activity;

    public FrameBitmapConsumer(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        Bitmap frameBitmap = (Bitmap) o;
        ProgressBar pbFrameEdit = (ProgressBar) activity._$_findCachedViewById(R.id.pbFrameEdit);
        // The spinner is hidden before the null check, so it stops even when loading failed.
        pbFrameEdit.setVisibility(View.GONE);
        if (frameBitmap == null) {
            Log.e("FrameEdit", "Frame bitmap null");
            return;
        }

        int imageWidth = frameBitmap.getWidth();
        int imageHeight = frameBitmap.getHeight();

        // A missing frameBean is treated as no shadow.
        boolean shadow = activity.frameBean != null ? activity.frameBean.shadow : false;

        // Shadow frames get background 0, which is a fully transparent ARGB value. Other frames
        // keep a previously changed color, or fall back to white if none was set.
        if(shadow){
            ((FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto)).changeBgColor(0, false);
        }else {
            FrameEditView fevFramePhoto = (FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto);
            if (fevFramePhoto.getChangedBgColor() != 0) {
                FrameEditView fevFramePhoto2 = (FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto);
                FrameEditView fevFramePhoto3 = (FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto);
                fevFramePhoto2.changeBgColor(fevFramePhoto3.getChangedBgColor(), false);
            } else {
                ((FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto)).changeBgColor(ResUtil.getColor(R.color.white), false);
            }
        }

        FrameEditView frameEditView = (FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto);
        FrameBgView frameBgView = frameEditView.bgView;
        frameBgView.saveWidth = imageWidth;
        frameBgView.saveHeight = imageHeight;
        int viewWidth = frameBgView.getWidth();
        int viewHeight = frameBgView.getHeight();
        // Fitting is skipped only when both view sizes are 0, as before layout. In that case only
        // the bitmap size is recorded.
        if (viewWidth != 0 || viewHeight != 0) {
            // Fit the frame into the view, keeping the bitmap's aspect ratio
            frameBgView.showBgWidth = viewWidth;
            int bitmapHeight = frameBgView.saveHeight;
            int bitmapWidth = frameBgView.saveWidth;
            // The bitmap is fitted to the view width first. With a 1000x800 view and a 2000x1000
            // bitmap, height = 1000*1000/2000 = 500, which fits. With a 1000x2000 bitmap, height
            // would be 2000 > 800, so height is clamped to 800 and width becomes 1000*800/2000 =
            // 400. Integer division truncates.
            if ((frameBgView.showBgHeight = viewWidth * bitmapHeight / bitmapWidth) > viewHeight) {
                frameBgView.showBgHeight = viewHeight;
                frameBgView.showBgWidth = bitmapWidth * viewHeight / bitmapHeight;
            }
            int clipWidth = frameBgView.frameWidth = frameBgView.showBgWidth;
            // frameWidth and frameHeight are assigned inline, and the padding centers the fitted
            // area. For a 400x800 fit in a 1000x800 view, left padding = (1000-400)/2 = 300 and
            // top padding = 0.
            frameBgView.bgPaddingTop = (viewHeight - (frameBgView.frameHeight = frameBgView.showBgHeight)) / 2;
            frameBgView.bgPaddingLeft = (viewWidth - clipWidth) / 2;
            Log.d("Frame Bg View",
                    DrawHelper.newStringBuilder("set size width ", imageWidth, ", height ", imageHeight, ", show width ").append(frameBgView.showBgWidth)
                    .append(", show height ").append(frameBgView.showBgHeight).toString());
            // The scale maps bitmap pixels to shown pixels, for example 400/1000 = 0.4 on both
            // axes.
            float scaleX = (float) frameBgView.showBgWidth / frameBgView.saveWidth;
            float scaleY = (float) frameBgView.showBgHeight / frameBgView.saveHeight;
            frameBgView.matrix.reset();
            frameBgView.matrix.setScale(scaleX, scaleY);
            frameBgView.clipRect = new RectF(0.0F, 0.0F, frameBgView.showBgWidth, frameBgView.showBgHeight);
            // The path is created once and then reused; reset clears the previous rectangle before
            // the new one is added.
            if (frameBgView.clipPath == null) {
                frameBgView.clipPath = new Path();
            }
            frameBgView.clipPath.reset();
            frameBgView.clipPath.addRect(frameBgView.clipRect, Path.Direction.CW);
            frameBgView.invalidate();
            Log.d("Frame Bg", "Frame bg invalidate setSize");
        }
        // The container rect is read after fitting, so ornaments are bounded by the current clip
        // area.
        frameEditView.ornamentContainer.setContainerRect(frameEditView.bgView.getRectClip());
        ((FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto)).setFrameBitmap(frameBitmap);
    }
}
