package app.core;

/**
 * What a session step request carries besides its state (SessionStateHolder's retry options, the
 * user input request's parameters).
 */
public interface OptionsContract {
}
