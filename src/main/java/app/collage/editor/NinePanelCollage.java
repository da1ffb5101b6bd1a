/*
 * Builds nine alternative arrangements of axis-aligned rectangular cells for a width by height
 * canvas, and each arrangement holds nine cells. Every corner is a fraction of width or height, so
 * one set of designs fits any canvas size. For example, width 1200 puts the 0.25 boundary at x =
 * 300. For each arrangement, the corner arrays are collected in a list and wrapped in a PathGroup.
 * Then cellGroups and that group are passed to DrawHelper.addGroup, and the list it returns
 * collects the next arrangement. The order in which the groups are built is the order their
 * indices follow.
 */
package app.collage.editor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import common.helper.DrawHelper;

/**
 * Built by the factory for material 9 when its layout flag is false. The class only defines
 * geometry, and all of its work happens in the constructor.
 */
public class NinePanelCollage extends CollageLayout {
    /**
     * Multiplying the int sizes by float factors gives float results, so fractional coordinates
     * are kept. For example, 1000 * 0.3333333 is about 333.3333.
     */
    public NinePanelCollage(int width, int height) {
        // A fresh list for this instance. The inherited field has no initializer, so it must be
        // set before addGroup first receives it.
        cellGroups = new ArrayList<>();
        PathGroup group;
        // Each group is one layout variant; every cell is a rectangle given by its four corners.
        List<PointF[]> cells = new ArrayList<>();
        // Group 0 splits both axes at 0.25 and 0.75, giving eight frame cells around one large
        // centre cell. Corner order differs from cell to cell, so code reading the points should
        // not assume a single winding direction.
        float sx = width * 0;
        float ex = width * 0.25f;
        float ey = height * 0.25f;
        float sy = height * 0;
        // With width 800 and height 600, this cell's corners are (0,150), (0,0), (200,0),
        // (200,150), listed from bottom-left going clockwise.
        cells.add(new PointF[]{new PointF(sx, ey),
                new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey)});

        // Top-middle cell spanning the middle half of the width. Here sy is the lower edge and ey
        // the top, so in this file sy/ey and sx/ex are just two values per axis, not a start and
        // an end.
        sx = width * 0.25f;
        ex = width * 0.75f;
        sy = height * 0.25f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.75f;
        ex = width * 1f;
        sy = height * 0;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Left cell between heights 0.25 and 0.75. With height 600 it covers y 150 to 450.
        sx = width * 0;
        ex = width * 0.25f;
        sy = height * 0.75f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0;
        ex = width * 0.25f;
        sy = height * 1f;
        ey = height * 0.75f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.25f;
        ex = width * 0.75f;
        sy = height * 0.75f;
        ey = height * 1f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.75f;
        ex = width * 1f;
        sy = height * 0.75f;
        ey = height * 1f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Right cell, mirroring the left one at x 0.75 to 1.
        sx = width * 0.75f;
        ex = width * 1f;
        sy = height * 0.75f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // Centre cell, half the width by half the height. ex is smaller than sx here, yet the four
        // points still walk around the same rectangle. With 800 by 600 it spans x 200 to 600 and y
        // 150 to 450.
        sx = width * 0.75f;
        ex = width * 0.25f;
        sy = height * 0.75f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // Wraps the nine corner arrays as one group.
        group = new PathGroup(cells);
        // cells is replaced by what addGroup returns, and every following add goes into that
        // returned list rather than the one just wrapped.
        cells = DrawHelper.addGroup(cellGroups, group);

        // Group 1 is an even three by three grid. Neighbouring cells multiply the same 0.3333333
        // or 0.6666667 factor, so a shared edge is the identical float on both sides. With width
        // 900, both cells meet at just under 300, with no gap between them.
        sx = width * 0;
        ex = width * 0.3333333f;
        ey = height * 0.3333333f;
        sy = height * 0;
        cells.add(new PointF[]{new PointF(sx, ey),
                new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey)});

        sx = width * 0.3333333f;
        ex = width * 0.6666667f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 0;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0;
        ex = width * 0.3333333f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0;
        ex = width * 0.3333333f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.3333333f;
        ex = width * 0.6666667f;
        sy = height * 0.6666667f;
        ey = height * 1f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 0.6666667f;
        ey = height * 1f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Right cell of the middle row, x 0.6666667 to 1 and y 0.3333333 to 0.6666667.
        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // Centre cell. With a 900 by 900 canvas it spans about 300 to 600 on both axes.
        sx = width * 0.6666667f;
        ex = width * 0.3333333f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        group = new PathGroup(cells);
        cells = DrawHelper.addGroup(cellGroups, group);

        // Group 2 has three rows of two half-width cells (heights 0 to 0.25, 0.25 to 0.5 and 0.5
        // to 0.75), then a bottom row of three thirds.
        sx = width * 0;
        ex = width * 0.5f;
        ey = height * 0.25f;
        sy = height * 0;
        cells.add(new PointF[]{new PointF(sx, ey),
                new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey)});

        sx = width * 0.5f;
        ex = width * 1f;
        sy = height * 0;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Second-row cells list corners from their lower-left. With height 800, that row runs from
        // y 400 up to 200.
        sx = width * 0;
        ex = width * 0.5f;
        sy = height * 0.5f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.5f;
        ex = width * 1f;
        sy = height * 0.5f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // Third row, 0.5 to 0.75 high, the last row split in halves.
        sx = width * 0;
        ex = width * 0.5f;
        sy = height * 0.75f;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.5f;
        ex = width * 1f;
        sy = height * 0.75f;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // The bottom row switches to thirds, so its vertical edges at 0.3333333 and 0.6666667 do
        // not line up with the 0.5 split above.
        sx = width * 0;
        ex = width * 0.3333333f;
        sy = height * 1f;
        ey = height * 0.75f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.3333333f;
        ex = width * 0.6666667f;
        sy = height * 1f;
        ey = height * 0.75f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 1f;
        ey = height * 0.75f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        group = new PathGroup(cells);
        cells = DrawHelper.addGroup(cellGroups, group);

        // Group 3 places eight cells around a centre square that spans 0.25 to 0.75 on both axes.
        // Their outer splits fall at 0.375 and 0.625 instead of 0.5, so the ring steps around the
        // centre. With an 800 by 800 canvas, this first cell is 200 wide and 300 tall.
        sx = width * 0;
        ex = width * 0.25f;
        ey = height * 0.375f;
        sy = height * 0;
        cells.add(new PointF[]{new PointF(sx, ey),
                new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey)});

        sx = width * 0;
        ex = width * 0.25f;
        sy = height * 0.75f;
        ey = height * 0.375f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // The bottom-left cell reaches x 0.375, past the 0.25-wide left column above it, where it
        // meets the bottom-middle cell.
        sx = width * 0;
        ex = width * 0.375f;
        sy = height * 1f;
        ey = height * 0.75f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // The top band is split at 0.625, so the left part is 0.375 wide. With width 800 it covers
        // x 200 to 500.
        sx = width * 0.25f;
        ex = width * 0.625f;
        sy = height * 0.25f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.625f;
        ex = width * 1f;
        sy = height * 0.25f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.375f;
        ex = width * 0.75f;
        sy = height * 0.75f;
        ey = height * 1f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Centre square, the same rectangle as group 0's centre cell.
        sx = width * 0.25f;
        ex = width * 0.75f;
        sy = height * 0.75f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // Right cell from 0.25 to 0.625 high. sx is the right edge here (width * 1), but the
        // points still trace the rectangle.
        sx = width * 1f;
        ex = width * 0.75f;
        sy = height * 0.25f;
        ey = height * 0.625f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.75f;
        ex = width * 1f;
        sy = height * 1f;
        ey = height * 0.625f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        group = new PathGroup(cells);
        cells = DrawHelper.addGroup(cellGroups, group);

        // Group 4 has a tall left column from one third down to the bottom and a top band split at
        // one third. To the right of the column sits a two by three block of quarter-width cells.
        // With height 600, the column spans y from about 200 to 600.
        sx = width * 0;
        ex = width * 0.25f;
        sy = height * 1f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0;
        ex = width * 0.3333333f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // The top band's right part is two thirds wide. With width 900 it covers about x 300 to
        // 900.
        sx = width * 0.3333333f;
        ex = width * 1f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Middle-row cells are a quarter wide and start at 0.25, directly right of the tall left
        // column.
        sx = width * 0.25f;
        ex = width * 0.5f;
        sy = height * 0.3333333f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.5f;
        ex = width * 0.75f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.75f;
        ex = width * 1f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.25f;
        ex = width * 0.5f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.5f;
        ex = width * 0.75f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.75f;
        ex = width * 1f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        group = new PathGroup(cells);
        cells = DrawHelper.addGroup(cellGroups, group);

        // Group 5 fills the top half with two rows of thirds (0 to 0.25 and 0.25 to 0.5 high). The
        // bottom half holds a wide cell beside two stacked cells on the right.
        sx = width * 0;
        ex = width * 0.3333333f;
        ey = height * 0.25f;
        sy = height * 0;
        cells.add(new PointF[]{new PointF(sx, ey),
                new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey)});

        sx = width * 0.3333333f;
        ex = width * 0.6666667f;
        sy = height * 0;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 0.25f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0;
        ex = width * 0.3333333f;
        sy = height * 0.5f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.3333333f;
        ex = width * 0.6666667f;
        sy = height * 0.5f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 0.5f;
        ey = height * 0.25f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Bottom-left cell covering x 0 to 0.6666667 and y 0.5 to 1. With a 900 by 600 canvas it
        // is about 600 by 300.
        sx = width * 0;
        ex = width * 0.6666667f;
        sy = height * 1f;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // Upper right cell of the bottom half, y 0.5 to 0.75. sx is the right edge (width * 1)
        // here.
        sx = width * 1f;
        ex = width * 0.6666667f;
        sy = height * 0.5f;
        ey = height * 0.75f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 1f;
        ey = height * 0.75f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        group = new PathGroup(cells);
        cells = DrawHelper.addGroup(cellGroups, group);

        // Group 6 has a full-height left strip one fifth wide, then two rows of four fifth-wide
        // cells split at half height. With width 1000, the strip covers x 0 to 200 and the row
        // cells start at 200, 400, 600 and 800.
        sx = width * 0;
        ex = width * 0.2f;
        sy = height * 0;
        ey = height * 1f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        // These top-row cells give sx as the right edge and ex as the left. The rectangle is the
        // same either way.
        sx = width * 0.4f;
        ex = width * 0.2f;
        sy = height * 0;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6f;
        ex = width * 0.4f;
        sy = height * 0;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.8f;
        ex = width * 0.6f;
        sy = height * 0;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.8f;
        ex = width * 1f;
        sy = height * 0;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.2f;
        ex = width * 0.4f;
        sy = height * 1f;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.4f;
        ex = width * 0.6f;
        sy = height * 1f;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6f;
        ex = width * 0.8f;
        sy = height * 1f;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.8f;
        ex = width * 1f;
        sy = height * 1f;
        ey = height * 0.5f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        group = new PathGroup(cells);
        cells = DrawHelper.addGroup(cellGroups, group);

        // Group 7 splits the top third into four quarters, the middle third into two halves and
        // the bottom third into three thirds.
        sx = width * 0;
        ex = width * 0.25f;
        ey = height * 0.3333333f;
        sy = height * 0;
        cells.add(new PointF[]{new PointF(sx, ey),
                new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey)});

        sx = width * 0.25f;
        ex = width * 0.5f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.5f;
        ex = width * 0.75f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.75f;
        ex = width * 1f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Middle band split at half width. With width 1000 its cells span 0 to 500 and 500 to
        // 1000.
        sx = width * 0;
        ex = width * 0.5f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.5f;
        ex = width * 1f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0;
        ex = width * 0.3333333f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.3333333f;
        ex = width * 0.6666667f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        group = new PathGroup(cells);
        cells = DrawHelper.addGroup(cellGroups, group);

        // Group 8 keeps four quarters on top but reverses the lower bands: three thirds in the
        // middle and two halves at the bottom.
        sx = width * 0;
        ex = width * 0.25f;
        ey = height * 0.3333333f;
        sy = height * 0;
        cells.add(new PointF[]{new PointF(sx, ey),
                new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey)});

        sx = width * 0.25f;
        ex = width * 0.5f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.5f;
        ex = width * 0.75f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.75f;
        ex = width * 1f;
        sy = height * 0.3333333f;
        ey = height * 0;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Middle band in thirds, using the same 0.3333333 and 0.6666667 factors as group 1.
        sx = width * 0;
        ex = width * 0.3333333f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.3333333f;
        ex = width * 0.6666667f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        sx = width * 0.6666667f;
        ex = width * 1f;
        sy = height * 0.6666667f;
        ey = height * 0.3333333f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        // Bottom band in two halves, from 0.6666667 to the full height.
        sx = width * 0;
        ex = width * 0.5f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(sx, ey),
                new PointF(ex, ey),
                new PointF(ex, sy)});

        sx = width * 0.5f;
        ex = width * 1f;
        sy = height * 1f;
        ey = height * 0.6666667f;
        cells.add(new PointF[]{new PointF(sx, sy),
                new PointF(ex, sy),
                new PointF(ex, ey),
                new PointF(sx, ey)});

        group = new PathGroup(cells);
        // Unlike the eight earlier groups, this one is added to cellGroups directly and no further
        // list is taken, since nothing is built after it.
        cellGroups.add(group);
    }
}
