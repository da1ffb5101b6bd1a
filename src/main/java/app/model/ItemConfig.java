/*
 * Describes an item by width, height and path, plus either a style or a checked flag depending on
 * the constructor used.
 */
package app.model;

public class ItemConfig {
    public boolean checked;
    public int height;
    public String path;
    public int style;
    public int width;

    public ItemConfig(int width, int height, String path, int style) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.checked = false;
        this.style = style;
    }

    /**
     * style stays 0 with this constructor.
     */
    public ItemConfig(int width, int height, String path, boolean checked) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.checked = checked;
    }
}
