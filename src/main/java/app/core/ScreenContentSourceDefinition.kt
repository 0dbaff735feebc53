package app.core

import com.we.weshare.help.data.HelpApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** The help tags: ContextualHintsRepository on the "/support/" Retrofit's HelpApi. */
val ScreenContentSourceDefinition: Scope.(DefinitionParameters) -> ScreenContentSource = {
    ContextualHintsRepository(get(), get<Retrofit>(named("/support/")).create(HelpApi::class.java), DtoMapper(2))
}
