/*
 * Records one saved layer's layer and order numbers, name, x and y offset, filter and flags. It is
 * Serializable, so writing it requires the GradientStyle in filter to be serializable too whenever
 * filter is not null.
 */
package app.model;

import app.text.GradientStyle;

import java.io.Serializable;

public class SavedItem implements Serializable {
    public int layer;
    public String name;
    public int order;
    public int offsetX;
    public int offsetY;
    public GradientStyle filter;
    public boolean visible;
    public boolean flipped;
    public boolean locked;
}
