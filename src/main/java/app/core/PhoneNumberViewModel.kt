package app.core

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * A row of the country-code list (item_phone_number_country): the adapter sets the fields of the
 * row's item; a tap on the row sends its dial code through [selection].
 */
class PhoneNumberViewModel {
    val countryName = ObservableField<String>()
    val dialCode = ObservableField<String>()
    val flag = ObservableInt()

    val selection = LiveEvent<String>()

    fun select() {
        dialCode.get()?.let { selection.send(it) }
    }
}
