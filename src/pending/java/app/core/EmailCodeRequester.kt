/*
 * Function object that passes an email address, with the held context, to the presenter's sendCode
 * as an EMAIL_CODE request.
 */
package app.core

import android.content.Context
import com.we.weshare.http.auth.AuthRequestType

class EmailCodeRequester(
    private val presenter: EmailCodePresenter,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(email: String) {
        presenter.sendCode(context, email, AuthRequestType.EMAIL_CODE)
    }
}
