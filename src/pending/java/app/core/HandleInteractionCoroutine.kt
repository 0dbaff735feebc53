/*
 * Suspend body that animates stateLayer's animatable toward 0f. It passes the constructor's
 * animatable as the second argument and suspends until animateTo returns.
 */
package app.core

@DebugMetadata(c = "androidx.compose.material.ripple.StateLayer\$handleInteraction\$2", f = "Ripple.kt", l = [296], m = "invokeSuspend")
internal class HandleInteractionCoroutine(private val stateLayer: AnimationState2, private val animatable: ViewModelFactory2<Float>) : SuspendLambdaImpl() {
    override suspend fun invokeSuspend () {
        stateLayer.animatable.animateTo(0f, animatable)
    }
}
