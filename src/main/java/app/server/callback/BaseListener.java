/*
 * Declares an empty interface, so implementing it adds no methods to write.
 */
package app.server.callback;

public interface BaseListener {
}
