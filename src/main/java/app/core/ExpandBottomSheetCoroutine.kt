/*
 * Suspends while a modal bottom sheet animates to its expanded state, so callers must run it from
 * a coroutine.
 */
package app.core

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
private suspend fun expandBottomSheetCoroutine(sheetState: ModalBottomSheetState) {
    sheetState.animateTo(ModalBottomSheetValue.Expanded)
}
