package app.core

import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.view.WindowCompat

/** The app's font family in Compose text styles. */
val AppFontFamily: FontFamily = FontFamily.Default

/** A screen's root: the app theme on a surface that fills the window. */
@Composable
fun Scaffold(content: @Composable () -> Unit) = AppTheme {
    Surface(modifier = Modifier.fillMaxSize()) { content() }
}

/** A top bar with a back arrow that calls [onNavigationClick]: the screens' [AppTopBar]. */
@Composable
fun TopBar(content: @Composable () -> Unit, onNavigationClick: () -> Unit) = AppTopBar(content, onNavigationClick)

/** A filled button showing [text]: the screens' [PrimaryButton]. */
@Composable
fun Button(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) = PrimaryButton(text, modifier, onClick)

@Composable
fun text(@StringRes id: Int): String = stringResource(id)

fun String.toAnnotatedString(): AnnotatedString = AnnotatedString(this)

/** Lets the activity draw behind the system bars. */
fun ComponentActivity.enableEdgeToEdge() = WindowCompat.setDecorFitsSystemWindows(window, false)

/** A part of a [LinkedText]: where [label] stands in the text, a tap runs [action]. */
class LinkItem(val label: TextResource, val action: () -> Unit)

/** [text] with each link's label underlined and tappable. */
@Composable
fun LinkedText(
    modifier: Modifier,
    text: String,
    textAlign: TextAlign,
    style: TextStyle,
    links: List<LinkItem>,
    resources: Resources
) {
    val labels = links.map { link ->
        when (val label = link.label) {
            is TextResource.Resource -> resources.getString(label.id, *label.args.toTypedArray())
            is TextResource.Formatted -> resources.getString(label.resId, *label.args.toTypedArray())
            is TextResource.Plural -> if (resources.getResourceTypeName(label.resId) == "plurals") resources.getQuantityString(label.resId, label.args.first() as Int, *label.args.toTypedArray())
                else resources.getString(label.resId, *label.args.toTypedArray())
            is TextResource.Text -> label.text
            TextResource.None -> ""
        }
    }
    val annotated = buildAnnotatedString {
        append(text)
        labels.forEachIndexed { index, label ->
            val start = text.indexOf(label)
            if (start >= 0) {
                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, start + label.length)
                addStringAnnotation("link", index.toString(), start, start + label.length)
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style.copy(textAlign = textAlign),
        onClick = { offset ->
            annotated.getStringAnnotations("link", offset, offset).firstOrNull()?.let { links[it.item.toInt()].action() }
        }
    )
}
