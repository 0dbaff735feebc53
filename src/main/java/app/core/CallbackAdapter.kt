package app.core

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.we.weshare.rental.map.MainActivity

/**
 * The map screen's window insets: the navigation bar's height is the bottom padding the map and
 * its sheets keep ([MainActivity.bottomMapPadding], the sheets' "navigation_bar_padding").
 */
class CallbackAdapter(private val activity: MainActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        activity.bottomMapPadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return insets
    }
}
