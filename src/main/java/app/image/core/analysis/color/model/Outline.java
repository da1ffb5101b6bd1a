/*
 * Turns a polygon of points into a masked bitmap. smoothAndRender reshapes the points list in
 * place, possibly moving its end points outward, and rebuilds its second half at twice offsetScale
 * from the first half. It then calls renderWithMask, which fills the polygon and multiplies a
 * decoded mask image over it. source only supplies dimensions.
 */
package app.image.core.analysis.color.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.util.ArrayList;

public class Outline {
	public ArrayList<Vec2> anchorPoints;

	public Vec2 start;
	public Vec2 end;
	public Vec2 axis;
	public float offsetScale;

	public ArrayList<Vec2> points;
	public ArrayList<Triple> anchorColors;
	public ArrayList<Segments> layers;
	public Rect2 bounds;

	public Bitmap source;
	public boolean closed;

    /**
     * Multiply takes the product of both colors and both alphas, so the mask shows only where the
     * white polygon was filled; with no points the result is fully transparent.
     */
    public Bitmap renderWithMask(Context context, int mask) {
        Bitmap outLineBitmap = Bitmap.createBitmap(
            (int) (source.getWidth() * 0.5f),
            (int) (source.getHeight() * 0.5f),
            Bitmap.Config.ARGB_8888
        );
        
        Canvas canvas = new Canvas(outLineBitmap);
        canvas.save();

        int count = this.points.size();
        
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        
        Path localPath = new Path();
        // Even-odd filling leaves regions where the outline crosses itself empty.
        localPath.setFillType(Path.FillType.EVEN_ODD);
        
        // The outline is drawn at half resolution
        for (int i = 0; i < count; i++) {
            Vec2 point = this.points.get(i);
            
            if (i == 0) {
                localPath.moveTo(point.x * 0.5f, point.y * 0.5f);
            } else {
                localPath.lineTo(point.x * 0.5f, point.y * 0.5f);
            }
        }
        
        localPath.close();
        canvas.drawPath(localPath, paint);
        
        paint.setXfermode(
            new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        );
        
        // The mask is decoded on each call and recycled once drawn.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), mask);
        
        canvas.drawBitmap(bitmap, null, new Rect(
            0,
            0,
            (int) (source.getWidth() * 0.5f),
            (int) (source.getHeight() * 0.5f)
        ), paint);
        
        canvas.restore();
        
        bitmap.recycle();
        
        return outLineBitmap;
    }
    
    /**
     * Needs at least two points, since index count / 2 - 1 is read. With none, it returns a blank
     * bitmap at full source size rather than half size.
     */
    public Bitmap smoothAndRender(Context context, int mask) {
        int count = this.points.size();
        
        if (count == 0) {
            return Bitmap.createBitmap(
                this.source.getWidth(),
                this.source.getHeight(),
                Bitmap.Config.ARGB_8888
            );
        }
        
        int last = count - 1;
        
        Vec2 d = Vec2.subPoint(this.end, this.start);
    
        // Turning d = (a, b) into (-b, a) gives a unit normal to start-end; the outward shifts
        // below add it times 2 * offsetScale.
        Vec2 perpendicular = Vec2.normalize(
            new Vec2(
                -1 * d.y,
                d.x
            )
        );
        
        float angle = Vec2.angle(this.axis);
        
        Vec2 v;
        Vec2 startPoint = this.points.get(0);
        
        v = this.points.get(last);
        Vec2 outerEnd = new Vec2(
            v.x + (perpendicular.x * this.offsetScale * 2f),
            v.y + (perpendicular.y * this.offsetScale * 2f)
        );
        
        Vec2 outerStart = new Vec2(
            startPoint.x + (perpendicular.x * this.offsetScale * 2f),
            startPoint.y + (perpendicular.y * this.offsetScale * 2f)
        );
        
        // The angle of the last-to-first chord relative to axis; the radian difference is not
        // wrapped, so it can fall anywhere in (-360, 360) degrees.
        float endAngle = Vec2.angle(Vec2.subPoint(startPoint, v));
        endAngle = (float) Math.toDegrees(endAngle - angle);

        Vec2 midPoint = this.points.get((count / 2));
        Vec2 innerPoint = this.points.get((count / 2) - 1);

        Vec2 outerMid = new Vec2(
            midPoint.x + (perpendicular.x * this.offsetScale * 2f),
            midPoint.y + (perpendicular.y * this.offsetScale * 2f)
        );
        
        Vec2 innerMid = new Vec2(
            innerPoint.x + (perpendicular.x * this.offsetScale * 2f),
            innerPoint.y + (perpendicular.y * this.offsetScale * 2f)
        );
        
        float midAngle = Vec2.angle(Vec2.subPoint(innerPoint, midPoint));
        midAngle = (float) Math.toDegrees(midAngle - angle);
    
        // Below 30 degrees, a shifted copy of the last point is appended and the first point is
        // shifted, making the list one longer.
        if (endAngle < 30) {
            this.points.add(outerEnd);
            this.points.set(0, outerStart);
        }
        
        if (midAngle > 160 || midAngle < 0) {
            int half = this.points.size() / 2;
            this.points.set(half, outerMid);
            this.points.set(half, innerMid);
        }
        
        // Rebuild the second half by offsetting each point of the first half towards its opposite
        int newCount = this.points.size();
        // With 7 points, pairs (0, 6), (1, 5) and (2, 4) are handled and index 3 stays. For
        // example, p1 (0, 0), p2 (0, 50) and offsetScale 5 put the new opposite point at (0, 10).
        for (int i = 0; i < newCount / 2; i++) {
            int opposite = newCount - 1 - i;
            Vec2 p1 = this.points.get(i);
            Vec2 p2 = this.points.get(opposite);

            boolean same = ((p1.x == p2.x) && (p1.y == p2.y));
            
            Vec2 newAxis;
            
            if (!same) {
                newAxis = Vec2.subPoint(p2, p1);
            } else {
                // Coincident pair points would give a zero axis, so the direction is taken from
                // the start-end midpoint instead.
                newAxis = Vec2.subPoint(
                    p2,
                    Vec2.midpoint(this.start, this.end)
                );
            }
            
            newAxis = Vec2.normalize(newAxis);
            newAxis.x *= this.offsetScale * 2f;
            newAxis.y *= this.offsetScale * 2f;
            
            Vec2 newPoint = new Vec2(0, 0);
            newPoint.x = p1.x + newAxis.x;
            newPoint.y = p1.y + newAxis.y;
            
            this.points.set(opposite, newPoint);
        }
        
        return this.renderWithMask(context, mask);
    }
	
	/**
	 * Indices above 11 map to 35 - i, so 12 becomes 23 and 23 becomes 12; 11 and below are
	 * returned unchanged.
	 */
	public int mirrorIndex(int i) {
		if (i > 11) {
			return 24 - (i - 11);
		}
		
		return i;
	}
}
