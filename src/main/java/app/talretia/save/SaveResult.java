/*
 * Code 500 holds the saved path in message; 502 marks a failed merge or write.
 */
package app.talretia.save;

public class SaveResult {
    public int code;
    public String message;
    public boolean success;
}
