/*
 * A saver function that returns the sheet state's value cast to ScrollPosition? and ignores the
 * context. The cast throws ClassCastException when the value is any other non-null type.
 */
package app.core

object ValueSaver : Function2<SaverContext, ModalSheetState, ScrollPosition?> {
    override fun invoke(scope: SaverContext, state: ModalSheetState): ScrollPosition? {
        return state.value as ScrollPosition?
    }
}
