/*
 * Groups a title, a size and a text, all set by the single constructor.
 */
package app.model;

public final class LabeledItem {
    public int size;
    public String text;
    public String title;

    public LabeledItem(String title, int size, String text) {
        this.title = title;
        this.size = size;
        this.text = text;
    }
}
