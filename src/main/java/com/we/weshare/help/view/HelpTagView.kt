/*
 * Renders help items as clickable chips inside an inflated ChipGroup. Assigning data rebuilds the
 * chips, and each chip gets a ChipClickListener. On a click, the listener sends a tracking event
 * if a source screen is set. It then opens the item's url in WebViewActivity, or else runs its
 * action code, or else logs a debug line. Horizontal padding for the chip group is read once from
 * XML attributes in init, and AppSession and TrackingService come lazily from Koin.
 */
package com.we.weshare.help.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.we.weshare.R
import com.we.weshare.registration.WebViewActivity
import androidx.core.content.ContextCompat
import app.core.ActionCodes
import app.core.AnalyticsEvent
import app.core.AnalyticsKeys
import app.core.AppLogger2
import app.core.AppSession
import app.core.HelpConfigItem
import app.core.TrackingService
import app.core.findActivity
import org.koin.core.KoinComponent
import org.koin.core.inject

class HelpTagView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    KoinComponent {

    private val navigationController by inject<AppSession>()
    private val trackingService by inject<TrackingService>()

    /**
     * The lookup runs on first use, after init has inflated view_help_tag into this view.
     */
    private val chipGroup by lazy { findViewById<ChipGroup>(R.id.helpChipGroup) }

    /**
     * Screen reported with the tracking event when a chip is clicked;
     * no event is sent while it is null.
     */
    var trackingSourceScreen:AnalyticsKeys? = null


    /**
     * Help tags shown as chips; setting a list rebuilds the chips.
     */
    var data: List<HelpConfigItem>? = null
        set(value) {
            field = value
            // A null list is stored, but the existing chips stay on screen.
            value ?: return
            // Old chips are cleared first, so assigning data again doesn't stack copies.
            chipGroup.removeAllViews()
            chipGroup.apply {

                value.forEach {
                    // The parent is passed only to get layout params (attachToRoot false); the
                    // chip is added to chipGroup below.
                    val chip = LayoutInflater.from(this@HelpTagView.context)
                        .inflate(R.layout.help_tag_item, this@HelpTagView, false) as Chip
                    chip.text = it.title
                    chip.setOnClickListener(ChipClickListener(it))
                    chip.isAllCaps = true
                    // Only when revertColor is set does the chip get a blue_400 background and
                    // white text; otherwise it keeps the layout's styling.
                    if(it.revertColor) {
                        chip.chipBackgroundColor = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                chip.context,
                                R.color.blue_400
                            )
                        )
                        chip.setTextColor(ContextCompat.getColor(chip.context, R.color.white))
                    }
                    chipGroup.addView(chip)
                }
            }

        }


    init {
        // With attachToRoot true, the inflated views become children of this layout, which
        // chipGroup's findViewById relies on.
        LayoutInflater.from(context).inflate(R.layout.view_help_tag, this, true)
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.HelpTagView, 0, 0)
        try {
            // index 1 holds the start padding, index 0 the end padding
            val startPadding = typedArray.getDimension(R.styleable.HelpTagView_helpTagPaddingStart, 0F).toInt()
            val endPadding = typedArray.getDimension(R.styleable.HelpTagView_helpTagPaddingEnd, 0F).toInt()
            // Top and bottom padding are forced to zero, and a missing attribute gives 0.
            chipGroup.setPadding(startPadding,0,endPadding,0)
        } finally {
            // Recycling in finally releases the TypedArray even if reading a dimension throws.
            typedArray.recycle()
        }
    }

    private fun trackingServiceOf(view: HelpTagView): TrackingService {
        return view.trackingService
    }


    /**
     * The class is inner so it can read the enclosing view's trackingSourceScreen and context at
     * click time.
     */
    inner class ChipClickListener(
        val helpTag: HelpConfigItem
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Tracking runs before navigation, and the event's value is the item's tracking field.
            trackingSourceScreen?.let {
                trackingServiceOf(this@HelpTagView).track(object : AnalyticsEvent {
                    override val value = helpTag.tracking
                }, it)
            }
            val url = helpTag.url
            // A non-empty url takes precedence, so an item with both a url and an action opens the
            // web view and ignores the action.
            if (url.isNullOrEmpty().not()) {
                context.startActivity(WebViewActivity.createIntent(context, helpTag.title, url!!))
            } else {
                val action = helpTag.action
                if (action != null) {
                    handleAction(this@HelpTagView, action)
                } else {
                    AppLogger2.logger.debug("Contextual hint clicked have missing url or action")
                }
            }
        }
    }

    private fun handleAction(
        view: HelpTagView,
        action: Int
    ) {
        // Only A_CLOSE_ACTIVITY does anything: it finishes the hosting activity through
        // AppSession.finishRedirect, and every other code is ignored.
        when (action) {
            ActionCodes.A_CLOSE_ACTIVITY ->
                view.navigationController.finishRedirect(view.context.findActivity())
            else -> {
            }
        }
    }


}
