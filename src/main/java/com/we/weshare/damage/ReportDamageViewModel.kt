/*
 * Holds the damage report screen's Compose state and runs one submission at a time. A button press
 * marks the button busy and launches submitReport in viewModelScope with the typed description.
 * The internal handleSubmitResult and handleError both end in post, so the button state and the
 * observed reportState get the same final ReportDamageState with loading off. DamageImageProcessor
 * wraps prepareDamageImage, which returns the compressed bytes together with a Uri.
 */
package com.we.weshare.damage

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.CollectDamageResult
import app.core.DamageReportResult
import app.core.ReportDamageState
import app.core.Result
import app.core.SendDamageReportUseCase
import app.core.VehiclePosition
import app.core.prepareDamageImage
import app.core.submitReport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/** Compresses the damage photo (prepareDamageImage) on [dispatcher]. */
class DamageImageProcessor(val dispatcher: CoroutineDispatcher) {
    suspend fun prepareImage(context: Context, uri: Uri): Pair<ByteArray, Uri> = prepareDamageImage(context, uri)
}

/**
 * The report screen of one damage: the photo [photoUri] of [damageArea], the collected [damageType]
 * and the user's description; the button sends them (submitReport) and [reportState] tells the result.
 */
class ReportDamageViewModel internal constructor(
    val photoUri: Uri,
    val damageType: CollectDamageResult,
    val damageArea: VehiclePosition,
    private val context: Context,
    internal val reportService: SendDamageReportUseCase,
    val imageProcessor: DamageImageProcessor,
) : ViewModel() {

    /**
     * Compose state of the description field; only its text is read, when the report is sent.
     */
    val description = mutableStateOf(TextFieldValue())
    val buttonState = mutableStateOf(ReportDamageState(null, false))
    val reportState = MutableLiveData<ReportDamageState>()

    fun onPictureButtonClicked() {
        // Clears any earlier result and shows the busy state before the send starts, so the screen
        // gives feedback at once.
        buttonState.value = ReportDamageState(null, true)
        viewModelScope.launch { submitReport(context, description.value.text) }
    }

    /**
     * Maps the report outcome onto the shared Result type: Success becomes Result.Success(Unit),
     * and Failure keeps its error.
     */
    internal fun handleSubmitResult(result: DamageReportResult, context: Context) = post(
        when (result) {
            DamageReportResult.Success -> Result.Success(Unit)
            is DamageReportResult.Failure -> Result.Failure(result.error)
        },
    )

    internal fun handleError(error: Exception) = post(Result.Failure(error))

    /**
     * Writes one state, with the loading flag off, to both holders so the button and any
     * reportState observer see the same outcome; assigning LiveData's value this way must happen
     * on the main thread.
     */
    private fun post(result: Result<Unit>) {
        val state = ReportDamageState(result, false)
        buttonState.value = state
        reportState.value = state
    }
}
