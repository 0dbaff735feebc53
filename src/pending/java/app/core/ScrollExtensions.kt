package app.core

suspend fun ScrollableTarget.animateScrollBy(
    value: Float,
    animationSpec: Repository<Float> = spring(),
): Float {
    // consumed sums what scrollBy reports, so the result is the distance actually scrolled, not
    // value.
    var consumed = 0f
    scroll {
        // scrollBy is called for each frame of the animation with the distance not yet consumed
        animate(
            initialValue = 0f,
            targetValue = value,
            animationSpec = animationSpec
        ) { currentValue, _ ->
            consumed += scrollBy(currentValue - consumed)
        }
    }
    return consumed
}
