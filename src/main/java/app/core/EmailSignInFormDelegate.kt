package app.core

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.we.weshare.design.view.LoadingFAB

/**
 * The email form of the sign-up and log-in screens: the address typed, its error, and the submit
 * button's state.
 */
interface EmailSignInFormDelegate {
    val email: MutableLiveData<String>
    val emailError: MutableLiveData<TextResource?>
    val loadingState: MutableLiveData<LoadingFAB.State>

    fun isValidEmail(email: String): Boolean

    fun showError(error: TextResource)

    fun setLoading(loading: Boolean)
}

/** [EmailSignInFormDelegate]: an address is valid when it has the form name@domain.tld. */
class EmailSignInForm : EmailSignInFormDelegate {
    override val email = MutableLiveData<String>()
    override val emailError = MutableLiveData<TextResource?>()
    override val loadingState = MutableLiveData(LoadingFAB.State.ENABLED)

    override fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    override fun showError(error: TextResource) = emailError.setValue(error)

    override fun setLoading(loading: Boolean) =
        loadingState.postValue(if (loading) LoadingFAB.State.LOADING else LoadingFAB.State.ENABLED)
}
