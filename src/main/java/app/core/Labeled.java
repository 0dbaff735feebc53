/*
 * Contract for any object that can supply a text label.
 */
package app.core;

public interface Labeled {
    String getLabel();
}
