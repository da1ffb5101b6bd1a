/*
 * Holds the same fields as EdgeHandles and prints the same text, but as a separate type, so the
 * two cannot be passed for one another.
 */
package app.image.core.analysis.color.model;

import common.helper.DrawHelper;

import android.graphics.Point;

public class EdgeHandlesAlt {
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
			.append("]")
			.toString();
	}
}
