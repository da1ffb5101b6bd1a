/*
 * Mutable record of a control point, a float distance, and left, middle and right edge points,
 * each Point starting at the origin; toString prints them under short tags.
 */
package app.image.core.analysis.color.model;

import common.helper.DrawHelper;

import android.graphics.Point;

public class EdgeHandles {
    public Point controlPoint = new Point();
    public float distance;
    public Point leftEdge  = new Point();
    public Point middle    = new Point();
    public Point rightEdge = new Point();
	
	@Override
	public String toString() {
		return DrawHelper.builderOf("[cp=")
			.append(controlPoint)
			.append(", ed=")
			.append(distance)
			.append(", lep=")
			.append(leftEdge)
			.append(", mp=")
			.append(middle)
			.append(", rep=")
			.append(rightEdge)
			.append("]").toString();
	}
}
