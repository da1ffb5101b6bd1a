/*
 * Holds one page's shapes and the selected index, which starts at -1 and so matches no shape.
 */
package app.collage.editor;

public class PageLayout {
    public ShapeItem[] shapes;
    public int selectedIndex = -1;

    public PageLayout(ShapeItem[] shapes) {
        this.shapes = shapes;
    }

}
