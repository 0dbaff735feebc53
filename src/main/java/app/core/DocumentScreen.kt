/*
 * Draws a damage-report grid of vehicle sides, where each side is a clickable tile that passes the
 * tapped side to the view model. DocumentsScreen puts front and back in one row, then passenger
 * and driver on their own, then interior and top in a row without pictures. DocumentSide draws the
 * tile and an optional picture, and hands its text to SideLabelAndValue. SideLabelAndValue puts
 * the side's name at the bottom left and its damage count at the bottom right.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.we.weshare.R

@Composable
fun DocumentsScreen(
    viewModel: DamageReportViewModel,
) {
    // Shared by every tile; tiles inside a row add weight(1f) to this, so the two tiles split the
    // row's width equally.
    val sideModifier = Modifier.wrapContentHeight().padding(bottom = getDimensions().itemSpacing)
    // Built with composed, so sideTextModifierFactory runs for each element the modifier is used
    // on, rather than once here.
    val textModifier = Modifier.composed(factory = sideTextModifierFactory)

    // Front / Back
    Row {
        // Each tile gets its VehiclePosition, the drawable shown behind its text, and the view
        // model that receives its clicks and supplies its count.
        DocumentSide(sideModifier.weight(1f), textModifier, VehiclePosition.FRONT, R.drawable.damage_car_front, viewModel)
        Spacer(Modifier.width(getDimensions().itemSpacing))
        DocumentSide(sideModifier.weight(1f), textModifier, VehiclePosition.BACK, R.drawable.damage_car_back, viewModel)
    }

    // Passenger
    DocumentSide(sideModifier, textModifier, VehiclePosition.PASSENGER, R.drawable.damage_car_passenger, viewModel)

    // Driver
    DocumentSide(sideModifier, textModifier, VehiclePosition.DRIVER, R.drawable.damage_car_driver, viewModel)

    // Interior / Top, without images
    Row(modifier = Modifier.padding(bottom = getDimensions().rowSpacing)) {
        // No imageRes is given, so it stays at its default of 0 and these tiles show only their
        // text.
        DocumentSide(sideModifier.weight(1f), textModifier, VehiclePosition.INTERIOR, viewModel = viewModel)
        Spacer(Modifier.width(getDimensions().itemSpacing))
        DocumentSide(sideModifier.weight(1f), textModifier, VehiclePosition.TOP, viewModel = viewModel)
    }
}

@Composable
fun DocumentSide(
    modifier: Modifier,
    textModifier: Modifier,
    side: VehiclePosition,
    @DrawableRes imageRes: Int = 0,
    viewModel: DamageReportViewModel,
) {
    // Clipping comes before background and clickable, so both the fill and the touch feedback keep
    // the rounded corners. The value 5 is a percentage of the tile's size.
    val boxModifier = modifier
        .clip(RoundedCornerShape(5))
        .background(colorResource(R.color.palette_secondary_variant))
        .clickable { viewModel.clickSide(side) }

    Box(modifier = boxModifier, contentAlignment = Alignment.TopCenter) {
        // 0 is the default and means no picture; any other id is drawn centred and scaled to fit
        // the tile's width.
        if (imageRes != 0) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = "Damage area",
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                contentScale = ContentScale.Fit,
            )
        }

        SideLabelAndValue(
            side = side,
            modifier = textModifier,
            viewModel = viewModel,
        )
    }
}

@Composable
fun BoxScope.SideLabelAndValue(
    side: VehiclePosition,
    modifier: Modifier,
    viewModel: DamageReportViewModel,
) {
    Text(
        stringResource(sideLabelRes(side)),
        modifier = modifier.align(Alignment.BottomStart),
        textAlign = TextAlign.Left,
        style = LocalAppTypography.current.caption,
    )

    // The lookup can miss a side that has no entry; the dash is shown in its place.
    val value = viewModel.sideToDamageCount[side]
    Text(
        value ?: "-",
        modifier = modifier.align(Alignment.BottomEnd),
        textAlign = TextAlign.Right,
        style = LocalAppTypography.current.caption,
    )
}
