/*
 * Exposes one untyped value and a locale looked up by index.
 */
package app.core;

import java.util.Locale;

public interface LocaleSource {

	Object getValue();

    Locale get(int index);
}
