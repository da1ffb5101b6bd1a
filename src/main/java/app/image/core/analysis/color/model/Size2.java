/*
 * Integer width and height pair; its text form lists height first, as Size [height=4, width=3] for
 * width 3 and height 4.
 */
package app.image.core.analysis.color.model;

import common.helper.DrawHelper;

public class Size2 {
	public int width;
	public int height;
	
	public Size2(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	@Override
	public String toString() {
		return DrawHelper.appendAndBuild(
			DrawHelper.builderOf("Size [height=")
				.append(this.height)
				.append(", width="),
			this.width,
			"]"
		);
	}
}
