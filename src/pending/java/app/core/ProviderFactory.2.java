package app.core;

/**
 * Creates providers for a given class.
 */
public interface ProviderFactory {
    <T> Provider<T> createProvider(Class<T> type);
}
