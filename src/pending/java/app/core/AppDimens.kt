/*
 * Shared spacing constant and horizontal padding built from BaseDimens.
 */
package app.core

object AppDimens {
    val DefaultSpacing: Float = 4f

    val DefaultPadding = SizeModifiers.paddingValues(start = BaseDimens.horizontalPadding, end = BaseDimens.horizontalPadding)
}
