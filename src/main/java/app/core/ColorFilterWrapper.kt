/*
 * Holds an Android ColorFilter unchanged in a read-only property.
 */
package app.core

import android.graphics.ColorFilter

class ColorFilterWrapper(val nativeColorFilter: ColorFilter)
