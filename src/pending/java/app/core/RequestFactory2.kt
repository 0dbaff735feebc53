/*
 * Declares one factory method that builds an ItemContainer from a MeasureScope, an
 * ItemPlaceablesCache and a Long.
 */
package app.core

import androidx.compose.ui.layout.MeasureScope

interface RequestFactory2 {

    fun create(
        itemHeight: MeasureScope,
        contentPadding: ItemPlaceablesCache,
        measuredItemProvider: Long
    ): ItemContainer
}
