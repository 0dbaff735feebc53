package app.core;

/**
 * A boolean value supplier which might throw.
 */
public interface ThrowingBooleanSupplier {

    /**
     * Returns the supplied value.
     *
     * @throws Exception if the value cannot be determined
     */
    boolean check() throws Exception;
}
