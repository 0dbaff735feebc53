/*
 * Draws an icon beside a formatted string in one padded row, filling the string resource from a
 * single integer argument.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

object LabeledContentComposables {
    @Composable
    fun ShowLabeledContent(
        @DrawableRes id: Int,
        @StringRes stringId: Int,
        insertValue: Int
    ) {
        // All sizes come from getDimensions: d pads both sides of the row, h sizes the icon and c
        // separates the text from the icon.
        val dimensions = getDimensions()
        Row(
            modifier = Modifier
                .padding(start = dimensions.d, end = dimensions.d)
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = id),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensions.h)
            )
            // insertValue is the format argument, so a resource such as "%1$d min" with 5 yields
            // "5 min".
            Text(
                text = stringResource(
                    id = stringId,
                    insertValue
                ).toAnnotatedString(),
                modifier = Modifier.padding(start = dimensions.c),
                textAlign = TextAlign.Center
            )
        }
    }
}
