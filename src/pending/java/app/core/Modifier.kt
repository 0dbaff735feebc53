/*
 * Defines a chain of modifier elements that can be searched and folded. An Element answers each
 * query from itself alone, ProgressColorCompanion is the empty chain that folds to the initial
 * value, and then joins modifiers through ModifierCombiner.
 */
package app.core

interface Modifier {
    fun any(predicate: (Modifier.Element) -> Boolean) : Boolean
    /**
     * foldIn calls operation(accumulator, element) and foldOut calls operation(element,
     * accumulator); only the argument order differs.
     */
    fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R
    fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R
    infix fun then(other: Modifier): Modifier

    interface Element : Modifier {

        override fun any(predicate: (Modifier.Element) -> Boolean) : Boolean {
            return predicate.invoke(this)
        }

        override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
            return operation.invoke(initial, this)
        }

        override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
            return operation.invoke(this, initial)
        }

        override fun then(other: Modifier): Modifier {
            return ModifierCombiner.combine(this, other)
        }
    }

    object ProgressColorCompanion : Modifier {

        override fun toString(): String = "Modifier"

        override fun any(predicate: (Modifier.Element) -> Boolean) : Boolean {
            return false
        }

        override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
            return initial
        }

        override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
            return initial
        }

        /**
         * Joining onto this object returns the other modifier unchanged, so it leaves no trace in
         * a chain.
         */
        override fun then(other: Modifier): Modifier {
            return other
        }
    }
    companion object {
        const val DEFAULT_ORDER: Int = 0
    }

    object ModifierCombiner {
        fun combine(modifier: Modifier, other: Modifier): Modifier {
            // Only the right side is checked here: a.then(ProgressColorCompanion) returns a, while
            // a left-side ProgressColorCompanion is handled by its own then.
            return if (other !== ProgressColorCompanion) {
                CombinedModifier(modifier, other)
            } else {
                modifier
            }
        }
    }
}
