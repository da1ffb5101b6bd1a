/*
 * Pairs an int color with a label, both set by the constructor.
 */
package app.model;

public class IdLabel {
    public int color;
    public String label;

    public IdLabel(int color, String label) {
        this.color = color;
        this.label = label;
    }
}
