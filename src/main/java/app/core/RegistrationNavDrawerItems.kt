/*
 * Groups three side-menu rows, one per registration step: account, itm and adyen.
 */
package app.core

data class RegistrationNavDrawerItems(
    val account: NavDrawerItem,
    val itm: NavDrawerItem,
    val adyen: NavDrawerItem
)
