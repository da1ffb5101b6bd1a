package app.image.core.analysis.color.model;

/**
 * Integer width and height with no range check.
 */
public class Size2 {
	public int width;
	public int height;
	
	public Size2(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	@Override
	public String toString() {
		return f.b.b.a.a.n(
			f.b.b.a.a.q("Size [height=")
				.append(this.height)
				.append(", width="),
			this.width,
			"]"
		);
	}
}
