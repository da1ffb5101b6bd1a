/*
 * Holds a name and a count; the constructor ignores its second argument, and count starts at 0.
 */
package app.model;

public class LabelInfo {
    public int count;
    public String name;

    public LabelInfo(String name, String extra) {
        this.name = name;
    }
}
