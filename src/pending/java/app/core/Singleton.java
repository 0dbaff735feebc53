package app.core;

public final class Singleton implements FlagValueSupplier {
    public static final Singleton INSTANCE = new Singleton();

    @Override
    public final Object get() {
        // Reading the field loads FlagContextHolder; the value is not used.
        FlagContext current = FlagContextHolder.current;
        // The flag value is narrowed to int, dropping any high bits.
        return Integer.valueOf((int) LongFlags.supplier.get().flagValue());
    }
}
