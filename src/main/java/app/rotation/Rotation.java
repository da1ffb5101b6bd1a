/*
 * Lists four rotation states: NORMAL, then 90, 180 and 270 degree turns.
 */
package app.rotation;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
