/*
 * Builds a full-screen closing screen: a top bar whose action slot holds a menu button and whose
 * close action calls the caller's lambda, then a check animation that plays once, then a subtitle
 * and a title. Both texts take string resource ids, span the full width with the shared horizontal
 * padding and are centred. Only the subtitle is turned into an annotated string and set in the h6
 * style.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.we.weshare.R

/**
 * 앱바
 */
@Composable
fun showCloseAppBar(
    subTitleResId: Int,
    titleResId: Int,
    onCloseClicked: () -> Unit,
    menuDelegate: StartNavigation
) {

    // The Column fills the screen and stacks its children top to bottom in call order, so the
    // subtitle sits above the title.
    Column(modifier = Modifier.fillMaxSize()) {
        CloseAppBar(
            actions = { MenuButton(menuDelegate) },
            onCloseClicked = onCloseClicked
        )

        /*체크 애니메이션*/
        ProgressAnimation(

            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getDimensions().verticalSpacing),
            rawRes = R.raw.document_check,
            loop = false

        )

        /*닫기 부제목*/
        showSubtitle(subTitleResId)

        /**닫기 제목*/
        showTitle(titleResId)

    }
}

/**닫기 제목*/
@Composable
fun showTitle(titleResId: Int) {
    // The title's top gap uses verticalSpacing, while the subtitle's uses textSpacing.
    Text(
        text = stringResource(titleResId),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = getDimensions().horizontalPadding,
                top = getDimensions().verticalSpacing,
                end = getDimensions().horizontalPadding
            ),
        textAlign = TextAlign.Center
    )
}

/**닫기 부제목*/
@Composable
fun showSubtitle(subtitleResId: Int) {
    Text(
        text = toAnnotatedString(stringResource(subtitleResId)),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = getDimensions().horizontalPadding,
                top = getDimensions().textSpacing,
                end = getDimensions().horizontalPadding
            ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6
    )
}
