/*
 * Forwards each CreditState it receives to the view model's creditStateEvent through publish.
 */
package app.core

import com.we.weshare.registration.signin.WelcomeViewModel

class WelcomeTypeHandler(private val model: WelcomeViewModel) : Function1<CreditState, Unit> {
    override fun invoke(type: CreditState) {
        model.creditStateEvent.publish(type)
    }
}
