/*
 * Maps each sheet event onto the host activity: Continue and Skipped turn loading on and off, Idle
 * binds views, AutoSkip finishes.
 */
package app.core

class SheetEventHandler(val host: OnboardingActivity) : (SheetEvent) -> Unit {
    override fun invoke(event: SheetEvent) {
        when (event) {
            SheetEvent.Continue -> host.setLoading(true)
            SheetEvent.Skipped -> host.setLoading(false)
            SheetEvent.Idle -> host.bindViews()
            SheetEvent.AutoSkip -> host.finish()
        }
    }
}
