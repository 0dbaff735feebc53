/*
 * Wraps one fragment in a function that returns it on every call.
 */
package app.core

import androidx.fragment.app.Fragment

class FragmentGetter(val fragment: Fragment) : () -> Fragment { override fun invoke() = fragment }
