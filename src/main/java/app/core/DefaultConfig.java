package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class DefaultConfig {
    /**
     * Key names handed to JsonReader.Options.of in this order.
     */
    public static JsonReader.Options defaultKeys = JsonReader.Options.of("nm", "ind", "ks", "hd");

}
