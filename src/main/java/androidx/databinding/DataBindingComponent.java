package androidx.databinding;

/**
 * Written by hand: the data-binding compiler generates this interface for the app (no generator
 * runs in this build). It holds a getter for each binding-adapter class whose adapters are
 * instance methods; the app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
