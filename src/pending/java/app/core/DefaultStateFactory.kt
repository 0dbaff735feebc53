package app.core

object DefaultStateFactory : Function0<Shapes> {
    /**
     * Each call returns a new Shapes built with its default arguments.
     */
    override fun invoke(): Shapes = Shapes()
}
