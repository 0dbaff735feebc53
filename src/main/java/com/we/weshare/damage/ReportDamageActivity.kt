/*
 * Hosts the Compose screen for a damage report: a description field, a preview of the picked image
 * and a picture button over the bottom edge. The view model is built from three intent extras and
 * owns the description text and the button's progress state, and the button's tap goes to
 * onPictureButtonClicked. Report results come back through the observed reportState. A success
 * closes the screen with RESULT_OK, and any other result goes to the shared default result
 * handler. A snack bar helper is attached as a lifecycle observer so it follows the activity's
 * lifecycle.
 */
package com.we.weshare.damage

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.core.AppTheme
import app.core.ButtonState
import app.core.getDimensions
import app.core.AppTopBar
import app.core.ErrorHandler
import app.core.ErrorWrapper
import app.core.SnackBarHost
import app.core.ReportDamageState
import app.core.StatefulButton
import app.core.Result
import app.core.handleDefaultResult
import coil.compose.rememberImagePainter
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReportDamageActivity : AppCompatActivity() {

    private val snackBarContext: SnackBarHost by inject()
    private val service: ErrorHandler by inject()

    /**
     * The image URI, report data and damage area are passed by position, so their order must match
     * what the view model's Koin definition expects.
     */
    val viewModel: ReportDamageViewModel by viewModel {
        parametersOf(
            intent.getParcelableExtra<Parcelable>("key_damage_img_uri"),
            intent.getParcelableExtra<Parcelable>("key_report_data"),
            intent.getSerializableExtra("key_damage_area"),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_half)
        setContent {
            AppTheme {
                ReportDamageScreen(this)
            }
        }
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarContext,
                window,
                window.decorView.rootView,
                resources,
                true,
            ),
        )
        // Observing with the activity as owner ties updates to its lifecycle, and each emitted
        // state goes to handleCreateReportDamageState.
        viewModel.reportState.observe(this, ::handleCreateReportDamageState)
    }

    /**
     * Called inside the Column of ReportDamageScreen, so the description field and image preview
     * stack below the top bar.
     */
    @Composable
    fun buildContent() {
        DescriptionField(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = getDimensions().spacingMedium),
        )

        ImagePreview(
            Modifier
                .wrapContentSize()
                .padding(getDimensions().spacingMedium),
        )
    }

    @Composable
    fun DescriptionField(modifier: Modifier) {
        // remember keeps the view model's own state holder across recompositions, so every edit is
        // written straight into the view model.
        val description = remember { viewModel.description }

        val colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = colorResource(R.color.palette_neutral_light),
            unfocusedIndicatorColor = colorResource(R.color.palette_neutral_light),
            disabledIndicatorColor = Color.Transparent,
        )

        // Input longer than 500 characters is ignored
        TextField(
            value = description.value,
            onValueChange = {
                if (it.text.length <= 500) {
                    // An edit is kept only when the whole new text is at most 500 characters.
                    // Pasting 5 characters into 498 gives 503, so the entire paste is dropped
                    // rather than cut to 500, and the field keeps its old value.
                    description.value = it
                }
            },
            modifier = modifier,
            placeholder = { Text(text = stringResource(id = R.string.ds5_type) + "...") },
            maxLines = 4,
            colors = colors,
        )
    }

    @Composable
    fun ImagePreview(modifier: Modifier) {
        // Reads the same extra the view model receives. Coil loads it with a crossfade, and Crop
        // fills the bounds, trimming whatever overflows.
        val imageUri = intent.getParcelableExtra<Parcelable>("key_damage_img_uri")

        Image(
            painter = rememberImagePainter(
                data = imageUri,
                builder = { crossfade(true) },
            ),
            contentDescription = "Damage image preview",
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }

    @Composable
    fun PictureButton(
        modifier: Modifier,
        onClick: () -> Unit,
    ) {
        Card(
            modifier = modifier.wrapContentHeight(),
            elevation = getDimensions().spacingSmall,
        ) {
            val text = stringResource(R.string.damage_report_picture_button)
            val tappedText = stringResource(R.string.damage_report_picture_button_tapped)
            // The button shows InProgress only while the view model's buttonState reports
            // isInProgress, and Default otherwise. The choice is made again on each composition.
            StatefulButton(
                text,
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = getDimensions().spacingMedium,
                        vertical = getDimensions().spacingSmall,
                    )
                    .height(getDimensions().buttonHeight),
                tappedText,
                if (viewModel.buttonState.value.isInProgress) ButtonState.InProgress else ButtonState.Default,
                onClick,
            )
        }
    }

    private fun handleCreateReportDamageState(state: ReportDamageState) {
        // A sent report closes the screen with RESULT_OK, for the area picker to close too.
        if (state.result is Result.Success) {
            setResult(RESULT_OK)
            finish()
            return
        }
        // Every result other than Success, including failures, goes to the shared handler, and
        // business errors come back through handleException.
        handleDefaultResult(
            service,
            state.result,
            ::handleException,
        )
    }

    private fun handleException(throwable: ErrorWrapper.BusinessError) {
        // The error's own defaultHandler decides how to present it, using this activity as its
        // context.
        throwable.defaultHandler(this)
    }

    companion object {
        @JvmStatic
        @Composable
        fun ReportDamageScreen(activity: ReportDamageActivity) {
            // The picture button is drawn in the Box over the filled Column, aligned bottom
            // center, rather than as the Column's last child.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Back navigation finishes without calling setResult, so the caller gets
                    // Android's default RESULT_CANCELED instead of RESULT_OK.
                    AppTopBar(content = {}, onNavigationClick = { activity.finish() })

                    // Content
                    activity.buildContent()
                }

                // Button
                activity.PictureButton(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onClick = { activity.viewModel.onPictureButtonClicked() },
                )
            }
        }
    }
}
