/*
 * Rectangle with a float corner and an integer size. The two-point constructor clamps the points
 * it is given, and scaleAndIntersect scales this rectangle before building its result.
 */
package app.image.core.analysis.color.model;

public class Rect2 {
	public Vec2 position = new Vec2(0, 0);
	
	public Size2 size;
	
	/**
	 * Example: (-5, 10) and (20, 4) become (0, 10) and (20, 4), giving position (0, 4) and size 20
	 * by 6.
	 */
	public Rect2(Vec2 p1, Vec2 p2) {
		if (p1.x < 0)
			p1.x = 0;
		
		if (p1.y < 0)
			p1.y = 0;
		
		if (p2.x < 0)
			p2.x = 0;
		
		if (p2.y < 0)
			p2.y = 0;
		
		position.x = Math.min(p1.x, p2.x);
		position.y = Math.min(p1.y, p2.y);
		
		size = new Size2(
			(int) Math.abs(p1.x - p2.x),
			(int) Math.abs(p1.y - p2.y)
		);
	}
	
	public Rect2(float x, float y, float w, float h) {
		position.x = x;
		position.y = y;
		size = new Size2(
			(int) w,
			(int) h
		);
	}
	
	public Rect2(int x, int y, int w, int h) {
		position.x = x;
		position.y = y;
		size = new Size2(
			w,
			h
		);
	}
	
	/**
	 * Example: position (10, 10), size 50 by 50, scale 2 and a 100 by 80 bitmap give (20, 20) and
	 * 80 by 60; int fields truncate after scaling.
	 */
	public Rect2 scaleAndIntersect(float scale, int bitmapWidth, int bitmapHeight) {
		position.x *= scale;
		position.y *= scale;
		size.width *= scale;
		size.height *= scale;
		
		Rect2 target = new Rect2(
			0,
			0,
			bitmapWidth,
			bitmapHeight
		);
		
		Vec2 p1 = new Vec2(0, 0);
		
		p1.x = Math.max(this.position.x, target.position.x);
		p1.y = Math.max(this.position.y, target.position.y);
		
		Vec2 p2 = new Vec2(0, 0);
		
		p2.x = Math.min(
			this.position.x + this.size.width,
			target.position.x + target.size.width
		);
		
		p2.y = Math.min(
			this.position.y + this.size.height,
			target.position.y + target.size.height
		);
		
		return new Rect2(p1, p2);
	}
}
