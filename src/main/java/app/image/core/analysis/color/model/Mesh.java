package app.image.core.analysis.color.model;

public class Mesh {
	public int columns;
	public int rows;
	public float strength;
	public float falloff = 1f;
	public float[] vertices;
	public float[] originalVertices;
	public Vec2 start;
	public Vec2 end;
	public Vec2 center;
	public float baseDistance;
	public boolean smooth;
	public Vec2 scratch = new Vec2(0, 0);
	public Size2 size;
	
	// Returns the shared scratch vector filled with the vertex at (x, y)
	public Vec2 getVertex(int x, int y) {
		// Vertices are stored as interleaved x,y pairs in rows of columns + 1 points.
		int offset = (y * (this.columns + 1) + x) * 2;
		
		this.scratch.x = this.vertices[offset];
		this.scratch.y = this.vertices[offset + 1];
		
		// Every call overwrites the same scratch object, so a caller must copy the result before
		// calling again.
		return this.scratch;
	}
	
	// Maps a point from [-1, 1] space to pixel space, in place
	public Vec2 mapToSize(Vec2 p) {
		// For example, -1 maps to 0, 0 maps to half the width and 1 maps to the full width.
		p.x = 0.5f * (1 + p.x) * this.size.width;
		p.y = 0.5f * (1 + p.y) * this.size.height;
		return p;
	}
}
