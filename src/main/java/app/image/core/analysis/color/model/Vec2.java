/*
 * Mutable two-float vector. Its static helpers do not change their inputs and return either a
 * scalar or a new Vec2; the mesh and outline code use it for pixel points and directions.
 */
package app.image.core.analysis.color.model;

import common.helper.DrawHelper;

public class Vec2 {
	public float x, y;
	
	public Vec2() {
		this(0, 0);
	}
	
	@Override
	public String toString() {
		return DrawHelper.builderOf("(")
			.append(x)
			.append(", ")
			.append(y)
			.append(")")
			.toString();
	}
	
	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public static Vec2 midpoint(Vec2 v1, Vec2 v2) {
	    Vec2 sum = sumPoint(v1, v2);
	    float half = 0.5f;
	    float len = sum.x * half;
	    float wid = sum.y * half;
        return new Vec2(len, wid);
	}
    
	/**
	 * A zero vector gives 1 / 0 = infinity, and 0 times infinity is NaN, so both components come
	 * back NaN.
	 */
	public static Vec2 normalize(Vec2 v) {
        float ilength = 1f / sqrtPointSumSquare(v);
        
        return new Vec2(
            v.x * ilength,
            v.y * ilength
        );
	}
    
	/**
	 * Radians in [-π, π], measured from +x toward +y.
	 */
	public static float angle(Vec2 v) {
	    return (float) Math.atan2(v.y, v.x);
	}
    
	public static float distance(Vec2 v1, Vec2 v2) {
	    float dx = v1.x - v2.x;
	    float dy = v1.y - v2.y;
        return (float) Math.sqrt((dx * dx) + (dy * dy));
	}
	
	/**
	 * Quarter-turn rotation: (1, 0) becomes (0, 1).
	 */
	public static Vec2 reverseByX(Vec2 v) {
		return new Vec2(-v.y, v.x);
	}
	
	public static float sqrtPointSumSquare(Vec2 v) {
		return (float) Math.sqrt((v.x * v.x) + (v.y * v.y));
	}
	
	public static Vec2 subPoint(Vec2 p1, Vec2 p2) {
		Vec2 v = new Vec2(0, 0);
		
		v.x = p1.x - p2.x;
		v.y = p1.y - p2.y;
		
		return v;
	}
	
	public static Vec2 sumPoint(Vec2 p1, Vec2 p2) {
		Vec2 v = new Vec2(0, 0);
		
		v.x = p1.x + p2.x;
		v.y = p1.y + p2.y;
		
		return v;
	}
}
