/*
 * Places face-marker children over an ImageView that shows a bitmap, so that each child's marker
 * center sits on the face point its marker type picks from the EdgeHandles. onLayout takes a scale
 * and offsets from the image view and bitmap sizes, rotates every child to the line between the
 * two edge points, and then positions it. The layout also serves as the FaceMarkerProvider that
 * its children and their touch listeners query.
 */
package com.syneno.photocollage.module.aging.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.core.analysis.color.model.EdgeHandles;
import face.locate.FaceLocateTouchListener;
import face.locate.FaceMarkerProvider;

public class FaceLocatingLayout extends ViewGroup implements FaceMarkerProvider {
    public ImageView imageView;
    public EdgeHandles face;
    public Bitmap backgroundBitmap;
    public FaceLocatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceLocatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Every added child gets a touch listener bound to this layout, whatever the child's type.
        child.setOnTouchListener(new FaceLocateTouchListener(this));
    }

    @Override
    public Bitmap getBackgroundFace() {
        return backgroundBitmap;
    }

    @Override
    public Point getMarkerPoint(FaceLocatingView.MarkerType markedType) {
        // Returns the raw face point in bitmap coordinates, not the scaled position onLayout
        // computes.
        return markedType.getFieldPoint(face);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children keep their previous positions until imageView, backgroundBitmap and face are
        // all set.
        if(null == imageView || null == backgroundBitmap || null == face) {
            return;
        }
        int cCount = getChildCount();
        int imageHeight = imageView.getMeasuredHeight() - imageView.getPaddingBottom() - imageView.getPaddingTop();
        int imageWidth = imageView.getMeasuredWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewRatio = (float) imageHeight / imageWidth;
        float bitmapRatio = (float) backgroundBitmap.getHeight() / backgroundBitmap.getWidth();
        float scaleRatio;
        int leftOffset, topOffset;
        if(viewRatio > bitmapRatio) {
            //scale from view height on bitmap height
            scaleRatio = (float) imageHeight / backgroundBitmap.getHeight();
            leftOffset = (int) ((imageWidth - backgroundBitmap.getWidth() * scaleRatio) / 2.0f);
            // topOffset is the negated image top plus padding, so subtracting it below moves
            // points down by that amount.
            topOffset = -imageView.getTop() - imageView.getPaddingTop();
        } else {
            //scale from view width on bitmap width
            scaleRatio = (float) imageWidth / backgroundBitmap.getWidth();
            topOffset = -imageView.getTop() - imageView.getPaddingTop() -
                    (int) ((imageHeight - backgroundBitmap.getHeight() * scaleRatio) / 2.0f);
            leftOffset = 0;
        }
        // Angle in degrees of the line from leftEdge to rightEdge, with y negated because screen y
        // grows downward; leftEdge (0,0) and rightEdge (10,-10) give 45.
        float angle = (float) (Math.atan2(face.leftEdge.y - face.rightEdge.y, (face.rightEdge.x - face.leftEdge.x)) *
                180.0 / Math.PI);
        for (int i = 0; i < cCount; i++) {
            // The cast comes before the visibility check, so every child, gone ones included, must
            // be a FaceLocatingView.
            FaceLocatingView child = (FaceLocatingView) getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.setAngle(angle);
                Point point = child.getType().getFieldPoint(face);
                // Face points are multiplied by scaleRatio, so they are mapped into view space by
                // the fitted scale before the offsets apply.
                int left = (int) (point.x * scaleRatio) - leftOffset;
                int top = (int) (point.y * scaleRatio) - topOffset;
                Point offPoint = child.getMarkCenter();
                // Shifts the child so its mark center lands on the point; point (100,200) at scale
                // 2 with zero offsets and mark center (30,50) puts the child's corner at
                // (170,350).
                child.layout(left - offPoint.x, top - offPoint.y,
                        left - offPoint.x + child.getMeasuredWidth(), top - offPoint.y + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Visible children are measured so that onLayout can use their measured sizes;
                // gone children are skipped.
                child.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
