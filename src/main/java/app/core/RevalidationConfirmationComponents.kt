package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.we.weshare.R

/**
 * What the licence revalidation's confirmation screen shows: its two switches and its confirm
 * button, enabled once both are on.
 */
data class ConfirmationContent(
    val identitySwitch: SwitchState,
    val onlyUserSwitch: SwitchState,
    val buttonState: ButtonState,
)

/** The screen's bar content: a running bar while the confirmed revalidation is being started. */
@Composable
fun RevalidationProgress(viewModel: DriversLicenseRevalidationViewModel) {
    if (viewModel.content.value?.buttonState == ButtonState.InProgress) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
}

/** The icon [iconId], tinted [tintColor], in the middle of [modifier]'s area. */
@Composable
fun IconArea(modifier: Modifier, iconId: Int, tintColor: Color) =
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Icon(painterResource(iconId), contentDescription = null, tint = tintColor)
    }

/** The text [textRes] beside a switch in [state]; a flip calls [onChange] with the new value. */
@Composable
fun SwitchComponent(state: SwitchState, textRes: Int, modifier: Modifier, onChange: (Boolean) -> Unit) =
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(textRes), modifier = Modifier.weight(1f))
        Switch(checked = state.isChecked, onCheckedChange = onChange, enabled = state.isEnabled)
    }

/** The confirm button: takes a tap only in the [ButtonState.Default] state. */
@Composable
fun PrimaryButton(modifier: Modifier, state: ButtonState, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = modifier, enabled = state == ButtonState.Default) {
        Text(stringResource(R.string.driver_license_revalidation_legal_confirmation_button))
    }
