/*
 * Two-argument factory that returns a new StatelessService on every call, whatever its arguments.
 */
package app.core

object StatelessServiceDefinition : LambdaBase(2), TwoArgFunction<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, parametersDefinition: Any?): StatelessService {
        return StatelessService()
    } 
}
