/*
 * Holds scale, offset and pivot values plus a listener; active and hover indexes start at -1, so
 * they match no valid index.
 */
package app.collage.editor;

public class TransformState {

    public float scale;
    public float offsetX;
    public float offsetY;
    public float pivotX;
    public float pivotY;

    public Listener listener;

    public int activeIndex;
    public int hoverIndex;

    public TransformState(Listener listener) {
        this.listener = listener;
        this.activeIndex = -1;
        this.hoverIndex = -1;
    }

    public abstract static interface Listener {

    }
}
