/*
 * Single-method callback invoked on a click with an arbitrary tag object.
 */
package app.editor.listener;

public interface ClickCallback {
    void onClick(Object tag);
}
