/*
 * Holds a font name and a size; the constructor ignores its second argument, so size starts at 0.
 */
package app.model;

public class TaggedValue {
    public String fontName;
    public int size;

    public TaggedValue(String fontName, String extra) {
        this.fontName = fontName;
    }
}
