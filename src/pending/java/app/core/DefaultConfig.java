package app.core;

public class DefaultConfig {
    /**
     * Key names handed to KeyReader.Options.of in this order.
     */
    public static KeyReader.Options defaultKeys = KeyReader.Options.of("nm", "ind", "ks", "hd");

}
