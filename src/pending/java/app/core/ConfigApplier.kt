/*
 * Acts as a one-argument function that copies the scale, alpha, translation, shadow, rotation,
 * camera, origin, shape and clip values of a FilterConfig onto the ConfigBuilder it receives, then
 * returns Unit.
 */
package app.core

class ConfigApplier(
    val config: FilterConfig
) : LambdaBase(arity = 1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (p1 as ConfigBuilder).run {
            scaleX = config.scaleX
            scaleY = config.scaleY
            alpha = config.alpha
            translationX = config.translationX
            translationY = config.translationY
            shadowElevation = config.shadowElevation
            rotationX = config.rotationX
            rotationY = config.rotationY
            rotationZ = config.rotationZ
            cameraDistance = config.cameraDistance
            transformOrigin = config.transformOrigin
            shape = config.shape
            clip = config.clip
            // renderEffect is not copied from the config; it is always cleared to null, replacing
            // any earlier value on the builder.
            renderEffect = null
        }
        return Unit
    }

}
