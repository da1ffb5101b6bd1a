/*
 * Single mutable long, set at construction and freely reassigned later.
 */
package app.editor.holders;

public class LongBoxI {
    public long value;
    public LongBoxI(long v) { value = v; }
}
