/*
 * Identifies each drawer menu entry so that click handling can switch on it.
 */
package de.dallavex.auto.ui.drawer;

public enum DrawerItem {
    CONTACT,
    QUESTION,
    AGB,
    PRIVACY,
    IMPRINT,
    APP_END,
    CLOASE_DRAWER
}
