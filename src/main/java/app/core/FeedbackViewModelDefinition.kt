package app.core

import com.we.weshare.feedback.FeedbackViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The trip and the screen's config come as definition parameters, in that order; the tracking,
 * the feedback sender and the notification manager are resolved from the scope.
 */
val FeedbackViewModelDefinition: Scope.(DefinitionParameters) -> FeedbackViewModel = { (tripFeedback: TripFeedback, config: FeedbackScreenConfig) ->
    FeedbackViewModel(tripFeedback, config, get(), get(), get())
}
