/*
 * Provider that builds one of two objects on each get call from three sub-providers, chosen by the
 * index given at construction.
 */
package app.core;

import android.content.Context;

public final class MultiFactory implements DependencyProvider {

    public final DependencyProvider mainProvider;
    public final DependencyProvider boundService;

    public final DependencyProvider bindService;

    public final int switchingField;

    public MultiFactory(final DependencyProvider mainProvider, DependencyProvider messageAnnotation, DependencyProvider annotation, int i) {
        this.switchingField = i;
        this.mainProvider = mainProvider;
        this.boundService = messageAnnotation;
        this.bindService = annotation;
    }


    @Override
    public Object get() {
        // Index 0 builds a ContextFactory from a Context and two TimeSources. Any other index
        // builds a DatabaseSchemaManager from a Context, a String and an Integer, so the providers
        // must supply those types.
        switch (this.switchingField) {
            case 0:
                return new ContextFactory((Context) this.mainProvider.get(), (TimeSource) this.boundService.get(), (TimeSource) this.bindService.get());


            default:
                return new DatabaseSchemaManager((Context) mainProvider.get(), (String) this.boundService.get(), (Integer) this.bindService.get());


        }
    }

}
