/*
 * Builds a fixed catalogue of three-cell collage templates, each a PathGroup of three corner
 * arrays scaled from fractions of the given width and height into pixel coordinates. Polygons are
 * appended to a working list, which is wrapped in a PathGroup and passed with the inherited
 * cellGroups to DrawHelper.addGroup; the list it returns receives the next template's polygons.
 * Groups sit in cellGroups in construction order, so a template's position is fixed by the order
 * of the blocks below. Some templates add an overlapping cell marked through setClearIndex, and
 * one attaches hexagon mask drawables through GridSize entries.
 */
package app.collage.editor;

import android.graphics.PointF;

import common.helper.DrawHelper;

import com.syneno.photocollage.R;

import java.util.ArrayList;
import java.util.List;

public class MosaicLayout extends CollageLayout {

    /**
     * Every template here has exactly three polygons, each a PointF array of its corners in
     * drawing order; nothing is clamped, so a width or height of zero collapses every cell to a
     * line or a point.
     */
    public MosaicLayout(int width, int height){
        // Assigned a new list, so after construction the layout holds only the eighteen groups
        // built below.
        cellGroups = new ArrayList <>();//PathGroup路径群组对象
        // Raw List whose elements are PointF arrays, one array per cell outline.
        List paths= new ArrayList <>();//一堆路径
        // left and top are 0 and right and bottom equal width and height, so left + f*width is
        // just f*width; with width 900, 0.3333333f gives about 300 and 0.6666667f about 600.
        float left=width*0f, top=height*0f, right=width*1f, bottom=height*1f;//上下左右一块地
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left+width*0.3333333f, bottom),new PointF(left+width*0.3333333f,top),
                new PointF(left+width*0.6666667f, top),new PointF(left+width*0.6666667f,bottom)});
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left+width*0.3333333f, bottom),
                new PointF(left+width*0.3333333f,top),new PointF(left, top)});
        paths.add(new PointF[]{new PointF(left+width*0.6666667f, bottom),new PointF(right, bottom),
                new PointF( right,top),new PointF(left+width*0.6666667f, top)});
        // Three vertical thirds: the middle strip is index 0, the left strip index 1 and the right
        // strip index 2, and neighbours share the same x constants so they meet without a gap.
        PathGroup pathGroup=new PathGroup(paths);
        // The next template's polygons go into the returned list; adding to the old list would
        // grow pathGroup's own paths, because PathGroup keeps the list reference it is given.
        paths=DrawHelper.addGroup(cellGroups,pathGroup);//加入群组并取新的路径列表
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, top),new PointF(left,top+height*0.5f),
                new PointF(left+0.58f* width, top+height*0.5f),new PointF(left+0.58f* width, top)});
        paths.add(new PointF[]{new PointF(left, top+height*0.5f),new PointF(left,bottom),
                new PointF(left+0.58f* width, bottom),new PointF(left+0.58f* width, top+height*0.5f)});
        // The third cell spans 0.42 to 1.0 of the width and the middle half of the height, so it
        // overlaps both left cells, which end at 0.58; with width 1000 and height 800 it covers x
        // 420–1000, y 200–600 while the left cells stop at x 580.
        paths.add(new PointF[]{new PointF(left+0.42f* width, top+height*0.25f),new PointF(left+0.42f* width, top+height*0.75f),
                new PointF( right,top+height*0.75f),new PointF( right,top+height*0.25f)});
        PathGroup pathGroup1=new PathGroup(paths);
        // Entries 0, 1 and 2 pair each of the three path indexes with the same hexagon mask
        // drawable; no other template in this class adds items.
        pathGroup1.items.add(new GridSize(0,R.drawable.mask_hexagon));
        pathGroup1.items.add(new GridSize(1,R.drawable.mask_hexagon));
        pathGroup1.items.add(new GridSize(2,R.drawable.mask_hexagon));
        paths=DrawHelper.addGroup(cellGroups,pathGroup1);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, top),new PointF(left,bottom),
                new PointF(left+0.5f* width, bottom),new PointF(left+0.5f* width, top)});
        paths.add(new PointF[]{new PointF(left+0.5f* width, top),new PointF(left+0.5f* width, bottom),
                new PointF(right, bottom),new PointF(right, top)});
        // A diamond through the midpoints of a box covering the middle half of each axis;
        // bottom/2, bottom*0.75 and bottom/4 equal top plus that share of height only because top
        // is 0.
        paths.add(new PointF[]{new PointF(left+0.25f* width, bottom/2),new PointF(left+0.5f* width, bottom*0.75f),
                new PointF( left+0.75f* width,bottom/2),new PointF( left+0.5f* width, bottom/4)});
        PathGroup pathGroup2=new PathGroup(paths);
        // Marks the diamond, laid over both halves, as the clear index; setClearIndex ignores any
        // index not below paths.size(), so this call has to come after all three polygons are
        // added.
        pathGroup2.setClearIndex(2);
        paths=DrawHelper.addGroup(cellGroups,pathGroup2);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left+0.5f* width, bottom ),new PointF(right,bottom),
                new PointF(right,top),new PointF(left+0.5f* width, top)});
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left+0.5f* width, bottom),
                new PointF(left+0.5f* width,top+height*0.5f),new PointF(left, top+height*0.5f)});
        paths.add(new PointF[]{new PointF(left, top+height*0.5f),new PointF(left, top),
                new PointF( left+0.5f* width,top),new PointF( left+0.5f* width,top+height*0.5f)});
        // The right half is one full-height cell at index 0, and the left half is split at
        // mid-height into bottom (index 1) and top (index 2).
        PathGroup pathGroup3=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup3);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left+width*0.3333333f, bottom ),new PointF(right,bottom),
                new PointF(right,top),new PointF(left+width*0.3333333f, top)});
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left+width*0.3333333f, bottom),
                new PointF(left+width*0.3333333f,top+height*0.5f),new PointF(left, top+height*0.5f)});
        paths.add(new PointF[]{new PointF(left, top+height*0.5f),new PointF(left, top),
                new PointF( left+width*0.3333333f,top),new PointF( left+width*0.3333333f,top+height*0.5f)});
        // Same arrangement as the previous template with the split moved to one third: the right
        // two-thirds is one cell and the left third is halved at mid-height.
        PathGroup pathGroup4=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup4);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left+0.5f* width, bottom ),new PointF(right,bottom),
                new PointF(right,top),new PointF(left+0.5f* width, top)});
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left+0.5f* width, bottom),
                new PointF(left+0.5f* width,top+height*0.6666667f),new PointF(left, top+height*0.6666667f)});
        paths.add(new PointF[]{new PointF(left, top+height*0.6666667f),new PointF(left, top),
                new PointF( left+0.5f* width,top),new PointF( left+0.5f* width,top+height*0.6666667f)});
        // The right half is whole; the left half splits at two-thirds of the height, so index 1 is
        // the bottom third and index 2 the top two-thirds, 400 and 800 pixels tall for height
        // 1200.
        PathGroup pathGroup5=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup5);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, top),new PointF(left,top+height*0.5f),
                new PointF(right,top+height*0.5f),new PointF(right, top)});
        paths.add(new PointF[]{new PointF(left, top+height*0.5f),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top+height*0.5f)});
        // Over the top and bottom halves sits a centred rectangle covering 0.2–0.8 of the width
        // and 0.25–0.75 of the height; it is index 2, which becomes the clear index just below.
        paths.add(new PointF[]{new PointF(left+0.2f* width, top+height*0.25f),new PointF(left+0.2f* width, top+height*0.75f),
                new PointF( left+0.8f* width,top+height*0.75f),new PointF( left+0.8f* width, top+height*0.25f)});
        PathGroup pathGroup6=new PathGroup(paths);
        pathGroup6.setClearIndex(2);
        paths=DrawHelper.addGroup(cellGroups,pathGroup6);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left+width*0.6666667f, bottom ),new PointF(right,bottom),
                new PointF(right,top),new PointF(left+width*0.6666667f, top)});
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left+width*0.6666667f, bottom),
                new PointF(left+width*0.6666667f,top+height*0.5f),new PointF(left, top+height*0.5f)});
        paths.add(new PointF[]{new PointF(left, top+height*0.5f),new PointF(left, top),
                new PointF( left+width*0.6666667f,top),new PointF( left+width*0.6666667f,top+height*0.5f)});
        // The right third is whole, and the left two-thirds is halved into bottom (index 1) and
        // top (index 2).
        PathGroup pathGroup7=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup7);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom ),new PointF(left+0.5f* width,bottom),
                new PointF(left+0.5f* width,top),new PointF(left, top)});
        paths.add(new PointF[]{new PointF(left+0.5f* width, top),new PointF(left+0.5f* width, top+height*0.5f),
                new PointF(right,top+height*0.5f),new PointF(right, top)});
        paths.add(new PointF[]{new PointF(left+0.5f* width, top+height*0.5f),new PointF(left+0.5f* width, bottom),
                new PointF( right,bottom),new PointF( right,top+height*0.5f)});
        // Mirror of the half-and-halves template: the left half is index 0, and the right half
        // splits into top (index 1) and bottom (index 2).
        PathGroup pathGroup8=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup8);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, top ),new PointF(left,bottom),
                new PointF(left+0.5f* width,bottom),new PointF(left+0.5f* width, top)});
        paths.add(new PointF[]{new PointF(left+0.5f* width, top),new PointF(left+0.5f* width, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        paths.add(new PointF[]{new PointF(left+0.2f* width, top+height*0.25f),new PointF(left+0.2f* width, top+height*0.75f),
                new PointF( left+0.8f* width,top+height*0.75f),new PointF( left+0.8f* width, top+height*0.25f)});
        PathGroup pathGroup9=new PathGroup(paths);
        // The same centred 0.2–0.8 by 0.25–0.75 rectangle now lies over left and right halves
        // instead of top and bottom ones, and is again flagged as clear index 2.
        pathGroup9.setClearIndex(2);
        paths=DrawHelper.addGroup(cellGroups,pathGroup9);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom ),new PointF(left+width*0.3333333f,bottom),
                new PointF(left+width*0.3333333f,top),new PointF(left, top)});
        paths.add(new PointF[]{new PointF(left+width*0.3333333f, top),new PointF(left+width*0.3333333f, top+height*0.5f),
                new PointF(right,top+height*0.5f),new PointF(right, top)});
        paths.add(new PointF[]{new PointF(left+width*0.3333333f, top+height*0.5f),new PointF(left+width*0.3333333f, bottom),
                new PointF( right,bottom),new PointF( right,top+height*0.5f)});
        // The left third is whole, and the right two-thirds splits at mid-height into top (index
        // 1) and bottom (index 2).
        PathGroup pathGroup10=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup10);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom ),new PointF(left+width*0.6666667f,bottom),
                new PointF(left+width*0.6666667f,top),new PointF(left, top)});
        paths.add(new PointF[]{new PointF(left+width*0.6666667f, top),new PointF(left+width*0.6666667f, top+height*0.5f),
                new PointF(right,top+height*0.5f),new PointF(right, top)});
        paths.add(new PointF[]{new PointF(left+width*0.6666667f, top+height*0.5f),new PointF(left+width*0.6666667f, bottom),
                new PointF( right,bottom),new PointF( right,top+height*0.5f)});
        // The left two-thirds is whole, and the right third splits at mid-height.
        PathGroup pathGroup11=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup11);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, top+height*0.3333333f),new PointF(right, top+height*0.3333333f),
                new PointF(right,top),new PointF( left,top)});
        paths.add(new PointF[]{new PointF(left, top+height*0.6666667f),new PointF(left, top+height*0.3333333f),
                new PointF( right,top+height*0.3333333f),new PointF( right, top+height*0.6666667f)});
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left, top+height*0.6666667f),
                new PointF( right,top+height*0.6666667f),new PointF( right, bottom)});
        // Three horizontal bands of one third each, ordered top, middle, bottom; at height 900
        // they meet at y 300 and 600.
        PathGroup pathGroup12=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup12);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, top+height*0.3333333f),new PointF(right, top+height*0.3333333f),
                new PointF(right,top),new PointF( left,top)});
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left+0.5f* width, bottom),
                new PointF( left+0.5f* width,top+height*0.3333333f),new PointF( left, top+height*0.3333333f)});
        paths.add(new PointF[]{new PointF(left+0.5f* width, bottom),new PointF(right, bottom),
                new PointF( right,top+height*0.3333333f),new PointF( left+0.5f* width, top+height*0.3333333f)});
        // The top third spans the full width, and the remaining two-thirds splits into left and
        // right halves.
        PathGroup pathGroup13=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup13);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(right, bottom),
                new PointF(right,top+height*0.5f),new PointF( left,top+height*0.5f)});
        paths.add(new PointF[]{new PointF(left, top+height*0.5f),new PointF(left, top),
                new PointF( left+0.5f* width,top),new PointF( left+0.5f* width, top+height*0.5f)});
        paths.add(new PointF[]{new PointF(left+0.5f* width, top),new PointF(right, top),
                new PointF( right,top+height*0.5f),new PointF( left+0.5f* width, top+height*0.5f)});
        // The bottom half is one cell at index 0, and the top half splits into a left and a right
        // quarter of the frame.
        PathGroup pathGroup14=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup14);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, top+height*0.25f),new PointF(right, top+height*0.25f),
                new PointF(right,top),new PointF( left,top)});
        paths.add(new PointF[]{new PointF(left, top+height*0.75f),new PointF(left, top+height*0.25f),
                new PointF( right,top+height*0.25f),new PointF( right, top+height*0.75f)});
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left, top+height*0.75f),
                new PointF( right,top+height*0.75f),new PointF( right, bottom)});
        // Bands at the quarter marks: a top quarter, a middle half and a bottom quarter, for
        // example 0–200, 200–600 and 600–800 at height 800.
        PathGroup pathGroup15=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup15);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(right, bottom),
                new PointF(right,top+height*0.6666667f),new PointF( left,top+height*0.6666667f)});
        paths.add(new PointF[]{new PointF(left, top+height*0.6666667f),new PointF(left, top),
                new PointF( left+0.5f* width,top),new PointF( left+0.5f* width, top+height*0.6666667f)});
        paths.add(new PointF[]{new PointF(left+0.5f* width, top),new PointF(right, top),
                new PointF( right,top+height*0.6666667f),new PointF( left+0.5f* width, top+height*0.6666667f)});
        // The bottom third, from two-thirds of the height down, is whole, and the top two-thirds
        // splits into left and right halves.
        PathGroup pathGroup16=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup16);
        //-----------------三个路径/三个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(right, bottom),
                new PointF(right,top+height*0.3333333f),new PointF( left,top+height*0.3333333f)});
        paths.add(new PointF[]{new PointF(left, top+height*0.3333333f),new PointF(left, top),
                new PointF( left+0.5f* width,top),new PointF( left+0.5f* width, top+height*0.3333333f)});
        paths.add(new PointF[]{new PointF(left+0.5f* width, top),new PointF(right, top),
                new PointF( right,top+height*0.3333333f),new PointF( left+0.5f* width, top+height*0.3333333f)});
        // The bottom two-thirds is whole and the top third splits into halves; this is the last
        // template.
        PathGroup pathGroup17=new PathGroup(paths);
        // Appended straight to cellGroups without a call to addGroup, since no later template
        // needs a returned list.
        cellGroups.add(pathGroup17);//直接添加
    }
}
