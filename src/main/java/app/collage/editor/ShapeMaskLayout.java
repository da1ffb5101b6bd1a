/*
 * Builds eight single-cell templates whose one polygon always covers the whole width-by-height
 * frame, so the templates differ only in the mask drawable attached through a GridSize entry. Each
 * working list is wrapped in a PathGroup and passed with the inherited cellGroups to
 * DrawHelper.addGroup, whose returned list takes the next template's rectangle; the last group is
 * appended directly. Groups sit in cellGroups in the order built below.
 */
package app.collage.editor;

import android.graphics.PointF;

import common.helper.DrawHelper;

import com.syneno.photocollage.R;

import java.util.ArrayList;
import java.util.List;

public class ShapeMaskLayout extends CollageLayout {

    public ShapeMaskLayout(int width, int height){
        // Assigned a new list, so only these eight groups are present after construction.
        cellGroups = new ArrayList <>();//PathGroup路径群组对象
        List paths= new ArrayList <>();//一堆路径
        // left and top are 0 and right and bottom equal width and height, so every rectangle here
        // has corners (0,0), (0,height), (width,height) and (width,0).
        float left=width*0f,top=height*0f,right=width*1f,bottom=height*1f;//上下左右一块地
        //-----------------一组蒙版-----------------
        //本质：找到各个边缘边界，所以坐标为整个视图的相对百分比
        paths.add(new PointF[]{
                new PointF(left, top),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        // The first template keeps an empty items list, unlike every later group in this class.
        PathGroup pathGroup=new PathGroup(paths);
        paths=DrawHelper.addGroup(cellGroups,pathGroup);//加入群组并取新的路径列表
        //仅一个蒙版，层+层
        paths.add(new PointF[]{
                new PointF(left, top),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        PathGroup pathGroup1=new PathGroup(paths);
        // Index 0 is the group's only path; each following group pairs that same index with a
        // different mask drawable: heart, cloud, clover, diamond, hexagon, butterfly and circle.
        pathGroup1.items.add(new GridSize(0,R.drawable.mask_heart));
        paths=DrawHelper.addGroup(cellGroups,pathGroup1);
        //仅一个蒙版，层+层
        paths.add(new PointF[]{
                new PointF(left, top),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        PathGroup pathGroup2=new PathGroup(paths);
        pathGroup2.items.add(new GridSize(0,R.drawable.mask_cloud));
        paths=DrawHelper.addGroup(cellGroups,pathGroup2);
        //仅一个蒙版，层+层
        paths.add(new PointF[]{
                new PointF(left, top),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        PathGroup pathGroup3=new PathGroup(paths);
        pathGroup3.items.add(new GridSize(0,R.drawable.mask_clover));
        paths=DrawHelper.addGroup(cellGroups,pathGroup3);
        //仅一个蒙版，层+层
        paths.add(new PointF[]{
                new PointF(left, top),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        PathGroup pathGroup4=new PathGroup(paths);
        pathGroup4.items.add(new GridSize(0,R.drawable.mask_diamond));
        paths=DrawHelper.addGroup(cellGroups,pathGroup4);
        //仅一个蒙版，层+层
        paths.add(new PointF[]{
                new PointF(left, top),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        PathGroup pathGroup5=new PathGroup(paths);
        pathGroup5.items.add(new GridSize(0,R.drawable.mask_hexagon));
        paths=DrawHelper.addGroup(cellGroups,pathGroup5);
        //仅一个蒙版，层+层
        paths.add(new PointF[]{
                new PointF(left, top),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        PathGroup pathGroup6=new PathGroup(paths);
        pathGroup6.items.add(new GridSize(0,R.drawable.mask_butterfly));
        paths=DrawHelper.addGroup(cellGroups,pathGroup6);
        //仅一个蒙版，层+层
        paths.add(new PointF[]{
                new PointF(left, top),new PointF(left, bottom),
                new PointF(right,bottom),new PointF(right, top)});
        PathGroup pathGroup7=new PathGroup(paths);
        pathGroup7.items.add(new GridSize(0,R.drawable.mask_circle));
        // Added without addGroup, since no template follows that would need a returned list.
        cellGroups.add(pathGroup7);//直接添加
    }
}
