/*
 * Action that finishes the held SplashActivity when invoked.
 */
package app.core

import com.we.weshare.splash.SplashActivity

class FinishActivityAction(val activity: SplashActivity) : NoArgAction<Unit> {
    override operator fun invoke() {
       activity.finish()
    }
}
