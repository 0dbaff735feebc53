/*
 * Provider that builds a new object from three other providers on every get call, with no caching.
 * Kind 0 combines a dependency, the Application and a service into AppComponents. Any other kind
 * combines three Schedulers into a SchedulerSet. The providers are always called in order 0, 1, 2.
 */
package app.core;

import android.app.Application;
import io.reactivex.Scheduler;

public final class ProviderFactory7 implements Provider2
{

    public ProviderFactory7(final Provider2 provider0, final Provider2 provider1, final Provider2 provider2, final int kind)
    {
        this.kind = kind;
        this.provider0 = provider0;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    @Override
    public Object get()
    {
        switch (this.kind)
        {
            case 0:
            {
                // Each result is cast to the type this kind expects, so wiring a provider of
                // another type fails here with ClassCastException.
                AppDependency dependency = (AppDependency) this.provider0.get();
                Application application = (Application) this.provider1.get();
                AppService service = (AppService) this.provider2.get();
                return new AppComponents(dependency, application, service);
            }
            default:
            {
                Scheduler first = (Scheduler) this.provider0.get();
                Scheduler second = (Scheduler) this.provider1.get();
                Scheduler third = (Scheduler) this.provider2.get();
                return new SchedulerSet(first, second, third);
            }
        }
    }

    public final int kind;
    public final Provider2 provider0;
    public final Provider2 provider1;
    public final Provider2 provider2;
}
