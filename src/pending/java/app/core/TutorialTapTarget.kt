/*
 * Configures a tap-target tutorial prompt for the host activity: a 150 by 150 focal area, an icon
 * bitmap decoded from a fixed resource id and sized 575 by 1150, white text on the tap-target
 * background color, bold title and light body fonts with style 0, screen bounds from the window
 * manager, and a prompt decoration.
 */
package app.core

import android.graphics.BitmapFactory
import com.we.weshare.R

class TutorialTapTarget(host: HostActivity) : TapTargetPrompt.Builder(host) {
    init {
        val focalArea = FocalArea()
        focalArea.width = 150f
        focalArea.height = 150f
        focal = focalArea
        // The cast requires resourceFinder to be a ResourceHost; any other type throws
        // ClassCastException here.
        iconBitmap = BitmapFactory.decodeResource((resourceFinder as ResourceHost).getAppResources(), 2131233038)
        iconWidth = 575
        iconHeight = 1150
        textColor = ColorResolver.getColor(host, R.color.white)
        backgroundColor = ColorResolver.getColor(host, R.color.tap_target_background)
        screenBounds = WindowBounds(host.windowManager)
        titleTypeface = FontResolver.getFont(host, R.font.vwtext_bold)
        titleTypefaceStyle = 0
        textTypeface = FontResolver.getFont(host, R.font.vw_light)
        textTypefaceStyle = 0
        decoration = PromptDecoration()
    }
}
