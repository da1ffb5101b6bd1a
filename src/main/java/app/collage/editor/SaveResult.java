/*
 * Carries a save's outcome in public mutable fields: flag, path, code.
 */
package app.collage.editor;

public class SaveResult {
    public boolean success;
    public String path;
    public int code;
}
