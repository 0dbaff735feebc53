/*
 * A config function that accepts the builder companion and does nothing.
 */
package app.core

private object EmptyConfigLambda : (ConfigBuilder.Companion) -> Unit {
    override fun invoke(builder: ConfigBuilder.Companion) = Unit
}
