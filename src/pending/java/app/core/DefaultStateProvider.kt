package app.core

/**
 * A factory function that always yields a null SelectionRegistry and serves as the default
 * factory.
 */
object DefaultStateProvider : Function0<SelectionRegistry?> {
    override fun invoke(): SelectionRegistry? {
        return null
    }
}
