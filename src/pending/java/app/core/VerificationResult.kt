package app.core

import androidx.window.core.WindowStrictModeException

/**
 * Verification result of a failing [BaseConfig] that requires to provide a message with a reason of
 * failure.
 *
 * @param value value to report
 * @param tag short name of [value], used to identify it.
 * @param message description of the condition that failed.
 * @param logger which shows the failure.
 * @param verificationMode defines the way a verification failure should be handled.
 * @param T type of the input to check
 */
class VerificationResult<T>(
	private val value: T,
	private val tag: String,
	private val message: String,
	private val logger: KeyValueCallback,
	private val verificationMode: Int,
) : BaseConfig<T>() {

	/**
	 * A failing result never yields a value: it either throws or returns null.
	 */
	override fun getOrThrow(): T? {
		exception.throwOnFailure()
		return null
	}

	/**
	 * Filtering a failure returns this same failure; the condition is never evaluated.
	 */
	override fun filter(message: String, condition: (T) -> Boolean): BaseConfig<T> = this

	/**
	 * Created with the result, so the stack trace points at where the failure was constructed.
	 */
	private val exception = WindowStrictModeException(detailMessage(value, message)).apply {
		val st = stackTrace
		// keep all frames except the first two
		stackTrace = st.takeLast((st.size - 2).coerceAtLeast(0)).toTypedArray()
	}

	private fun Throwable.throwOnFailure() {
		// 0 throws, 1 logs the message under tag, and 2 ignores the failure.
		when (verificationMode.toVerificationMode()) {
			0 -> throw this
			1 -> logger.onKeyValue(tag, detailMessage(value, message))
			2 -> {}

		}
	}
}
