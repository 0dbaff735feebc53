/*
 * Shows the driver licence revalidation permission screen in Compose, with a top bar, a scrolling
 * list and a continue button held below the list. The list holds a one-shot animation, a title, a
 * description and legal links. Every click goes to the shared RegistrationMenuViewModel instead of
 * navigating here: the privacy and terms links call its matching handlers, and continue reaches
 * navigation only through the events observed in onCreate. The session and view model are resolved
 * lazily through RootScopeLookup and ViewModelLookup, so neither is looked up while the activity
 * is being constructed.
 */
package com.we.weshare.dlrevalidation.ui.permission

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Observer
import app.core.ActivityObserverHost
import app.core.AppFontFamily
import app.core.AppSession
import app.core.Button
import app.core.LinkItem
import app.core.LinkedText
import app.core.ProgressAnimation
import app.core.RegistrationMenuViewModel
import app.core.Scaffold
import app.core.TextResource
import app.core.TopBar
import app.core.getDimensions
import app.core.enableEdgeToEdge
import app.core.text
import app.core.toAnnotatedString
import com.we.weshare.R

class DLPermissionActivity() : AppCompatActivity(), ActivityObserverHost {
    /**
     * The lookup object is the lazy initializer, so it runs once on first access rather than
     * during construction.
     */
    override val state: AppSession by lazy(RootScopeLookup(this))
    /**
     * Resolved on first access; the observe call in onCreate forces it after super.onCreate has
     * run.
     */
    override val viewModel: RegistrationMenuViewModel by lazy(ViewModelLookup(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            Scaffold { PermissionScreen() }
        }
        // Continue (the view model's one event) goes on to the licence type of the revalidation
        // and closes this screen. Observation is tied to this activity's lifecycle.
        viewModel.events.observe(this, Observer { state.openLicenceTypeSelection(this, true); finish() })

        bindToActivity(this)
    }

    @Composable
    private fun PermissionScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Shows the activity title as plain text; the navigation icon triggers the same path
            // as the system back action.
            TopBar(
                content = { Text(text = title.toString()) },
                onNavigationClick = { onBackPressed() }
            )

            // Weight 1 gives the list all the height left after the top bar and button, so the
            // button stays at the bottom and only the list scrolls.
            PermissionList(modifier = Modifier.weight(1f))

            // The click only notifies the view model; the screen moves on only when the view model
            // emits an event.
            ActionButton { viewModel.onContinueClicked() }
        }
    }

    @Composable
    private fun ActionButton(onClick: () -> Unit) {
        Button(
            text = text(R.string.driver_license_revalidation_permission_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(getDimensions().screenPadding),
            onClick = onClick,
        )
    }

    @Composable
    fun PermissionList(
        modifier: Modifier
    ) {
        // Items appear in this order: animation, title, description, then legal links.
        LazyColumn(modifier = modifier.fillMaxWidth()) {
            item { IdentityImage() }
            item { Title() }
            item { Description() }
            item { LegalLinks(viewModel) }
        }
    }

    @Composable
    private fun Title() {
        // Only the title is turned into an annotated string; the description string is passed
        // unchanged.
        Text(
            text = text(R.string.driver_license_revalidation_permission_title).toAnnotatedString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = getDimensions().screenPadding,
                    end = getDimensions().screenPadding,
                    top = getDimensions().titleSpacing
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }

    @Composable
    private fun Description() {
        Text(
            text = text(R.string.driver_license_revalidation_permission_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = getDimensions().screenPadding,
                    end = getDimensions().screenPadding,
                    top = getDimensions().sectionSpacing
                ),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Each link label is a string resource with no format arguments, and its action forwards to
     * the matching view model handler; the activity's resources are passed along with the links.
     */
    @Composable
    private fun LegalLinks(viewModel: RegistrationMenuViewModel) {
        //@formatter:off
        LinkedText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = getDimensions().screenPadding,
                    end = getDimensions().screenPadding,
                    top = getDimensions().linkSpacing
                ),
            text = text(R.string.driver_license_revalidation_permission_link),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption.copy(fontFamily = AppFontFamily),
            links = listOf(
                LinkItem(
                    label = TextResource.Resource(R.string.driver_license_revalidation_permission_link_privacy, listOf()),
                    action = { viewModel.onPrivacyPolicyClicked() }
                ),
                LinkItem(
                    label = TextResource.Resource(R.string.driver_license_revalidation_permission_link_tnc, listOf()),
                    action = { viewModel.onTermsClicked() }
                )
            ),
            resources = resources
        )
        //@formatter:on
    }

    @Composable
    private fun IdentityImage() {
        // Plays the raw identity_check animation once, since looping is off.
        ProgressAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getDimensions().sectionSpacing),
            rawRes = R.raw.identity_check,
            loop = false,
        )
    }
}
