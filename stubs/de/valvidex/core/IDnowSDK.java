// Temporary stand-in for de.valvidex.core.IDnowSDK (src/pending/java/de/valvidex/core/IDnowSDK.java),
// which another part brings into the build: only the members Navigator.openIdNowAutoIdent calls.
// Delete this file and IDnowConfig.java here once the real classes are in src/main/java.
// The ident can't run without them: startIdent answers ERROR.
package de.valvidex.core;

import android.app.Activity;

public class IDnowSDK {
    private static final IDnowSDK INSTANCE = new IDnowSDK();

    public interface IDnowResultListener {
        void onIdentResult(IDnowResult result);
    }

    public static IDnowSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity, IDnowConfig config) {
    }

    public void startIdent(String token, IDnowResultListener listener) {
        listener.onIdentResult(new IDnowResult(IDnowResult.IDnowStatusCode.ERROR, "IDnow SDK not in this build"));
    }
}
