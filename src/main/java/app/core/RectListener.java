/*
 * Receives a rectangle's four edge coordinates whenever it changes.
 */
package app.core;

public interface RectListener {
    void onRectChanged(float left, float top, float right, float bottom);
}
