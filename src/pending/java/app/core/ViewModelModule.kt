package app.core

import org.koin.core.module.Module

// The rest of ViewModelModule (src/main/java/app/core/ViewModelModule.kt): the rental summary's
// use case, whose type, RentalSummaryUseCase, and definition are in no file.
object ViewModelModule : Function1<Module, Unit> {

    /**
     * The use case is a factory, so Koin builds a new instance per request.
     */
    override fun invoke(module: Module) {
        module.factory<RentalSummaryUseCase>(definition = RentalSummaryUseCaseDefinition)
    }
}
