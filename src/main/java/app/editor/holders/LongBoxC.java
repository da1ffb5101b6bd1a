/*
 * Holds one long in a public field that callers may change.
 */
package app.editor.holders;

public class LongBoxC {
    public long value;
    public LongBoxC(long v) { value = v; }
}
