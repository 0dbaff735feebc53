/*
 * Wraps single Android autofill calls behind one stateless object. The apply methods write hints,
 * an id under a parent with a virtual id, and a type into a ViewStructure. The query methods read
 * a structure's autofill id and test or unwrap an AutofillValue.
 */
package app.core

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

/**
 * Helper class to access autofill-related Android API.
 */
object AutofillHelper {
    fun applyHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    fun applyAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
        structure.setAutofillId(parent, virtualId)
    }

    fun applyType(structure: ViewStructure, type: Int) {
        structure.setAutofillType(type)
    }

    fun toAutofillId(structure: ViewStructure): AutofillId? {
        return structure.autofillId
    }

    fun isListValue(value: AutofillValue): Boolean {
        return value.isList
    }

    fun isDateValue(value: AutofillValue): Boolean {
        return value.isDate
    }

    fun isToggleValue(value: AutofillValue): Boolean {
        return value.isToggle
    }

    fun isTextValue(value: AutofillValue): Boolean {
        return value.isText
    }

    /**
     * Check isTextValue first, because the platform rejects reading textValue from a value that is
     * not text.
     */
    fun textValueOf(value: AutofillValue): CharSequence {
        return value.textValue
    }
}
