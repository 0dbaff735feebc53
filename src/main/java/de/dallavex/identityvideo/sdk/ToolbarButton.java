package de.dallavex.identityvideo.sdk;

/**
 * Which toolbar button BaseActivity.setMenuButton sets.
 */
public enum ToolbarButton {
    LEFT, RIGHT
}
