/*
 * Mutable wrapper for a single long, read and written through value.
 */
package app.editor.holders;

public class LongBoxA {
    public long value;
    public LongBoxA(long v) { value = v; }
}
