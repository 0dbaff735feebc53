package app.core

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/**
 * A tutorial prompt around one target view (the map's WeShare+ hint around the drawer's
 * subscription item), built by [Builder]; [state] is [STATE_NOT_SHOWN] until it is shown,
 * [STATE_REVEALED] while it is on screen and [STATE_DISMISSED] once a tap has taken it away.
 */
class TapTargetPrompt(
    val activity: Activity,
    val target: View?,
    val title: CharSequence?,
    val titleSize: Float,
    val titleGravity: Int,
    val description: CharSequence?,
    val descriptionSize: Float,
    val descriptionGravity: Int,
) {
    var state: Int = STATE_NOT_SHOWN
        private set

    /** Puts the title and the description on a dimmed layer over the activity's window; a tap on it dismisses the prompt. */
    fun show() {
        val window = activity.window.decorView as ViewGroup
        val layer = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.argb(0xE0, 0, 0, 0))
            addView(line(title, titleSize, titleGravity))
            addView(line(description, descriptionSize, descriptionGravity))
            setOnClickListener {
                window.removeView(this)
                state = STATE_DISMISSED
            }
        }
        window.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        state = STATE_REVEALED
    }

    private fun line(text: CharSequence?, size: Float, gravity: Int) = TextView(activity).apply {
        this.text = text
        this.gravity = gravity
        setTextColor(Color.WHITE)
        if (size > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    open class Builder(private val activity: Activity) {
        private var target: View? = null
        private var title: CharSequence? = null
        private var titleSize = 0f
        private var titleGravity = 0
        private var description: CharSequence? = null
        private var descriptionSize = 0f
        private var descriptionGravity = 0

        fun setTarget(target: View?) = apply { this.target = target }
        fun setTitle(@StringRes titleRes: Int) = apply { title = activity.getString(titleRes) }
        fun setTitleSize(@DimenRes sizeRes: Int) = apply { titleSize = activity.resources.getDimension(sizeRes) }
        fun setTitleGravity(gravity: Int) = apply { titleGravity = gravity }
        fun setDescription(@StringRes descriptionRes: Int) = apply { description = activity.getString(descriptionRes) }
        fun setDescriptionSize(@DimenRes sizeRes: Int) = apply { descriptionSize = activity.resources.getDimension(sizeRes) }
        fun setDescriptionGravity(gravity: Int) = apply { descriptionGravity = gravity }

        fun create() = TapTargetPrompt(activity, target, title, titleSize, titleGravity,
            description, descriptionSize, descriptionGravity)
    }

    companion object {
        const val STATE_NOT_SHOWN = 0
        const val STATE_REVEALED = 2
        const val STATE_DISMISSED = 6
    }
}
