/*
 * Groups a count with a list of elements, each with a bounding box given by left, top, right and
 * bottom floats, a bitmap and text.
 */
package app.model;

import android.graphics.Bitmap;

import java.util.List;

public class ElementGroup {
    public int count;
    public List<Element> elements;

    public static class Element {
        public float bottom;
        public Bitmap bitmap;
        public float left;
        public float right;
        public String text;
        public float top;
    }
}
