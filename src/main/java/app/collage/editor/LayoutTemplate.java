/*
 * Builds the fixed set of collage layouts for a canvas of the given width and height. Each layout
 * is a PathGroup of four-corner cells whose points are fractions of that size. The constructor
 * works as a chain: each group but the last is passed with cellGroups to
 * DrawHelper.createPathList, and the list returned receives the next layout's cells. Only the
 * final group, the three-by-three grid, is added to cellGroups directly. Some layouts have
 * overlapping cells or an extra centered square, and one layout marks its square with
 * setClearIndex.
 */
package app.collage.editor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import common.helper.DrawHelper;

/**
 * 拼图布局模板：按宽高生成各种格式的格子路径
 */
public class LayoutTemplate extends CollageLayout {
    /**
     * Sizes are used as given; with 0 for either, every point collapses onto that axis's zero edge
     * and the cells have no area.
     */
    public LayoutTemplate(int sw, int so) {
        // cellGroups is the inherited field, and it starts from a new empty list on every
        // construction.
        cellGroups = new ArrayList<>();

        // Converting once to float makes every product below a float; with sw = 1080, 0.5f * w is
        // 540.0.
        float w = sw, h = so;
        // 1 格
        List<PointF[]> list0 = new ArrayList<>();
        // Single cell covering the whole canvas, corners running (0,0), (0,h), (w,h), (w,0).
        list0.add(new PointF[]{new PointF(0 * w, 0 * h), new PointF(0 * w, 1 * h), new PointF(1 * w, 1 * h), new PointF(1 * w, 0 * h)});
        PathGroup group = new PathGroup(list0);
        // 2 格
        List<PointF[]> list1 = DrawHelper.createPathList(cellGroups, group);

        // Halves split at x = 0.5w; with w = 1080 both cells meet at x = 540. The two arrays start
        // from different corners, so corner order differs from cell to cell.
        list1.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0.5f * w, 1 * h), new PointF(0.5f * w, 0 * h), new PointF(0 * w, 0 * h)});
        list1.add(new PointF[]{new PointF(0.5f * w, 0 * h), new PointF(1 * w, 0 * h), new PointF(1 * w, 1 * h), new PointF(0.5f * w, 1 * h)});
        PathGroup group2 = new PathGroup(list1);
        // 2 格 竖排
        List<PointF[]> pathList2 = DrawHelper.createPathList(cellGroups, group2);

        // Full-width halves split at y = 0.5h; the cell spanning y 0.5h to h comes first, then the
        // one spanning 0 to 0.5h.
        pathList2.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0 * w, 0.5f * h), new PointF(1 * w, 0.5f * h), new PointF(1 * w, 1 * h)});
        pathList2.add(new PointF[]{new PointF(0 * w, 0.5f * h), new PointF(0 * w, 0 * h), new PointF(1 * w, 0 * h), new PointF(1 * w, 0.5f * h)});
        PathGroup group3 = new PathGroup(pathList2);

        // 3 格
        List<PointF[]> pathList3 = DrawHelper.createPathList(cellGroups, group3);

        // This wide cell spans x 0.2w to 0.8w and y 0 to 0.6h, while the two cells below start at
        // 0.4h, so they overlap in a band 0.2h tall. With h = 1000, that band runs from y 400 to
        // 600.
        pathList3.add(new PointF[]{new PointF(0.2f * w, 0.6f * h), new PointF(0.8f * w, 0.6f * h), new PointF(0.8f * w, 0 * h), new PointF(0.2f * w, 0 * h)});
        pathList3.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0.5f * w, 1 * h), new PointF(0.5f * w, 0.4f * h), new PointF(0 * w, 0.4f * h)});
        pathList3.add(new PointF[]{new PointF(0.5f * w, 1 * h), new PointF(1 * w, 1 * h), new PointF(1 * w, 0.4f * h), new PointF(0.5f * w, 0.4f * h)});
        PathGroup group4 = new PathGroup(pathList3);

        // 4 格
        List<PointF[]> pathList4 = DrawHelper.createPathList(cellGroups, group4);

        // Quadrants meeting at (0.5w, 0.5h) are listed left column first (y 0 to 0.5h, then 0.5h
        // to h), then the right column in the same order.
        pathList4.add(new PointF[]{new PointF(0 * w, 0.5f * h), new PointF(0.5f * w, 0.5f * h), new PointF(0.5f * w, 0 * h), new PointF(0 * w, 0 * h)});
        pathList4.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0.5f * w, 1 * h), new PointF(0.5f * w, 0.5f * h), new PointF(0 * w, 0.5f * h)});
        pathList4.add(new PointF[]{new PointF(0.5f * w, 0.5f * h), new PointF(1 * w, 0.5f * h), new PointF(1 * w, 0 * h), new PointF(0.5f * w, 0 * h)});
        pathList4.add(new PointF[]{new PointF(0.5f * w, 1 * h), new PointF(0.5f * w, 0.5f * h), new PointF(1 * w, 0.5f * h), new PointF(1 * w, 1 * h)});
        PathGroup group5 = new PathGroup(pathList4);

        // 4 格 + 中间 1 格
        List<PointF[]> pathList5 = DrawHelper.createPathList(cellGroups, group5);

        // The same four quadrants are repeated in the same order, so indices 0 to 3 match the
        // plain four-cell layout.
        pathList5.add(new PointF[]{new PointF(0 * w, 0.5f * h), new PointF(0.5f * w, 0.5f * h), new PointF(0.5f * w, 0 * h), new PointF(0 * w, 0 * h)});
        pathList5.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0.5f * w, 1 * h), new PointF(0.5f * w, 0.5f * h), new PointF(0 * w, 0.5f * h)});
        pathList5.add(new PointF[]{new PointF(0.5f * w, 0.5f * h), new PointF(1 * w, 0.5f * h), new PointF(1 * w, 0 * h), new PointF(0.5f * w, 0 * h)});
        pathList5.add(new PointF[]{new PointF(0.5f * w, 1 * h), new PointF(0.5f * w, 0.5f * h), new PointF(1 * w, 0.5f * h), new PointF(1 * w, 1 * h)});
        // Centered square from 0.25 to 0.75 of each side, covering the inner quarter of every
        // quadrant; with w = 800 it spans x 200 to 600.
        pathList5.add(new PointF[]{new PointF(0.25f * w, 0.25f * h), new PointF(0.25f * w, 0.75f * h), new PointF(0.75f * w, 0.75f * h), new PointF(0.75f * w, 0.25f * h)});
        PathGroup group6 = new PathGroup(pathList5);
        // The index is zero-based, so 4 names the centered square just appended, the fifth cell of
        // this group.
        group6.setClearIndex(4);

        // 6 格
        List<PointF[]> pathList7 = DrawHelper.createPathList(cellGroups, group6);

        // Two columns split at 0.5w by three rows at thirds of h; the pair spanning y 2/3h to h
        // comes first, then the middle row, then the row from 0 to 1/3h.
        pathList7.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0 * w, 0.6666667f * h), new PointF(0.5f * w, 0.6666667f * h), new PointF(0.5f * w, 1 * h)});
        pathList7.add(new PointF[]{new PointF(0.5f * w, 1 * h), new PointF(1 * w, 1 * h), new PointF(1 * w, 0.6666667f * h), new PointF(0.5f * w, 0.6666667f * h)});

        // 0.3333333f and 0.6666667f approximate one and two thirds, and each seam uses the same
        // literal on both sides so neighbouring cells share identical edge values; with h = 1920,
        // 0.6666667f * h comes to about 1280.
        pathList7.add(new PointF[]{new PointF(0 * w, 0.6666667f * h), new PointF(0 * w, 0.3333333f * h), new PointF(0.5f * w, 0.3333333f * h), new PointF(0.5f * w, 0.6666667f * h)});
        pathList7.add(new PointF[]{new PointF(0.5f * w, 0.3333333f * h), new PointF(1 * w, 0.3333333f * h), new PointF(1 * w, 0.6666667f * h), new PointF(0.5f * w, 0.6666667f * h)});

        pathList7.add(new PointF[]{new PointF(0 * w, 0.3333333f * h), new PointF(0 * w, 0 * h), new PointF(0.5f * w, 0 * h), new PointF(0.5f * w, 0.3333333f * h)});
        pathList7.add(new PointF[]{new PointF(1 * w, 0.3333333f * h), new PointF(1 * w, 0 * h), new PointF(0.5f * w, 0 * h), new PointF(0.5f * w, 0.3333333f * h)});

        PathGroup group8 = new PathGroup(pathList7);

        // 6 格 横排
        List<PointF[]> pathList8 = DrawHelper.createPathList(cellGroups, group8);

        // The previous layout turned sideways: three columns at thirds of w, two rows split at
        // 0.5h, with each column's pair listed together from left to right.
        pathList8.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0 * w, 0.5f * h), new PointF(0.3333333f * w, 0.5f * h), new PointF(0.3333333f * w, 1 * h)});
        pathList8.add(new PointF[]{new PointF(0 * w, 0.5f * h), new PointF(0 * w, 0 * h), new PointF(0.3333333f * w, 0 * h), new PointF(0.3333333f * w, 0.5f * h)});

        pathList8.add(new PointF[]{new PointF(0.3333333f * w, 0 * h), new PointF(0.6666667f * w, 0 * h), new PointF(0.6666667f * w, 0.5f * h), new PointF(0.3333333f * w, 0.5f * h)});
        pathList8.add(new PointF[]{new PointF(0.3333333f * w, 1 * h), new PointF(0.6666667f * w, 1 * h), new PointF(0.6666667f * w, 0.5f * h), new PointF(0.3333333f * w, 0.5f * h)});

        pathList8.add(new PointF[]{new PointF(0.6666667f * w, 0 * h), new PointF(1 * w, 0 * h), new PointF(1 * w, 0.5f * h), new PointF(0.6666667f * w, 0.5f * h)});
        pathList8.add(new PointF[]{new PointF(1 * w, 0.5f * h), new PointF(1 * w, 1 * h), new PointF(0.6666667f * w, 1 * h), new PointF(0.6666667f * w, 0.5f * h)});

        PathGroup group9 = new PathGroup(pathList8);

        // 6 格 + 中间 1 格
        List<PointF[]> pathList9 = DrawHelper.createPathList(cellGroups, group9);

        // The two-column, three-row cells are repeated in the same order, so indices 0 to 5 match
        // that layout and the centered square becomes index 6.
        pathList9.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0 * w, 0.6666667f * h), new PointF(0.5f * w, 0.6666667f * h), new PointF(0.5f * w, 1 * h)});
        pathList9.add(new PointF[]{new PointF(0.5f * w, 1 * h), new PointF(1 * w, 1 * h), new PointF(1 * w, 0.6666667f * h), new PointF(0.5f * w, 0.6666667f * h)});

        pathList9.add(new PointF[]{new PointF(0 * w, 0.6666667f * h), new PointF(0 * w, 0.3333333f * h), new PointF(0.5f * w, 0.3333333f * h), new PointF(0.5f * w, 0.6666667f * h)});
        pathList9.add(new PointF[]{new PointF(0.5f * w, 0.3333333f * h), new PointF(1 * w, 0.3333333f * h), new PointF(1 * w, 0.6666667f * h), new PointF(0.5f * w, 0.6666667f * h)});

        pathList9.add(new PointF[]{new PointF(0 * w, 0.3333333f * h), new PointF(0 * w, 0 * h), new PointF(0.5f * w, 0 * h), new PointF(0.5f * w, 0.3333333f * h)});
        pathList9.add(new PointF[]{new PointF(1 * w, 0.3333333f * h), new PointF(1 * w, 0 * h), new PointF(0.5f * w, 0 * h), new PointF(0.5f * w, 0.3333333f * h)});

        // The square from 0.25 to 0.75 crosses both row seams at thirds and the column seam, so it
        // overlaps part of each of the six cells.
        pathList9.add(new PointF[]{new PointF(0.25f * w, 0.25f * h), new PointF(0.25f * w, 0.75f * h), new PointF(0.75f * w, 0.75f * h), new PointF(0.75f * w, 0.25f * h)});

        PathGroup group10 = new PathGroup(pathList9);

        // 6 格 横排 + 中间 1 格
        List<PointF[]> pathList10 = DrawHelper.createPathList(cellGroups, group10);

        // The same three-column, two-row cells as the sideways layout come first, with the
        // centered square appended as index 6.
        pathList10.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0 * w, 0.5f * h), new PointF(0.3333333f * w, 0.5f * h), new PointF(0.3333333f * w, 1 * h)});
        pathList10.add(new PointF[]{new PointF(0 * w, 0.5f * h), new PointF(0 * w, 0 * h), new PointF(0.3333333f * w, 0 * h), new PointF(0.3333333f * w, 0.5f * h)});

        pathList10.add(new PointF[]{new PointF(0.3333333f * w, 0 * h), new PointF(0.6666667f * w, 0 * h), new PointF(0.6666667f * w, 0.5f * h), new PointF(0.3333333f * w, 0.5f * h)});
        pathList10.add(new PointF[]{new PointF(0.3333333f * w, 1 * h), new PointF(0.6666667f * w, 1 * h), new PointF(0.6666667f * w, 0.5f * h), new PointF(0.3333333f * w, 0.5f * h)});

        pathList10.add(new PointF[]{new PointF(0.6666667f * w, 0 * h), new PointF(1 * w, 0 * h), new PointF(1 * w, 0.5f * h), new PointF(0.6666667f * w, 0.5f * h)});
        pathList10.add(new PointF[]{new PointF(1 * w, 0.5f * h), new PointF(1 * w, 1 * h), new PointF(0.6666667f * w, 1 * h), new PointF(0.6666667f * w, 0.5f * h)});

        // With w = 900, the square spans x 225 to 675 and crosses both column seams, near 300 and
        // 600.
        pathList10.add(new PointF[]{new PointF(0.25f * w, 0.25f * h), new PointF(0.25f * w, 0.75f * h), new PointF(0.75f * w, 0.75f * h), new PointF(0.75f * w, 0.25f * h)});

        PathGroup group11 = new PathGroup(pathList10);

        // 8 格，各格互相重叠
        List<PointF[]> pathList11 = DrawHelper.createPathList(cellGroups, group11);

        // Eight overlapping cells in this order: top-left square, top bar, top-right square, left
        // bar, bottom-left square, bottom bar, bottom-right square, right bar. The squares are 0.4
        // of each side, and the bars reach 0.45 of the way in from their edge.
        pathList11.add(new PointF[]{new PointF(0 * w, 0.4f * h), new PointF(0 * w, 0 * h), new PointF(0.4f * w, 0 * h), new PointF(0.4f * w, 0.4f * h)});
        pathList11.add(new PointF[]{new PointF(0.3f * w, 0.45f * h), new PointF(0.7f * w, 0.45f * h), new PointF(0.7f * w, 0 * h), new PointF(0.3f * w, 0 * h)});
        pathList11.add(new PointF[]{new PointF(0.6f * w, 0 * h), new PointF(1 * w, 0 * h), new PointF(1 * w, 0.4f * h), new PointF(0.6f * w, 0.4f * h)});
        pathList11.add(new PointF[]{new PointF(0 * w, 0.7f * h), new PointF(0 * w, 0.3f * h), new PointF(0.45f * w, 0.3f * h), new PointF(0.45f * w, 0.7f * h)});
        pathList11.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0 * w, 0.6f * h), new PointF(0.4f * w, 0.6f * h), new PointF(0.4f * w, 1 * h)});
        pathList11.add(new PointF[]{new PointF(0.3f * w, 0.55f * h), new PointF(0.7f * w, 0.55f * h), new PointF(0.7f * w, 1 * h), new PointF(0.3f * w, 1 * h)});
        pathList11.add(new PointF[]{new PointF(0.6f * w, 0.6f * h), new PointF(1 * w, 0.6f * h), new PointF(1 * w, 1 * h), new PointF(0.6f * w, 1 * h)});
        // With w = h = 1000, the top-left square ends at x 400 while the top bar starts at 300, a
        // 100-wide overlap. No cell covers the square from 450 to 550 on both axes, so the centre
        // stays uncovered.
        pathList11.add(new PointF[]{new PointF(0.55f * w, 0.7f * h), new PointF(0.55f * w, 0.3f * h), new PointF(1 * w, 0.3f * h), new PointF(1 * w, 0.7f * h)});


        PathGroup group12 = new PathGroup(pathList11);

        // 9 格
        List<PointF[]> pathList12 = DrawHelper.createPathList(cellGroups, group12);

        // Three-by-three grid with seams at thirds. Indices 0 to 2 are the row from y 0 to 1/3h,
        // left to right. Index 3 is the left middle cell, 4 to 6 are the row from 2/3h to h, 7 is
        // the right middle cell, and 8 is the centre.
        pathList12.add(new PointF[]{new PointF(0 * w, 0.3333333f * h), new PointF(0 * w, 0 * h), new PointF(0.3333333f * w, 0 * h), new PointF(0.3333333f * w, 0.3333333f * h)});
        pathList12.add(new PointF[]{new PointF(0.3333333f * w, 0.3333333f * h), new PointF(0.6666667f * w, 0.3333333f * h), new PointF(0.6666667f * w, 0 * h), new PointF(0.3333333f * w, 0 * h)});
        pathList12.add(new PointF[]{new PointF(0.6666667f * w, 0 * h), new PointF(1 * w, 0 * h), new PointF(1 * w, 0.3333333f * h), new PointF(0.6666667f * w, 0.3333333f * h)});
        pathList12.add(new PointF[]{new PointF(0 * w, 0.6666667f * h), new PointF(0 * w, 0.3333333f * h), new PointF(0.3333333f * w, 0.3333333f * h), new PointF(0.3333333f * w, 0.6666667f * h)});
        pathList12.add(new PointF[]{new PointF(0 * w, 1 * h), new PointF(0 * w, 0.6666667f * h), new PointF(0.3333333f * w, 0.6666667f * h), new PointF(0.3333333f * w, 1 * h)});
        pathList12.add(new PointF[]{new PointF(0.3333333f * w, 0.6666667f * h), new PointF(0.6666667f * w, 0.6666667f * h), new PointF(0.6666667f * w, 1 * h), new PointF(0.3333333f * w, 1 * h)});
        pathList12.add(new PointF[]{new PointF(0.6666667f * w, 0.6666667f * h), new PointF(1 * w, 0.6666667f * h), new PointF(1 * w, 1 * h), new PointF(0.6666667f * w, 1 * h)});
        pathList12.add(new PointF[]{new PointF(0.6666667f * w, 0.6666667f * h), new PointF(0.6666667f * w, 0.3333333f * h), new PointF(1 * w, 0.3333333f * h), new PointF(1 * w, 0.6666667f * h)});
        // The centre cell is last, so code that picks cells by position finds it at index 8, not
        // at 4 as row-major order would put it.
        pathList12.add(new PointF[]{new PointF(0.6666667f * w, 0.6666667f * h), new PointF(0.6666667f * w, 0.3333333f * h), new PointF(0.3333333f * w, 0.3333333f * h), new PointF(0.3333333f * w, 0.6666667f * h)});


        PathGroup group13 = new PathGroup(pathList12);
        // This final group is added directly, ending the chain.
        cellGroups.add(group13);
    }
}
