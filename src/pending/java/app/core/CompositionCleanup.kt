/*
 * Runs after a composition to drop a recompose scope's stale observations. Each slot whose tag
 * differs from key is removed from the composition's observation map, and derived-state slots are
 * also taken out of the scope's dependency list. It does nothing unless the scope's token still
 * equals key, slots is still the scope's tracked map and the composition is a CompositionState.
 * Kept entries are compacted in place and keep their order.
 */
package app.core

class CompositionCleanup(val scope: RecomposeScopeState, val key: Int, val slots: IdentityIntMap) : (CompositionHandle) -> Unit {
    override operator fun invoke(composition: CompositionHandle) {
        if (!(scope.currentToken == key && slots == scope.trackedInstances && composition is CompositionState)) return
        val slots1 = slots
        val key1 = key
        val scope = scope
        // Write cursor: every kept entry is moved down to index to.
        var to = 0
        for (from in 0 until slots1.size) {
            val slot = slots1.keys[from] as Any
            val tag = slots1.values[from]
            // Example: key 5 with tags [5, 3, 5] drops the middle slot; the other two end at
            // indices 0 and 1, and the size becomes 2.
            val remove = tag != key1

            if (remove) {
                composition.observations.remove(slot, scope)

                if (slot is DerivedStateValue) {
                    val deactivateReusables =
                        scope.trackedDependencies
                    if (deactivateReusables != null) {
                        val index = deactivateReusables.find(slot)
                        if (index >= 0) {
                            val size = deactivateReusables.size
                            val keys = deactivateReusables.keys
                            val values = deactivateReusables.values
                            // Shifts later entries down over the found index, then nulls the freed
                            // last slot.
                            keys.copyInto(keys, index, index + 1, size)
                            values.copyInto(values, index, index + 1, size)
                            val last = size - 1
                            keys[last] = null
                            values[last] = null
                            deactivateReusables.size = last
                        }

                        if (deactivateReusables.size == 0) {
                            scope.trackedDependencies = null
                        }
                    }
                }
            }

            if (!remove) {
                if (to != from) {

                    slots1.keys[to] = slot
                    slots1.values[to] = tag

                }
                to++
            }
        }

        val size = slots1.size
        for (index in to until size) {
            slots1.keys[index] = null
        }
        // Keys past the kept count were nulled just above; a map left empty is then detached from
        // the scope.
        slots1.size = to

        if (slots.size == 0) {
            scope.trackedInstances = null
        }
    }
}
