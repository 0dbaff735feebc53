/*
 * Koin factory lambda that resolves VehicleRentalRepository from the scope and wraps it in
 * VehicleRentalEvents; it never reads the second argument.
 */
package app.core

import org.koin.core.scope.Scope

class ServiceFactory4 : LambdaBase(2), TwoArgFunction {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val scope = o1 as Scope
        return VehicleRentalEvents(scope.get(
                VehicleRentalRepository::class,
                null,
                null))
    }

    companion object {
        @JvmField
        val INSTANCE = ServiceFactory4()
    }
}
