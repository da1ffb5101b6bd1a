/*
 * Holds edit settings for an item identified by index, with label starting empty and mode
 * defaulting to 2. The constructors differ in the extra values they set, either hidden with an
 * explicit mode or dirty, and every other field keeps its Java default until assigned.
 */
package app.model;

import app.text.GradientStyle;

public final class EditOptions {
    public int index;
    public String label;
    public boolean locked;
    public int mode;
    public GradientStyle filter;
    public boolean visible;
    public String tag;
    public boolean enabled;
    public boolean flipped;
    public boolean hidden;
    public boolean dirty;

    public EditOptions(int index) {
        this.index = index;
        this.label = "";
        this.mode = 2;
    }

    /**
     * A null hidden counts as false; mode is first set to 2 and then replaced by the argument.
     */
    public EditOptions(int index, Boolean hidden, int mode) {
        this.index = index;
        this.label = "";
        this.mode = 2;
        this.hidden = hidden != null ? hidden.booleanValue() : false;
        this.mode = mode;
    }

    public EditOptions(int index, boolean dirty) {
        this.index = index;
        this.label = "";
        this.mode = 2;
        this.dirty = dirty;
    }
}
