/*
 * Holds a name and a size; the constructor ignores its second argument, so size starts at 0.
 */
package app.model;

public class NamedValue {
    public String name;
    public int size;

    public NamedValue(String name, String extra) {
        this.name = name;
    }
}
