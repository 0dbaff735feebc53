/*
 * Parses an HTML string into styled text; the caller's option flags are used only on API 24 and
 * later, where the two-argument parse exists.
 */
package app.core;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat {
    public static android.text.Spanned fromHtml(String htmlString, int option) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(htmlString, option);
        else
            return Html.fromHtml(htmlString);
    }
}
