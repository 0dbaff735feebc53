/*
 * Handles touch events with one of three bodies, chosen by variant. One passes events to a feed
 * fragment's own touch handler. One detects taps on an EditText's end drawable and runs an Action
 * on release. The third drags a SwipeButton's thumb. The swipe path reads and writes the button's
 * fields directly (swipeProgress, swipeCompleted, swipeButtonLayout, centerText), so those views
 * must be set before touches arrive. Moves keep the thumb under the finger; a release either
 * animates the thumb to the end and notifies the listener, or animates it back to the start.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appboy.ui.AppboyFeedFragment;
import com.we.weshare.design.view.WeShareTextInputLayout;
import com.we.weshare.rental.ui.SwipeButton;

public final class TouchDispatcher implements View.OnTouchListener {
    // Selects the listener body: feed fragment, input drawable tap, or swipe button.
    public final int variant;
    /**
     * Its runtime type must match variant (AppboyFeedFragment, Action or SwipeButton), or the cast
     * in onTouch throws ClassCastException.
     */
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts as a 0/1 flag. Only the drawable case sets it, so in the swipe case returning it
        // means false.
        int consumed = 0;
        switch (this.variant) {
            case 0:
                return AppboyFeedFragment.handleTouch((AppboyFeedFragment) this.target, view, motionEvent);
            case 1:
                Action action = (Action) this.target;
                int defaultFlags = WeShareTextInputLayout.DEFAULT_FLAGS;
                NullChecks.checkParameter(action, "$action");
                // Touches on the right padding area hit the end drawable.
                if (view instanceof EditText) {
                    EditText editText = (EditText) view;
                    // The hit area runs from the start of the right padding to the edge. Example:
                    // width 400 and total right padding 48 give a hit for any x of 352 or more.
                    if (motionEvent.getX() >= ((float) (editText.getWidth() - editText.getTotalPaddingRight()))) {
                        consumed = 1;
                    }
                }
                // Action 1 is ACTION_UP. Every event in the hit area is consumed, which keeps it
                // from the EditText's own handling, but the action runs only once, on release.
                if (consumed != 0 && motionEvent.getAction() == 1) {
                    action.invoke();
                }
                return consumed != 0;
            default:
                SwipeButton swipeButton = (SwipeButton) this.target;
                int noValue = SwipeButton.NO_VALUE;
                NullChecks.checkParameter(swipeButton, "this$0");
                // Codes 0, 1 and 2 are down, up and move. Any other action, such as cancel,
                // returns false and changes no state.
                int eventAction = motionEvent.getAction();
                if (eventAction != 0) {
                    if (eventAction != 1) {
                        if (eventAction != 2) {
                            return consumed != 0;
                        }
                        // A swipeProgress of 0 means no drag has been recorded yet. The first move
                        // stores the thumb's current X, which then serves as the left reference
                        // for following the finger.
                        boolean notStarted = swipeButton.swipeProgress == 0.0f;
                        if (notStarted) {
                            RelativeLayout startLayout = swipeButton.swipeButtonLayout;
                            if (startLayout == null) {
                                NullChecks.throwUninitialized("swipeButtonLayout");
                                throw null;
                            }
                            swipeButton.swipeProgress = startLayout.getX();
                        }
                        boolean wasCompleted = swipeButton.swipeCompleted;
                        RelativeLayout layout = swipeButton.swipeButtonLayout;
                        if (layout == null) {
                            NullChecks.throwUninitialized("swipeButtonLayout");
                            throw null;
                        }
                        // The thumb counts as completed once its right edge passes 35% of the
                        // button width. Example: button 1000, thumb 200 at x 200 gives a right
                        // edge of 400, which is above 350, so completed is true.
                        boolean completed = ((double) (layout.getWidth() + layout.getX())) > ((double) swipeButton.getWidth()) * 0.35d;
                        swipeButton.swipeCompleted = completed;
                        // Comparing against the previous value means the state update and the text
                        // toggle run once per threshold crossing, not on every move.
                        if (wasCompleted != completed) {
                            SwipeStateUpdater.update(swipeButton, null);
                            if (swipeButton.swipeCompleted) {
                                TextView textView = swipeButton.centerText;
                                if (textView == null) {
                                    NullChecks.throwUninitialized("centerText");
                                    throw null;
                                }
                                textView.setVisibility(8);
                            } else {
                                TextView textView = swipeButton.centerText;
                                if (textView == null) {
                                    NullChecks.throwUninitialized("centerText");
                                    throw null;
                                }
                                textView.setVisibility(0);
                            }
                        }
                        // This centers the thumb under the finger, but only right of the starting
                        // point and only while it stays inside the button. Example: button 1000,
                        // thumb 200, swipeProgress 0: a finger at 500 sets X to 400, while a
                        // finger at 950 (950 + 100 > 1000) leaves X unchanged.
                        if (motionEvent.getX() > swipeButton.swipeProgress + (((float) swipeButton.swipeButtonLayout.getWidth()) / 2.0f) && motionEvent.getX() + (((float) swipeButton.swipeButtonLayout.getWidth()) / 2.0f) < ((float) swipeButton.getWidth())) {
                            swipeButton.swipeButtonLayout.setX(motionEvent.getX() - ((float) (swipeButton.swipeButtonLayout.getWidth() / 2)));
                        }
                        // When the finger is too far right to center the thumb, this pins the
                        // thumb flush to the end. For a 1000-wide button with a 200 thumb, that is
                        // X 800.
                        if (motionEvent.getX() + ((float) (swipeButton.swipeButtonLayout.getWidth() / 2)) > ((float) swipeButton.getWidth()) && swipeButton.swipeButtonLayout.getX() + ((float) (swipeButton.swipeButtonLayout.getWidth() / 2)) < ((float) swipeButton.getWidth())) {
                            swipeButton.swipeButtonLayout.setX(((float) swipeButton.getWidth()) - ((float) swipeButton.swipeButtonLayout.getWidth()));
                        }
                        // A finger within half a thumb of the left edge snaps the thumb back to 0.
                        if (motionEvent.getX() < ((float) (swipeButton.swipeButtonLayout.getWidth() / 2)) && swipeButton.swipeButtonLayout.getX() > 0.0f) {
                            swipeButton.swipeButtonLayout.setX(0.0f);
                        }
                    } else if (((double) (((float) swipeButton.swipeButtonLayout.getWidth()) + swipeButton.swipeButtonLayout.getX())) > ((double) swipeButton.getWidth()) * 0.85d) {
                        // A release with the thumb's right edge past 85% counts as a swipe.
                        // Example: button 1000, thumb 200 at x 700 gives 900 > 850, so the thumb
                        // animates to 800. The listener is notified as the animation starts, not
                        // when it finishes.
                        ValueAnimator animator = ValueAnimator.ofFloat(swipeButton.swipeButtonLayout.getX(), (float) (swipeButton.getWidth() - swipeButton.swipeButtonLayout.getWidth()));
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.addUpdateListener(new SwipeAnimationListener(animator, swipeButton));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animator);
                        animatorSet.start();
                        SwipeButton.OnSwipeListener onSwipeListener = swipeButton.swipedListener;
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwiped();
                        }
                    } else {
                        // Any shorter release hides the loading indicator, animates the thumb back
                        // to 0, refreshes the swipe state and shows the center text again.
                        swipeButton.setLoadingIndicatorVisibility(false);
                        ValueAnimator animator = ValueAnimator.ofFloat(swipeButton.swipeButtonLayout.getX(), 0.0f);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.addUpdateListener(new SwipeAnimationListener2(animator, swipeButton, 1));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animator);
                        animatorSet.start();
                        SwipeStateUpdater.update(swipeButton, null);
                        TextView textView = swipeButton.centerText;
                        if (textView == null) {
                            NullChecks.throwUninitialized("centerText");
                            throw null;
                        }
                        textView.setVisibility(0);
                    }
                } else if (motionEvent.getX() > swipeButton.swipeButtonLayout.getX() + ((float) swipeButton.swipeButtonLayout.getWidth())) {
                    // Touch down beyond the thumb is not handled.
                    return consumed != 0;
                }
                // Downs on or left of the thumb and every handled move or release are consumed, so
                // the button keeps receiving the rest of the gesture.
                return true;
        }
    }
}
