/*
 * No-argument action that passes each element of the captured value set, in iteration order, to
 * the recorder's record method.
 */
package app.core

class CollectAndEmit(
    private val values: ValueSet<Any?>,
    private val recorder: ValueRecorder
) : LambdaBase(0), NoArgAction {
    override fun invoke() {
        val values: ValueSet<Any?> = values
        val recorder = recorder
        val iterator = values.iterator()
        while (iterator.hasNext()) {
            recorder.record(iterator.next())
        }
    }
}
