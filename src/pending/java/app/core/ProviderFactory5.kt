package app.core

import org.koin.core.scope.Scope

class ProviderFactory5 : LambdaBase(2), TwoArgFunction {
    /**
     * The second argument is ignored. Only the state holder from the scope is used.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val scope = o1 as Scope
        return PricingExpiryIntentFactory(scope.get(StateHolder::class, null, null))
    }

    companion object {
        @JvmField
        val INSTANCE = ProviderFactory5()
    }
}
