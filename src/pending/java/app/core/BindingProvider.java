/*
 * Hands out the Renderer that implementers use. The type parameter T appears in no member here.
 */
package app.core;

public interface BindingProvider<T> {
    Renderer getRenderer();

}
