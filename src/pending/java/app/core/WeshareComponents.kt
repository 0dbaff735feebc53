/*
 * Compose building blocks for selectable option lists: text styles, a two-state checkbox image,
 * rows and cards that pair a title and subtitle with that image, a bordered clickable surface and
 * an icon-plus-text banner. Spacing, corner radius, elevation and icon size are all read from
 * Dimensions.getDimensions() at each use rather than passed in. The layouts are built from the
 * text helpers. SelectableRow and TitledCard stack CaptionText over LabelText and pin CheckboxIcon
 * to the right, while TextSurface ends in PlainText. Nothing here holds state: selection,
 * enablement and clicks come from the caller on every recomposition.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.RoundedCornerShape
import com.we.weshare.R
import app.core.Dimensions

/**
 * Draws a full-width, rounded, elevated card holding an icon followed by one line of text. Both
 * colors default to palette resources resolved at call time. The icon has a null content
 * description, so accessibility services announce only the text.
 */
@Composable
fun TextSurface(
    backgroundColor: Color = colorResource(R.color.palette_neutral_light),
    contentColor: Color = colorResource(R.color.palette_neutral_dark),
    iconRes: Int,
    text: String
) {
    val dimensions = Dimensions.getDimensions()

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(dimensions.borderRadiusXs),
        color = backgroundColor,
        elevation = dimensions.elevationSm,
        content = {
            Row(
                modifier = Modifier
                    .padding(dimensions.spacingMd),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Image(painter = painterResource(id = iconRes), contentDescription = null)
                    PlainText(text = text, color = contentColor)
                }
            )
        }
    )
}

@Composable
fun CheckboxIcon(modifier: Modifier, checked: Boolean) {
    // The fixed large icon size is appended after the caller's modifier, so the caller's modifiers
    // come first in the chain. The image itself has no content description.
    Image(
        modifier = modifier.size(Dimensions.getDimensions().iconSizeLg),
        painter = painterResource(
            id = if (checked) {
                R.drawable.ic_checkbox_checked
            } else {
                R.drawable.ic_checkbox_unchecked
            }
        ),
        contentDescription = null
    )
}

/**
 * Header row with title and subtitle on the left and a checkbox centered on the right, all drawn
 * in one Box. The body text below it appears only when selected is true, so the row's height
 * changes as selection toggles.
 */
@Composable
fun SelectableRow(
    selected: Boolean,
    title: String,
    subtitle: String,
    body: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.getDimensions().spacingMd),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column {
                CaptionText(text = title)
                LabelText(
                    modifier = Modifier
                        .padding(top = Dimensions.getDimensions().spacingSm),
                    text = subtitle
                )
            }
            // Setting the selected semantics lets accessibility services report the row's state,
            // because the checkbox image carries no description of its own.
            CheckboxIcon(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .semantics { this.selected = selected },
                checked = selected
            )
        }
        // The body is only shown for the selected row
        if (selected) {
            LabelText(
                modifier = Modifier.padding(top = Dimensions.getDimensions().spacingMd),
                text = body
            )
        }
    }
}

/**
 * Bordered clickable card. When enabled, it has a 1dp green border and a fill of the same green at
 * 10% alpha, for example 0.1f. When disabled, both border and fill use onSurface. The enabled flag
 * only changes the styling: onClick is handed to Surface in both cases.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClickableSurface(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The border color is reused below as the base of the fill color, so the two always share a
    // hue.
    val borderColor = if (enabled) {
        colorResource(R.color.ws_green)
    } else {
        MaterialTheme.colors.onSurface
    }

    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(Dimensions.getDimensions().borderRadiusXs),
        color = if (enabled) borderColor.copy(alpha = 0.1f) else MaterialTheme.colors.onSurface,
        contentColor = MaterialTheme.colors.surface,
        border = BorderStroke(1.dp, borderColor),
        elevation = if (enabled) {
            Dimensions.getDimensions().elevationSm
        } else {
            Dimensions.getDimensions().borderRadiusXs
        },
        content = content
    )
}

/**
 * Uses the same header layout as SelectableRow, but the checkbox mirrors enabled and gets no
 * selected semantics. The caller's modifier applies to the outer Column.
 */
@Composable
fun TitledCard(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    title: String,
    subtitle: String,
    content: @Composable () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(Dimensions.getDimensions().spacingMd),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column {
                CaptionText(text = title)
                LabelText(
                    modifier = Modifier
                        .padding(top = Dimensions.getDimensions().spacingSm),
                    text = subtitle
                )
            }
            CheckboxIcon(
                modifier = Modifier.align(Alignment.CenterEnd),
                checked = enabled
            )
        }
        // The slot is rendered below the header whatever the value of enabled. With the default
        // empty lambda, only the header shows.
        content()
    }
}

/**
 * Text defaults to body1 at Light weight. Because Text applies its explicit fontWeight over the
 * style, the weight argument overrides any weight set inside style.
 */
@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.body1,
    fontWeight: FontWeight = FontWeight.Light
) {
    Text(
        text = text,
        modifier = modifier.wrapContentWidth(),
        fontWeight = fontWeight,
        style = style
    )
}

@Composable
fun CaptionText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier
            .wrapContentWidth(),
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.caption,
    )
}

@Composable
fun AnimatedDescription(description: String, visible: Boolean) {
    // With no transitions given, AnimatedVisibility uses its default enter and exit animations
    // whenever visible flips.
    AnimatedVisibility(visible = visible) {
        LabelText(
            modifier = Modifier
                .padding(top = Dimensions.getDimensions().borderRadiusXs),
            text = description,
        )
    }
}

@Composable
fun PlainText(text: String, color: Color) {
    // The start padding spaces the text away from the icon that comes before it in TextSurface.
    Text(
        text = text,
        modifier = Modifier.padding(start = Dimensions.getDimensions().spacingMd),
        color = color,
        style = MaterialTheme.typography.body1
    )
}
