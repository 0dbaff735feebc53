/*
 * Index-based contract for items, their keyed positions, count and composable content.
 */
package app.core

import androidx.compose.runtime.Composer

interface ItemsSource {
    fun getItem(index: Int): Any

    fun getItemMap(): Map<Any, Int>

    fun getActionForItem(index: Int): Function2<Composer, Int, Unit>

    fun getCount(): Int
}
