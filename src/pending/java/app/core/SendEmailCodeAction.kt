/*
 * Callback that takes an email address and starts the view model's auth intent for that address
 * with request type EMAIL_CODE.
 */
package app.core

import android.content.Context
import com.we.weshare.http.auth.AuthRequestType

class SendEmailCodeAction(
    private val owner: EmailSignInViewModel,
    private val context: Context
) : (String) -> Unit {

    override fun invoke(email: String) {
        EmailSignInViewModel.launchAuthIntent(owner, context, email, AuthRequestType.EMAIL_CODE)
    }
}
