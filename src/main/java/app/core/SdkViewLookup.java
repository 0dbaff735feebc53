package app.core;

import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

/**
 * Builds the view class the auto-ident SDK's UI manager holds for a screen interface.
 */
public final class SdkViewLookup {
    private SdkViewLookup() {
    }

    public static <View extends IBaseView> View getViewByInterface(Class<View> viewInterface) {
        return AutoIdSdk.getSdk().getUiManager().getViewClassByInterface(viewInterface);
    }
}
