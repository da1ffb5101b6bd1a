/*
 * Holds a path with a type and a mode, all set by the constructor.
 */
package app.model;

public final class PathInfo {
    public String path;
    public int mode;
    public int type;

    public PathInfo(String path, int type, int mode) {
        // These defaults are overwritten by the arguments below, so a null path argument leaves
        // path null.
        this.path = "";
        this.mode = 0;
        this.path = path;
        this.type = type;
        this.mode = mode;
    }
}
