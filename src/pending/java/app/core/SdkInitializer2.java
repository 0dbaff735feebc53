package app.core;

public final class SdkInitializer2 implements ConfigResolver.Listener {

    @Override
    public void onResolved() {
        // reading the static field makes sure the component class is initialised
        StaticConfig config = FirebaseModule.config;
        // This fails if the app instance has been deleted, before its components are read.
        FirebaseApp p = FirebaseApp.getInstance();
        p.checkNotDeleted();
        FirebaseModule component = (FirebaseModule) p.components.get(FirebaseModule.class);
    }
}
