package app.core

import androidx.compose.runtime.Composer
import com.we.weshare.R
import java.util.ArrayDeque

class ComposeHelpers() : InstanceFactory, ValueSupplier {

    /**
     * owner is not stored, so this builds the same state as the no-arg constructor.
     */
    constructor(owner: ConstructorRegistry) : this()

    companion object {
        // One counter is shared by all instances; tick lowers it.
        @JvmField
        var depth = 0

        // Volatile makes a write on one thread visible to reads on other threads.
        @Volatile
        @JvmField
        var sharedLoader: ResourceLoader? = null

        @Volatile
        @JvmField
        var sharedCache: ResourceCache? = null

        @JvmField
        val STROKE_ATTRS = intArrayOf(R.attr.radius, R.attr.strokeColor, R.attr.strokeWidth)

        @JvmField
        val INSTANCE = ComposeHelpers()

        /**
         * Decrements the depth counter while it is positive; always returns 0.
         */
        fun String.tick(): Float {
            // The counter never drops below zero; at zero the call leaves it unchanged.
            if (depth > 0) {
                depth--
            }
            return 0f
        }

        /**
         * Wraps every value of a [FormValues] into an idle [FieldState].
         */
        fun FormValues.fromState(): FormFieldStates = FormFieldStates(
            name = FieldState(text = first, state = Idle),
            surname = FieldState(text = second, state = Idle),
            phone = FieldState(text = third, state = Idle),
            line1 = FieldState(text = fourth, state = Idle),
            line2 = FieldState(text = fifth, state = Idle),
            city = FieldState(text = sixth, state = Idle),
            country = FieldState(text = seventh, state = Idle),
        )

        /**
         * Remembers [value] and applies [block] to it when inserting or when it differs from the
         * remembered value.
         */
        fun <T, V> Composer.updateIfChanged(value: V, block: T.(V) -> Unit) {
            // Compared with equals, so block runs on first composition and again only when the
            // value actually changes.
            if (inserting || rememberedValue() != value) {
                updateRememberedValue(value)
                // The value is stored before block is applied to the current node.
                apply(value, block)
            }
        }

        /**
         * Marks an empty text as not valid when [fieldValidationRequired] is set.
         *
         * @return a [FieldState] with [Progress] in case is not valid.
         */
        fun String.validateField(fieldValidationRequired: Boolean): FieldState {
            // Non-empty text is always Idle. Empty text becomes Progress only when validation is
            // required, e.g. "" with true gives Progress, "" with false gives Idle.
            return when {
                isNotEmpty() -> FieldState(
                    text = this,
                    state = Idle,
                )
                fieldValidationRequired -> FieldState(
                    text = this,
                    state = Progress(message = R.string.checkout_address_form_field_not_valid),
                )
                else -> FieldState(
                    text = this,
                    state = Idle,
                )
            }
        }
    }

    override fun create(): Any {
        // Each call returns a new empty deque, so callers never share one.
        return ArrayDeque<Any?>()
    }

    override fun get(): Any {
        FlagDefaults.current
        return FlagStore.shared.current().value()
    }
}
