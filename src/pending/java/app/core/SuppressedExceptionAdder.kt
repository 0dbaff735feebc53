package app.core

/** Adds `suppressed` to the suppressed exceptions of `exception`. */
open class SuppressedExceptionAdder : ExceptionAdder() {
  override fun add(exception: Throwable, suppressed: Throwable) {
    // addSuppressed throws IllegalArgumentException when both arguments are the same instance.
    exception.addSuppressed(suppressed)
  }
}
