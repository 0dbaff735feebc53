/*
 * Shows the delete-account confirmation screen in Compose and turns its taps into view-model
 * events. The view model, AppSession and SnackBarHost come from Koin lookups wrapped in lazy, so
 * each is created on first read and reused after that. Button and top-bar taps set
 * DeleteAccountViewModel.events, and onCreate observes that LiveData with ObserverDispatcher2, so
 * the handling runs outside the composables. onCreate also registers a SnackBarContextHelper on
 * the activity lifecycle.
 */
package com.we.weshare.profile.delete

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.core.ActivityObserverHost
import app.core.AppSession
import app.core.AppTheme
import app.core.AppTopBar
import app.core.DeleteAccountViewModel
import app.core.LocalAppTypography
import app.core.ObserverDispatcher2
import app.core.PrimaryButton
import app.core.SecondaryButton
import app.core.SnackBarHost
import app.core.getDimensions
import app.core.slideInRight
import app.core.toAnnotatedString
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.core.parameter.parametersOf

class DeleteAccountActivity : AppCompatActivity(), ActivityObserverHost {

    /**
     * AppSession comes from the Koin root scope on first read, not at construction. state is
     * its only reader here.
     */
    private val trackerLazy: Lazy<AppSession> = lazy(DeleteAccountTrackerLookup(this, null, null))

    /**
     * The parameters lambda runs only when the view model is first resolved. It reads the
     * show_error extra from the intent and falls back to false when the extra is absent.
     */
    private val viewModelLazy: Lazy<DeleteAccountViewModel> =
        lazy(DeleteAccountViewModelLookup(this, null) { parametersOf(intent.getBooleanExtra("show_error", false)) })

    val snackBarDependency: Lazy<SnackBarHost> = lazy(SnackBarDependencyLookup(this, null, null))

    /**
     * Every read goes through viewModelLazy, so composition and onCreate share one instance.
     */
    override val viewModel: DeleteAccountViewModel get() = viewModelLazy.value

    override val state: AppSession get() = trackerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                DeleteAccountContentComposable(this@DeleteAccountActivity)()
            }
        }
        slideInRight()
        bindToActivity(this)
        val vm = viewModel
        // With this activity as the lifecycle owner, events reach the dispatcher only while the
        // activity is at least started, and observation ends when it is destroyed.
        vm.events.observe(this, ObserverDispatcher2(this, 14))
        // Reading snackBarDependency.value here resolves the SnackBarHost. The helper gets the
        // window, its root view and resources, and follows the activity lifecycle from this point
        // on.
        lifecycle.addObserver(
            SnackBarContextHelper(snackBarDependency.value, window, window.decorView.rootView, resources, true)
        )
    }

    @Composable
    fun DeleteAccountScreen(viewModel: DeleteAccountViewModel) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The navigation click sets KeepAccount directly, without the tracking call that
            // SecondaryCtaAction makes first.
            AppTopBar(
                content = { },
                onNavigationClick = { viewModel.events.value = DeleteAccountViewModel.Event.KeepAccount }
            )
            DeleteAccountContent(viewModel)
        }
    }

    @Composable
    fun DeleteAccountContent(viewModel: DeleteAccountViewModel) {
        // The start, end and bottom padding use this spacing; the top gap comes only from the
        // image's spacingMedium padding.
        val edgeSpacing = getDimensions().spacingXXLarge
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = edgeSpacing, end = edgeSpacing, bottom = edgeSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description leaves the image without an accessibility label.
            Image(
                painter = painterResource(R.drawable.ic_delete_account),
                contentDescription = null,
                modifier = Modifier.padding(top = getDimensions().spacingMedium)
            )
            Spacer(Modifier.height(getDimensions().spacingXLarge))
            DeleteAccountTitle()
            Spacer(Modifier.height(getDimensions().spacingMedium))
            DeleteAccountSubtitle()
            Spacer(Modifier.height(getDimensions().spacingXXLarge))
            DeleteAccountButtons(viewModel)
        }
    }

    @Composable
    fun DeleteAccountTitle() {
        // The title goes through toAnnotatedString and uses the headline style, while the subtitle
        // below is plain text in the default style.
        val title = toAnnotatedString(stringResource(R.string.delete_account_title))
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headline
        )
    }

    @Composable
    fun DeleteAccountSubtitle() {
        val str = stringResource(R.string.delete_account_subtitle)
        Text(
            text = str,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun DeleteAccountButtons(viewModel: DeleteAccountViewModel) {
        // The keep-account button sits above the delete button, spacingSmall apart. New action
        // objects are built on each recomposition, and both are bound to the same view model.
        SecondaryButton(
            stringResource(R.string.delete_account_secondary_cta),
            Modifier.fillMaxWidth(),
            SecondaryCtaAction(viewModel)
        )
        Spacer(Modifier.height(getDimensions().spacingSmall))
        PrimaryButton(
            stringResource(R.string.delete_account_primary_cta),
            Modifier.fillMaxWidth(),
            PrimaryCtaAction(viewModel)
        )
    }

}
