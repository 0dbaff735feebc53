package app.core;

import javax.inject.Provider;

/**
 * Creates providers for a given class.
 */
public interface ProviderFactory9 {
    <T> Provider<T> createProvider(Class<T> type);
}
