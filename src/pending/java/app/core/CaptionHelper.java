/*
 * Manages the caption row under a TextInputLayout, which holds an error caption (state 1) and a
 * helper caption (state 2), with 0 meaning neither is shown. addCaptionView builds the row the
 * first time it is called, and removeCaptionView hides it again once it is empty. currentState is
 * what is shown and pendingState is the target. setCaptionState moves between them, either at once
 * or through an alpha and slide animation held in currentAnimator. After each real change it asks
 * the layout to refresh. shouldAnimateCaption decides whether a change is animated.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class CaptionHelper {
    public final Context context;
    public LinearLayout captionContainer;
    public FrameLayout frameContainer;
    public int childCount;
    public Animator currentAnimator;
    public final float captionTranslationY;
    public final TextInputLayout textInputLayout;
    public int currentState;
    public int pendingState;
    public boolean errorEnabled;
    public TextView errorView;
    public CharSequence errorText;
    public CharSequence errorContentDescription;
    public int errorTextAppearance;
    public ColorStateList errorTextColors;
    public boolean helperTextEnabled;
    public TextView helperView;
    public CharSequence helperText;
    public int helperTextAppearance;
    public ColorStateList helperTextColors;
    public Typeface typeface;
    public CaptionHelper(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        this.captionTranslationY = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * The first call builds the row. It spans the full width (-1) and wraps its height (-2), and
     * inside it a frame takes the leftover width through weight 1. Indexes 0 and 1 share that
     * frame, so they overlap in one slot. Any other index is appended beside the frame at its
     * wrapped size.
     */
    public void addCaptionView(TextView textView, int index) {
        if (this.captionContainer == null && this.frameContainer == null) {
            this.captionContainer = new LinearLayout(this.context);
            this.captionContainer.setOrientation(LinearLayout.HORIZONTAL);
            this.textInputLayout.addView((View)this.captionContainer, -1, -2);
            this.frameContainer = new FrameLayout(this.context);
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            this.captionContainer.addView((View)this.frameContainer, (ViewGroup.LayoutParams)containerLayoutParams);
            // Padding copies values from the edit text, so it is only applied once an edit text
            // exists.
            if (textInputLayout.getEditText() != null) {
                updateCaptionPadding();
            }
        }
        boolean bl = index == 0 || index == 1;
        if (bl) {
            this.frameContainer.setVisibility(0);
            this.frameContainer.addView((View)textView);
        } else {
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(-2, -2);
            this.captionContainer.addView((View)textView, containerLayoutParams);
        }
        this.captionContainer.setVisibility(0);
        // The count lets removeCaptionView know when the last view has gone.
        ++childCount;
    }

    /**
     * Aligns the row with the edit text. When LocaleUtils.isRtl returns true, start, top and end
     * padding come from fixed dimension resources. Otherwise start and end copy the edit text's
     * padding and top uses the default top padding. Bottom padding is always 0.
     */
    public void updateCaptionPadding() {
        boolean bl2 = this.captionContainer != null && this.textInputLayout.getEditText() != null;
        if (bl2) {
            EditText editText = this.textInputLayout.getEditText();
            boolean bl3 = LocaleUtils.isRtl(this.context);
            LinearLayout linearLayout = this.captionContainer;
            WeakHashMap<View, PropertyAnimation> animators = ViewTintHelper.animators;
            ViewTintHelper.Padding.setPaddingRelative(linearLayout,
                    this.getPaddingDimension(bl3, R.dimen.material_helper_text_font_1_3_padding_horizontal, ViewTintHelper.Padding.getPaddingStart(editText)),
                    this.getPaddingDimension(bl3, R.dimen.material_helper_text_font_1_3_padding_top,
                            this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top)),
                    this.getPaddingDimension(bl3, R.dimen.material_helper_text_font_1_3_padding_horizontal, ViewTintHelper.Padding.getPaddingEnd(editText)), 0);
        }
    }

    /**
     * Returns the pixel size of resource n when bl is true, and n2 unchanged otherwise.
     */
    public final int getPaddingDimension(boolean bl, int n, int n2) {
        return bl ? this.context.getResources().getDimensionPixelSize(n) : n2;
    }

    /**
     * Does the reverse of addCaptionView: index 0 or 1 leaves the shared frame and other indexes
     * leave the row. Nothing happens before the row exists.
     */
    public void removeCaptionView(TextView textView, int index) {
        LinearLayout linearLayout = this.captionContainer;
        if (linearLayout == null) {
            return;
        }
        boolean bl = index == 0 || index == 1;
        FrameLayout frameLayout;
        if (bl && (frameLayout = this.frameContainer) != null) {
            frameLayout.removeView((View)textView);
        } else {
            linearLayout.removeView((View)textView);
        }
        // When the count reaches 0, the row is set to GONE (8) so it takes no space.
        int n = --this.childCount;
        ViewGroup viewGroup = this.captionContainer;
        if (n == 0) {
            viewGroup.setVisibility(8);
        }
    }

    /**
     * Clears the error text. If the error is what is currently shown, the target becomes helper
     * (2) when helper text is enabled and non-empty, and none (0) otherwise. Comparing the error
     * view against an empty string counts an error view that still has text as a change.
     */
    public void resetErrorState() {
        this.errorText = null;
        this.cancelAnimator();
        if (this.currentState == 1) {
            boolean bl = this.helperTextEnabled && !TextUtils.isEmpty((CharSequence)this.helperText);
            this.pendingState = bl ? 2 : 0;
        }
        this.setCaptionState(this.currentState, this.pendingState, this.shouldAnimateCaption(this.errorView, ""));
    }

    /**
     * Maps state 1 to the error view and 2 to the helper view. Any other state, 0 included, has no
     * view and gives null.
     */
    public final TextView getCaptionView(int n) {
        TextView textView;
        if (n == 1) {
            textView = this.errorView;
        } else {
            if (n != 2) {
                return null;
            }
            textView = this.helperView;
        }
        return textView;
    }

    /**
     * Moves from state n to n2 and does nothing when they are equal. When animated, currentState
     * is updated only when the animation ends. Without animation, visibilities flip at once and
     * currentState updates straight away.
     */
    public final void setCaptionState(final int n, final int n2, boolean bl) {
        if (n == n2) {
            return;
        }
        if (bl) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Kept so that cancelAnimator can stop this animation if another change arrives first.
            this.currentAnimator = animatorSet;
            ArrayList<Animator> animatorList = new ArrayList<Animator>();
            this.addCaptionAnimators(animatorList, this.helperTextEnabled, this.helperView, 2, n, n2);
            this.addCaptionAnimators(animatorList, this.errorEnabled, this.errorView, 1, n, n2);
            AnimatorHelper.playTogether(animatorSet, animatorList);
            final TextView textView = this.getCaptionView(n);
            final TextView textView2 = this.getCaptionView(n2);
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animator) {
                    // onAnimationEnd also runs after a cancel. The outgoing view is set INVISIBLE
                    // (4) and, if it was the error, its text is cleared. The incoming view's
                    // offset and alpha are reset so it ends fully shown.
                    CaptionHelper.this.currentState = n2;
                    CaptionHelper.this.currentAnimator = null;
                    TextView textView3 = textView;
                    if (textView3 != null) {
                        textView3.setVisibility(4);
                        if (n == 1) {
                            TextView errorView = CaptionHelper.this.errorView;
                            if (errorView != null) {
                                errorView.setText(null);
                            }
                        }
                    }
                    if ((textView3 = textView2) != null) {
                        textView3.setTranslationY(0.0f);
                        textView2.setAlpha(1.0f);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    // The incoming view has to be visible before its fade-in can be seen.
                    TextView textView3 = textView2;
                    if (textView3 != null) {
                        textView3.setVisibility(0);
                    }
                }
            });
            animatorSet.start();
        } else if (n != n2) {
            // Without animation, the target view appears fully opaque and the old view becomes
            // INVISIBLE, keeping its space.
            if (n2 != 0) {
                TextView textView = this.getCaptionView(n2);
                if (textView != null) {
                    textView.setVisibility(0);
                    textView.setAlpha(1.0f);
                }
            }
            if (n != 0) {
                TextView textView = this.getCaptionView(n);
                if (textView != null) {
                    textView.setVisibility(4);
                    if (n == 1) {
                        textView.setText(null);
                    }
                }
            }
            this.currentState = n2;
        }
        // These three layout calls run after every real state change, whether animated or not.
        this.textInputLayout.v();
        this.textInputLayout.z(bl, false);
        this.textInputLayout.E();
    }

    /**
     * Adds animators only for an enabled, existing view whose state is the source (n2) or target
     * (n3). Alpha goes to 1 for the target or 0 for the source over 167 ms. The target also slides
     * from -captionTranslationY to 0 over 217 ms. For example, going from 1 to 2 fades the error
     * out while the helper fades in and slides down into place.
     */
    public final void addCaptionAnimators(List<Animator> animatorList, boolean bl, TextView textView, int n, int n2, int n3) {
        if (textView == null || !bl) {
            return;
        }
        if (n != n3 && n != n2) {
            return;
        }
        boolean bl2 = n3 == n;
        float f = bl2 ? 1.0f : 0.0f;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, new float[]{f});
        objectAnimator.setDuration(167L);
        objectAnimator.setInterpolator(MotionInterpolators.ENTER);
        animatorList.add(objectAnimator);
        if (n3 == n) {
            f = this.captionTranslationY;
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, new float[]{-f, 0.0f});
            objectAnimator2.setDuration(217L);
            objectAnimator2.setInterpolator(MotionInterpolators.EXIT);
            animatorList.add(objectAnimator2);
        }
    }

    /**
     * Animates only when the layout has been laid out and is enabled, and something differs. That
     * means the pending state differs from the current one, the view is missing, or the view's
     * text differs from charSequence.
     */
    public final boolean shouldAnimateCaption(TextView textView, CharSequence charSequence) {
        TextInputLayout textInputLayout = this.textInputLayout;
        WeakHashMap<View, PropertyAnimation> animators = ViewTintHelper.animators;
        boolean textViewVisible = ViewTintHelper.Layout.isLaidOut(textInputLayout) && this.textInputLayout.isEnabled() && (this.pendingState != this.currentState || textView == null || !TextUtils.equals(textView.getText(), charSequence));
        return textViewVisible;
    }

    public void cancelAnimator() {
        Animator animator = this.currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Returns -1 when there is no error view.
     */
    public int getErrorTextCurrentColor() {
        TextView textView = this.errorView;
        return textView != null ? textView.getCurrentTextColor() : -1;
    }

    /**
     * True only when error is the pending state, an error view exists and the error text is
     * non-empty.
     */
    public boolean isErrorShowing() {
        boolean bl = this.pendingState == 1 && this.errorView != null && !TextUtils.isEmpty((CharSequence)this.errorText);
        return bl;
    }

}
