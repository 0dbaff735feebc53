package app.core

object Dimens {

    val DefaultWidth = 125f

    /**
     * Shared spring configuration that uses SpringConfig's default arguments.
     */
    val defaultSpring = SpringConfig<Float>()
}
