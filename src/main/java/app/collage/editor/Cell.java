/*
 * Holds an int type and a selected flag; the one-argument constructor leaves selected false.
 */
package app.collage.editor;

public class Cell {
    public int type;
    public boolean selected;//是否选择
    public Cell(int type) {//构造方法
        this.type = type;
        this.selected = false;//选择false
    }

    public Cell(int type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }
}
