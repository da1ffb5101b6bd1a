/*
 * Builds the cell geometry for a set of collage layouts: each layout is a PathGroup of five
 * polygons whose vertices are fractions of the canvas, scaled by the width and height passed to
 * the constructor. Each layout's polygons go into a point list, which is wrapped in a PathGroup
 * and stored in cellGroups, so the position of a layout in that list is its index (0 to 18). Most
 * layouts tile the canvas exactly with rectangles. Layout 1 uses six- and eight-sided cells.
 * Layout 3 lays a square over four quadrants, and layout 5 uses diamonds that leave the corners
 * and edge triangles uncovered.
 */
package app.collage.editor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import common.helper.DrawHelper;

/**
 * Holds nothing of its own beyond the geometry the constructor writes into the inherited
 * cellGroups list, so all behaviour comes from CollageLayout and PathGroup.
 */
public class GlyphShape extends CollageLayout {

    /**
     * Every coordinate is fixed at construction from these sizes, so a canvas of a different size
     * needs a new instance. With a width or height of 0, every point collapses onto one line and
     * each cell has zero area.
     */
    public GlyphShape(int width, int height) {
        // Replaces whatever cellGroups held, so the list ends up with exactly the 19 groups added
        // below, in order.
        cellGroups = new ArrayList<>();

        // Layout 0
        List<PointF[]> pointGroup = new ArrayList<>();

        // Each vertex is a fraction times these sizes. For example, with width 1200 and height
        // 900, 0.7083333 gives x ≈ 850 and 0.2916667 gives x ≈ 350. The two fractions sum to 1, so
        // the strips below meet exactly at those lines.
        float w = width;
        float h = height;

        // Layout 0 is a pinwheel: four strips, each 0.7083333 long and 0.2916667 thick, run around
        // a central square. This one covers x 0..0.7083333 along the y = h edge.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.7083333f),
                new PointF(w * 0.7083333f, h * 0.7083333f),
                new PointF(w * 0.7083333f, h * 1f)
        });

        // Runs along the x = 0 edge from y 0 to 0.7083333. Vertex order starts at different
        // corners and turns in either direction from cell to cell, so no fixed starting corner or
        // winding can be assumed.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0.2916667f, h * 0f),
                new PointF(w * 0.2916667f, h * 0.7083333f),
                new PointF(w * 0f, h * 0.7083333f)
        });

        // Runs along the y = 0 edge from x 0.2916667 to the x = w edge, meeting the previous strip
        // at x 0.2916667.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0f),
                new PointF(w * 1f, h * 0.2916667f),
                new PointF(w * 0.2916667f, h * 0.2916667f),
                new PointF(w * 0.2916667f, h * 0f)
        });

        // Runs down the x = w edge from y 0.2916667 to h, closing the ring with the first strip at
        // x 0.7083333.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.7083333f, h * 1f),
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.2916667f),
                new PointF(w * 0.7083333f, h * 0.2916667f)
        });

        // Fills the hole left by the four strips: 0.2916667..0.7083333 on both axes, so the five
        // cells cover the canvas without overlap.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.2916667f, h * 0.7083333f),
                new PointF(w * 0.2916667f, h * 0.2916667f),
                new PointF(w * 0.7083333f, h * 0.2916667f),
                new PointF(w * 0.7083333f, h * 0.7083333f)
        });
        // addGroup stores the group and returns a fresh point list for the next layout
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 1
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0f, h * 0.5f),
                new PointF(w * 0.2f, h * 0.5f),
                new PointF(w * 0.3888917f, h * 0.3888917f),
                new PointF(w * 0.5f, h * 0.2f),
                new PointF(w * 0.5f, h * 0f)
        });

        // Layout 1 continues: this is the quadrant at x 0.5..1, y 0..0.5, mirroring the first
        // cell. The corner nearest the canvas centre is cut away through (0.8, 0.5), (0.6111109,
        // 0.3888917) and (0.5, 0.2).
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 0f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 1f, h * 0.5f),
                new PointF(w * 0.8f, h * 0.5f),
                new PointF(w * 0.6111109f, h * 0.3888917f),
                new PointF(w * 0.5f, h * 0.2f)
        });

        // This is the quadrant at x 0..0.5, y 0.5..1, with its inner corner cut through (0.2,
        // 0.5), (0.3888917, 0.6110833) and (0.5, 0.8).
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.5f),
                new PointF(w * 0.2f, h * 0.5f),
                new PointF(w * 0.3888917f, h * 0.6110833f),
                new PointF(w * 0.5f, h * 0.8f),
                new PointF(w * 0.5f, h * 1f)
        });

        // This is the quadrant at x 0.5..1, y 0.5..1, with its inner corner cut through (0.5,
        // 0.8), (0.6111084, 0.6111084) and (0.8, 0.5).
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 1f),
                new PointF(w * 0.5f, h * 0.8f),
                new PointF(w * 0.6111084f, h * 0.6111084f),
                new PointF(w * 0.8f, h * 0.5f),
                new PointF(w * 1f, h * 0.5f),
                new PointF(w * 1f, h * 1f)
        });

        // This eight-sided centre cell is made exactly of the four corners cut from the quadrants.
        // Each of its vertices repeats, digit for digit, a vertex of a neighbouring quadrant, so
        // the shared edges coincide. If a vertex here changes, its copy in the matching quadrant
        // must change with it, or a gap or overlap opens.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.8f),
                new PointF(w * 0.3888917f, h * 0.6110833f),
                new PointF(w * 0.2f, h * 0.5f),
                new PointF(w * 0.3888917f, h * 0.3888917f),
                new PointF(w * 0.5f, h * 0.2f),
                new PointF(w * 0.6111109f, h * 0.3888917f),
                new PointF(w * 0.8f, h * 0.5f),
                new PointF(w * 0.6111084f, h * 0.6111084f)
        });
        // Stores layout 1 as index 1; the list returned here collects layout 2.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 2
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0.5f, h * 1f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0f, h * 0.5f)
        });

        // Layout 2 splits the x 0..0.5 column into two halves at y 0.5. The first cell (y 0.5..1)
        // and this one (y 0..0.5) each take half the height.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 0f)
        });

        // The x 0.5..1 column is split into thirds instead. With height 900, this cell spans y
        // 600..900 (0.6666667 × 900 ≈ 600).
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 1f),
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 0.6666667f)
        });

        // Takes the y 0..0.3333333 third of the x 0.5..1 column.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.5f, h * 0f),
                new PointF(w * 0.5f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.3333333f)
        });

        // Takes the middle third, y 0.3333333..0.6666667, and completes the column between the two
        // previous cells.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 0.5f, h * 0.3333333f),
                new PointF(w * 0.5f, h * 0.6666667f)
        });
        // Stores layout 2 as index 2.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 3
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 0f),
                new PointF(w * 0f, h * 0f)
        });

        // Layout 3 is four equal quadrants. The first cell (x 0..0.5, y 0..0.5) and this one (x
        // 0..0.5, y 0.5..1) cover the x 0..0.5 half.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0.5f, h * 1f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0f, h * 0.5f)
        });

        // Covers the quadrant at x 0.5..1, y 0..0.5.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 1f, h * 0.5f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.5f, h * 0f)
        });

        // Covers the quadrant at x 0.5..1, y 0.5..1; the four quadrants alone already cover the
        // whole canvas.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 1f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 1f, h * 0.5f),
                new PointF(w * 1f, h * 1f)
        });

        // Unlike the other rectangular layouts, this square, 0.25..0.75 on both axes, overlaps one
        // quarter of each quadrant instead of filling a gap. With width 1200, it spans x 300..900.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.25f, h * 0.25f),
                new PointF(w * 0.25f, h * 0.75f),
                new PointF(w * 0.75f, h * 0.75f),
                new PointF(w * 0.75f, h * 0.25f)
        });
        // Kept in a variable rather than passed straight to addGroup, so it can be configured
        // before it is stored.
        PathGroup pathGroup1 = new PathGroup(pointGroup);
        // Index 4 is zero-based and refers to the fifth polygon added above, the overlapping
        // centre square. If polygons are reordered or inserted in this layout, this index must be
        // updated to match.
        pathGroup1.setClearIndex(4);
        // Stores layout 3 as index 3, with the setting applied.
        pointGroup = DrawHelper.addGroup(cellGroups, pathGroup1);

        // Layout 4
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 1f)
        });

        // Layout 4 splits the y 0.5..1 half into two equal cells. The first covers x 0..0.5, and
        // this one covers x 0.5..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, h * 1f)
        });

        // The y 0..0.5 half is split into three equal columns at x 0.3333333 and 0.6666667. This
        // one is the x 0..0.3333333 column.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0f, h * 0.5f),
                new PointF(w * 0.3333333f, h * 0.5f),
                new PointF(w * 0.3333333f, h * 0f)
        });

        // Middle column of the y 0..0.5 half.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.6666667f, h * 0f),
                new PointF(w * 0.3333333f, h * 0f),
                new PointF(w * 0.3333333f, h * 0.5f),
                new PointF(w * 0.6666667f, h * 0.5f)
        });

        // Last column of the y 0..0.5 half, x 0.6666667..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.6666667f, h * 0f),
                new PointF(w * 0.6666667f, h * 0.5f),
                new PointF(w * 1f, h * 0.5f)
        });
        // Stores layout 4 as index 4.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));


        // Layout 5
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 0.25f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 0.75f, h * 0.5f)
        });

        // Layout 5 uses diamonds with half-diagonals of 0.25. The first cell is centred on the
        // canvas centre, and this one is centred at (0.25, 0.25). It shares the edge from (0.5,
        // 0.25) to (0.25, 0.5) with the centre diamond.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.25f, h * 0f),
                new PointF(w * 0f, h * 0.25f),
                new PointF(w * 0.25f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.25f)
        });

        // Diamond centred at (0.75, 0.25), touching the centre diamond along its edge from (0.5,
        // 0.25) to (0.75, 0.5).
        pointGroup.add(new PointF[] {
                new PointF(w * 0.75f, h * 0f),
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 0.75f, h * 0.5f),
                new PointF(w * 1f, h * 0.25f)
        });

        // Diamond centred at (0.25, 0.75).
        pointGroup.add(new PointF[] {
                new PointF(w * 0.25f, h * 0.5f),
                new PointF(w * 0f, h * 0.75f),
                new PointF(w * 0.25f, h * 1f),
                new PointF(w * 0.5f, h * 0.75f)
        });

        // Diamond centred at (0.75, 0.75). Each diamond has an area of 2 × 0.25² = 0.125, so the
        // five cover 0.625 of the canvas. The triangles at the four corners and at the edge
        // midpoints belong to no cell.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.75f, h * 0.5f),
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 0.75f, h * 1f),
                new PointF(w * 1f, h * 0.75f)
        });
        // Stores layout 5 as index 5.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 6
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 0.3333333f, h * 0.6666667f),
                new PointF(w * 0.3333333f, h * 1f)
        });

        // Layout 6 has three rows of equal height. In the y 0.6666667..1 row, the first cell takes
        // x 0..0.3333333 and this one takes the remaining two thirds.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0.3333333f, h * 0.6666667f),
                new PointF(w * 0.3333333f, h * 1f)
        });

        // The middle row, y 0.3333333..0.6666667, is a single full-width cell.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0f, h * 0.6666667f)
        });

        // The y 0..0.3333333 row is split the other way round: this cell takes two thirds and the
        // next takes x 0.6666667..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0.6666667f, h * 0f),
                new PointF(w * 0.6666667f, h * 0.3333333f)
        });

        // Closes the y 0..0.3333333 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.6666667f, h * 0f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 0.6666667f, h * 0.3333333f)
        });
        // Stores layout 6 as index 6.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 7
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 1f)
        });

        // Layout 7 mirrors layout 6 left to right. In the y 0.6666667..1 row, the first cell takes
        // two thirds and this one takes the last third.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 1f)
        });

        // Full-width middle row, identical to the one in layout 6.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0f, h * 0.6666667f)
        });

        // The y 0..0.3333333 row starts with a one-third cell, and the next cell takes x
        // 0.3333333..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0.3333333f, h * 0f),
                new PointF(w * 0.3333333f, h * 0.3333333f)
        });

        // Closes the y 0..0.3333333 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.3333333f, h * 0f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 0.3333333f, h * 0.3333333f)
        });
        // Stores layout 7 as index 7.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 8
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0.3333333f, h * 1f),
                new PointF(w * 0.3333333f, h * 0.5f),
                new PointF(w * 0f, h * 0.5f)
        });

        // Layout 8 splits the x 0..0.3333333 column in half at y 0.5. The first cell is the y
        // 0.5..1 half, and this one is the y 0..0.5 half.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0f, h * 0.5f),
                new PointF(w * 0.3333333f, h * 0.5f),
                new PointF(w * 0.3333333f, h * 0f)
        });

        // One large block covers x 0.3333333..1 and y 0..0.6666667, leaving the y 0.6666667..1
        // strip beside the column for two cells.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.3333333f, h * 0f),
                new PointF(w * 0.3333333f, h * 0.6666667f)
        });

        // Covers x 0.3333333..0.6666667 in the y 0.6666667..1 strip.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.3333333f, h * 1f),
                new PointF(w * 0.3333333f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 1f)
        });

        // Covers x 0.6666667..1 in the same strip, completing the tiling.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 1f)
        });
        // Stores layout 8 as index 8.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 9
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0.3333333f, h * 1f),
                new PointF(w * 0.3333333f, h * 0.3333333f),
                new PointF(w * 0f, h * 0.3333333f)
        });

        // Layout 9 keeps layout 8's three cells on the right unchanged. Only the split of the x
        // 0..0.3333333 column moves from y 0.5 to y 0.3333333: the first cell spans y 0.3333333..1
        // and this one spans y 0..0.3333333.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0.3333333f, h * 0.3333333f),
                new PointF(w * 0.3333333f, h * 0f)
        });

        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.3333333f, h * 0f),
                new PointF(w * 0.3333333f, h * 0.6666667f)
        });

        pointGroup.add(new PointF[] {
                new PointF(w * 0.3333333f, h * 1f),
                new PointF(w * 0.3333333f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 1f)
        });

        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 1f)
        });
        // Stores layout 9 as index 9.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));


        // Layout 10
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0.5833333f, h * 1f),
                new PointF(w * 0.5833333f, h * 0.3333333f),
                new PointF(w * 0f, h * 0.3333333f)
        });

        // Layout 10: the first cell covers x 0..0.5833333, y 0.3333333..1. This cell and the next
        // stack in the x 0.5833333..1 column beside it, and this one takes y 0.6666667..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5833333f, h * 1f),
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0.5833333f, h * 0.6666667f)
        });

        // Covers x 0.5833333..1, y 0.3333333..0.6666667.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 0.5833333f, h * 0.3333333f),
                new PointF(w * 0.5833333f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.6666667f)
        });

        // The y 0..0.3333333 band divides at x 0.4166667 rather than at 0.5833333 as below, so the
        // dividers are offset. With width 1200, they sit at 500 and 700.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.4166667f, h * 0f),
                new PointF(w * 0.4166667f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.3333333f)
        });

        // Covers x 0..0.4166667 in the y 0..0.3333333 band.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0.4166667f, h * 0f),
                new PointF(w * 0.4166667f, h * 0.3333333f),
                new PointF(w * 0f, h * 0.3333333f)
        });
        // Stores layout 10 as index 10.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 11
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0.3333333f, h * 1f),
                new PointF(w * 0.3333333f, h * 0f),
                new PointF(w * 0f, h * 0f)
        });

        // Layout 11: the first cell is a full-height column at x 0..0.3333333. The rest of the
        // canvas is a 2 × 2 grid split at x 0.6666667 and y 0.5, and this cell is its x
        // 0.3333333..0.6666667, y 0..0.5 part.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.6666667f, h * 0f),
                new PointF(w * 0.3333333f, h * 0f),
                new PointF(w * 0.3333333f, h * 0.5f),
                new PointF(w * 0.6666667f, h * 0.5f)
        });

        // Covers the grid part at x 0.6666667..1, y 0..0.5.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.6666667f, h * 0f),
                new PointF(w * 0.6666667f, h * 0.5f),
                new PointF(w * 1f, h * 0.5f)
        });

        // Covers the grid part at x 0.3333333..0.6666667, y 0.5..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.6666667f, h * 1f),
                new PointF(w * 0.6666667f, h * 0.5f),
                new PointF(w * 0.3333333f, h * 0.5f),
                new PointF(w * 0.3333333f, h * 1f)
        });

        // Covers the grid part at x 0.6666667..1, y 0.5..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.5f),
                new PointF(w * 0.6666667f, h * 0.5f),
                new PointF(w * 0.6666667f, h * 1f)
        });
        // Stores layout 11 as index 11.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));


        // Layout 12
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0f, h * 0.4166667f),
                new PointF(w * 0.3333333f, h * 0.4166667f),
                new PointF(w * 0.3333333f, h * 0f)
        });

        // Layout 12: the y 0..0.4166667 band holds three equal columns. The first cell is x
        // 0..0.3333333, and this one is the middle column.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.6666667f, h * 0f),
                new PointF(w * 0.6666667f, h * 0.4166667f),
                new PointF(w * 0.3333333f, h * 0.4166667f),
                new PointF(w * 0.3333333f, h * 0f)
        });

        // Third column of the y 0..0.4166667 band.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.6666667f, h * 0f),
                new PointF(w * 0.6666667f, h * 0.4166667f),
                new PointF(w * 1f, h * 0.4166667f)
        });

        // The y 0.4166667..1 part splits at x 0.6666667, not at a third, so this cell spans two of
        // the columns above.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0.6666667f, h * 1f),
                new PointF(w * 0.6666667f, h * 0.4166667f),
                new PointF(w * 0f, h * 0.4166667f)
        });

        // Covers x 0.6666667..1, y 0.4166667..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.4166667f),
                new PointF(w * 0.6666667f, h * 0.4166667f),
                new PointF(w * 0.6666667f, h * 1f)
        });
        // Stores layout 12 as index 12.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));


        // Layout 13
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0.5833333f, h * 0f),
                new PointF(w * 0.5833333f, h * 1f)
        });

        // Layout 13: the first cell is a full-height column at x 0..0.5833333. The x 0.5833333..1
        // column is cut into four bands of height 0.25, and this cell is the y 0..0.25 band.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.5833333f, h * 0f),
                new PointF(w * 0.5833333f, h * 0.25f),
                new PointF(w * 1f, h * 0.25f)
        });

        // Covers the y 0.25..0.5 band.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5833333f, h * 0.25f),
                new PointF(w * 0.5833333f, h * 0.5f),
                new PointF(w * 1f, h * 0.5f),
                new PointF(w * 1f, h * 0.25f)
        });

        // Covers the y 0.5..0.75 band.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5833333f, h * 0.5f),
                new PointF(w * 0.5833333f, h * 0.75f),
                new PointF(w * 1f, h * 0.75f),
                new PointF(w * 1f, h * 0.5f)
        });

        // Covers the y 0.75..1 band.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.75f),
                new PointF(w * 0.5833333f, h * 0.75f),
                new PointF(w * 0.5833333f, h * 1f)
        });
        // Stores layout 13 as index 13.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 14
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0f, h * 0f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 1f, h * 0.3333333f)
        });

        // Layout 14: the first cell is a full-width band at y 0..0.3333333. The two remaining rows
        // are each split at x 0.5, and this cell is the x 0..0.5 half of the middle row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 0.3333333f)
        });

        // Covers the x 0.5..1 half of the middle row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 0.5f, h * 0.3333333f)
        });

        // Covers the x 0..0.5 half of the y 0.6666667..1 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0.5f, h * 1f),
                new PointF(w * 0.5f, h * 0.6666667f),
                new PointF(w * 0f, h * 0.6666667f)
        });

        // Covers the x 0.5..1 half of the y 0.6666667..1 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 1f),
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 0.6666667f)
        });
        // Stores layout 14 as index 14.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 15
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0.5f, h * 0.3333333f),
                new PointF(w * 0.5f, h * 0f)
        });

        // Layout 15 is layout 14 flipped vertically. The y 0..0.3333333 and middle rows are halved
        // at x 0.5, and this cell is the x 0.5..1 half of the y 0..0.3333333 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.5f, h * 0f)
        });

        // Covers the x 0..0.5 half of the middle row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 0.3333333f),
                new PointF(w * 0f, h * 0.3333333f)
        });

        // Covers the x 0.5..1 half of the middle row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 0.5f, h * 0.3333333f)
        });

        // The full-width band now sits at y 0.6666667..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 1f)
        });
        // Stores layout 15 as index 15.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 16
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 0.4166667f, h * 0.6666667f),
                new PointF(w * 0.4166667f, h * 0.3333333f),
                new PointF(w * 0f, h * 0.3333333f)
        });

        // Layout 16: the middle row splits at x 0.4166667. The first cell takes x 0..0.4166667,
        // and this one takes the rest.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.4166667f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 0.4166667f, h * 0.3333333f)
        });

        // The y 0.6666667..1 row is one full-width cell.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 1f)
        });

        // The y 0..0.3333333 row splits at x 0.5833333 instead, offset from the middle row's
        // divider. With width 1200, the dividers fall at x 500 and 700.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0.5833333f, h * 0f),
                new PointF(w * 0.5833333f, h * 0.3333333f)
        });

        // Covers x 0.5833333..1 in the y 0..0.3333333 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.5833333f, h * 0f),
                new PointF(w * 0.5833333f, h * 0.3333333f)
        });
        // Stores layout 16 as index 16.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 17
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0.5833333f, h * 0f),
                new PointF(w * 0.5833333f, h * 0.3333333f)
        });

        // Layout 17 uses the same dividers as layout 16, rearranged. The y 0..0.3333333 row splits
        // at x 0.5833333, and this cell is its x 0.5833333..1 part.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 0.5833333f, h * 0f),
                new PointF(w * 0.5833333f, h * 0.3333333f)
        });

        // The y 0.6666667..1 row splits at x 0.4166667; this cell is its x 0..0.4166667 part.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 0.4166667f, h * 0.6666667f),
                new PointF(w * 0.4166667f, h * 1f)
        });

        // Covers x 0.4166667..1 in the y 0.6666667..1 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.4166667f, h * 0.6666667f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 1f, h * 1f),
                new PointF(w * 0.4166667f, h * 1f)
        });

        // The full-width cell moves to the middle row, y 0.3333333..0.6666667.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.6666667f)
        });
        // Stores layout 17 as index 17.
        pointGroup = DrawHelper.addGroup(cellGroups, new PathGroup(pointGroup));

        // Layout 18
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 1f),
                new PointF(w * 0f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 1f)
        });

        // Layout 18: the y 0.6666667..1 row is halved at x 0.5. The first cell is x 0..0.5, and
        // this one is x 0.5..1.
        pointGroup.add(new PointF[] {
                new PointF(w * 1f, h * 1f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 0.6666667f),
                new PointF(w * 0.5f, h * 1f)
        });

        // Full-width middle row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 1f, h * 0.6666667f),
                new PointF(w * 0f, h * 0.6666667f)
        });

        // Covers the x 0..0.5 half of the y 0..0.3333333 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0f, h * 0.3333333f),
                new PointF(w * 0f, h * 0f),
                new PointF(w * 0.5f, h * 0f),
                new PointF(w * 0.5f, h * 0.3333333f)
        });

        // Covers the x 0.5..1 half of the y 0..0.3333333 row.
        pointGroup.add(new PointF[] {
                new PointF(w * 0.5f, h * 0f),
                new PointF(w * 1f, h * 0f),
                new PointF(w * 1f, h * 0.3333333f),
                new PointF(w * 0.5f, h * 0.3333333f)
        });
        // The last layout is appended directly, because no further point list is needed after it.
        // This brings cellGroups to 19 groups, indexed 0 to 18.
        cellGroups.add(new PathGroup(pointGroup));

    }
}
