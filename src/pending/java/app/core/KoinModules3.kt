package app.core

import com.we.weshare.feedback.FeedbackViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

object KoinModules3 {

    private val koinModule = module {
        viewModel<FeedbackViewModel>(definition = FeedbackViewModelDefinition)

        factory<FeedbackRepository>(definition = FeedbackRepositoryDefinition)

        // The qualifier keeps this Retrofit apart from others. Lookups must pass named("zenloop").
        single<Retrofit>(named("zenloop"), definition = ZenloopRetrofitDefinition)

        single<ZenloopService>(definition = ZenloopServiceFactory)
    }

    /**
     * This module is appended after KoinModules4's modules.
     */
    val modules = KoinModules4.modules + koinModule
}
