/*
 * Carries a save outcome: code 500 with the path in message, or 502 with an error text in message.
 */
package app.frame.select;

public class SaveResult {
    public int code;
    public String message;
    public boolean inPublicGallery;
}
