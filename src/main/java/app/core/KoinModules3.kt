package app.core

import com.we.weshare.feedback.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object KoinModules3 {

    private val koinModule = module {
        viewModel<FeedbackViewModel>(definition = FeedbackViewModelDefinition)
    }

    /**
     * This module is appended after KoinModules4's modules. Its feedback repository and Zenloop
     * definitions wait in src/pending (FeedbackRepository and ZenloopService are in no file).
     */
    val modules = KoinModules4.modules + koinModule
}
