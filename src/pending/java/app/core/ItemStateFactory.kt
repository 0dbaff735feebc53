/*
 * No-argument factory that builds a new ModalSheetState from its stored scroll state, offset
 * animation and predicate on each call.
 */
package app.core

class ItemStateFactory(
    val scrollState: ScrollState,
    val offsetAnimation: ViewModelFactory2<Float>,
    val predicate: Function1<ScrollState, Boolean>,
) : LambdaBase(
    0, ), NoArgAction<ModalSheetState> {
    override operator fun invoke(): ModalSheetState =
        ModalSheetState(
            scrollState = this.scrollState,
            offsetAnimation = this.offsetAnimation,
            predicate = this.predicate,
        )
}
