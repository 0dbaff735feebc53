/*
 * Draws a slide-to-confirm control: a handle container holding an icon starts at the left, a
 * centered label lies beneath it, and a touch listener on the whole view drags the handle
 * sideways. Releasing the handle at the right edge calls the registered OnSwipeListener; releasing
 * it anywhere else snaps it back to the left. setLoadingIndicatorVisibility swaps the icon for a
 * spinner and the label for the loading text, detaches the touch listener and animates the handle
 * to the right edge, and reverses this when turned off. Child views are created in initialize, so
 * every public method assumes construction has finished.
 */
package com.we.weshare.rental.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import app.core.SwipeAnimationListener2
import com.we.weshare.R

class SwipeButton : RelativeLayout {
    private var swipedListener: OnSwipeListener? = null
    private var swipeIcon: Drawable? = null
    /**
     * Both texts come from XML attributes; an attribute that is not set makes getString return
     * null, which shows as empty text.
     */
    private var textBeforeSwipe: String? = ""
    private  var textLoading: String? = ""

    /**
     * Holds the horizontal distance between the finger and the handle's left edge at touch-down,
     * so the handle does not jump to the finger.
     */
    private var swipeProgress = 0f

    private var swipeCompleted = false
    /**
     * Holds the last value passed to setLoadingIndicatorVisibility, so that method animates only
     * when the state actually changes.
     */
    private var loading = false



    private lateinit var centerText: AppCompatTextView
    private lateinit var loadingTextView: AppCompatTextView
    private lateinit var swipeButton: ImageView
    /**
     * The draggable handle; its x is what the touch handling and both animations move.
     */
    lateinit var swipeButtonLayout: RelativeLayout

    /**
     * Non-null only while the loading state is shown.
     */
    private var loadingIndicator: ProgressBar? = null

    constructor(context: Context) : super(context) {
        initialize(context, null, NO_VALUE, NO_VALUE)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs, NO_VALUE, NO_VALUE)
    }


    /**
     * Touches anywhere on this view drive the handle, so event.x is in this view's coordinates,
     * the same space as the handle's x. Returning true claims the gesture, which is what makes
     * later MOVE and UP events arrive.
     */
    private fun getButtonTouchListener(): OnTouchListener {
        return object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> handleActionDown(event)
                    MotionEvent.ACTION_MOVE -> handleActionMove(event)
                    MotionEvent.ACTION_UP -> handleActionUp()
                    MotionEvent.ACTION_CANCEL -> {
                        // A cancelled gesture snaps the handle back without notifying the
                        // listener.
                        swipeButtonLayout.x = 0f
                        true
                    }
                    else -> false
                }
            }
        }
    }

    // Remembers where the drag started
    private fun handleActionDown(event: MotionEvent): Boolean {
        // Example: with the handle at x 0 and the finger down at 30, the offset is 30.
        swipeProgress = event.x - swipeButtonLayout.x
        return true
    }

    // Moves the handle with the finger, kept inside the button
    private fun handleActionMove(event: MotionEvent): Boolean {
        // The rightmost handle position, e.g. a 400 px view with an 80 px handle gives 320.
        val maxX = (width - swipeButtonLayout.width).toFloat()
        // Subtracting the down offset keeps the finger on the same spot of the handle: with offset
        // 30, a finger at 130 puts the handle at 100, and a finger at 500 is clamped to 320.
        swipeButtonLayout.x = minOf(maxOf(event.x - swipeProgress, 0f), maxX)
        return true
    }

    // Reports a swipe that reached the end, otherwise puts the handle back
    private fun handleActionUp(): Boolean {
        val maxX = (width - swipeButtonLayout.width).toFloat()
        // Moves clamp at maxX, so a drag past the end lands exactly on maxX and counts; after a
        // completed swipe the handle stays at the end.
        swipeCompleted = swipeButtonLayout.x >= maxX
        if (swipeCompleted) {
            swipedListener?.onSwiped()
        } else {
            swipeButtonLayout.x = 0f
        }
        return true
    }

    // Initialization
    private fun initialize(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int?,
        defStyleRes: Int?
    ) {
        // With no attributes, the texts stay empty, the icon stays null and the background is left
        // unchanged.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.SwipeButton, defStyleAttr ?: 0, defStyleRes ?: 0
            )
            try {
                textBeforeSwipe = a.getString(R.styleable.SwipeButton_textBeforeSwipe)
                textLoading = a.getString(R.styleable.SwipeButton_textLoading)
                // A missing swipeIcon or btnBackground attribute falls back to the default
                // drawable given as the second argument.
                swipeIcon = AppCompatResources.getDrawable(
                    context, a.getResourceId(
                        R.styleable.SwipeButton_swipeIcon,
                        R.drawable.ic_close_sheet
                    )
                )
                AppCompatResources.getDrawable(
                    context, a.getResourceId(
                        R.styleable.SwipeButton_arrowIcon,
                        R.drawable.ic_close_sheet
                    )
                )
                background = AppCompatResources.getDrawable(
                    context,
                    a.getResourceId(
                        R.styleable.SwipeButton_btnBackground,
                        R.drawable.bg_swipe_button
                    )
                )
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                a.recycle()
            }
        }
        // Initialize the main container
        val dimensionLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        dimensionLayoutParams.addRule(CENTER_IN_PARENT, TRUE)
        layoutParams = dimensionLayoutParams

        centerText = AppCompatTextView(context)
        loadingTextView = AppCompatTextView(context)
        centerText.gravity = Gravity.CENTER
        // setTextAppearance(int) exists only from API 23; older versions need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            centerText.setTextAppearance(R.style.WeShare_TextAppearance_Button)
            loadingTextView.setTextAppearance(R.style.WeShare_TextAppearance_Button)
        } else {
            centerText.setTextAppearance(this.context, R.style.WeShare_TextAppearance_Button)
            loadingTextView.setTextAppearance(this.context, R.style.WeShare_TextAppearance_Button)
        }

        centerText.text = textBeforeSwipe
        val centerTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        centerTextParams.addRule(
            CENTER_IN_PARENT, TRUE
        )

        centerText.setTextColor(Color.WHITE)
        // The label is added before the handle, so the handle draws over it while being dragged.
        addView(centerText, centerTextParams)

        loadingTextView.setTextColor(ContextCompat.getColor(context, R.color.white60))
        loadingTextView.text = textLoading
        // The loading text reuses the same centered params and overlaps the label; the visibility
        // changes show one of the two at a time.
        addView(loadingTextView, centerTextParams)
        loadingTextView.visibility = View.GONE

        // Set up the swipe button
        swipeButton = ImageView(context)
        val swipeButtonParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The icon sits at the left, vertically centered inside the handle container.
        swipeButtonParams.addRule(ALIGN_PARENT_LEFT, TRUE)
        swipeButtonParams.addRule(CENTER_VERTICAL, TRUE)

        swipeButtonLayout = RelativeLayout(context)
        swipeButtonLayout.background = ContextCompat.getDrawable(
            context,
            R.drawable.swipe_icon_button
        )

        // Set up the swipe button image
        swipeButton.setImageDrawable(swipeIcon)
        val padding =
            resources.getDimension(R.dimen.swipe_button_padding).toInt()
        swipeButton.setPadding(padding, padding, padding, padding)
        // A fixed id lets other code find the icon with findViewById.
        swipeButton.id = R.id.swipeButton
        swipeButtonLayout.addView(swipeButton, swipeButtonParams)
        // Added without params, so the handle gets the parent's default wrap-content size and
        // starts at the left edge.
        addView(swipeButtonLayout)

        // Set up touch listener
        setOnTouchListener(getButtonTouchListener())
    }

    override fun setEnabled(enabled: Boolean) {
        // Mirrors the enabled state onto the handle container as well as this view.
        swipeButtonLayout.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun setLoadingIndicatorVisibility(isVisible: Boolean) {
        if (isVisible) {
            // The null check makes repeated true calls add only one spinner and leave the views
            // unchanged.
            if (loadingIndicator == null) {
                loadingIndicator = ProgressBar(
                    context, null,
                    android.R.attr.progressBarStyle
                )
                loadingIndicator?.isIndeterminate = true
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(CENTER_IN_PARENT, TRUE)
                loadingIndicator?.setPadding((12), (12), (12), (12))
                swipeButtonLayout.addView(loadingIndicator, layoutParams)
                // INVISIBLE, not GONE, keeps the icon's space, so the handle keeps its size around
                // the spinner.
                swipeButton.visibility = INVISIBLE
                centerText.visibility = GONE
                loadingTextView.visibility = VISIBLE
                // Dragging is blocked while loading; the false branch installs a fresh listener.
                setOnTouchListener(null)
            }
        } else {
            if (loadingIndicator != null) {
                swipeButtonLayout.removeView(loadingIndicator)
                loadingIndicator = null
            }
            loadingTextView.visibility = GONE
            swipeButton.visibility = VISIBLE
            setOnTouchListener(getButtonTouchListener())
        }
        // Leaving loading slides the handle from its current x back to 0; entering it slides the
        // handle to the same right end the drag uses. Per-frame updates go to
        // SwipeAnimationListener2.
        if (loading && !isVisible) {
            val animation = ValueAnimator.ofFloat(
                swipeButtonLayout.x, 0f
            )
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.addUpdateListener(SwipeAnimationListener2(animation, this, 1))

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animation)
            animatorSet.start()
            // Animates the layout change that follows, the label becoming visible again.
            TransitionManager.beginDelayedTransition(this, null)
            centerText.visibility = VISIBLE
        } else if (!loading && isVisible) {
            val animation = ValueAnimator.ofFloat(
                swipeButtonLayout.x, (width - swipeButtonLayout.width).toFloat()
            )
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.addUpdateListener(SwipeAnimationListener2(animation, this, 0))

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animation)
            animatorSet.start()
        }
        // Set last so the checks above compare against the previous state.
        loading = isVisible
    }

    interface OnSwipeListener {
        fun onSwiped()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setSwipedListener(listener: OnSwipeListener) {
        swipedListener = listener
    }

    /**
     * Changes only the shown label; textBeforeSwipe keeps the attribute value.
     */
    fun setTextBeforeSwipe(text: String?) {
        centerText.text = text
    }

    fun setTextLoading(text: String?) {
        loadingTextView.text = text
    }



    companion object {
        /**
         * Both constructors pass this as defStyleAttr and defStyleRes.
         */
        private const val NO_VALUE = -1
    }
}
