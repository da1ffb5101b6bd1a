/*
 * A face marker view that inflates an icon, a zoomed copy of the icon, a loupe overlay and a
 * FaceZoomView, and configures them from the marker type chosen by a styled attribute. The parent
 * must implement FaceMarkerProvider, and requests for the background bitmap and marker points are
 * forwarded to it. The zoom view reads those values back through this view when it draws. setAngle
 * rotates both icons, getMarkCenter tells the parent where the icon's center lies, and setMoved
 * shows or hides the zoom container with a scale animation.
 */
package com.syneno.photocollage.module.aging.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneno.photocollage.R;

import app.image.core.analysis.color.model.EdgeHandles;
import face.locate.FaceMarkerProvider;

public class FaceLocatingView extends LinearLayout implements FaceMarkerProvider {

    /**
     * Each type pairs drawable resources with the EdgeHandles point it tracks; each constant is an
     * anonymous subclass overriding getFieldPoint.
     */
    public static abstract class MarkerType {
        public MarkerType(int iconRes, int maskRes, int overlayRes) {
            this.iconRes = iconRes;
            this.overlayRes = overlayRes;
            this.maskRes = maskRes;
        }

        public abstract Point getFieldPoint(EdgeHandles edgeHandles);

        public final int iconRes;
        public final int overlayRes;
        public final int maskRes;

        /**
         * EYE_FIRST and EYE_SECOND share drawables and differ only in reading leftEdge versus
         * rightEdge.
         */
        public static final MarkerType EYE_FIRST = new MarkerType(R.drawable.ic_locating_eye,
                R.drawable.ic_loupe_mask, R.drawable.ic_loupe_overlay) {
            @Override
            public Point getFieldPoint(EdgeHandles edgeHandles) {
                return edgeHandles.leftEdge;
            }
        };

        public static final MarkerType EYE_SECOND = new MarkerType(R.drawable.ic_locating_eye,
                R.drawable.ic_loupe_mask, R.drawable.ic_loupe_overlay) {
            @Override
            public Point getFieldPoint(EdgeHandles edgeHandles) {
                return edgeHandles.rightEdge;
            }
        };

        public static final MarkerType CHIN = new MarkerType(R.drawable.ic_locating_chin,
                R.drawable.ic_loupe_mask, R.drawable.ic_loupe_overlay) {
            @Override
            public Point getFieldPoint(EdgeHandles edgeHandles) {
                return edgeHandles.controlPoint;
            }
        };

        public static final MarkerType MOUTH = new MarkerType(R.drawable.ic_locating_mouth,
                R.drawable.ic_loupe_mask, R.drawable.ic_loupe_overlay) {
            @Override
            public Point getFieldPoint(EdgeHandles edgeHandles) {
                return edgeHandles.middle;
            }
        };
    }

    public MarkerType type;
    public ImageView markerView;
    public ImageView markerZoomImage;
    public FaceZoomView zoomView;
    /**
     * Last rotation applied to the icons, stored negated so that the next RotateAnimation starts
     * from it.
     */
    public float angle;
    /**
     * Whether the zoom loupe is shown; setMoved animates only when this changes.
     */
    public boolean moved;
    public View zoomContainer;

    public FaceLocatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_locating_view, this);
        markerView = (ImageView) findViewById(R.id.marker_view_iv);
        markerZoomImage = (ImageView) findViewById(R.id.marker_view_iv_zoom);
        ImageView iv = (ImageView) findViewById(R.id.marker_view_iv_loop);
        // attrs must carry the marker type: with null attrs, type stays null and dereferencing it
        // below throws.
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FaceLocatingView);
            // Index 0 of the styled array, defaulting to 0 (EYE_FIRST); values 0 to 3 map to the
            // four types, and any other value throws.
            int index = typedArray.getInt(0, 0);
            switch (index) {
                case 0:
                    type = MarkerType.EYE_FIRST;
                    break;
                case 1:
                    type = MarkerType.EYE_SECOND;
                    break;
                case 2:
                    type = MarkerType.CHIN;
                    break;
                case 3:
                    type = MarkerType.MOUTH;
                    break;
                default:
                    throw new RuntimeException("Invalid value");
            }
            // The TypedArray must not be read after recycle.
            typedArray.recycle();
        }

        iv.setImageResource(type.overlayRes);
        markerView.setImageResource(type.iconRes);
        markerZoomImage.setImageResource(type.iconRes);

        zoomView = (FaceZoomView) findViewById(R.id.marker_view_zoom);
        MarkerType type = this.type;
        // The zoom view gets its own decoded overlay and mask bitmaps, which it recycles on
        // detach, and uses this view as its provider, so its point lookups go through the parent.
        zoomView.overlayBitmap = BitmapFactory.decodeResource(zoomView.getContext().getResources(), type.overlayRes);
        zoomView.maskBitmap = BitmapFactory.decodeResource(zoomView.getContext().getResources(), type.maskRes);
        zoomView.faceLayout = this;
        zoomView.markerType = type;

        TextView tv = (TextView) findViewById(R.id.marker_tv);
        // INVISIBLE keeps the label's space in the layout, which affects the marker icon's
        // position and therefore getMarkCenter.
        tv.setVisibility(View.INVISIBLE);

        zoomContainer = findViewById(R.id.marker_zoom_container);
    }

    public FaceLocatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, null);
    }

    @Override
    public Bitmap getBackgroundFace() {
        // Casts the parent, so this view must sit inside a FaceMarkerProvider or a
        // ClassCastException follows.
        return ((FaceMarkerProvider) getParent()).getBackgroundFace();
    }

    @Override
    public Point getMarkerPoint(MarkerType type) {
        return ((FaceMarkerProvider) getParent()).getMarkerPoint(type);
    }

    @Override
    public void getHitRect(Rect outRect) {
        // Reports the icon's visible bounds in global coordinates instead of this view's own
        // bounds.
        markerView.getGlobalVisibleRect(outRect);
    }

    @Override
    public void invalidate() {
        // Also redraws the loupe so it follows moved marker points; zoomView is null until the
        // constructor has looked it up.
        super.invalidate();
        if (null != zoomView) {
            zoomView.invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i);
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
    }

    public MarkerType getType() {
        return type;
    }

    /**
     * Both animations are built before angle is updated, so both start from the same previous
     * rotation. Negation turns the up-positive layout angle into the clockwise-positive angle that
     * RotateAnimation expects; for example, setAngle(10) and then setAngle(30) rotates from -10 to
     * -30 and stores -30.
     */
    public void setAngle(float angle) {
        markerView.startAnimation(createRotateAnimation(angle));
        markerZoomImage.startAnimation(createRotateAnimation(angle));
        this.angle = -angle;
    }

    public final RotateAnimation createRotateAnimation(float angle) {
        RotateAnimation animation = new RotateAnimation(this.angle, -angle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // A zero duration with fill-after makes the icons snap to the new rotation and stay there.
        animation.setDuration(0);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        return animation;
    }

    /**
     * Offset of the icon's center inside this view, using the view's horizontal middle and the
     * icon's vertical middle; width 80 with an icon top of 40 and height 60 gives (40,70).
     */
    public Point getMarkCenter() {
        int w = getMeasuredWidth() / 2;
        int h = markerView.getTop() + markerView.getMeasuredHeight() / 2;
        return new Point(w, h);
    }

    /**
     * Animates only on a transition. Going from false to true shows the container and scales it up
     * from zero over 300 ms, pivoting at its horizontal center and 85% of the parent's height.
     * Going from true to false scales it back to zero; it stays VISIBLE, and fill-after holds it
     * at zero size. Repeating the same value only stores it.
     */
    public void setMoved(boolean moved) {
        if (moved && !this.moved) {
            zoomContainer.setVisibility(VISIBLE);
            ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0.85f);
            animation.setFillAfter(true);
            animation.setDuration(300);
            zoomContainer.startAnimation(animation);
        } else if (this.moved && !moved){
            ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0.85f);
            animation.setFillAfter(true);
            animation.setDuration(300);
            zoomContainer.startAnimation(animation);
        }
        this.moved = moved;
    }
}
