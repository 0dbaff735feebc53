/*
 * Wraps one RegistrationStatus as an indexed value. Its index, equality and hash all come from
 * that status alone.
 */
package app.core

public class RegistrationComponent(
  public val status: RegistrationStatus) : IndexedBase(status) {
  override fun getIndex() = status

  override fun equals(other: Any?) = this === other || other is
      RegistrationComponent && status == other.status

  override fun hashCode() = status.hashCode()

  override fun toString() = "RegistrationComponent(status=${status.name})"
}
