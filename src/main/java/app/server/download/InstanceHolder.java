/*
 * Holds one static, publicly assignable instance of its own type.
 */
package app.server.download;

public class InstanceHolder {
    public static InstanceHolder instance;
}
