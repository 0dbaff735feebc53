/*
 * Implements LabelSource with a single public, mutable label field.
 */
package app.core;

public class LabelHolder implements LabelSource {
    public String label = "";
}
