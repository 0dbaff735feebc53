package app.core

import com.we.weshare.help.main.HelpActivity

internal class HelpStateHandler(private val activity: HelpActivity) : (FaqEvent) -> Unit {
    /**
     * The when is an expression without else, so a new FaqEvent subtype fails to compile here
     * until it is handled.
     */
    override fun invoke(faqEvent: FaqEvent) = when (faqEvent) {
        FaqEvent.Idle -> appSession.handleIdle(activity)
        is FaqEvent.OpenFAQ -> appSession.openFaq(activity, faqEvent.link)
    }

    /**
     * Read on every event; a controller value that is not an AppSession throws
     * ClassCastException.
     */
    private val appSession
        get() = activity.navigationController.value
}
