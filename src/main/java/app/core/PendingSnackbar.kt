package app.core

import androidx.annotation.StringRes

/** A notification to show later: its text resource and level. */
data class PendingSnackbar(@StringRes val message: Int, val level: MessageLevel) : java.io.Serializable
