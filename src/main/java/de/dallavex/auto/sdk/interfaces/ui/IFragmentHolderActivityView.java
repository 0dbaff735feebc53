package de.dallavex.auto.sdk.interfaces.ui;

/**
 * The frame of FragmentHolderActivity: toolbar, drawer and the container the screens go into.
 */
public interface IFragmentHolderActivityView extends IBaseView {
    int getContainerId();

    /**
     * True when the view consumed the back press itself.
     */
    boolean onBackPressClick();

    void setOnBackListener(Runnable listener);

    void showButtonBack(boolean isShow);

    void showNavigation(boolean isShow);

    void showNavigation(boolean isShow, int title);
}
