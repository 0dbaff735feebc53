package app.core

class SheetEventHandler(val host: OnboardingActivity) : (SheetEvent) -> Unit {
    override fun invoke(event: SheetEvent) {
        // Each event maps to exactly one call on the host activity.
        when (event) {
            SheetEvent.ShowLoading -> host.setLoading(true)
            SheetEvent.HideLoading -> host.setLoading(false)
            SheetEvent.Bind -> host.bindViews()
            SheetEvent.Finish -> host.finish()
        }
    }
}
