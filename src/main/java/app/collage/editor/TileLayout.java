/*
 * Builds eighteen collage templates of four cells each for a frame of the given pixel size, and
 * stores them in order in the inherited cellGroups list. The constructor first turns width and
 * height into named cut positions, each a fixed fraction of the frame. It then lists every cell as
 * a polygon of PointF corners in pixels. Neighbouring cells in a template reuse the same named
 * positions for their shared corners, so each template stays consistent when those positions
 * change.
 */
package app.collage.editor;

import android.graphics.PointF;

import common.helper.DrawHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own; cellGroups is not declared here, so the field assigned below comes
 * from CollageLayout.
 */
public class TileLayout extends CollageLayout {
    /**
     * width and height are the frame size in pixels, and every coordinate is a fraction of them.
     * For example, with 1080×1200, y33 is about 400 and x25 is 270. Zero sizes make each cell
     * collapse onto an axis.
     */
    public TileLayout(int width, int height) {
        // Starts from an empty list, so the groups built below are the only ones stored and appear
        // in the order they are built.
        cellGroups = new ArrayList<>();
        new ArrayList<>();
        // width & height
        float w = (float) width;
        float h = (float) height;
        // wf is the half-width line, where x50 would be; it is used wherever a cell edge sits at
        // half width.
        float wf = 0.5f * w;

        // x0 and y0 are always 0, and x1 and y1 equal the full width and height.
        float x0 = 0.0f * w;
        float x1 = 1.0f * w;
        float y0 = 0.0f * h;
        float y1 = 1.0f * h;

        // Horizontal cut positions: each suffix is the fraction of the height as a truncated
        // percent. y46 is 0.4666667·h and y53 is 0.5333334·h, so the two add up to the full
        // height.
        float y25 = 0.25f * h;
        float y33 = 0.3333333f * h;
        float y37 = 0.375f * h;
        float y41 = 0.4166667f * h;
        float y45 = 0.4583333f * h;
        float y46 = 0.4666667f * h;
        float y50 = 0.5f * h;
        float y53 = 0.5333334f * h;
        float y58 = 0.5833333f * h;
        float y62 = 0.625f * h;
        float y67 = 0.6666667f * h;
        float y75 = 0.75f * h;

        // Vertical cut positions follow the same scheme. x44, x48, x51 and x55 are where the
        // slanted line from (x33, y0) to (x67, y1) crosses y33, y46, y53 and y67. For example, at
        // y33 its x is x33 + (x67 − x33)/3 ≈ 0.4444·w, so cells on both sides of that line meet at
        // the same corner.
        float x25 = 0.25f * w;
        float x33 = 0.3333333f * w;
        float x37 = 0.375f * w;
        float x41 = 0.4166667f * w;
        float x44 = 0.4444417f * w;
        float x48 = 0.4888892f * w;
        float x51 = 0.5111083f * w;
        float x54 = 0.5416667f * w;
        float x55 = 0.5555558f * w;
        float x58 = 0.5833333f * w;
        float x62 = 0.625f * w;
        float x67 = 0.6666667f * w;
        float x75 = 0.75f * w;

        // each group holds the cell outlines of one layout; the helper stores the group and hands back a fresh list
        {
            // Group 1 is a 2×2 grid of equal quarters meeting at (wf, y50).
            List<PointF[]> paths = new ArrayList<>();
            // Each PointF array lists one cell's corners in order around its outline; most cells
            // have four corners, and groups 6 and 7 also have five-cornered cells.
            paths.add(new PointF[] {new PointF(x0, y50), new PointF(wf, y50), new PointF(wf, y0), new PointF(x0, y0)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(wf, y1), new PointF(wf, y50), new PointF(x0, y50)});
            paths.add(new PointF[] {new PointF(wf, y50), new PointF(x1, y50), new PointF(x1, y0), new PointF(wf, y0)});
            paths.add(new PointF[] {new PointF(wf, y1), new PointF(wf, y50), new PointF(x1, y50), new PointF(x1, y1)});
            PathGroup pathGroup = new PathGroup(paths);
            // Reassigning paths here means the next block of add calls fills a separate list.
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 2 is four full-height columns, each a quarter of the width, split at x25, wf
            // and x75.
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x25, y1), new PointF(x25, y0), new PointF(x0, y0)});
            paths.add(new PointF[] {new PointF(x25, y1), new PointF(wf, y1), new PointF(wf, y0), new PointF(x25, y0)});
            paths.add(new PointF[] {new PointF(wf, y1), new PointF(x75, y1), new PointF(x75, y0), new PointF(wf, y0)});
            paths.add(new PointF[] {new PointF(x75, y1), new PointF(x1, y1), new PointF(x1, y0), new PointF(x75, y0)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 3 is a pinwheel of four quadrilaterals meeting at (wf, y50). Its outer cuts
            // reach the edges at y33 on the x0 side, x33 on the y1 side, x67 on the y0 side and
            // about y67 on the x1 side, so every cell takes part of two edges.
            paths.add(new PointF[] {new PointF(0, y1), new PointF(x0, y33), new PointF(wf, y50), new PointF(x33, y1)});
            paths.add(new PointF[] {new PointF(x33, y1), new PointF(x1, y1), new PointF(x1, y67), new PointF(wf, y50)});
            paths.add(new PointF[] {new PointF(wf, y50), new PointF(x67, y0), new PointF(x0, y0), new PointF(x0, y33)});
            paths.add(new PointF[] {new PointF(x67, y0), new PointF(x1, y0), new PointF(x1, 0.66667f * h), new PointF(wf, y50)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 4: the slanted line from (x33, y0) to (x67, y1) halves the frame. The x0 half
            // is cut again from (x0, y67) to (x51, y53), and the x1 half from (x48, y46) to (x1,
            // y33). Both inner corners lie on the slanted line, which is why x51 and x48 are used
            // rather than round fractions.
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x0, y67), new PointF(x51, y53), new PointF(x67, y1)});
            paths.add(new PointF[] {new PointF(x51, y53), new PointF(x33, y0), new PointF(x0, y0), new PointF(x0, y67)});
            paths.add(new PointF[] {new PointF(x67, y1), new PointF(x1, y1), new PointF(x1, y33), new PointF(x48, y46)});
            paths.add(new PointF[] {new PointF(x1, y0), new PointF(x33, y0), new PointF(x48, y46), new PointF(x1, y33)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 5 is one trapezoid on the x0 side of the same slanted line. The rest is split
            // into three by horizontal cuts at y33 and y67, which end on that line at x44 and x55.
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x0, y0), new PointF(x33, y0), new PointF(x67, y1)});
            paths.add(new PointF[] {new PointF(x67, y1), new PointF(x1, y1), new PointF(x1, y67), new PointF(x55, y67)});
            paths.add(new PointF[] {new PointF(x1, y67), new PointF(x1, y33), new PointF(x44, y33), new PointF(x55, y67)});
            paths.add(new PointF[] {new PointF(x1, y0), new PointF(x33, y0), new PointF(x44, y33), new PointF(x1, y33)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 6 has rectangles of 0.375 of the width and height in the (x0, y1) and (x1, y0)
            // corners. The rest is split along the line from (x37, y62) to (x62, y37) into two
            // five-cornered cells.
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x0, y62), new PointF(x37, y62), new PointF(x37, y1)});
            paths.add(new PointF[] {new PointF(x1, y0), new PointF(x62, y0), new PointF(x62, y37), new PointF(x1, y37)});
            paths.add(new PointF[] {new PointF(x0, y0), new PointF(x0, y62), new PointF(x37, y62), new PointF(x62, y37), new PointF(x62, y0)});
            paths.add(new PointF[] {new PointF(x1, y37), new PointF(x62, y37), new PointF(x37, y62), new PointF(x37, y1), new PointF(x1, y1)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 7 mirrors group 6, with rectangles in the (x0, y0) and (x1, y1) corners and
            // the five-cornered cells split along the line from (x37, y37) to (x62, y62).
            paths.add(new PointF[] {new PointF(x0, y37), new PointF(x0, y0), new PointF(x37, y0), new PointF(x37, y37)});
            paths.add(new PointF[] {new PointF(x1, y1), new PointF(x62, y1), new PointF(x62, y62), new PointF(x1, y62)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x0, y37), new PointF(x37, y37), new PointF(x62, y62), new PointF(x62, y1)});
            paths.add(new PointF[] {new PointF(x1, y0), new PointF(x1, y62), new PointF(x62, y62), new PointF(x37, y37), new PointF(x37, y0)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 8 is two half-width columns, the x0 column cut at y33 and the x1 column at
            // y67, so the two cuts are staggered.
            paths.add(new PointF[] {new PointF(x0, y33), new PointF(wf, y33), new PointF(wf, y0), new PointF(x0, y0)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(wf, y1), new PointF(wf, y33), new PointF(x0, y33)});
            paths.add(new PointF[] {new PointF(wf, y1), new PointF(x1, y1), new PointF(x1, y67), new PointF(wf, y67)});
            paths.add(new PointF[] {new PointF(x1, y67), new PointF(x1, y0), new PointF(wf, y0), new PointF(wf, y67)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 9 is cut at y45 into two rows; the y1 row is split at x54 and the y0 row at
            // x41, so the vertical cuts do not line up.
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x54, y1), new PointF(x54, y45), new PointF(x0, y45)});
            paths.add(new PointF[] {new PointF(x54, y1), new PointF(x1, y1), new PointF(x1, y45), new PointF(x54, y45)});
            paths.add(new PointF[] {new PointF(x0, y45), new PointF(x0, y0), new PointF(x41, y0), new PointF(x41, y45)});
            paths.add(new PointF[] {new PointF(x1, y45), new PointF(x1, y0), new PointF(x41, y0), new PointF(x41, y45)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 10 is a full-width cell from y0 to y58 above three equal columns from y58 to
            // y1.
            paths.add(new PointF[] {new PointF(x0, y58), new PointF(x0, y0), new PointF(x1, y0), new PointF(x1, y58)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x0, y58), new PointF(x33, y58), new PointF(x33, y1)});
            paths.add(new PointF[] {new PointF(x33, y1), new PointF(x67, y1), new PointF(x67, y58), new PointF(x33, y58)});
            paths.add(new PointF[] {new PointF(x67, y1), new PointF(x1, y1), new PointF(x1, y58), new PointF(x67, y58)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 11 is three equal columns from y0 to y41, with one full-width cell filling the
            // rest.
            paths.add(new PointF[] {new PointF(x0, y41), new PointF(x33, y41), new PointF(x33, y0), new PointF(x0, y0)});
            paths.add(new PointF[] {new PointF(x33, y41), new PointF(x67, y41), new PointF(x67, y0), new PointF(x33, y0)});
            paths.add(new PointF[] {new PointF(x67, y41), new PointF(x1, y41), new PointF(x1, y0), new PointF(x67, y0)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x0, y41), new PointF(x1, y41), new PointF(x1, y1)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 12 is a full-height cell from x0 to x58 beside a column of three rows cut at
            // y33 and y67.
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x58, y1), new PointF(x58, y0), new PointF(x0, y0)});
            paths.add(new PointF[] {new PointF(x1, y33), new PointF(x1, y0), new PointF(x58, y0), new PointF(x58, y33)});
            paths.add(new PointF[] {new PointF(x1, y33), new PointF(x58, y33), new PointF(x58, y67), new PointF(x1, y67)});
            paths.add(new PointF[] {new PointF(x58, y1), new PointF(x1, y1), new PointF(x1, y67), new PointF(x58, y67)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 13 reverses group 12: a full-height cell from x41 to x1, with the three
            // stacked cells in the x0 column.
            paths.add(new PointF[] {new PointF(x41, y0), new PointF(x41, y1), new PointF(x1, y1), new PointF(x1, y0)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x41, y1), new PointF(x41, y67), new PointF(x0, y67)});
            paths.add(new PointF[] {new PointF(x41, y67), new PointF(x41, y33), new PointF(x0, y33), new PointF(x0, y67)});
            paths.add(new PointF[] {new PointF(x41, y33), new PointF(x41, y0), new PointF(x0, y0), new PointF(x0, y33)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 14 is an uneven 2×2 grid with its cuts at x67 and y33.
            paths.add(new PointF[] {new PointF(x67, y33), new PointF(x67, y0), new PointF(x0, y0), new PointF(x0, y33)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x67, y1), new PointF(x67, y33), new PointF(x0, y33)});
            paths.add(new PointF[] {new PointF(x67, y1), new PointF(x1, y1), new PointF(x1, y33), new PointF(x67, y33)});
            paths.add(new PointF[] {new PointF(x67, y0), new PointF(x1, y0), new PointF(x1, y33), new PointF(x67, y33)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 15 is another uneven 2×2 grid, cut at x33 and y67.
            paths.add(new PointF[] {new PointF(x33, y67), new PointF(x33, y0), new PointF(x0, y0), new PointF(x0, y67)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x33, y1), new PointF(x33, y67), new PointF(x0, y67)});
            paths.add(new PointF[] {new PointF(x33, y1), new PointF(x1, y1), new PointF(x1, y67), new PointF(x33, y67)});
            paths.add(new PointF[] {new PointF(x33, y0), new PointF(x1, y0), new PointF(x1, y67), new PointF(x33, y67)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 16 is a full-width band from y0 to y33; under it sit a wide cell up to x67 and
            // a narrow x1 column split at y67.
            paths.add(new PointF[] {new PointF(x0, y33), new PointF(x0, y0), new PointF(x1, y0), new PointF(x1, y33)});
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x67, y1), new PointF(x67, y33), new PointF(x0, y33)});
            paths.add(new PointF[] {new PointF(x67, y1), new PointF(x1, y1), new PointF(x1, y67), new PointF(x67, y67)});
            paths.add(new PointF[] {new PointF(x67, y67), new PointF(x67, y33), new PointF(x1, y33), new PointF(x1, y67)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 17 is a full-width band from y67 to y1; beyond it sit a wide cell from x33 and
            // a narrow x0 column split at y33.
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x0, y67), new PointF(x1, y67), new PointF(x1, y1)});
            paths.add(new PointF[] {new PointF(x1, y67), new PointF(x1, y0), new PointF(x33, y0), new PointF(x33, y67)});
            paths.add(new PointF[] {new PointF(x0, y67), new PointF(x33, y67), new PointF(x33, y33), new PointF(x0, y33)});
            paths.add(new PointF[] {new PointF(x0, y0), new PointF(x33, y0), new PointF(x33, y33), new PointF(x0, y33)});
            pathGroup = new PathGroup(paths);
            paths = DrawHelper.newCellList(cellGroups, pathGroup);

            // Group 18 is quarter-height bands along y0 and y1, with the middle half split at wf
            // into two cells.
            paths.add(new PointF[] {new PointF(x0, y1), new PointF(x0, y75), new PointF(x1, y75), new PointF(x1, y1)});
            paths.add(new PointF[] {new PointF(x0, y25), new PointF(x0, y0), new PointF(x1, y0), new PointF(x1, y25)});
            paths.add(new PointF[] {new PointF(x0, y75), new PointF(x0, y25), new PointF(wf, y25), new PointF(wf, y75)});
            paths.add(new PointF[] {new PointF(wf, y75), new PointF(wf, y25), new PointF(x1, y25), new PointF(x1, y75)});
            pathGroup = new PathGroup(paths);
            // The last group is added straight to cellGroups rather than through the helper, so no
            // further list is requested, and it ends up after the seventeen groups stored before
            // it.
            cellGroups.add(pathGroup);
        }
    }
}
