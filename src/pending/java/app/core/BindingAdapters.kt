/*
 * Data-binding adapters that resolve resource holders such as TextResource, ColorState,
 * DrawableProvider and ColorHolder2 against a view's resources or context and put the result on
 * the view, plus a few view helpers. Most adapters leave the view as it is when the bound value is
 * null, but setValue and errorText clear the text or error instead. Layouts reach the adapters
 * through their attribute names, and @JvmStatic makes each one a static method that the generated
 * binding code can call.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputLayout
import com.we.weshare.R
import com.we.weshare.design.view.WeShareCollapsingAppBar

object BindingAdapters {

    /**
     * Only the Error and Disabled states count as terminal, and every other BottomSheetState gives
     * false.
     */
    @JvmStatic
    fun BottomSheetState.isTerminalState() =
        this is BottomSheetState.Error || this is BottomSheetState.Disabled

    @BindingAdapter("setTitle")
    @JvmStatic
    fun WeShareCollapsingAppBar.setBarTitle(text: TextResource?) {
        // A null resource keeps the current title instead of clearing it.
        text?.let {
            title = it.resolve(resources)
        }
    }

    @BindingAdapter("setHtmlText")
    @JvmStatic
    fun setHtmlText(textView: TextView, html: String?) {
        // Legacy mode puts blank lines between block elements, and null html keeps the previous
        // text.
        html?.let {
            textView.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    @BindingAdapter("setResolvedText")
    @JvmStatic
    fun setResolvedText(textView: TextView, text: TextResource?) {
        // The resolved string is parsed as HTML, so markup inside the resource shows as styled
        // spans.
        text?.let {
            textView.text = HtmlCompat.fromHtml(
                it.resolve(textView.resources),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    @BindingAdapter("setLinkText")
    @JvmStatic
    fun TextView.setLinkText(text: ColorHolder2?) {
        text?.let {
            this.text = it.resolve(resources)
            // Without LinkMovementMethod, link spans are drawn but do not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @BindingAdapter("setValue")
    @JvmStatic
    fun setTextValue(view: TextView, text: TextResource?) {
        // Unlike the other text adapters, a null resource clears the text here.
        view.text = text?.resolve(view.resources)
    }

    @BindingAdapter("setTextColorValue")
    @JvmStatic
    fun setTextColorValue(textView: TextView, color: ColorState?) {
        // The color is applied only when both the ColorState and its resolved value are non-null,
        // otherwise the current color stays.
        color?.resolve(textView.context)?.also {
            textView.setTextColor(it)
        }
    }

    @BindingAdapter("android:visibility")
    @JvmStatic
    fun View.setVisibleOrGone(visible: Boolean) {
        // Booleans bound to android:visibility map false to GONE, so the view also gives up its
        // layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    @BindingAdapter("drawableLeftCompat")
    @JvmStatic
    fun TextView.bindCompoundDrawable(
        iconLeftR: DrawableProvider?
    ) {
        if (iconLeftR == null) return
        // All four compound drawables are set at once, so any existing top, right and bottom
        // drawables are removed, and the left one is sized to its intrinsic bounds.
        setCompoundDrawablesWithIntrinsicBounds(
            iconLeftR.createDrawable(context),
            null,
            null,
            null
        )
    }

    @JvmStatic
    @BindingAdapter("resolvedImage")
    fun ImageView.bindImageDrawable(drawableProvider: DrawableProvider?) {
        if (drawableProvider == null) return
        setImageDrawable(drawableProvider.createDrawable(context))
    }

    @JvmStatic
    fun AppCompatActivity.hideKeyboard(showFlags: Int = 0): Boolean {
        // With no focused view this returns false and never asks the input method to hide.
        val view = this.currentFocus
        var result = false

        if (view != null) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            result = imm.hideSoftInputFromWindow(view.windowToken, showFlags)
        }
        return result
    }

    /**
     * Because requireAll is false, any of the attributes can be bound alone, and unbound ones
     * arrive as null or false.
     */
    @JvmStatic
    @BindingAdapter("items", "layout", "showFirst", requireAll = false)
    fun AutoCompleteTextView.setDropdownItems(
        items: List<TextResource>?,
        @LayoutRes
        layoutRes: Int?,
        showFirst: Boolean,
    ) {
        // Null items skip everything, so the current adapter and text are kept.
        items?.map { it.resolve(resources) }
            ?.let {
                val adapter =
                    ArrayAdapter<String>(
                        context,
                        layoutRes ?: R.layout.dropdown_menu_item,
                        it
                    )
                setAdapter(adapter)
                // With showFirst, items must be non-empty because first() is read, and passing
                // false sets the text without filtering the dropdown.
                if (showFirst) setText(it.first(), false)
                this.setOnDismissListener (DropdownDismissListener(this, adapter))
            }
    }


    @JvmStatic
    @BindingAdapter("lottieAnimation", "delayMs", requireAll = false)
    fun showLottieAnimation(
        lottieAnimationView: LottieAnimationView,
        @RawRes lottieAnimation: Int?,
        delayMs: Long?,
    ) {
        // A null animation uses INVISIBLE, which keeps its space, unlike the GONE applied after
        // the delay.
        if (lottieAnimation == null) {
            lottieAnimationView.visibility = View.INVISIBLE
        } else {
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.setAnimation(lottieAnimation)
            lottieAnimationView.g()
            // The view is hidden delayMs (600 ms by default) after the animation starts, posted
            // on the main looper; GONE also frees its layout space.
            Handler(Looper.getMainLooper()).postDelayed(
                { lottieAnimationView.visibility = View.GONE },
                delayMs ?: 600L
            )
        }
    }

    @JvmStatic
    @BindingAdapter("errorText")
    fun setErrorText(view: TextInputLayout, text: TextResource?) {
        // A null resource clears any shown error.
        view.error = text?.resolve(view.resources)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @BindingAdapter("updatableItem")
    fun updateAdapterItem(recyclerView: RecyclerView, item: Any?) {
        val adapter = recyclerView.adapter
        // Only an UpdatableAdapter is updated and any other adapter is ignored, and the unchecked
        // cast means the item must match the adapter's element type.
        if (adapter is UpdatableAdapter<*>) (adapter as UpdatableAdapter<Any>).apply {
            item?.let {
                update(it)
            }
        }
    }
}
