/*
 * True when any direct child group named "remember" holds a non-null data entry for which
 * adapter.e returns non-null.
 */
package app.core

import androidx.compose.ui.tooling.ComposeViewAdapter

class RememberGroupPredicate(val adapter: ComposeViewAdapter) :
    Function1<ComposeGroup, Boolean> {

    override fun invoke(group: ComposeGroup): Boolean {
        return group.children.any { child ->
            child.name == "remember" && child.data.any { data ->
                data != null && adapter.e(data) != null
            }
        }
    }
}
