/*
 * Input handler contract: a test on any input, plus plain and suspending handling.
 */
package app.core

interface ActionHandler2
{
    fun accepts(input: Any): Boolean
    fun handle(input: Any)
    suspend fun process(input: Any)
}
