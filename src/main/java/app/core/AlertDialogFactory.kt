/*
 * Builds a themed AlertDialog from an inflated custom layout. Options given as resources are first
 * turned into strings. They then drive the title and message (parsed as HTML), an optional icon
 * and Lottie animation, cancellation and a dismiss callback. Up to three optional actions are
 * resolved through AppHelper, and each one fills its own button. Click handling for each button
 * goes to ClickDispatcher2 together with the dialog, and the dialog is returned without being
 * shown.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.we.weshare.R

class AlertDialogFactory {
    companion object {
        /**
         * Every action and the message click are optional. An action left null leaves its button
         * untouched, and the caller must call show() on the returned dialog.
         */
        fun create(
            context: Context,
            options: DialogOptions,
            positiveAction: DialogAction? = null,
            negativeAction: DialogAction? = null,
            neutralAction: DialogAction? = null,
            onMessageClick: (() -> Unit)? = null
        ): AlertDialog {
            val inflater = LayoutInflater.from(context)
            val binding: AlertDialogBinding =
                AlertDialogBinding.inflate(inflater)

            val builder = AlertDialog.Builder(
                context,
                R.style.WeShare_ThemeOverlay_AlertDialog
            ).apply {
                setView(binding.root)
            }

            // The dialog is created before any button is wired, because each click dispatcher is
            // given this dialog instance.
            val dialog = builder.create()

            // Resource ids are looked up once here, so everything below reads a single
            // string-based shape. The icon, animation, cancellable flag and dismiss callback pass
            // through unchanged.
            val resolvedOptions: DialogOptions.DialogOptionsForString = when (options) {
                is DialogOptions.DialogOptionsForResource -> DialogOptions.DialogOptionsForString(
                    title = context.getString(options.titleRes),
                    message = context.getString(options.messageRes),
                    iconRes = options.iconRes,
                    lottieAnimationRes = options.lottieAnimationRes,
                    cancellable = options.cancellable,
                    onDismissed = options.onDismissed
                )
                is DialogOptions.DialogOptionsForString -> options
            }

            // With no onDismissed, no dismiss listener is set at all.
            resolvedOptions.onDismissed?.let { onDismissed ->
                dialog.setOnDismissListener { onDismissed() }
            }
            // One flag governs both back-press cancelling and tapping outside the dialog.
            dialog.setCancelable(resolvedOptions.cancellable)
            dialog.setCanceledOnTouchOutside(resolvedOptions.cancellable)

            // In legacy HTML mode, markup such as <b> renders as styling, while plain text shows
            // as it is.
            binding.dialogTitle.text = HtmlCompat.fromHtml(
                resolvedOptions.title,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            binding.dialogMessage.text = HtmlCompat.fromHtml(
                resolvedOptions.message,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // The icon and animation views are toggled independently, so both show when both
            // resources are set.
            binding.dialogIcon.isVisible = resolvedOptions.iconRes != null
            binding.dialogLottieView.isVisible = resolvedOptions.lottieAnimationRes != null

            resolvedOptions.iconRes?.let { binding.dialogIcon.setImageResource(it) }
            resolvedOptions.lottieAnimationRes?.let { lottieRes ->
                binding.dialogLottieView.run {
                    // The same resource is set as the image and as the animation before playback
                    // starts.
                    setImageResource(lottieRes)
                    setAnimation(lottieRes)
                    playAnimation()
                }
            }

            // Each supplied action is resolved against the context. The title, text colour and
            // icon used below come from that resolved value.
            val positive = positiveAction?.let { AppHelper.resolveText(it, context) }
            val negative = negativeAction?.let { AppHelper.resolveText(it, context) }
            val neutral = neutralAction?.let { AppHelper.resolveText(it, context) }

            val buttonBinding = binding.buttons

            // The three button blocks work alike, and a null title shows as empty text.
            positive?.let { action ->
                buttonBinding.positiveAction.apply {
                    isVisible = true
                    text = action.title ?: ""

                    action.textColorRes?.let { textColorRes ->
                        setTextColor(ContextCompat.getColor(this.context, textColorRes))
                    }

                    // For an icon-only button, the layout params are replaced by wrap_content in
                    // both directions. This also drops any weight or margins set in the layout, so
                    // the button shrinks to fit its icon.
                    action.iconRes?.let { iconRes ->
                        if (action.title.isNullOrEmpty()) {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        }
                        setIconResource(iconRes)
                    }

                    // Click handling is left to ClickDispatcher2, which receives the resolved
                    // action and the dialog.
                    setOnClickListener(
                        ClickDispatcher2(
                            action,
                            dialog,
                            2
                        )
                    )
                }
            }

            negative?.let { action ->
                buttonBinding.negativeAction.apply {
                    isVisible = true
                    text = action.title ?: ""

                    action.textColorRes?.let { textColorRes ->
                        setTextColor(ContextCompat.getColor(this.context, textColorRes))
                    }

                    action.iconRes?.let { iconRes ->
                        if (action.title.isNullOrEmpty()) {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        }
                        setIconResource(iconRes)
                    }

                    setOnClickListener(
                        ClickDispatcher2(
                            action,
                            dialog,
                            2
                        )
                    )
                }
            }

            neutral?.let { action ->
                buttonBinding.neutralAction.apply {
                    isVisible = true
                    text = action.title ?: ""

                    action.textColorRes?.let { textColorRes ->
                        setTextColor(ContextCompat.getColor(this.context, textColorRes))
                    }

                    action.iconRes?.let { iconRes ->
                        if (action.title.isNullOrEmpty()) {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        }
                        setIconResource(iconRes)
                    }

                    setOnClickListener(
                        ClickDispatcher2(
                            action,
                            dialog,
                            2
                        )
                    )
                }
            }

            // Logs the callback's toString, which is "null" when no callback is passed.
            AppLogger2.logger.debug(onMessageClick.toString())
            // The message gets a click listener only when a callback is given.
            if (onMessageClick != null) {
                binding.dialogMessage.apply {
                    setOnClickListener(ClickHandler5(onMessageClick, 3))
                }
            }

            return dialog
        }
    }
}
