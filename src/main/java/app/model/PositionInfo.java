/*
 * Holds an x coordinate plus an optional y, text and bold flag; each constructor sets x and a
 * different subset of the rest, leaving the others at 0, null or false.
 */
package app.model;

public class PositionInfo {
    public boolean bold;
    public int x;
    public int y;
    public String text;

    public PositionInfo(int x) {
        this.x = x;
    }

    public PositionInfo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * y stays 0 with this constructor.
     */
    public PositionInfo(int x, String text, boolean bold) {
        this.x = x;
        this.text = text;
        this.bold = bold;
    }

    public PositionInfo(int x, int y, boolean bold) {
        this.x = x;
        this.y = y;
        this.bold = bold;
    }
}
