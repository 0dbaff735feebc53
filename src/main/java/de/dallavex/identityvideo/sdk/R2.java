package de.dallavex.identityvideo.sdk;

/**
 * The ids ButterKnife's annotations name (its Gradle plugin writes R2 for library modules); here
 * R's own constants.
 */
public final class R2 {

    public static final class id {
        public static final int tabbar_title = R.id.tabbar_title;
        public static final int version_number = R.id.version_number;
        public static final int tabbar_button_left = R.id.tabbar_button_left;
        public static final int tabbar_button_right = R.id.tabbar_button_right;
        public static final int tabbar_chat_icon = R.id.tabbar_chat_icon;
    }
}
