package app.core

import androidx.annotation.StringRes
import java.io.Serializable

/** A message handed to the next screen (as an intent extra) to show once it is up. */
data class PendingSnackbar(@StringRes val message: Int, val level: MessageLevel) : Serializable
