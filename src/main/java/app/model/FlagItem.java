/*
 * Pairs a text with an italic flag, both set by the constructor.
 */
package app.model;

public class FlagItem {
    public boolean italic;
    public String text;

    public FlagItem(String text, boolean italic) {
        this.text = text;
        this.italic = italic;
    }
}
