/*
 * Builds ten collage layouts for a canvas of the given size. Each layout has seven rectangular
 * cells that tile the whole canvas. Every edge is the canvas width or height times a fixed
 * fraction, so the same layouts scale to any size. Each layout's cells are wrapped in a PathGroup.
 * Layouts one to nine go through DrawHelper.addAndCreateList with cellGroups, and the list it
 * returns collects the next layout's cells. The tenth layout is added to cellGroups directly.
 */
package app.collage.editor;

import android.graphics.PointF;

import common.helper.DrawHelper;

import java.util.ArrayList;
import java.util.List;

public class MosaicGrid extends CollageLayout {
    /**
     * Starts from a fresh ArrayList, so a new grid never carries layouts from elsewhere. Width and
     * height are not checked. A zero width gives every x coordinate the value 0, so all cells
     * collapse to zero-width rectangles.
     */
    public MosaicGrid(int width, int height) {
        this.cellGroups = new ArrayList<>();
        // Converting to float once lets every fraction below use float multiplication. An int
        // above 2^24 may not convert exactly.
        float width2 = width;
        float height2 = height;
        // left and top come out as 0, and right and bottom as the full width and height. y grows
        // downward from the top edge, as Android canvas coordinates do.
        float left = width2 * 0.0f;
        float right = 1.0f * width2;
        float top = 0.0f * height2;
        float bottom = 1.0f * height2;
        // The thirds use rounded float constants, so oneThirdX is the float nearest 0.3333333
        // times width and need not equal width / 3 exactly. Cells that share an edge still match,
        // because they reuse the same variable.
        float oneThirdX = width2 * 0.3333333f;
        float twoThirdsX = 0.6666667f * width2;
        float oneThirdY = 0.3333333f * height2;
        float twoThirdsY = 0.6666667f * height2;
        // These three cuts are used only by the first layout. For a 1500 by 1200 canvas,
        // threeFifthsX is 900, fiveTwelfthsY is about 500 and elevenFifteenthsX is about 1100.
        float threeFifthsX = 0.6f * width2;
        float fiveTwelfthsY = height2 * 0.4166667f;
        float elevenFifteenthsX = 0.7333333f * width2;
        // The quarter and half cuts feed the second and seventh layouts, and the later ones also
        // reuse them.
        float quarterX = 0.25f * width2;
        float halfX = width2 * 0.5f;
        float threeQuartersX = width2 * 0.75f;
        float quarterY = 0.25f * height2;
        float halfY = 0.5f * height2;
        float threeQuartersY = height2 * 0.75f;
        // These cuts are used only by the last two layouts. For width 2400, sevenTwentyFourthsX is
        // about 700 and sevenTwelfthsX is about 1400, so the left block is split into two columns
        // about 700 wide.
        float sevenTwentyFourthsX = 0.2916667f * width2;
        float sevenTwelfthsX = width2 * 0.5833333f;

        // Each layout is a list of cells, every cell given by its four corner points.
        List<PointF[]> cells1 = new ArrayList<>();
        // The first three cells stack one third of the width into three equal rows, from the
        // bottom up.
        cells1.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(oneThirdX, twoThirdsY), new PointF(oneThirdX, bottom)});
        cells1.add(new PointF[]{new PointF(oneThirdX, twoThirdsY), new PointF(oneThirdX, oneThirdY), new PointF(left, oneThirdY), new PointF(left, twoThirdsY)});
        cells1.add(new PointF[]{new PointF(oneThirdX, oneThirdY), new PointF(oneThirdX, top), new PointF(left, top), new PointF(left, oneThirdY)});
        // Right of that column, the band from the top down to five-twelfths of the height is cut
        // at three-fifths of the width into two cells.
        cells1.add(new PointF[]{new PointF(threeFifthsX, fiveTwelfthsY), new PointF(threeFifthsX, top), new PointF(oneThirdX, top), new PointF(oneThirdX, fiveTwelfthsY)});
        cells1.add(new PointF[]{new PointF(threeFifthsX, fiveTwelfthsY), new PointF(right, fiveTwelfthsY), new PointF(right, top), new PointF(threeFifthsX, top)});
        // The lower part, from five-twelfths of the height to the bottom, is cut at a different x,
        // eleven-fifteenths of the width. Its split therefore does not line up with the one above.
        cells1.add(new PointF[]{new PointF(oneThirdX, bottom), new PointF(elevenFifteenthsX, bottom), new PointF(elevenFifteenthsX, fiveTwelfthsY), new PointF(oneThirdX, fiveTwelfthsY)});
        cells1.add(new PointF[]{new PointF(elevenFifteenthsX, bottom), new PointF(right, bottom), new PointF(right, fiveTwelfthsY), new PointF(elevenFifteenthsX, fiveTwelfthsY)});
        PathGroup layout1 = new PathGroup(cells1);
        // Each finished layout is handed to ListOutline together with this.cellGroups, and the returned
        // list collects the next layout's cells. The layouts are therefore chained in this order.
        List<PointF[]> cells2 = DrawHelper.addAndCreateList(this.cellGroups, layout1);
        // The second layout's first cell is a full-height column one quarter of the width wide.
        cells2.add(new PointF[]{new PointF(left, bottom), new PointF(quarterX, bottom), new PointF(quarterX, top), new PointF(left, top)});
        // The other three quarters form three quarter-width columns, each halved at mid-height.
        // This gives the six remaining cells: three on top here, then three below.
        cells2.add(new PointF[]{new PointF(halfX, top), new PointF(quarterX, top), new PointF(quarterX, halfY), new PointF(halfX, halfY)});
        cells2.add(new PointF[]{new PointF(threeQuartersX, top), new PointF(halfX, top), new PointF(halfX, halfY), new PointF(threeQuartersX, halfY)});
        cells2.add(new PointF[]{new PointF(threeQuartersX, top), new PointF(right, top), new PointF(right, halfY), new PointF(threeQuartersX, halfY)});
        cells2.add(new PointF[]{new PointF(halfX, halfY), new PointF(quarterX, halfY), new PointF(quarterX, bottom), new PointF(halfX, bottom)});
        cells2.add(new PointF[]{new PointF(halfX, halfY), new PointF(threeQuartersX, halfY), new PointF(threeQuartersX, bottom), new PointF(halfX, bottom)});
        cells2.add(new PointF[]{new PointF(threeQuartersX, halfY), new PointF(right, halfY), new PointF(right, bottom), new PointF(threeQuartersX, bottom)});
        PathGroup layout2 = new PathGroup(cells2);
        List<PointF[]> cells3 = DrawHelper.addAndCreateList(this.cellGroups, layout2);
        // The third layout has a full-width top band one third of the height tall. The middle and
        // bottom thirds are each cut into three equal cells.
        cells3.add(new PointF[]{new PointF(left, oneThirdY), new PointF(left, top), new PointF(right, top), new PointF(right, oneThirdY)});
        cells3.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, oneThirdY), new PointF(oneThirdX, oneThirdY), new PointF(oneThirdX, twoThirdsY)});
        cells3.add(new PointF[]{new PointF(oneThirdX, oneThirdY), new PointF(twoThirdsX, oneThirdY), new PointF(twoThirdsX, twoThirdsY), new PointF(oneThirdX, twoThirdsY)});
        cells3.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, oneThirdY), new PointF(twoThirdsX, oneThirdY)});
        cells3.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(oneThirdX, twoThirdsY), new PointF(oneThirdX, bottom)});
        cells3.add(new PointF[]{new PointF(oneThirdX, twoThirdsY), new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, bottom), new PointF(oneThirdX, bottom)});
        cells3.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(twoThirdsX, twoThirdsY)});
        PathGroup layout3 = new PathGroup(cells3);
        List<PointF[]> cells4 = DrawHelper.addAndCreateList(this.cellGroups, layout3);
        // The fourth layout cuts the bottom and top thirds into three cells each. The full-width
        // middle band comes last.
        cells4.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(oneThirdX, twoThirdsY), new PointF(oneThirdX, bottom)});
        cells4.add(new PointF[]{new PointF(oneThirdX, twoThirdsY), new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, bottom), new PointF(oneThirdX, bottom)});
        cells4.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(twoThirdsX, twoThirdsY)});
        cells4.add(new PointF[]{new PointF(left, oneThirdY), new PointF(left, top), new PointF(oneThirdX, top), new PointF(oneThirdX, oneThirdY)});
        cells4.add(new PointF[]{new PointF(twoThirdsX, oneThirdY), new PointF(twoThirdsX, top), new PointF(oneThirdX, top), new PointF(oneThirdX, oneThirdY)});
        cells4.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, oneThirdY), new PointF(twoThirdsX, oneThirdY)});
        cells4.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, oneThirdY), new PointF(right, oneThirdY), new PointF(right, twoThirdsY)});
        PathGroup layout4 = new PathGroup(cells4);
        List<PointF[]> cells5 = DrawHelper.addAndCreateList(this.cellGroups, layout4);
        // The fifth layout gives the bottom and middle thirds each one cell spanning two thirds of
        // the width.
        cells5.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, bottom)});
        cells5.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, oneThirdY), new PointF(twoThirdsX, oneThirdY), new PointF(twoThirdsX, twoThirdsY)});
        // Only the top third of that left block is cut in two, at one third of the width.
        cells5.add(new PointF[]{new PointF(oneThirdX, top), new PointF(left, top), new PointF(left, oneThirdY), new PointF(oneThirdX, oneThirdY)});
        cells5.add(new PointF[]{new PointF(oneThirdX, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, oneThirdY), new PointF(oneThirdX, oneThirdY)});
        cells5.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, oneThirdY), new PointF(twoThirdsX, oneThirdY)});
        // The right third column is cut into three equal rows. The top row of that column was
        // already added above.
        cells5.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, oneThirdY), new PointF(twoThirdsX, oneThirdY)});
        cells5.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(twoThirdsX, twoThirdsY)});
        PathGroup layout5 = new PathGroup(cells5);
        List<PointF[]> cells6 = DrawHelper.addAndCreateList(this.cellGroups, layout5);
        // The sixth layout cuts the middle third at half the width. These two halves are added
        // here and in the fifth cell of this layout.
        cells6.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, oneThirdY), new PointF(halfX, oneThirdY), new PointF(halfX, twoThirdsY)});
        // The top third is cut into three equal cells.
        cells6.add(new PointF[]{new PointF(oneThirdX, top), new PointF(left, top), new PointF(left, oneThirdY), new PointF(oneThirdX, oneThirdY)});
        cells6.add(new PointF[]{new PointF(oneThirdX, oneThirdY), new PointF(oneThirdX, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, oneThirdY)});
        cells6.add(new PointF[]{new PointF(twoThirdsX, oneThirdY), new PointF(right, oneThirdY), new PointF(right, top), new PointF(twoThirdsX, top)});
        cells6.add(new PointF[]{new PointF(halfX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, oneThirdY), new PointF(halfX, oneThirdY)});
        // The bottom third is cut into two halves at half the width.
        cells6.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(halfX, twoThirdsY), new PointF(halfX, bottom)});
        cells6.add(new PointF[]{new PointF(halfX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(halfX, twoThirdsY)});
        PathGroup layout6 = new PathGroup(cells6);
        List<PointF[]> cells7 = DrawHelper.addAndCreateList(this.cellGroups, layout6);
        // The seventh layout stacks three equal rows in the left two thirds of the width.
        cells7.add(new PointF[]{new PointF(left, oneThirdY), new PointF(left, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, oneThirdY)});
        cells7.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, oneThirdY), new PointF(twoThirdsX, oneThirdY), new PointF(twoThirdsX, twoThirdsY)});
        cells7.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, bottom)});
        // The right third column is cut at quarter, half and three-quarter height. This gives four
        // cells, each one quarter of the height tall.
        cells7.add(new PointF[]{new PointF(right, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, quarterY), new PointF(right, quarterY)});
        cells7.add(new PointF[]{new PointF(right, quarterY), new PointF(right, halfY), new PointF(twoThirdsX, halfY), new PointF(twoThirdsX, quarterY)});
        cells7.add(new PointF[]{new PointF(right, halfY), new PointF(twoThirdsX, halfY), new PointF(twoThirdsX, threeQuartersY), new PointF(right, threeQuartersY)});
        cells7.add(new PointF[]{new PointF(right, threeQuartersY), new PointF(twoThirdsX, threeQuartersY), new PointF(twoThirdsX, bottom), new PointF(right, bottom)});
        PathGroup layout7 = new PathGroup(cells7);
        List<PointF[]> cells8 = DrawHelper.addAndCreateList(this.cellGroups, layout7);
        // The eighth layout cuts the top third at two thirds of the width and the bottom third at
        // one third, so the two rows mirror each other. The middle third is cut into three equal
        // cells.
        cells8.add(new PointF[]{new PointF(left, oneThirdY), new PointF(left, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, oneThirdY)});
        cells8.add(new PointF[]{new PointF(twoThirdsX, oneThirdY), new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, oneThirdY)});
        cells8.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, oneThirdY), new PointF(oneThirdX, oneThirdY), new PointF(oneThirdX, twoThirdsY)});
        cells8.add(new PointF[]{new PointF(oneThirdX, oneThirdY), new PointF(twoThirdsX, oneThirdY), new PointF(twoThirdsX, twoThirdsY), new PointF(oneThirdX, twoThirdsY)});
        cells8.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, oneThirdY), new PointF(right, oneThirdY), new PointF(right, twoThirdsY)});
        cells8.add(new PointF[]{new PointF(left, bottom), new PointF(oneThirdX, bottom), new PointF(oneThirdX, twoThirdsY), new PointF(left, twoThirdsY)});
        cells8.add(new PointF[]{new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(oneThirdX, twoThirdsY), new PointF(oneThirdX, bottom)});
        PathGroup layout8 = new PathGroup(cells8);
        List<PointF[]> cells9 = DrawHelper.addAndCreateList(this.cellGroups, layout8);
        // The ninth layout cuts the left block, from the left edge to seven-twelfths of the width,
        // into two columns at seven-twenty-fourths. Each column is split at three quarters of the
        // height, giving tall upper cells and short lower ones.
        cells9.add(new PointF[]{new PointF(left, threeQuartersY), new PointF(left, top), new PointF(sevenTwentyFourthsX, top), new PointF(sevenTwentyFourthsX, threeQuartersY)});
        cells9.add(new PointF[]{new PointF(sevenTwentyFourthsX, threeQuartersY), new PointF(sevenTwentyFourthsX, top), new PointF(sevenTwelfthsX, top), new PointF(sevenTwelfthsX, threeQuartersY)});
        cells9.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuartersY), new PointF(sevenTwentyFourthsX, threeQuartersY), new PointF(sevenTwentyFourthsX, bottom)});
        cells9.add(new PointF[]{new PointF(sevenTwentyFourthsX, bottom), new PointF(sevenTwentyFourthsX, threeQuartersY), new PointF(sevenTwelfthsX, threeQuartersY), new PointF(sevenTwelfthsX, bottom)});
        // Right of seven-twelfths, the column is cut into three equal rows.
        cells9.add(new PointF[]{new PointF(sevenTwelfthsX, top), new PointF(right, top), new PointF(right, oneThirdY), new PointF(sevenTwelfthsX, oneThirdY)});
        cells9.add(new PointF[]{new PointF(right, oneThirdY), new PointF(sevenTwelfthsX, oneThirdY), new PointF(sevenTwelfthsX, twoThirdsY), new PointF(right, twoThirdsY)});
        cells9.add(new PointF[]{new PointF(sevenTwelfthsX, bottom), new PointF(sevenTwelfthsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        PathGroup layout9 = new PathGroup(cells9);
        List<PointF[]> cells10 = DrawHelper.addAndCreateList(this.cellGroups, layout9);
        // The tenth layout repeats the ninth, except the left block is split at one quarter of the
        // height. Its short cells are therefore at the top.
        cells10.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(sevenTwentyFourthsX, top), new PointF(sevenTwentyFourthsX, quarterY)});
        cells10.add(new PointF[]{new PointF(sevenTwentyFourthsX, quarterY), new PointF(sevenTwentyFourthsX, top), new PointF(sevenTwelfthsX, top), new PointF(sevenTwelfthsX, quarterY)});
        cells10.add(new PointF[]{new PointF(left, bottom), new PointF(left, quarterY), new PointF(sevenTwentyFourthsX, quarterY), new PointF(sevenTwentyFourthsX, bottom)});
        cells10.add(new PointF[]{new PointF(sevenTwentyFourthsX, bottom), new PointF(sevenTwentyFourthsX, quarterY), new PointF(sevenTwelfthsX, quarterY), new PointF(sevenTwelfthsX, bottom)});
        cells10.add(new PointF[]{new PointF(sevenTwelfthsX, top), new PointF(right, top), new PointF(right, oneThirdY), new PointF(sevenTwelfthsX, oneThirdY)});
        cells10.add(new PointF[]{new PointF(right, oneThirdY), new PointF(sevenTwelfthsX, oneThirdY), new PointF(sevenTwelfthsX, twoThirdsY), new PointF(right, twoThirdsY)});
        cells10.add(new PointF[]{new PointF(sevenTwelfthsX, bottom), new PointF(sevenTwelfthsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        PathGroup layout10 = new PathGroup(cells10);
        // After this layout no further cell list is needed, so it is added to cellGroups with a
        // plain add call.
        this.cellGroups.add(layout10);
    }
}
