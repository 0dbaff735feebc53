package app.core

/**
 * Adapta un callback de un argumento a una función de dos argumentos que ignora el segundo.
 */
class CallbackWrapper(private val callback: (Any?) -> Unit) : (Any?, Unit) -> Unit {
    override fun invoke(value: Any?, unit: Unit) {
        callback(value)
    }
}
