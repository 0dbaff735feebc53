package app.core

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

// The rest of KoinModules3 (src/main/java/app/core/KoinModules3.kt): the feedback repository and
// the Zenloop service, whose types, FeedbackRepository and ZenloopService, are in no file.
object KoinModules3 {

    private val koinModule = module {
        factory<FeedbackRepository>(definition = FeedbackRepositoryDefinition)
        // The qualifier keeps this Retrofit apart from others. Lookups must pass named("zenloop").
        single<Retrofit>(named("zenloop"), definition = ZenloopRetrofitDefinition)
        single<ZenloopService>(definition = ZenloopServiceFactory)
    }
}
