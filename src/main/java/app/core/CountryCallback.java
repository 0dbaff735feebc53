package app.core;

/** The country list's selection callback, of the kind the list passes (1: the ID selection). */
public final class CountryCallback {

    public final int kind;

    public CountryCallback(int kind) {
        this.kind = kind;
    }
}
