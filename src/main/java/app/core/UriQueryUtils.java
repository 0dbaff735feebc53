/*
 * Builds query strings, either through a Uri.Builder or by URL-encoding a map of values.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class UriQueryUtils {
    /**
     * Null values, or values whose toString is null, are skipped so no empty parameter is added.
     */
    public static void appendQueryParam(final Uri.Builder builder, final String key, final Object value) {
        if (value == null) {
            return;
        }
        if (value.toString() == null) {
            return;
        }
        builder.appendQueryParameter(key, value.toString());
    }

    /**
     * Joins entries in map iteration order; only values are encoded, so {"q": "a b"} becomes
     * "q=a+b" and an empty map yields an empty string.
     */
    public static String buildQueryString(final Map<String, String> params) {
        final List<String> nvps = new ArrayList<String>();
        for (final Map.Entry<String, String> entry : params.entrySet()) {
            // A null value throws NullPointerException instead of encoding "null".
            final String value = Objects.requireNonNull(entry.getValue());
            final String encoded;
            try {
                encoded = URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException("Unable to encode using UTF-8");
            }
            nvps.add(entry.getKey() + "=" + encoded);
        }
        return TextUtils.join("&", nvps);
    }
}
