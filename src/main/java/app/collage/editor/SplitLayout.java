/*
 * Builds twelve two-cell templates that divide the width-by-height frame with straight, slanted or
 * zigzag boundaries, plus one with a small inset rectangle. Each block appends two PointF corner
 * arrays to the working list, wraps it in a PathGroup and passes it with the inherited cellGroups
 * to DrawHelper.addGroup, whose returned list receives the next block's polygons; the final group
 * is added directly. In every template but the inset one, both cells are built from identical
 * boundary vertices, so they cover the frame edge to edge without overlap. cellGroups keeps the
 * groups in construction order.
 */
package app.collage.editor;

import android.graphics.PointF;

import common.helper.DrawHelper;

import java.util.ArrayList;
import java.util.List;

public class SplitLayout extends CollageLayout {

    public SplitLayout(int width, int height){
        // Assigned a new list, so only these twelve groups exist after construction.
        cellGroups = new ArrayList <>();//PathGroup路径群组对象
        List paths= new ArrayList <>();//一堆路径
        // Since left and top are 0, bottom-height/2f equals height/2f, and every x or y is just a
        // fraction of width or height.
        float left=width*0f, top=height*0f, right=width*1f, bottom=height*1f;//上下左右一块地
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left + width / 2f, bottom),
                new PointF(left + width / 2f,top),new PointF(left, top)});
        // The left half is index 0 and the right half index 1, meeting at x = width/2.
        paths.add(new PointF[]{new PointF(left + width / 2f, top),new PointF(right, top),
                new PointF(right, bottom),new PointF(left + width / 2f, bottom)});
        PathGroup pathGroup=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup);//加入群组并取新的路径列表
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left,bottom-height/2f),
                new PointF(right, bottom-height/2f),new PointF(right, bottom)});
        // The bottom half is index 0 and the top half index 1, split at mid-height.
        paths.add(new PointF[]{new PointF(left, bottom-height/2f),new PointF(left,top),
                new PointF(right, top),new PointF(right, bottom-height/2f)});
        PathGroup pathGroup1=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup1);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left,top+height*0.3333333f),
                new PointF(right, top+height*0.3333333f),new PointF(right, bottom)});
        // The boundary sits at one third of the height: index 0 is the lower two-thirds and index
        // 1 the top third.
        paths.add(new PointF[]{new PointF(left, top+height*0.3333333f),new PointF(left,top),
                new PointF(right, top),new PointF(right, top+height*0.3333333f)});
        PathGroup pathGroup2=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup2);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left,top+0.5833f * height),
                new PointF(left+0.1667f * width, top+0.41667f * height),
                new PointF(left+0.333f * width, top+0.5833f * height),
                new PointF(left+width/2f, top+0.41667f * height),
                new PointF(left+0.6667f * width, top+0.5833f * height),
                new PointF(left+0.8333f * width, top+0.41667f * height),
                new PointF(right, top+0.5833f * height),
                new PointF(right, bottom)});
        // The top cell walks the same zigzag in reverse, so the two outlines coincide; y
        // alternates between 0.5833 and 0.41667 of the height at x steps of about one sixth, which
        // is 700 and 500 for height 1200. Every zigzag vertex appears in both arrays, so changing
        // one value needs the same change in the other.
        paths.add(new PointF[]{new PointF(left, top+0.5833f * height),new PointF(left, top),
                new PointF(right, top),new PointF(right, top+0.5833f * height),
                new PointF(left+0.8333f * width, top+0.41667f * height),
                new PointF(left+0.6667f * width, top+0.5833f * height),
                new PointF(left+width/2f, top+0.41667f * height),
                new PointF(left+0.333f * width, top+0.5833f * height),
                new PointF(left+0.1667f * width, top+0.41667f * height)});
        PathGroup pathGroup3=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup3);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left,bottom-height/2f),
                new PointF(right, top+height*0.3333333f),
                new PointF(right, bottom)});
        // A slanted boundary runs from (0, height/2) to (width, height/3); for height 900 it goes
        // from y 450 on the left to 300 on the right.
        paths.add(new PointF[]{new PointF(left, bottom-height/2f),new PointF(left,top),
                new PointF(right,top),new PointF(right, top+height*0.3333333f)});
        PathGroup pathGroup4=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup4);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left,top+height*0.6666667f),
                new PointF(right, top+height*0.6666667f),
                new PointF(right, bottom)});
        // A horizontal boundary at two-thirds of the height gives a bottom third at index 0 and a
        // top two-thirds at index 1.
        paths.add(new PointF[]{new PointF(left, top+height*0.6666667f),new PointF(left,top),
                new PointF(right,top),new PointF(right, top+height*0.6666667f)});
        PathGroup pathGroup5=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup5);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left,top+height*0.3333333f),
                new PointF(right, top+height*0.6666667f),
                new PointF(right, bottom)});
        // This slant goes the other way, from (0, height/3) down to (width, 2*height/3).
        paths.add(new PointF[]{new PointF(left, top+height*0.3333333f),new PointF(left,top),
                new PointF(right,top),new PointF(right, top+height*0.6666667f)});
        PathGroup pathGroup6=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup6);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom),new PointF(left,top),
                new PointF(right, top),
                new PointF(right, bottom)});
        // Index 0 is the whole frame and index 1 a rectangle from 0.6 to 0.9333333 of each axis
        // inside it, square only when width equals height; for 900 by 900 it spans 540 to 840 on
        // both axes.
        paths.add(new PointF[]{new PointF(left+width*0.6f, top+height*0.6f), new PointF(left+width*0.6f, top+height*0.9333333f),
                new PointF(left+width*0.9333333f, top+height*0.9333333f),
                new PointF(left+width*0.9333333f, top+height*0.6f)});
        PathGroup pathGroup7=new PathGroup(paths);
        // Marks the inset cell as the clear index; the call must follow both adds, because
        // setClearIndex ignores indexes not below paths.size().
        pathGroup7.setClearIndex(1);
        paths=DrawHelper.addGroup(cellGroups,pathGroup7);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom), new PointF(left, top),
                new PointF(left + width * 0.3333333f, top), new PointF(left + width * 0.3333333f, bottom)});
        // A vertical boundary at one third of the width: the left third is index 0 and the right
        // two-thirds index 1.
        paths.add(new PointF[]{new PointF(left + width * 0.3333333f, top), new PointF(right,top),
                new PointF( right ,bottom),new PointF(left + width * 0.3333333f, bottom)});
        PathGroup pathGroup8 = new PathGroup(paths);
        paths = DrawHelper.addGroup(cellGroups, pathGroup8);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom), new PointF(left, top),
                new PointF(left + width * 0.3333333f, top), new PointF(left + width * 0.6666667f,bottom)});
        // The boundary slants from (width/3, top) to (2*width/3, bottom), so the left cell widens
        // downward; at width 900 the boundary runs from x 300 to x 600.
        paths.add(new PointF[]{new PointF(left + width * 0.3333333f, top), new PointF(right, top),
                new PointF(right,bottom),new PointF(left + width * 0.6666667f, bottom)});
        PathGroup pathGroup9 = new PathGroup(paths);
        paths = DrawHelper.addGroup(cellGroups, pathGroup9);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom), new PointF(left, top),
                new PointF(left + width * 0.6666667f, top), new PointF(left + width * 0.6666667f,bottom)});
        // A vertical boundary at two-thirds of the width: the left two-thirds is index 0 and the
        // right third index 1.
        paths.add(new PointF[]{new PointF(left + width * 0.6666667f, top), new PointF(right, top),
                new PointF(right,bottom),new PointF(left + width * 0.6666667f, bottom)});
        PathGroup pathGroup10 = new PathGroup(paths);
        paths = DrawHelper.addGroup(cellGroups, pathGroup10);
        //-----------------两个路径/两个图片-----------------
        paths.add(new PointF[]{new PointF(left, bottom), new PointF(left, top),
                new PointF(left + width * 0.6666667f, top), new PointF(left + width * 0.3333333f,bottom)});
        // The opposite slant, from (2*width/3, top) down to (width/3, bottom).
        paths.add(new PointF[]{new PointF(left + width * 0.6666667f, top), new PointF(right, top),
                new PointF(right,bottom),new PointF(left + width * 0.3333333f, bottom)});
        PathGroup pathGroup11 = new PathGroup(paths);
        // Added directly rather than through addGroup, since no further template follows.
        cellGroups.add(pathGroup11);
    }
}
