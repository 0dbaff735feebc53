/*
 * Contract for producing a StaticLayout from pj6 parameters.
 */
package app.core

import android.text.StaticLayout
import app.core.pj6

internal interface LayoutFactory {
    fun createLayout(params: pj6): StaticLayout
}
