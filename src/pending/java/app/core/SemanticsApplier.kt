/*
 * Semantics block that does nothing unless selected. When selected, it sets a scroll range whose
 * value and maximum are read from the range holder and installs a scroll-by handler. The grouped
 * flag chooses vertical over horizontal, and focusable is passed to the range.
 */
package app.core

class SemanticsApplier(private val selected: Boolean, private val focusable: Boolean, private val grouped: Boolean, private val rangeHolder: RangeHolder, private val scope: CoroutineScopeHolder) : (SemanticsTarget) -> Unit {

    override fun invoke(receiver: SemanticsTarget) {
        if (selected) {
            val predicet = ScrollRange(RangeValueReader(rangeHolder), RangeMaxReader(rangeHolder), focusable)
            if (grouped) {
                receiver.verticalScrollRange = predicet
            } else {
                receiver.horizontalScrollRange = predicet
            }
            receiver.setScrollHandler(action = ScrollByAction(scope, grouped, rangeHolder))
        }
    }
}
