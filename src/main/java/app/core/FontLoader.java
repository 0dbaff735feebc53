package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The customer's fonts of the current ident: the weights known, the file names and file per weight. */
public final class FontLoader {

    public static List<String> weights = new ArrayList<>();
    public static List<String> fonts = new ArrayList<>();
    public static Map<String, String> fontFiles = new HashMap<>();

    private FontLoader() {
    }
}
