/*
 * Holds eight packed colors: one content color and one container color for each combination of
 * enabled and selected. containerColor and contentColor pick the matching field with the same
 * four-way when, then wrap it as Color2 through rememberUpdatedState for the caller to observe.
 * equals and hashCode both cover all eight fields through Color2 helpers, so two instances built
 * from equal colors compare equal and hash alike.
 */
package app.core

import androidx.compose.runtime.Composable

/**
 * Colors of a selectable component in its enabled, disabled, selected and unselected states.
 */
internal class ButtonColors(
    /**
     * Content color when enabled and checked.
     */
    val checkedContentColor: Long,
    /**
     * Container color when enabled and checked.
     */
    val checkedContainerColor: Long,
    /**
     * Content color when enabled and unchecked.
     */
    val uncheckedContentColor: Long,
    /**
     * Container color when enabled and unchecked.
     */
    val uncheckedContainerColor: Long,
    /**
     * Content color when disabled and checked.
     */
    val disabledCheckedContentColor: Long,
    /**
     * Container color when disabled and checked.
     */
    val disabledCheckedContainerColor: Long,
    /**
     * Content color when disabled and unchecked.
     */
    val disabledUncheckedContentColor: Long,
    /**
     * Container color when disabled and unchecked.
     */
    val disabledUncheckedContainerColor: Long,
) : SelectionColors {
    @Composable
    override fun containerColor(
        enabled: Boolean,
        selected: Boolean,
    ): ObservableState<Color2> {
        // Branch order decides the field. Example: enabled=false, selected=true fails the first
        // two branches and returns disabledCheckedContainerColor. Only enabled=false,
        // selected=false reaches else.
        val targetValue = when {
            enabled && selected -> checkedContainerColor
            enabled && !selected -> uncheckedContainerColor
            !enabled && selected -> disabledCheckedContainerColor
            else -> disabledUncheckedContainerColor
        }
        return rememberUpdatedState(Color2(targetValue))
    }

    @Composable
    override fun contentColor(
        enabled: Boolean,
        selected: Boolean,
    ): ObservableState<Color2> {
        // Same selection order as containerColor, applied to the content fields. Keep both when
        // blocks in step if a state is added.
        val targetValue = when {
            enabled && selected -> checkedContentColor
            enabled && !selected -> uncheckedContentColor
            !enabled && selected -> disabledCheckedContentColor
            else -> disabledUncheckedContentColor
        }
        return rememberUpdatedState(Color2(targetValue))
    }

    /**
     * Compares the fields one by one through Color2.isSameValue and returns false at the first
     * mismatch, so its cost depends on how early the colors differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not a ButtonColors is unequal, including another SelectionColors
        // implementation with the same colors.
        if (other !is ButtonColors) return false

        if (!Color2.isSameValue(checkedContentColor, other.checkedContentColor)) return false
        if (!Color2.isSameValue(checkedContainerColor, other.checkedContainerColor)) return false
        if (!Color2.isSameValue(uncheckedContentColor, other.uncheckedContentColor)) return false
        if (!Color2.isSameValue(uncheckedContainerColor, other.uncheckedContainerColor)) {
            return false
        }
        if (!Color2.isSameValue(
                disabledCheckedContentColor,
                other.disabledCheckedContentColor
            )
        ) {
            return false
        }
        if (!Color2.isSameValue(
                disabledCheckedContainerColor,
                other.disabledCheckedContainerColor
            )
        ) {
            return false
        }
        if (!Color2.isSameValue(
                disabledUncheckedContentColor,
                other.disabledUncheckedContentColor
            )
        ) {
            return false
        }
        if (!Color2.isSameValue(
                disabledUncheckedContainerColor,
                other.disabledUncheckedContainerColor
            )
        ) {
            return false
        }

        return true
    }

    /**
     * Combines the same eight fields in declaration order, multiplying by 31 between steps. Int
     * overflow wraps silently. Equal instances hash alike as long as Color2.hashOf agrees with
     * Color2.isSameValue.
     */
    override fun hashCode(): Int {
        var result: Int = Color2.hashOf(checkedContentColor)
        result = 31 * result + Color2.hashOf(checkedContainerColor)
        result = 31 * result + Color2.hashOf(uncheckedContentColor)
        result = 31 * result + Color2.hashOf(uncheckedContainerColor)
        result = 31 * result + Color2.hashOf(disabledCheckedContentColor)
        result = 31 * result + Color2.hashOf(disabledCheckedContainerColor)
        result = 31 * result + Color2.hashOf(disabledUncheckedContentColor)
        result = 31 * result + Color2.hashOf(disabledUncheckedContainerColor)
        return result
    }
}
