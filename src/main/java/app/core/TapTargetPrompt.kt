package app.core

import android.app.Activity
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/**
 * A tutorial prompt around one target view (the map's WeShare+ hint around the drawer's
 * subscription item), built by [Builder]; [state] is [STATE_NOT_SHOWN] until it is shown and
 * [STATE_REVEALED] while it is on screen.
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
    }
}
