package app.core

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserDetails
import com.we.weshare.account.data.UserUpdateStatus

/**
 * The signed-in user's session in the "registration" preferences: the account objects as JSON
 * (written with the account domain's Moshi) and the registration flags as booleans.
 */
class UserPreferencesStore(
    private val preferences: SharedPreferences,
    private val moshi: Moshi
) : UserSessionStore {

    override var currentUser: User?
        get() = read("current_user", User::class.java)
        set(value) = write("current_user", User::class.java, value)

    override var accountStatus: UserAccountStatus
        get() = read("account_status", UserAccountStatus::class.java) ?: UserAccountStatus(null, null)
        set(value) = write("account_status", UserAccountStatus::class.java, value)

    override var registrationSteps: RegistrationSteps
        get() = read("registration_steps", RegistrationSteps::class.java) ?: RegistrationSteps()
        set(value) = write("registration_steps", RegistrationSteps::class.java, value)

    override var userDetails: UserDetails?
        get() = read("user_details", UserDetails::class.java)
        set(value) = write("user_details", UserDetails::class.java, value)

    override var userUpdateStatus: UserUpdateStatus?
        get() = read("user_update_status", UserUpdateStatus::class.java)
        set(value) = write("user_update_status", UserUpdateStatus::class.java, value)

    override fun setTermsAccepted(value: Boolean) = putFlag("terms_accepted", value)

    override fun setEmailVerified(value: Boolean) = putFlag("email_verified", value)

    override fun setOnboardingComplete(value: Boolean) = putFlag("onboarding_complete", value)

    override fun setUpdatePending(value: Boolean) = putFlag("update_pending", value)

    /** Name, phone number and address are all given. */
    override val isUserDetailsComplete: Boolean
        get() = userDetails?.let {
            it.firstName != null && it.lastName != null && it.phoneNumber != null && it.address != null
        } ?: false

    /** A user is stored. */
    override val isLoggedIn: Boolean
        get() = currentUser != null

    /** The e-mail address was verified. */
    override val isVerified: Boolean
        get() = preferences.getBoolean("email_verified", false)

    /** Every registration step has succeeded. */
    override val isRegistrationComplete: Boolean
        get() = registrationSteps.isCompleted()

    /** Removes the stored objects and flags. */
    override fun clearSession() {
        preferences.edit().clear().apply()
    }

    override var isRegistered: Boolean
        get() = preferences.getBoolean("registered", false)
        set(value) = putFlag("registered", value)

    override var isRegistrationSkipped: Boolean
        get() = preferences.getBoolean("registration_skipped", false)
        set(value) = putFlag("registration_skipped", value)

    /** Keeps the stored update status with the given payment status. */
    override fun updateUserUpdateStatus(status: UserUpdateStatus.Status) {
        userUpdateStatus = (userUpdateStatus ?: UserUpdateStatus()).copy(payment = status)
    }

    /** Records when the FCM token was last updated on the server. */
    override fun setUserUpdateTokenTime() {
        preferences.edit().putLong("user_update_token_time", System.currentTimeMillis()).apply()
    }

    override fun isRevalidationForced() = preferences.getBoolean("revalidation_forced", false)

    override fun setRevalidationForced(value: Boolean) = putFlag("revalidation_forced", value)

    private fun putFlag(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    private fun <T> read(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { moshi.adapter(type).fromJson(it) }

    /** A null value removes the key. */
    private fun <T> write(key: String, type: Class<T>, value: T?) {
        preferences.edit().apply {
            if (value == null) remove(key) else putString(key, moshi.adapter(type).toJson(value))
        }.apply()
    }
}
