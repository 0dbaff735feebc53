/*
 * Shows a centred, looping loading animation with a message while the account is being deleted,
 * and reacts to the deletion result. The view model comes from a Koin lookup wrapped in lazy. It
 * is first resolved in onCreate, where its deletionResult LiveData is observed with
 * ObserverCallback. Back presses are consumed without any action.
 */
package com.we.weshare.profile.delete

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.core.AppSession
import app.core.AppTheme
import app.core.DeletingAccountViewModel
import app.core.LocalAppTypography
import app.core.ObserverCallback
import app.core.ProgressAnimation
import app.core.getDimensions
import com.we.weshare.R

class DeletingAccountActivity : AppCompatActivity() {
    private val viewModel: Lazy<DeletingAccountViewModel> = lazy(DeletingAccountViewModelLookup(this, null, null))

    val tracker: Lazy<AppSession> = lazy(DeletingAccountTrackerLookup(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                DeletingAccountContentComposable(this@DeletingAccountActivity)()
            }
        }
        // Reading viewModel.value here is the first resolution of the view model, because the
        // screen composable never reads it. With this activity as the owner, results are delivered
        // only while it is at least started.
        viewModel.value.deletionResult.observe(this, ObserverCallback(this, 9))
    }

    // Back navigation is blocked while the account is being deleted.
    override fun onBackPressed() {
    }

    @Composable
    fun DeletingAccountScreen() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With loop set to true, the animation keeps running for as long as this screen is
            // shown; no finished state is drawn here.
            ProgressAnimation(rawRes = R.raw.loading, loop = true)
            Spacer(Modifier.size(getDimensions().spacingLarge))
            val g = LocalAppTypography.current.subtitle
            Text(
                text = stringResource(R.string.personal_data_delete_account_loader),
                color = colorResource(R.color.blue_400),
                style = g
            )
        }
    }

}
