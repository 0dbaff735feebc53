package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The customer's fonts of the current ident: the weights known, the file names and file per weight. */
public final class FontLoader {

    public static List<String> weights = new ArrayList<>();
    public static List<String> fonts = new ArrayList<>();
    public static Map<String, String> fontFiles = new HashMap<>();

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * The typeface of the weight from the font file FontCallback saved in the app's files; null
     * when the ident brings no font for it, so the view keeps its own.
     */
    public static synchronized Typeface load(Context context, String weight) {
        if (typefaces.containsKey(weight)) {
            return typefaces.get(weight);
        }
        String file = fontFiles.get(weight);
        Typeface typeface = null;
        if (!TextUtils.isEmpty(file)) {
            File font = new File(context.getFilesDir(), file);
            if (font.exists()) {
                typeface = Typeface.createFromFile(font);
            }
        }
        typefaces.put(weight, typeface);
        return typeface;
    }

    /** Forgets the loaded typefaces, at the end of an ident. */
    public static synchronized void reset() {
        typefaces.clear();
    }

    private FontLoader() {
    }
}
