/*
 * Builds a focus-driven modifier during composition. Four slots are created on first composition
 * and reused afterwards: a coroutine scope holder, a request cell starting at null, a hidden cell
 * starting at false, and a reveal requester. Two keyed effects are then registered. Only when
 * reverseAnimation is true does the result chain a focus query, a composed requester callback, a
 * focus-change notifier and a focusable modifier; otherwise the empty modifier is returned.
 */
package app.core

// Modifier factory: remembers a coroutine scope, two state cells and a view requester,
// registers effects keyed on the focus source and on the flag, and, when the flag is set,
// adds semantics, view-request and focus-change handling.
class BringIntoViewModifier(
    @JvmField val focusSource: FocusSource,
    @JvmField val reverseAnimation: Boolean
) : LambdaBase(3), ThreeArgFunction {

    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        val state = composer as ComposerHandle
        // Three groups open here and close in reverse order: the innermost after the scope lookup,
        // the middle once the scope is unwrapped, and this outermost one only just before the
        // return.
        state.startGroup(1407538527)
        state.startGroup(-723524056)
        state.startGroup(-3687241)
        // The EMPTY sentinel comes back only when nothing is stored yet, so the scope is created
        // once and the same holder is reused on later recompositions.
        var scopeEntry = state.rememberedValue()
        val empty = ComposerHandle.Slots.EMPTY
        if (scopeEntry === empty) {
            val createdScope = Effects.createCoroutineScope(EmptyContext.INSTANCE, state)
            val holder = ScopeHolder(createdScope)
            state.updateRememberedValue(holder)
            scopeEntry = holder
        }
        state.endGroup()
        val coroutineScope = (scopeEntry as ScopeHolder).scope
        state.endGroup()

        state.startGroup(-3687241)
        var requestEntry = state.rememberedValue()
        if (requestEntry === empty) {
            // This cell, starting at null, is shared by both effects and the notify handler.
            requestEntry = States.createState(null, null, 2, null)
            state.updateRememberedValue(requestEntry)
        }
        state.endGroup()
        val focusRequester = requestEntry as StateCell

        state.startGroup(-3687241)
        var hiddenEntry = state.rememberedValue()
        if (hiddenEntry === empty) {
            // The boolean cell is shared by the focus query's observer handler and the notify
            // handler.
            hiddenEntry = States.createState(false, null, 2, null)
            state.updateRememberedValue(hiddenEntry)
        }
        state.endGroup()
        val isHidden = hiddenEntry as StateCell

        state.startGroup(-3687241)
        var requesterEntry = state.rememberedValue()
        if (requesterEntry === empty) {
            requesterEntry = RevealRequesterImpl()
            state.updateRememberedValue(requesterEntry)
        }
        state.endGroup()
        val viewRequester = requesterEntry as RevealRequester

        val source = this.focusSource
        // The first effect is keyed on focusSource and the second on the flag, so each gets a new
        // key only when its own input changes.
        Effects.keyedEffect(source, GenericFocusHandler(focusRequester, source), state)
        Effects.keyedEffect(
            this.reverseAnimation,
            FocusChangeHandler(this.reverseAnimation, coroutineScope, focusRequester, this.focusSource),
            state
        )
        val m: Any
        // When the flag is false, no focus handling is attached at all.
        if (this.reverseAnimation) {
            val semantics = FocusQueries.focusQuery(UiModifier.Empty.INSTANCE, false, ObserverHandler(isHidden), 1)
            val noInspector = Inspection.NONE
            val withFocus = FocusEvents.onFocusChanged(
                ComposedModifierFactory.composed(semantics, noInspector, FocusCallbackHolder(viewRequester)),
                NotifyHandler(coroutineScope, isHidden, focusRequester, this.focusSource, viewRequester)
            )
            m = ComposedModifierFactory.composed(withFocus, noInspector, FocusableModifier.instance)
        } else {
            m = UiModifier.Empty.INSTANCE
        }
        state.endGroup()
        return m
    }
}
