/*
 * Describes an icon by x and y position, disk path, text, flag, style and an extra string. width,
 * pinned, locked and needVip are set by neither constructor and start at their defaults, and
 * setIconDiskPath lets the path be replaced later.
 */
package app.model;

public final class IconData {
    public int width;
    public int y;
    public String iconDiskPath;
    public boolean pinned;
    public boolean locked;
    public int x;
    public String text;
    public int style;
    public boolean flag;
    public String extra;
    public boolean needVip;

    public IconData(int x, int y, String iconDiskPath, String text, boolean flag, int style, String extra) {
        this.x = x;
        this.y = y;
        this.iconDiskPath = iconDiskPath;
        this.text = text;
        this.flag = flag;
        this.style = style;
        this.extra = extra;
    }

    public IconData(int x, int y, String iconDiskPath, String text, boolean flag, int style) {
        // Passes an empty extra to the full constructor.
        this(x, y, iconDiskPath, text, flag, style, "");
    }

    public void setIconDiskPath(String iconDiskPath) {
        this.iconDiskPath = iconDiskPath;
    }
}
