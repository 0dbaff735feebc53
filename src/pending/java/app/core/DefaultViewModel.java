/*
 * Both constructors start the view model from the default DefaultViewModelMessage instance.
 */
package app.core;

public final class DefaultViewModel extends BaseViewModel6 implements SessionAware {
    public DefaultViewModel() {
        super(DefaultViewModelMessage.getDefaultInstance());
    }

    public DefaultViewModel(ParcelUtils access) {
        super(DefaultViewModelMessage.getDefaultInstance());
    }
}
