/*
 * Records Compose transition and AnimatedVisibility animators so each animator is tracked once and
 * wrapped in an animation object. Two maps keyed by animator hold a snapshot of its state, and
 * each map is guarded by its own lock. The first call for an animator stores the snapshot, and
 * later calls return early. Visibility tracking also sets the animator's targets and runs the
 * supplied callback before it adds the wrapper.
 */
package app.core

import androidx.compose.animation.tooling.ComposeAnimation

internal open class AnimationTracker(val onFinished: () -> Unit) {
  // Tracked transition animations
  val animations: MutableSet<ComposeAnimationSet> = hashSetOf()
  // Tracked AnimatedVisibility animations
  val activeAnimations: MutableSet<TrackedAnimation> = hashSetOf()

  val transitionStates = HashMap<DeferredAnimator<Any>, TransitionState>()
  val transitionLock = Object()
  val visibilityStates = HashMap<DeferredAnimator<Any>, StringWrapper>()
  val visibilityLock = Object()

  fun trackVisibility(
    visibilityAnimator: DeferredAnimator<Any>,
    onTargetsSet: () -> Unit,
  ) {
    synchronized(visibilityLock) {
      // A repeat call for the same animator does nothing, so targets are set and onTargetsSet runs
      // only once per animator.
      if (visibilityStates.containsKey(visibilityAnimator)) {
        return
      }
      // The current state is cast to Boolean: true (shown) records Exit and false records Enter,
      // while a non-Boolean state throws ClassCastException.
      visibilityStates[visibilityAnimator] =
        StringWrapper(if (visibilityAnimator.currentState() as Boolean) "Exit" else "Enter")
    }
    val visibilityAnimation = TrackedAnimation(visibilityAnimator, visibilityAnimator.label ?: "AnimatedVisibility")
    // "Enter" runs from hidden to shown, "Exit" the other way round.
    val targetState =
      visibilityStates[visibilityAnimator]!!.value == "Enter"
    // With Enter this sets targets from false to true, and with Exit from true to false; 0 is
    // passed as the third argument.
    visibilityAnimator.setTargets(!targetState, targetState, 0)
    onTargetsSet()
    activeAnimations.add(visibilityAnimation)
    @Suppress("UNUSED_VARIABLE")
    val animation = visibilityAnimation as ComposeAnimation
  }

  fun trackTransition(transition: DeferredAnimator<Any>) {
    synchronized(transitionLock) {
      if (transitionStates.containsKey(transition)) {
        return
      }
      // Snapshot of the current and target states at the moment of first tracking.
      transitionStates[transition] = TransitionState(transition.currentState(), transition.targetState())
    }
    val initialState = transition.segment().initialState()

    // The state set holds every enum constant when the initial state is an enum, and otherwise
    // only the initial state; without a label, the state's simple class name is used.
    val transitionAnimation = ComposeAnimationSet(
      transition,
      initialState.javaClass.enumConstants?.toSet()
        ?: initialState.let { setOf(it) },
      transition.label ?: initialState.javaClass.kotlin.simpleName)
    animations.add(transitionAnimation)
    @Suppress("UNUSED_VARIABLE")
    val animation = transitionAnimation as ComposeAnimation
  }

  /**
   * Value pair of current and target state: equality compares both fields, and the hash combines
   * them as 31 * current + target.
   */
  class TransitionState(val current: Any, val target: Any) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TransitionState) return false

      if (current != other.current) return false
      if (target != other.target) return false

      return true
    }

    override fun hashCode(): Int {
      var result = current.hashCode()
      result = 31 * result + target.hashCode()
      return result
    }

    override fun toString(): String {
      return "TransitionState(current=$current, target=$target)"
    }
  }
}
