/*
 * Builds StaticLayout instances. It prefers a 13-argument constructor looked up by reflection,
 * which also takes text direction and maxLines. The lookup runs once; its outcome is kept in
 * layoutConstructor, and initAttempted marks that it ran. If the lookup fails, or invoking the
 * constructor throws, the public 11-argument constructor is used instead. That constructor ignores
 * textDirection and maxLines.
 */
package app.core

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * A [layout builder factory][LayoutFactory] that creates [StaticLayout].
 */
object StaticLayoutBuilder : LayoutFactory, ValueSupplier {
    /**
     * Null both before the lookup and after a lookup or invocation failure.
     */
    var layoutConstructor: Constructor<StaticLayout>? = null
    /**
     * Set to true before the lookup, so a failed lookup is never retried.
     */
    var initAttempted = false

    override fun createLayout(params: StaticLayoutParams): StaticLayout {
        val constructor = if (initAttempted) {
            layoutConstructor
        } else {
            initAttempted = true
            try {
                layoutConstructor = StaticLayout::class.java.getConstructor(
                    CharSequence::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, TextPaint::class.java,
                    Int::class.javaPrimitiveType, Layout.Alignment::class.java,
                    TextDirectionHeuristic::class.java,
                    Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, TextUtils.TruncateAt::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                layoutConstructor = null
            }
            layoutConstructor
        }

        // A null constructor skips straight to the fallback below.
        val instance = constructor?.let {
            try {
                it.newInstance(
                    params.text, params.start, params.end,
                    params.paint, params.width, params.alignment, params.textDirection,
                    params.lineSpacingMultiplier, params.lineSpacingExtra, params.includePadding,
                    params.ellipsize, params.ellipsizedWidth, params.maxLines
                )
            } catch (e: IllegalAccessException) {
                // Clearing the field means every later call, finding initAttempted already true,
                // goes directly to the fallback. The same happens after the two catches below.
                layoutConstructor = null
                null
            } catch (e: InstantiationException) {
                layoutConstructor = null
                null
            } catch (e: InvocationTargetException) {
                layoutConstructor = null
                null
            }
        }

        // Used whenever reflection produced no instance. The params' textDirection and maxLines
        // have no effect on this path.
        return instance ?: run {
            StaticLayout(
                params.text, params.start, params.end,
                params.paint, params.width, params.alignment,
                params.lineSpacingMultiplier, params.lineSpacingExtra, params.includePadding,
                params.ellipsize, params.ellipsizedWidth
            )
        }
    }

    override fun get(): Any {
        val registry = FlagRegistry.instance
        // Returns the value that FlagDefaults.supplier currently supplies.
        return FlagDefaults.supplier.get().value()
    }

    /** Maps 0..4 to 1..5; any other value maps to 0. */
    @JvmStatic
    fun toOneBasedIndex(value: Int): Int = when (value) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> 0
    }
}
