/*
 * Wraps one fixed value as an ObservableState, with equality, hash and string form taken from that
 * value alone.
 */
package app.core

internal class StaticValueHolder<T>(override val value: T) : ObservableState<T> {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StaticValueHolder<*>) return false

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    // A null value hashes to 0, matching equals, which treats two null-valued holders as equal.
    return value?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "StaticValueHolder(value=$value)"
  }
}
