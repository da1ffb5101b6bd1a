/*
 * Two outcomes of a string fetch: onSuccess gets the text, onFail gets nothing.
 */
package app.server.download;

public interface BlueprintListener {
    void onSuccess(String path);
    void onFail();
}
