/*
 * Applies the held semantics spec's value to each semantics scope it is invoked with.
 */
package app.core

class SemanticsNodeLambda(
    val semantics: FakeSemanticsSpec
) : LambdaBase(1), Function1<SemanticsScope, Unit> {

    override fun invoke(semanticsNode: SemanticsScope) {
        SemanticsUtils.applyTo(semanticsNode, semantics.value)
    }
}
