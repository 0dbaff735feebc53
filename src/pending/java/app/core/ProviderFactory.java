/*
 * Serves four different providers from one class, chosen by kind. Kind 0 wraps a client taken from
 * another provider, and 1 and 2 return a stored application or settings object. Any other value
 * asks the module's context for the layout inflater service.
 */
package app.core;

import android.view.LayoutInflater;

import java.util.Objects;

public final class ProviderFactory implements Provider2 {
    public final int kind;
    public final Object module;

    public ProviderFactory(Object object, int i) {
        this.kind = i;
        this.module = object;
    }

    @Override
    public Object get() {
        Object result;
        switch (this.kind) {
            case 0:
                result = new ServiceClientWrapper((ServiceClient) ((Provider2) this.module).get());
                return result;
            case 1:
                result = ((ApplicationModule) this.module).application;
                // Cases 1, 2 and the default throw NullPointerException with this message instead
                // of returning null; case 0 has no such check.
                Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
                return result;
            case 2:
                result = ((ConfigModule) this.module).settings;
                Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
                return result;
            default:
                result = ((LayoutInflater) ((ContextModule) this.module).context.getSystemService("layout_inflater"));
                Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
                return result;
        }
    }
}
