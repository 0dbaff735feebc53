/*
 * Enumerates how much address detail applies: none, a postal code only, or a full address.
 */
package app.core

enum class AddressLevel {
    NONE, POSTAL_CODE, FULL_ADDRESS
}
