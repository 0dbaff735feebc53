/*
 * On each pointer change, records the change as a sample, consumes it, and stores the new slider
 * value.
 */
package app.core

class SliderEventHandler(
    private val slider: SampleHistory,
    private val sliderValue: SerializableFloat
) : (
    PointerChange,
    Float
) -> Unit {

    override fun invoke(event: PointerChange, value: Float) {
        SizeModifiers.addSample(slider, event)
        SizeModifiers.consume(event)
        sliderValue.value = value
    }
}
