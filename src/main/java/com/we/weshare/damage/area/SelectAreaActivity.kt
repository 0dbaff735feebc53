/*
 * Shows a screen for choosing a damage area and turns the view model's events into a camera
 * capture, a launch of the report screen, or closing the activity. The view model is built lazily
 * from the intent's damage counts and report data extras. Its events are observed in onCreate.
 * Taking a photo first asks for camera permission, then creates a file, stores its content URI in
 * photoUri and passes it to the picture launcher, whose success callback gives that URI to the
 * view model.
 */
package com.we.weshare.damage.area

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.FileProvider
import com.we.weshare.R
import com.we.weshare.damage.ReportDamageActivity
import app.core.AppSession
import app.core.AppTheme
import core.AreaEvent
import core.BackButton
import app.core.ContextHolder
import app.core.DamageReportViewModel
import app.core.getDimensions
import app.core.DocumentsScreen
import core.EventFlow
import core.PermissionHelper
import app.core.SnackBarHost
import app.core.enableEdgeToEdge
import core.registerActivityResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class SelectAreaActivity : AppCompatActivity() {

    val store: AppSession by lazy { inject<AppSession>().value }

    private val dialogs: SnackBarHost by lazy { inject<SnackBarHost>().value }

    /**
     * Created on first access, after the activity already has its intent, so the extras it reads
     * are available.
     */
    private val viewModel: DamageReportViewModel by lazy {
        getViewModel {
            // With no damage counts extra the view model receives an empty map; the report data
            // may still be null.
            val damageCounts = intent.getSerializableExtra(DAMAGE_COUNTS) ?: HashMap<String, Int>()
            val initialData = intent.getParcelableExtra<Parcelable>(REPORT_DATA)
            parametersOf(damageCounts, initialData)
        }
    }

    private val permissionHelper: PermissionHelper by lazy { inject<PermissionHelper>().value }

    private val fileCreator: ContextHolder by lazy { inject<ContextHolder>().value }

    private val stateFlow: EventFlow by lazy { inject<EventFlow>().value }

    /**
     * Holds the URI given to the camera, because the picture callback receives only a boolean and
     * must learn from here which image was taken; it stays null until launchCamera creates a file.
     */
    private var photoUri: Uri? = null

    /**
     * The launchers are property initializers, so they are registered while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        { isGranted ->
            if (isGranted) launchCamera()
        },
    )

    /**
     * Any result code other than RESULT_OK, including a cancelled screen, is reported as
     * unsuccessful.
     */
    private val cameraLauncher = registerActivityResult(
        flow = stateFlow,
        callback = { result ->
            viewModel.onCameraCaptureResponse(wasSuccessful = result.resultCode == RESULT_OK)
        },
    )

    private val galleryLauncher = registerActivityResult(
        flow = stateFlow,
        callback = { result ->
            viewModel.onFileSelectorResponse(wasSuccessful = result.resultCode == RESULT_OK)
        },
    )

    private val pictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        { wasAccepted ->
            if (wasAccepted) {
                // A successful capture with no stored URI is ignored without any message.
                photoUri?.let { uri ->
                    viewModel.onCapturedImageUri(uri)
                }
            }
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                SelectAreaScreen()
            }
        }

        // Observed with the activity as lifecycle owner, so events arrive only while it is active;
        // only these three events are acted on, and any other is ignored.
        viewModel.mutableEvent.observe(this) { event ->
            if (event == AreaEvent.TakePhoto) {
                // The permission callback opens the camera only when permission is granted; a
                // denial does nothing further.
                permissionLauncher.launch(Manifest.permission.CAMERA)
            } else if (event is AreaEvent.OpenReport) {
                // The report screen's answer comes back through the camera's launcher.
                cameraLauncher.launch(Intent(this, ReportDamageActivity::class.java)
                    .putExtra("key_damage_img_uri", event.imageUri)
                    .putExtra("key_report_data", event.reportData)
                    .putExtra("key_damage_area", event.area))
            } else if (event == AreaEvent.Close) {
                finish()
            }
        }
    }

    @Composable
    fun SelectAreaScreen(){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = getDimensions().horizontalPadding),
            horizontalAlignment = Alignment.Start,
        ) {
            // The negative offset pulls the button left, into the column's horizontal padding.
            BackButton(
                modifier = Modifier.offset(x = -getDimensions().buttonOffset),
                enabled = true,
                onClick = { finish() },
            )

            // Only the title and the documents list scroll, so the back button stays in place
            // above them.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ChooseAreaTitle()

                DocumentsScreen(
                    viewModel = viewModel,
                )
            }

        }
    }

    @Composable
    fun ChooseAreaTitle(){
        Text(
            text = stringResource(R.string.report_damage_choose_area),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(bottom = getDimensions().titleSpacing),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * Reached only from the permission callback after camera permission is granted.
     */
    fun launchCamera() {
        // Creates the temporary image file; null when it could not be created.
        val imageFile = fileCreator.createPictureFile()
        if (imageFile == null) {
            // Without a file the camera is not opened and photoUri keeps its previous value.
            dialogs.showFormattedMessage(R.string.error_message)
        } else {
            // The file provider turns the file into a content URI that the camera app is allowed
            // to write to.
            val imageUri = FileProvider.getUriForFile(fileCreator.context, FRAGMENT_PROVIDER, imageFile)
            // Stored before launching so the picture callback can read it once the capture
            // finishes.
            photoUri = imageUri
            pictureLauncher.launch(imageUri)
        }
    }

    companion object {
        /**
         * Key for the extra value that contains the damage counts.
         */
        private const val DAMAGE_COUNTS = "key_damage_counts"

        /**
         * Key for the extra value that contains the report data.
         */
        private const val REPORT_DATA = "key_report_data"

        /**
         * Authority of the app's file provider.
         */
        private const val FRAGMENT_PROVIDER = "com.we.weshare.fileprovider"

        const val UNSET_VALUE = 0
    }
}
