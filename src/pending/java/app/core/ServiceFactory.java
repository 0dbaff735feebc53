/*
 * Provider that creates a new BackendRegistry on every get call, asking both of its providers
 * again each time.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory implements DependencyProvider<BackendRegistry> {
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<ContextFactory> dependencyProvider;

    public ServiceFactory(final DependencyProvider<Context> contextProvider, final DependencyProvider<ContextFactory> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public BackendRegistry get() {
        return new BackendRegistry(this.contextProvider.get(), this.dependencyProvider.get());
    }

}
