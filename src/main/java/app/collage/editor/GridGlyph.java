/*
 * Builds a fixed set of sixteen collage layouts. Each layout is a group of eight axis-aligned
 * rectangles that together cover a width-by-height canvas. Each rectangle is four PointF corners
 * whose coordinates are fixed fractions of the two constructor arguments, so the same layouts
 * scale to any canvas size. The constructor fills one list of corner arrays, wraps it in a
 * PathGroup, stores that in the inherited cellGroups list and continues with a fresh list, until
 * the last group is added directly. A layout's index in cellGroups is the order of its block in
 * the constructor, so adding, removing or reordering a block shifts the index of every layout
 * after it.
 */
package app.collage.editor;

import android.graphics.PointF;

import common.helper.DrawHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own. Its only output is cellGroups, which is assigned here without
 * being declared in this class, so it is inherited from CollageLayout or a type above it.
 */
public class GridGlyph extends CollageLayout {
    /**
     * Width and height are ints multiplied by float fractions, so each coordinate is a float in
     * canvas pixels; with width 1200 and height 900 the fraction 0.25 gives x 300 and y 225. A
     * width or height of zero collapses every corner onto that axis's origin, and no check here
     * rejects zero or negative sizes. Each call builds all sixteen groups again, 128 corner arrays
     * in total.
     */
    public GridGlyph(int width, int height) {
        // Assigns a new list rather than appending to an old one, so after construction cellGroups
        // holds exactly the sixteen groups built below, in this order.
        cellGroups = new ArrayList<>();

        // Working list for the group under construction; each element is one cell given as four
        // corners. Corner order is not uniform: some arrays start at a top corner, some at a
        // bottom one, and the direction around the rectangle changes too. Every corner is a new
        // PointF, so even cells with identical coordinates in different groups share no point
        // objects.
        List<PointF[]> path = new ArrayList<>();
        // Group 1 is quarters and halves in a pinwheel. The top half has two quarter-width columns
        // on the left (x 0 to 0.25 and 0.25 to 0.5) and two quarter-height rows on the right (y 0
        // to 0.25 and 0.25 to 0.5). The bottom half mirrors this, with rows on the left and
        // columns on the right. Every cell has area one eighth, e.g. 0.25 × 0.5 = 0.125.
        path.add(new PointF[]{
                new PointF(0 * width, 0.5f * height),
                new PointF(0.25f * width, 0.5f * height),
                new PointF(0.25f * width, 0 * height),
                new PointF(0 * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0 * height),
                new PointF(0.25f * width, 0 * height),
                new PointF(0.25f * width, 0.5f * height),
                new PointF(0.5f * width, 0.5f * height)
        });
        // Right side of the top half: a full half-width cell from y 0 to 0.25, with the next cell
        // below it to y 0.5; on a 1200 × 900 canvas each is 600 × 225 pixels.
        path.add(new PointF[]{
                new PointF(1 * width, 0 * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.5f * width, 0.25f * height),
                new PointF(1 * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0.5f * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(0.5f * width, 0.25f * height)
        });
        // The bottom half starts here. Its left side is two quarter-high rows (0.5 to 0.75 and
        // 0.75 to 1), the opposite of the top half, where the left side is split into columns.
        path.add(new PointF[]{
                new PointF(0 * width, 0.75f * height),
                new PointF(0 * width, 0.5f * height),
                new PointF(0.5f * width, 0.5f * height),
                new PointF(0.5f * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.75f * height),
                new PointF(0.5f * width, 0.75f * height),
                new PointF(0.5f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 1 * height),
                new PointF(0.75f * width, 1 * height),
                new PointF(0.75f * width, 0.5f * height),
                new PointF(0.5f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.75f * width, 1 * height),
                new PointF(1 * width, 1 * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(0.75f * width, 0.5f * height)
        });
        // Wraps the eight finished cells; path is reassigned right after, so this list is not
        // appended to again here.
        PathGroup pathGroup = new PathGroup(path);
        // stores the finished group and hands back a fresh list for the next one
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 2 has three rows of one-third height. The top and bottom rows each hold three
        // one-third-wide cells, and the middle row holds two half-width cells split at x = 0.5.
        // The constants 0.3333333f and 0.6666667f are 1/3 and 2/3 to seven decimals; with width
        // 1200 they give about 400 and 800 pixels.
        path.add(new PointF[]{
                new PointF(0 * width, 0.3333333f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.3333333f * width, 0.3333333f * height)
        });
        // The left edge, 0.3333333f * width, is the same expression as the right edge of the
        // previous cell. Both evaluate to the identical float, so the two cells meet with no gap
        // or overlap even though 1/3 is not exact in float.
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 0.3333333f * height),
                new PointF(0.6666667f * width, 0.3333333f * height),
                new PointF(0.6666667f * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.3333333f * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(1 * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0 * width, 0.3333333f * height),
                new PointF(0.5f * width, 0.3333333f * height),
                new PointF(0.5f * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(0.5f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 1 * height),
                new PointF(0.6666667f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height),
                new PointF(1 * width, 1 * height),
                new PointF(0.6666667f * width, 1 * height)
        });
        pathGroup = new PathGroup(path);
        // The same close-and-restart step follows every group except the last, so each group's
        // cells go into their own list.
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 3 is group 2 turned on its side: three one-third-wide columns. The outer two
        // columns are cut into three one-third-high cells, and the middle column is cut at y = 0.5
        // into two halves. Cells are listed column by column, left, middle, then right, and the
        // right column runs from bottom to top.
        path.add(new PointF[]{
                new PointF(0 * width, 0.3333333f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.3333333f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0 * width, 0.3333333f * height),
                new PointF(0.3333333f * width, 0.3333333f * height),
                new PointF(0.3333333f * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 1 * height),
                new PointF(0.3333333f * width, 0.5f * height),
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(0.6666667f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(0.6666667f * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.3333333f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 1 * height),
                new PointF(1 * width, 1 * height),
                new PointF(1 * width, 0.6666667f * height),
                new PointF(0.6666667f * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(0.6666667f * width, 0.3333333f * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(1 * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0.3333333f * height),
                new PointF(1 * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height),
                new PointF(0.6666667f * width, 0.3333333f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 4 has three rows of unequal height. Cuts at y = 0.2916667 and y = 0.7083333 give
        // outer rows 0.2916667 high and a middle row about 0.4166667 high; with height 1200 that
        // is 350, 500 and 350 pixels. The top row splits at x = 0.25 and 0.5 into three cells, the
        // middle row at 0.5 into two, and the bottom row at 0.5 and 0.75 into three.
        path.add(new PointF[]{
                new PointF(0 * width, 0.2916667f * height),
                new PointF(0.25f * width, 0.2916667f * height),
                new PointF(0.25f * width, 0 * height),
                new PointF(0 * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(0.25f * width, 0.2916667f * height),
                new PointF(0.5f * width, 0.2916667f * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.25f * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0 * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.5f * width, 0.2916667f * height),
                new PointF(1 * width, 0.2916667f * height)
        });
        // Middle row. Each half-width cell spans y 0.2916667 to 0.7083333, so on a 1200 × 1200
        // canvas it is 600 × 500 pixels, taller than any outer-row cell, which is 300 × 350 or 600
        // × 350.
        path.add(new PointF[]{
                new PointF(0 * width, 0.7083333f * height),
                new PointF(0.5f * width, 0.7083333f * height),
                new PointF(0.5f * width, 0.2916667f * height),
                new PointF(0 * width, 0.2916667f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0.7083333f * height),
                new PointF(0.5f * width, 0.2916667f * height),
                new PointF(1 * width, 0.2916667f * height),
                new PointF(1 * width, 0.7083333f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.7083333f * height),
                new PointF(0.5f * width, 0.7083333f * height),
                new PointF(0.5f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 1 * height),
                new PointF(0.75f * width, 1 * height),
                new PointF(0.75f * width, 0.7083333f * height),
                new PointF(0.5f * width, 0.7083333f * height)
        });
        path.add(new PointF[]{
                new PointF(0.75f * width, 1 * height),
                new PointF(0.75f * width, 0.7083333f * height),
                new PointF(1 * width, 0.7083333f * height),
                new PointF(1 * width, 1 * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 5 has four quarter-width columns, each cut once across. The cut alternates: y =
        // 0.25 in the first and third columns and y = 0.75 in the second and fourth, so
        // neighbouring columns share no horizontal edge. The cells have areas 0.25 × 0.25 = 0.0625
        // and 0.25 × 0.75 = 0.1875.
        path.add(new PointF[]{
                new PointF(0 * width, 0.25f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.25f * width, 0 * height),
                new PointF(0.25f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0.25f * width, 1 * height),
                new PointF(0.25f * width, 0.25f * height),
                new PointF(0 * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.25f * width, 0.75f * height),
                new PointF(0.5f * width, 0.75f * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.25f * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(0.25f * width, 1 * height),
                new PointF(0.25f * width, 0.75f * height),
                new PointF(0.5f * width, 0.75f * height),
                new PointF(0.5f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 1 * height),
                new PointF(0.75f * width, 1 * height),
                new PointF(0.75f * width, 0.25f * height),
                new PointF(0.5f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0.25f * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.75f * width, 0 * height),
                new PointF(0.75f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.75f * width, 1 * height),
                new PointF(1 * width, 1 * height),
                new PointF(1 * width, 0.75f * height),
                new PointF(0.75f * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0.75f * height),
                new PointF(1 * width, 0 * height),
                new PointF(0.75f * width, 0 * height),
                new PointF(0.75f * width, 0.75f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 6 is a regular four-by-two grid: four quarter-width columns, each cut at y = 0.5.
        // Every cell is 0.25 × 0.5 of the canvas, 300 × 450 pixels on a 1200 × 900 canvas. In the
        // third and fourth columns the lower cell is listed before the upper one.
        path.add(new PointF[]{
                new PointF(0 * width, 0.5f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.25f * width, 0 * height),
                new PointF(0.25f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0.25f * width, 1 * height),
                new PointF(0.25f * width, 0.5f * height),
                new PointF(0 * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.25f * width, 0.5f * height),
                new PointF(0.5f * width, 0.5f * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.25f * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(0.25f * width, 1 * height),
                new PointF(0.25f * width, 0.5f * height),
                new PointF(0.5f * width, 0.5f * height),
                new PointF(0.5f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 1 * height),
                new PointF(0.75f * width, 1 * height),
                new PointF(0.75f * width, 0.5f * height),
                new PointF(0.5f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0.5f * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.75f * width, 0 * height),
                new PointF(0.75f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.75f * width, 1 * height),
                new PointF(1 * width, 1 * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(0.75f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0.5f * height),
                new PointF(1 * width, 0 * height),
                new PointF(0.75f * width, 0 * height),
                new PointF(0.75f * width, 0.5f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 7 splits the canvas at x = 0.5833333 into a wider left part and a right column.
        // The left part has one cell across its top half, then a two-by-two block below, cut at x
        // = 0.2916667 (half of 0.5833333) and at y = 0.75. The right column holds three
        // one-third-high cells. With width 1200 the cuts fall at about 350 and 700 pixels.
        path.add(new PointF[]{
                new PointF(0 * width, 0.5f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.5833333f * width, 0 * height),
                new PointF(0.5833333f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.75f * height),
                new PointF(0 * width, 0.5f * height),
                new PointF(0.2916667f * width, 0.5f * height),
                new PointF(0.2916667f * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0.2916667f * width, 0.75f * height),
                new PointF(0.2916667f * width, 0.5f * height),
                new PointF(0.5833333f * width, 0.5f * height),
                new PointF(0.5833333f * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.75f * height),
                new PointF(0.2916667f * width, 0.75f * height),
                new PointF(0.2916667f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.2916667f * width, 1 * height),
                new PointF(0.2916667f * width, 0.75f * height),
                new PointF(0.5833333f * width, 0.75f * height),
                new PointF(0.5833333f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.5833333f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(0.5833333f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0.3333333f * height),
                new PointF(0.5833333f * width, 0.3333333f * height),
                new PointF(0.5833333f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5833333f * width, 1 * height),
                new PointF(0.5833333f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height),
                new PointF(1 * width, 1 * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 8 keeps group 7's right column but rearranges the left part into three bands. A
        // strip of two cells runs from y 0 to 0.25, one full-width cell runs from y 0.5833333 to
        // the bottom, and a band of two cells lies between y 0.25 and 0.5833333. The middle band
        // comes last in the list, after the bottom cell.
        path.add(new PointF[]{
                new PointF(0 * width, 0.25f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.2916667f * width, 0 * height),
                new PointF(0.2916667f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.2916667f * width, 0.25f * height),
                new PointF(0.2916667f * width, 0 * height),
                new PointF(0.5833333f * width, 0 * height),
                new PointF(0.5833333f * width, 0.25f * height)
        });
        // The three right-column cells carry the same corners, in the same order, as the right
        // column of group 7.
        path.add(new PointF[]{
                new PointF(0.5833333f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(0.5833333f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0.3333333f * height),
                new PointF(0.5833333f * width, 0.3333333f * height),
                new PointF(0.5833333f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5833333f * width, 1 * height),
                new PointF(0.5833333f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height),
                new PointF(1 * width, 1 * height)
        });
        // Full-width cell of the left part, from y = 0.5833333 down. On a 1200 × 1200 canvas it is
        // about 700 × 500 pixels, since 1 − 0.5833333 leaves about 0.4166667 of the height.
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.5833333f * height),
                new PointF(0.5833333f * width, 0.5833333f * height),
                new PointF(0.5833333f * width, 1 * height)
        });
        // Uses a bare 0 for x where the other cells write 0 * width. Both give 0, so this edge
        // still lies on the canvas's left side.
        path.add(new PointF[]{
                new PointF(0.2916667f * width, 0.25f * height),
                new PointF(0.2916667f * width, 0.5833333f * height),
                new PointF(0, 0.5833333f * height),
                new PointF(0, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.2916667f * width, 0.5833333f * height),
                new PointF(0.2916667f * width, 0.25f * height),
                new PointF(0.5833333f * width, 0.25f * height),
                new PointF(0.5833333f * width, 0.5833333f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 9 has a right column from x = 2/3, cut into four quarter-high cells. Beside it is
        // a two-thirds-wide left part with three bands: two one-third-wide cells in its top
        // quarter, one cell from y 0.25 to 2/3, and one bottom cell from 2/3 to 1. The left part's
        // cut at 2/3 height meets no cut in the right column, whose cuts are at 0.25, 0.5 and
        // 0.75.
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(1 * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.75f * height),
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(1 * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.75f * height),
                new PointF(0.6666667f * width, 1 * height),
                new PointF(1 * width, 1 * height),
                new PointF(1 * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.25f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.3333333f * width, 0.25f * height)
        });
        // Bottom cell of the left part, 2/3 wide and 1/3 high; on a 1200 × 900 canvas that is
        // about 800 × 300 pixels.
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(0.6666667f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0 * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.6666667f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 10 fills the top half with two quarter-high rows, each of three one-third-wide
        // cells. The bottom half is split at x = 2/3 into a wide left cell and a narrow right
        // cell. Both top rows are cut at the same x values, so their vertical edges line up.
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.25f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.3333333f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.5f * height),
                new PointF(0 * width, 0.25f * height),
                new PointF(0.3333333f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(0.6666667f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0.5f * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.5f * height)
        });
        // Wide bottom cell, x 0 to 2/3 and y 0.5 to 1: about 800 × 450 pixels on a 1200 × 900
        // canvas.
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.5f * height),
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(0.6666667f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 1 * height),
                new PointF(1 * width, 1 * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(0.6666667f * width, 0.5f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 11 is a regular two-by-four grid, group 6 transposed: two half-width columns, each
        // cut at y = 0.25, 0.5 and 0.75, so every cell is 0.5 × 0.25 of the canvas. The left
        // column is listed top to bottom, then the right column.
        path.add(new PointF[]{
                new PointF(0 * width, 0.25f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.5f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.5f * height),
                new PointF(0 * width, 0.25f * height),
                new PointF(0.5f * width, 0.25f * height),
                new PointF(0.5f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.75f * height),
                new PointF(0 * width, 0.5f * height),
                new PointF(0.5f * width, 0.5f * height),
                new PointF(0.5f * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.75f * height),
                new PointF(0.5f * width, 0.75f * height),
                new PointF(0.5f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(0.5f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0.5f * height),
                new PointF(0.5f * width, 0.25f * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(1 * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0.75f * height),
                new PointF(0.5f * width, 0.5f * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(1 * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 1 * height),
                new PointF(0.5f * width, 0.75f * height),
                new PointF(1 * width, 0.75f * height),
                new PointF(1 * width, 1 * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 12's top half is a two-by-two block of cells 0.5 wide and 0.25 high. Below it, the
        // row from y 0.5 to 0.75 is cut at x = 2/3 and the bottom row at x = 1/3, so these two
        // rows split the other way round. The listing mixes rows: the bottom-left cell comes
        // third, before the right-hand cells of the top half.
        path.add(new PointF[]{
                new PointF(0 * width, 0.25f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.5f * width, 0 * height),
                new PointF(0.5f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.5f * height),
                new PointF(0 * width, 0.25f * height),
                new PointF(0.5f * width, 0.25f * height),
                new PointF(0.5f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.75f * height),
                new PointF(0.3333333f * width, 0.75f * height),
                new PointF(0.3333333f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(0.5f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.5f * width, 0.5f * height),
                new PointF(0.5f * width, 0.25f * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(1 * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 1 * height),
                new PointF(0.3333333f * width, 0.75f * height),
                new PointF(1 * width, 0.75f * height),
                new PointF(1 * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.75f * height),
                new PointF(0 * width, 0.5f * height),
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(0.6666667f * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.75f * height),
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(1 * width, 0.75f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 13 has four quarter-high rows, each cut into two cells. The cut alternates: x =
        // 2/3 in the first and third rows, x = 1/3 in the second and fourth. The list starts with
        // the second row and ends with the first, so list position does not follow top-to-bottom
        // order.
        path.add(new PointF[]{
                new PointF(0 * width, 0.5f * height),
                new PointF(0 * width, 0.25f * height),
                new PointF(0.3333333f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.75f * height),
                new PointF(0.3333333f * width, 0.75f * height),
                new PointF(0.3333333f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 0.5f * height),
                new PointF(0.3333333f * width, 0.25f * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(1 * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 1 * height),
                new PointF(0.3333333f * width, 0.75f * height),
                new PointF(1 * width, 0.75f * height),
                new PointF(1 * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.75f * height),
                new PointF(0 * width, 0.5f * height),
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(0.6666667f * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.75f * height),
                new PointF(0.6666667f * width, 0.5f * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(1 * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.25f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height),
                new PointF(0.6666667f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(1 * width, 0.25f * height),
                new PointF(1 * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height),
                new PointF(0.6666667f * width, 0.25f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 14 has four quarter-high rows. The first and last rows are cut into three
        // one-third-wide cells, and the two middle rows are single full-width cells. Cells are
        // listed top to bottom and, within a row, left to right.
        path.add(new PointF[]{
                new PointF(0 * width, 0.25f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.3333333f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 0.25f * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height),
                new PointF(0.6666667f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(0.6666667f * width, 0.25f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.5f * height),
                new PointF(0 * width, 0.25f * height),
                new PointF(1 * width, 0.25f * height),
                new PointF(1 * width, 0.5f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.75f * height),
                new PointF(0 * width, 0.5f * height),
                new PointF(1 * width, 0.5f * height),
                new PointF(1 * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.75f * height),
                new PointF(0.3333333f * width, 0.75f * height),
                new PointF(0.3333333f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 1 * height),
                new PointF(0.6666667f * width, 1 * height),
                new PointF(0.6666667f * width, 0.75f * height),
                new PointF(0.3333333f * width, 0.75f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 1 * height),
                new PointF(0.6666667f * width, 0.75f * height),
                new PointF(1 * width, 0.75f * height),
                new PointF(1 * width, 1 * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 15 has three one-third-high rows. The top and bottom rows hold three
        // one-third-wide cells, and the middle row is cut at x = 1/3 into a narrow left cell and a
        // wide right cell. It differs from group 2 only in that middle cut, 1/3 instead of 0.5.
        path.add(new PointF[]{
                new PointF(0 * width, 0.3333333f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.3333333f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 0.3333333f * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height),
                new PointF(0.6666667f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(0.6666667f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 1 * height),
                new PointF(0.6666667f * width, 1 * height),
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 1 * height),
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height),
                new PointF(1 * width, 1 * height)
        });
        // The wide middle cell is listed before the narrow one, unlike group 2, where the middle
        // row runs left to right.
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 0.3333333f * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(1 * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0 * width, 0.3333333f * height),
                new PointF(0.3333333f * width, 0.3333333f * height),
                new PointF(0.3333333f * width, 0.6666667f * height)
        });
        pathGroup = new PathGroup(path);
        path = DrawHelper.addAndNewList(cellGroups, pathGroup);
        // Group 16 is the mirror of group 15: the same top and bottom rows of thirds, with the
        // middle row cut at x = 2/3, so the wide cell is on the left. Across groups 2, 15 and 16
        // that single middle cut sits at 1/2, 1/3 and 2/3.
        path.add(new PointF[]{
                new PointF(0 * width, 0.3333333f * height),
                new PointF(0 * width, 0 * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.3333333f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 0.3333333f * height),
                new PointF(0.3333333f * width, 0 * height),
                new PointF(0.6666667f * width, 0 * height),
                new PointF(0.6666667f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0 * height),
                new PointF(1 * width, 0 * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(0.6666667f * width, 0.3333333f * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 1 * height),
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0.3333333f * width, 1 * height),
                new PointF(0.6666667f * width, 1 * height),
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(0.3333333f * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 1 * height),
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height),
                new PointF(1 * width, 1 * height)
        });
        path.add(new PointF[]{
                new PointF(0 * width, 0.6666667f * height),
                new PointF(0 * width, 0.3333333f * height),
                new PointF(0.6666667f * width, 0.3333333f * height),
                new PointF(0.6666667f * width, 0.6666667f * height)
        });
        path.add(new PointF[]{
                new PointF(0.6666667f * width, 0.6666667f * height),
                new PointF(1 * width, 0.6666667f * height),
                new PointF(1 * width, 0.3333333f * height),
                new PointF(0.6666667f * width, 0.3333333f * height)
        });
        pathGroup = new PathGroup(path);
        // The last group goes straight into cellGroups instead of through addAndNewList, so no
        // spare list is made after it. A group appended after this one would need the
        // close-and-restart step here first, or its cells would land in the list this group
        // already holds.
        cellGroups.add(pathGroup);
    }
}
