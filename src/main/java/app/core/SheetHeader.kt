/*
 * Composables for a sheet's header row: SheetHeader lays out any title content and an optional
 * close button, and SheetHeaderTitle supplies the driving-licence type sheet's fixed title text
 * for that slot.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.we.weshare.R

/** The top row of a sheet: its title, and a close button where closing is enabled. */
@Composable
fun SheetHeader(content: @Composable () -> Unit, closeEnabled: Boolean, onClose: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = defaultDimensions.paddingS.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width left over, pushing the close button to the
        // row's end.
        Box(Modifier.weight(1f)) { content() }
        // With closing disabled the button is not composed at all, so onClose is never called.
        if (closeEnabled) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.driver_license_type_close)) }
        }
    }
}

/** The driving-licence type sheet's title. */
@Composable
fun SheetHeaderTitle(viewModel: DriverLicenseMenuViewModel) {
    Text(text = stringResource(R.string.driver_license_type_header), style = MaterialTheme.typography.subtitle1)
}
