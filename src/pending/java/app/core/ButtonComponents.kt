/*
 * Compose pieces for a circular action button whose look and clickability follow a ButtonState.
 * ActionButton wraps DamageSectionContent, which uses ActionText and ActionIcon to show either the
 * title, or a dimmed subtitle with an optional spinner.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    subtitle: String = text,
    state: ButtonState = ButtonState.LoadingState,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    // Only LoadingState and ErrorState make the button clickable. IdleState disables it, so it is
    // drawn in the disabled colors (primary at 25% alpha). The onClick guard repeats the same
    // check.
    Button(
        onClick = {
            if (state is ButtonState.LoadingState || state is ButtonState.ErrorState) {
                onClick()
            }
        },
        shape = CircleShape,
        modifier = modifier,
        enabled = state is ButtonState.LoadingState || state is ButtonState.ErrorState,
        colors = ButtonDefaults.buttonColors(
            disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.25f),
            disabledContentColor = MaterialTheme.colors.onPrimary
        ),
        contentPadding = PaddingValues(AppTheme.spacing.none),
        elevation = ButtonDefaults.elevation(
            defaultElevation = AppTheme.spacing.none,
            pressedElevation = AppTheme.spacing.none
        )
    ) {
        // The enabled parameter is passed here as showRetry, so it only decides whether the
        // spinner appears in ErrorState; clickability depends on state alone. Because subtitle
        // defaults to text, ActionButton("Pay") in ErrorState shows "Pay" dimmed.
        DamageSectionContent(
            title = text,
            subtitle = subtitle,
            viewState = state,
            showRetry = enabled
        )
    }
}

@Composable
private fun BoxScope.ActionText(text: String, bold: Boolean = false) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.extraLarge)
            .align(Alignment.Center),
        color = if (bold) {
            // With bold = true the text is dimmed to half the alpha of onPrimary. The font weight
            // comes from the button typography either way.
            MaterialTheme.colors.onPrimary.copy(alpha = 0.5f)
        } else {
            MaterialTheme.colors.onPrimary
        },
        style = MaterialTheme.typography.button
    )
}

@Composable
private fun BoxScope.ActionIcon(showRetry: Boolean) {
    // The spinner is drawn only when showRetry is true, and it is aligned to the end of the box.
    if (showRetry) {
        drawSpinner(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.none),
            color = MaterialTheme.colors.onPrimary
        )
    }
}

@Composable
fun DamageSectionContent(
    title: String,
    subtitle: String,
    viewState: ButtonState,
    showRetry: Boolean = true
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // IdleState and LoadingState show only the title. ErrorState shows the dimmed subtitle
        // instead, plus the optional spinner.
        when (viewState) {
            ButtonState.IdleState,
            ButtonState.LoadingState -> ActionText(text = title)

            ButtonState.ErrorState -> {
                ActionText(text = subtitle, bold = true)
                ActionIcon(showRetry = showRetry)
            }
        }
    }
}
