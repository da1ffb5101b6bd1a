/*
 * Save outcome: code 500 success, 502 write error; message holds path or error.
 */
package app.save;

public class SaveResult {
    public int code;
    public String message;
    public boolean publicStorage;
}
