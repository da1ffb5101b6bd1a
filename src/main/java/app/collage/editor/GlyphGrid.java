/*
 * Builds a fixed set of six-cell collage templates for a canvas of the given pixel size, all
 * inside the constructor. Every corner is a fraction of width or height times that size, so the
 * same proportions fit any canvas. Cells are four-point PointF arrays gathered into a working list
 * and wrapped in a PathGroup. Each wrapped template is passed with cellGroups to
 * DrawHelper.addAndNewList, and the list that call returns receives the next template's cells.
 */
package app.collage.editor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import common.helper.DrawHelper;

/**
 * Thirteen collage layouts, each built from six quadrilateral cells scaled to the given size.
 * The helper stores the finished group in {@code cellGroups} and hands back a fresh list for the next one.
 */
public class GlyphGrid extends CollageLayout {

    /**
     * Int sizes times float fractions give float pixel coordinates: on a 900 by 1200 canvas,
     * 0.3333333f*width is about 300, 2/3f*width about 600 and 0.75f*height 900. No size is
     * checked, so a width of 0 puts every x at 0 and every cell has zero area.
     */
    public GlyphGrid(int width,int height){
        // cellGroups is inherited from CollageLayout; assigning a new list means each instance
        // starts empty and builds its own templates.
        cellGroups = new ArrayList<>();
        List<PointF[]> group;
        // First template: one cell over x 0 to 1/3 and y 0 to 2/3, a row of three equal cells
        // across y 2/3 to 1, and two strips at x 1/3 to 1 for y 0 to 1/3 and 1/3 to 2/3; the six
        // tile the canvas without overlap.
        group=new ArrayList<>();
        // 2/3f divides the int 2 by the float 3f, giving about 0.6666667; plain 2/3 would be
        // integer division and put those edges at 0.
        group.add(new PointF[]{new PointF(0*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height),new PointF(0.3333333f*width,0*height),new PointF(0*width,0*height)});
        // The starting corner and direction differ from cell to cell, though each array traces its
        // outline corner by corner, so readers should not rely on which corner comes first.
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height),new PointF(0.3333333f*width,1*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,1*height),new PointF(2/3f*width,1*height),new PointF(2/3f*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(2/3f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,2/3f*height),new PointF(2/3f*width,2/3f*height)});
        // Neighbouring cells spell a shared edge with the same expression, such as
        // 0.3333333f*width; 0.3333333f and 1/3f are different floats, so changing one side alone
        // would open a hairline gap or overlap.
        group.add(new PointF[]{new PointF(0.3333333f*width,0.3333333f*height),new PointF(1*width,0.3333333f*height),new PointF(1*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(1*width,0.3333333f*height),new PointF(1*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.3333333f*height)});
        // The template is only wrapped here; it is handed on by the helper call that opens the
        // next block.
        PathGroup collageLayout = new PathGroup(group);

        // Every later block repeats this pattern: pass the previous template with cellGroups to
        // the helper, fill the list it returns, then reuse collageLayout for the new PathGroup.
        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Second template: three bands of two cells, split at x 2/3 in the y 2/3 to 1 band, at x
        // 1/2 in the middle and at x 1/3 in the y 0 to 1/3 band; the y 2/3 to 1 band is added
        // first.
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,2/3f*height),new PointF(2/3f*width,2/3f*height),new PointF(2/3f*width,1*height)});
        group.add(new PointF[]{new PointF(2/3f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,2/3f*height),new PointF(2/3f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,2/3f*height),new PointF(0*width,0.3333333f*height),new PointF(1/2f*width,0.3333333f*height),new PointF(1/2f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(1/2f*width,0.3333333f*height),new PointF(1*width,0.3333333f*height),new PointF(1*width,2/3f*height),new PointF(1/2f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,0.3333333f*height),new PointF(0*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(1*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.3333333f*height),new PointF(1*width,0.3333333f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Third template: like the second except that the y 2/3 to 1 band is split at x 1/3
        // instead of 2/3.
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height),new PointF(0.3333333f*width,1*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,2/3f*height),new PointF(0*width,0.3333333f*height),new PointF(1/2f*width,0.3333333f*height),new PointF(1/2f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(1/2f*width,0.3333333f*height),new PointF(1*width,0.3333333f*height),new PointF(1*width,2/3f*height),new PointF(1/2f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,0.3333333f*height),new PointF(0*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(1*width,0.3333333f*height),new PointF(1*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.3333333f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Fourth template: all three bands split at x 1/3, a narrow column of three beside three
        // wide cells.
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height),new PointF(0.3333333f*width,1*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,2/3f*height),new PointF(0*width,0.3333333f*height),new PointF(0.3333333f*width,0.3333333f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,0.3333333f*height),new PointF(1*width,0.3333333f*height),new PointF(1*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,0.3333333f*height),new PointF(0*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(1*width,0.3333333f*height),new PointF(1*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.3333333f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Fifth template: every band split at x 1/2, a two-by-three grid; on 900 by 1200 each cell
        // is 450 by 400.
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,2/3f*height),new PointF(1/2f*width,2/3f*height),new PointF(1/2f*width,1*height)});
        group.add(new PointF[]{new PointF(1/2f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,2/3f*height),new PointF(1/2f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,2/3f*height),new PointF(0*width,0.3333333f*height),new PointF(1/2f*width,0.3333333f*height),new PointF(1/2f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(1/2f*width,0.3333333f*height),new PointF(1*width,0.3333333f*height),new PointF(1*width,2/3f*height),new PointF(1/2f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,0.3333333f*height),new PointF(0*width,0*height),new PointF(1/2f*width,0*height),new PointF(1/2f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(1*width,0.3333333f*height),new PointF(1*width,0*height),new PointF(1/2f*width,0*height),new PointF(1/2f*width,0.3333333f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Sixth template: the outer bands split at x 2/3 and the middle band at x 1/3, so the wide
        // cell changes side in the middle.
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,2/3f*height),new PointF(2/3f*width,2/3f*height),new PointF(2/3f*width,1*height)});
        group.add(new PointF[]{new PointF(2/3f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,2/3f*height),new PointF(2/3f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,2/3f*height),new PointF(0*width,0.3333333f*height),new PointF(0.3333333f*width,0.3333333f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,0.3333333f*height),new PointF(1*width,0.3333333f*height),new PointF(1*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,0.3333333f*height),new PointF(0*width,0*height),new PointF(2/3f*width,0*height),new PointF(2/3f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(1*width,0.3333333f*height),new PointF(1*width,0*height),new PointF(2/3f*width,0*height),new PointF(2/3f*width,0.3333333f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Seventh template, halved at x 1/2: the left half has two quarter-width cells over y 0 to
        // 1/3 above a tall cell, and the right half has a tall cell over y 0 to 2/3 above two
        // quarter-width cells; on 900 by 1200 the small cells are 225 by 400 and the tall ones 450
        // by 800.
        group.add(new PointF[]{new PointF(0*width,0.3333333f*height),new PointF(1/4f*width,0.3333333f*height),new PointF(1/4f*width,0*height),new PointF(0*width,0*height)});
        group.add(new PointF[]{new PointF(1/4f*width,0.3333333f*height),new PointF(1/2f*width,0.3333333f*height),new PointF(1/2f*width,0*height),new PointF(1/4f*width,0*height)});
        group.add(new PointF[]{new PointF(1*width,0*height),new PointF(1/2f*width,0*height),new PointF(1/2f*width,2/3f*height),new PointF(1*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,0.3333333f*height),new PointF(1/2f*width,0.3333333f*height),new PointF(1/2f*width,1*height)});
        group.add(new PointF[]{new PointF(1/2f*width,1*height),new PointF(3/4f*width,1*height),new PointF(3/4f*width,2/3f*height),new PointF(1/2f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(3/4f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,2/3f*height),new PointF(3/4f*width,2/3f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Eighth template: three equal cells down x 0 to 1/3, and beside them two cells above one
        // wide cell, split at 0.4166667 of the height, so for height 1200 the upper pair are about
        // 500 tall and the wide cell about 700.
        group.add(new PointF[]{new PointF(0*width,0.3333333f*height),new PointF(0.3333333f*width,0.3333333f*height),new PointF(0.3333333f*width,0*height),new PointF(0*width,0*height)});
        group.add(new PointF[]{new PointF(0*width,2/3f*height),new PointF(0.3333333f*width,2/3f*height),new PointF(0.3333333f*width,0.3333333f*height),new PointF(0*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0.3333333f*width,1*height),new PointF(0.3333333f*width,2/3f*height),new PointF(0*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,0*height),new PointF(2/3f*width,0*height),new PointF(2/3f*width,0.4166667f*height),new PointF(0.3333333f*width,0.4166667f*height)});
        group.add(new PointF[]{new PointF(2/3f*width,0*height),new PointF(1*width,0*height),new PointF(1*width,0.4166667f*height),new PointF(2/3f*width,0.4166667f*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,0.4166667f*height),new PointF(0.3333333f*width,0.4166667f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Ninth template: columns at x 1/3 and 2/3, each cut at half the height; on 900 by 1200
        // each cell is 300 by 600.
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,0.5f*height),new PointF(0.3333333f*width,0.5f*height),new PointF(0.3333333f*width,1*height)});
        group.add(new PointF[]{new PointF(0*width,0.5f*height),new PointF(0*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.5f*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,0*height),new PointF(2/3f*width,0*height),new PointF(2/3f*width,0.5f*height),new PointF(0.3333333f*width,0.5f*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,1*height),new PointF(2/3f*width,1*height),new PointF(2/3f*width,0.5f*height),new PointF(0.3333333f*width,0.5f*height)});
        group.add(new PointF[]{new PointF(2/3f*width,0*height),new PointF(1*width,0*height),new PointF(1*width,0.5f*height),new PointF(2/3f*width,0.5f*height)});
        group.add(new PointF[]{new PointF(1*width,0.5f*height),new PointF(1*width,1*height),new PointF(2/3f*width,1*height),new PointF(2/3f*width,0.5f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Tenth template: five one-third cells along y 0 to 1/3 and down x 2/3 to 1 wrap a large
        // cell over x 0 to 2/3 and y 1/3 to 1, which is added sixth.
        group.add(new PointF[]{new PointF(0*width,0.3333333f*height),new PointF(0*width,0*height),new PointF(0.3333333f*width,0*height),new PointF(0.3333333f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,0*height),new PointF(2/3f*width,0*height),new PointF(2/3f*width,0.3333333f*height),new PointF(0.3333333f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(2/3f*width,0*height),new PointF(1*width,0*height),new PointF(1*width,0.3333333f*height),new PointF(2/3f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(1*width,0.3333333f*height),new PointF(1*width,2/3f*height),new PointF(2/3f*width,2/3f*height),new PointF(2/3f*width,0.3333333f*height)});
        group.add(new PointF[]{new PointF(2/3f*width,2/3f*height),new PointF(2/3f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,0.3333333f*height),new PointF(2/3f*width,0.3333333f*height),new PointF(2/3f*width,1*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Eleventh template: the x 0 to 2/3 column is cut into four quarter-height strips, and the
        // x 2/3 to 1 column has a quarter-height cell above one three quarters tall, 300 and 900
        // for height 1200.
        group.add(new PointF[]{new PointF(0*width,0*height),new PointF(2/3f*width,0*height),new PointF(2/3f*width,0.25f*height),new PointF(0*width,0.25f*height)});
        group.add(new PointF[]{new PointF(2/3f*width,0*height),new PointF(1*width,0*height),new PointF(1*width,0.25f*height),new PointF(2/3f*width,0.25f*height)});
        group.add(new PointF[]{new PointF(2/3f*width,0.25f*height),new PointF(2/3f*width,1*height),new PointF(1*width,1*height),new PointF(1*width,0.25f*height)});
        group.add(new PointF[]{new PointF(0*width,0.5f*height),new PointF(0*width,0.25f*height),new PointF(2/3f*width,0.25f*height),new PointF(2/3f*width,0.5f*height)});
        group.add(new PointF[]{new PointF(0*width,0.75f*height),new PointF(0*width,0.5f*height),new PointF(2/3f*width,0.5f*height),new PointF(2/3f*width,0.75f*height)});
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,0.75f*height),new PointF(2/3f*width,0.75f*height),new PointF(2/3f*width,1*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Twelfth template: full-width bands at y 0 to 1/4 and 3/4 to 1 around a two-by-two grid;
        // the y 3/4 to 1 band is the third cell added, between grid cells.
        group.add(new PointF[]{new PointF(0*width,0*height),new PointF(1*width,0*height),new PointF(1*width,0.25f*height),new PointF(0*width,0.25f*height)});
        group.add(new PointF[]{new PointF(0*width,0.5f*height),new PointF(0*width,0.25f*height),new PointF(1/2f*width,0.25f*height),new PointF(1/2f*width,0.5f*height)});
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,0.75f*height),new PointF(1*width,0.75f*height),new PointF(1*width,1*height)});
        group.add(new PointF[]{new PointF(0*width,0.75f*height),new PointF(0*width,0.5f*height),new PointF(1/2f*width,0.5f*height),new PointF(1/2f*width,0.75f*height)});
        group.add(new PointF[]{new PointF(1/2f*width,0.5f*height),new PointF(1/2f*width,0.25f*height),new PointF(1*width,0.25f*height),new PointF(1*width,0.5f*height)});
        group.add(new PointF[]{new PointF(1/2f*width,0.75f*height),new PointF(1/2f*width,0.5f*height),new PointF(1*width,0.5f*height),new PointF(1*width,0.75f*height)});
        collageLayout = new PathGroup(group);

        group=DrawHelper.addAndNewList(cellGroups,collageLayout);
        // Thirteenth template: a full-width band over y 0 to 1/4, three equal cells across y 1/4
        // to 2/3 and two halves across y 2/3 to 1, so the vertical lines differ by row: on a
        // 900-wide canvas, 300 and 600 above, 450 below.
        group.add(new PointF[]{new PointF(0*width,0*height),new PointF(1*width,0*height),new PointF(1*width,0.25f*height),new PointF(0*width,0.25f*height)});
        group.add(new PointF[]{new PointF(0*width,2/3f*height),new PointF(0*width,0.25f*height),new PointF(0.3333333f*width,0.25f*height),new PointF(0.3333333f*width,2/3f*height)});
        group.add(new PointF[]{new PointF(0.3333333f*width,2/3f*height),new PointF(2/3f*width,2/3f*height),new PointF(2/3f*width,0.25f*height),new PointF(0.3333333f*width,0.25f*height)});
        group.add(new PointF[]{new PointF(0*width,1*height),new PointF(0*width,2/3f*height),new PointF(1/2f*width,2/3f*height),new PointF(1/2f*width,1*height)});
        group.add(new PointF[]{new PointF(2/3f*width,2/3f*height),new PointF(2/3f*width,0.25f*height),new PointF(1*width,0.25f*height),new PointF(1*width,2/3f*height)});
        group.add(new PointF[]{new PointF(1/2f*width,1*height),new PointF(1/2f*width,2/3f*height),new PointF(1*width,2/3f*height),new PointF(1*width,1*height)});
        collageLayout = new PathGroup(group);

        // No block follows the last template, so it is added straight to cellGroups; without this
        // line it would never reach that list.
        cellGroups.add(collageLayout);
    }

}
