/*
 * Wraps a tracked target as a Disposable2 and exposes it as a property.
 */
package app.core

import java.util.UUID

class TargetHolder(uuid: UUID?, target: TrackedTarget<*>) : Disposable2 {
  val target = target
}
