/*
 * Holds one template's polygon list by reference, optional GridSize entries, and a clear index
 * that stays -1 unless setClearIndex receives an index within paths.
 */
package app.collage.editor;

import java.util.ArrayList;
import java.util.List;

public class PathGroup {//路径群组

    public List paths;//一个路径的一个List集合
    public List <GridSize> items =new ArrayList <>();
    public int clearIndex=-1;//清除位置，-1表示没有

    //构造。赋路径值
    public PathGroup(List paths) {
        this.paths = paths;
    }

    //设置清除位置，仅在路径范围内才生效
    public void setClearIndex(int clearIndex){
        if (clearIndex >= 0 && clearIndex < paths.size()){
            this.clearIndex=clearIndex;
        }
    }

}
