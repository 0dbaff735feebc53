/*
 * Describes a dialog's content in one of two forms: literal title and message strings, or resource
 * IDs for them. Both forms carry an optional icon, an optional Lottie animation, a cancellable
 * flag that defaults to true and an optional dismiss callback.
 */
package app.core

sealed class DialogOptions {
    /**
     * Equality also compares onDismissed, so two otherwise equal options with different lambda
     * instances are unequal.
     */
    data class DialogOptionsForString(
        val title: String,
        val message: String,
        val iconRes: Int? = null,
        val lottieAnimationRes: Int? = null,
        val cancellable: Boolean = true,
        val onDismissed: (() -> Unit)? = null
    ) : DialogOptions() {
        /**
         * The text uses the singular name DialogOptionForString, not the class name.
         */
        override fun toString(): String {
            return "DialogOptionForString(title=$title, message=$message, iconRes=$iconRes, lottieAnimationRes=$lottieAnimationRes, cancellable=$cancellable, onDismissed=$onDismissed)"
        }
    }

    data class DialogOptionsForResource(
        val titleRes: Int,
        val messageRes: Int,
        val iconRes: Int? = null,
        val lottieAnimationRes: Int? = null,
        val cancellable: Boolean = true,
        val onDismissed: (() -> Unit)? = null
    ) : DialogOptions() {
        override fun toString(): String {
            return "DialogOptionForResource(titleRes=$titleRes, messageRes=$messageRes, iconRes=$iconRes, lottieAnimationRes=$lottieAnimationRes, cancellable=$cancellable, onDismissed=$onDismissed)"
        }
    }
}
