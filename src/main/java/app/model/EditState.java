package app.model;

import java.io.Serializable;

/**
 * Serializable, so every field type here must also be serializable for the state to be written
 * out. The element group holds bitmaps and is not written.
 */
public class EditState implements Serializable {
    public String fontName;
    public boolean bold;
    public transient ElementGroup elements;
    public String note;
    public boolean shadow;
    public boolean italic;
    public boolean locked;
    public String title;
    public boolean visible;
    public boolean underline;
    public int width;
    public int height;
    public int rotation;
    public int layerCount;
}
