/*
 * Builds a grid mesh over a width-by-height area and drags its vertices along a segment. initMesh
 * needs cellSize and must run before warpAlongSegment, which reads and writes the Mesh that
 * initMesh creates. Vertices are kept in [-1, 1] space. The warp maps each vertex to pixels
 * through the mesh's shared scratch vector, moves those near the segment start, and writes them
 * back. The segment is split into steps pieces applied in turn, so their effects add up.
 */
package app.image.core.analysis.color.model;

public class MeshWarper {
    /**
     * Number of equal pieces a warp segment is cut into; each piece moves the mesh once, and with
     * 0 the warp loop does not run.
     */
    public int steps = 1;
    public Size2 cellSize;
    public int sampleIndex;
    public Size2 size;
    public int sampleCount;
    public Mesh mesh;
    
    public MeshWarper(int width, int height) {
        this.size = new Size2(
            width,
            height
        );
    }
    
    /**
     * Columns and rows use integer division, so a 105-pixel width with 10-pixel cells gives 10
     * columns and 11 vertices per row, at x of 2 * (x / 10) - 1; the last vertex still maps to 1,
     * so the grid spans the full width.
     */
    public void initMesh() {
        this.mesh = new Mesh();

        this.mesh.size = this.size;
        this.mesh.columns = this.size.width / this.cellSize.width;
        this.mesh.rows = this.size.height / this.cellSize.height;
        this.mesh.vertices = new float[
            2 * (this.mesh.rows + 1) * (this.mesh.columns + 1)
        ];
        
        this.mesh.originalVertices = new float[
            2 * (this.mesh.rows + 1) * (this.mesh.columns + 1)
        ];
        
        for (int y = 0; y < this.mesh.rows + 1; y++) {
            for (int x = 0; x < this.mesh.columns + 1; x++) {
                int p = 2 * (y * (this.mesh.columns + 1) + x);
                this.mesh.vertices[p    ] = 2 * ((float) x / this.mesh.columns) - 1;
                this.mesh.vertices[p + 1] = 2 * ((float) y / this.mesh.rows   ) - 1;
                this.mesh.originalVertices[p    ] = this.mesh.vertices[p    ];
                this.mesh.originalVertices[p + 1] = this.mesh.vertices[p + 1];
            }
        }
    }
    
    /**
     * p1 and p2 are in pixel space, since they are compared with vertices run through mapToSize.
     * With p1 (0, 0), p2 (30, 40) and steps 5, the length is 50 and step k drags from (6k, 8k) to
     * (6k + 6, 8k + 8).
     */
    public void warpAlongSegment(Vec2 p1, Vec2 p2, float strength) {
        float dx, dy, l3;
        Vec2 p3, p4, v;
        Vec2 direction;

        v = Vec2.subPoint(p2, p1);
        // When p1 equals p2 the direction is NaN, so p4 is NaN on the first step, p5 is NaN after
        // it, and every step is skipped.
        direction = Vec2.normalize(v);
        l3 = Vec2.sqrtPointSumSquare(v);
        
        float stepSize = l3 / this.steps;
        
        Vec2 p5 = new Vec2(0, 0);
        float bdiv = 1.0f;
        for (int i = 0; i < this.steps; i++) {
            dx = direction.x * (bdiv * stepSize);
            dy = direction.y * (bdiv * stepSize);
            
            Vec2 offset = new Vec2(0, 0);
            offset.x = p5.x + dx;
            offset.y = p5.y + dy;
        
            p3 = Vec2.sumPoint(p1, p5);
            
            dx = direction.x * (bdiv * stepSize);
            dy = direction.y * (bdiv * stepSize);
            
            p4 = new Vec2(0, 0);
            p4.x = p3.x + dx;
            p4.y = p3.y + dy;

            // Invalid steps are skipped, but the offset still advances
            if (Float.isNaN(p3.x) || Float.isNaN(p4.x)) {
                p5 = offset;
                continue;
            }
            
            this.mesh.strength = strength;
            this.mesh.start = p3;
            this.mesh.end = p4;

            if (this.mesh.center == null) {
                this.mesh.center = new Vec2(0, 0);
                this.mesh.baseDistance = 0;
            }
            
            int closestPointX = 0;
            int closestPointY = 0;
            float min = 10000;
            
            // Radius in cells: width / columns is integer division, so width 100, 10 columns and
            // strength 30 give a cell width of 10 and a level of 3.
            float level = strength / (this.mesh.size.width / this.mesh.columns);
            // Find the grid cell closest to the segment start
            for (int x = 0; x < this.mesh.columns; x++) {
                // getVertex fills the shared scratch vector and mapToSize rewrites that same
                // object, so the vertices array is not touched here; the last column and row are
                // not scanned.
                for (int y = 0; y < this.mesh.rows; y++) {
                    Vec2 vp_w;
                    Vec2 p;
                    Vec2 p__;
                    
                    p__ = this.mesh.start;
                    p = this.mesh.getVertex(x, y);
                    vp_w = this.mesh.mapToSize(p);
                    
                    float d = Vec2.distance(p__, vp_w);
                    if (d < min) {
                        min = d;
                        closestPointX = x;
                        closestPointY = y;
                    }
                }
            }
            
            float tmpDist = Vec2.distance(
                this.mesh.start,
                this.mesh.center
            ) - this.mesh.baseDistance;
            
            // Starting at 1 and stopping before columns and rows keeps every border vertex fixed.
            for (int x = 1; x < this.mesh.columns; x++) {
                for (int y = 1; y < this.mesh.rows; y++) {
                    float distanceToCenter = 0;

                    Vec2 p = mesh.getVertex(x, y);
                    Vec2 mp = this.mesh.mapToSize(p);
                    
                    if (this.mesh.smooth) {
                        distanceToCenter = Vec2.distance(this.mesh.center, mp);
                    }

                    float dx2 = closestPointX - x;
                    float dy2 = closestPointY - y;
                    float d = (float) Math.sqrt((dx2 * dx2) + (dy2 * dy2));

                    if (d < level) {
                        // With the default falloff of 1 the weight falls linearly: level 3 and d
                        // 1.5 give 0.5.
                        float vOld = (float) Math.pow(1 - (d / level), this.mesh.falloff);
                    
                        if (this.mesh.smooth) {
                            vOld *= getStretch2(tmpDist, mp);
                        }
                        
                        Vec2 diff = Vec2.subPoint(this.mesh.end, this.mesh.start);
                        diff.x *= vOld;
                        diff.y *= vOld;

                        Vec2 newMp = new Vec2(0, 0);
                        if (!this.mesh.smooth) {
                            newMp.x = mp.x + diff.x;
                            newMp.y = mp.y + diff.y;
                        } else {
                            // Smooth mode moves a vertex by 5 percent of the weighted drag, and by
                            // the full amount once it lies farther from center than baseDistance.
                            newMp.x = mp.x + diff.x * 0.05f;
                            newMp.y = mp.y + diff.y * 0.05f;
                            if (distanceToCenter > this.mesh.baseDistance) {
                                newMp.x += diff.x * 0.95f;
                                newMp.y += diff.y * 0.95f;
                            }
                        }

                        float newX = newMp.x;
                        float newY = newMp.y;

                        int vertexOffset = 2 * (y * (this.mesh.columns + 1) + x);
                        this.mesh.vertices[vertexOffset  ] = 2 * (newX / this.mesh.size.width)  - 1;
                        this.mesh.vertices[vertexOffset+1] = 2 * (newY / this.mesh.size.height) - 1;
                    }
                }
            }
            
            p5 = offset;
        }
    }
    
    /**
     * Returns 1 - (1 - r)^5 with r = (point-to-center distance - baseDistance) / distance; with
     * base 0 and distance 100, a point 50 away gives 0.96875.
     */
    private float getStretch2(float distance, Vec2 point) {
        float stretchFactor = (float) (1 - Math.pow(
            1.0 - ((Vec2.distance(point, this.mesh.center) - this.mesh.baseDistance) / distance),
            5
        ));
        
        // A zero distance gives infinity or NaN, and r above 1 or below 0 puts the result outside
        // [0, 1]; all of these fall back to full weight 1.
        if (Float.isNaN(stretchFactor) || (
            stretchFactor > 1 || stretchFactor < 0 || Float.isInfinite(stretchFactor)
        )) {
            stretchFactor = 1.0f;
        }
        
        return stretchFactor;
    }
}
