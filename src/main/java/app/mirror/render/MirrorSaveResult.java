/*
 * Code 500 carries the saved path in message; 502 carries an IOException message.
 */
package app.mirror.render;

public class MirrorSaveResult {
    public int code;
    public String message;
    public boolean success;
}
