/*
 * Builds the main host screen: a toolbar, an end-side navigation drawer, and a content frame that
 * receives screen views or fragments through getContainerId. initView inflates the layout, finds
 * the views and attaches a drawer listener. Only when the inflater's context is an
 * AppCompatActivity does it also load the drawer fragment and make the toolbar's right image
 * toggle the drawer. Back handling is split: onBackPressClick closes an open drawer and reports
 * that it consumed the press, while setOnBackListener ties the toolbar's left image to an action
 * supplied by the caller.
 */
package de.dallavex.auto.sdk.defaults;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.IFragmentHolderActivityView;
import de.dallavex.auto.ui.drawer.DrawerNavigationFragment;
import de.dallavex.auto.ui.legacy.need_refactoring.MToolbarView;

public class FragmentHolderActivityDefaultView implements IFragmentHolderActivityView {

    private View rootView;

    private DrawerLayout drawerLayout;
    private View navView;
    private FrameLayout content;
    private MToolbarView toolbarView;

    private void findViews() {
        toolbarView = rootView.findViewById(R.id.toolbar);
        drawerLayout = rootView.findViewById(R.id.dl_drawer);
        navView = rootView.findViewById(R.id.nav_view);
        content = rootView.findViewById(R.id.content);

        // Hides the soft keyboard on every drawer state change, so it does not stay up over a
        // drawer that is opening or closing.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                hideKeyboard();
            }
        });
    }

    private void initDrawer(FragmentManager fragmentManager) {
        DrawerNavigationFragment drawerNavigationFragment = new DrawerNavigationFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Puts a new DrawerNavigationFragment in the nav_view container, replacing any fragment
        // already there. commit schedules the transaction instead of running it at once.
        transaction.replace(R.id.nav_view,drawerNavigationFragment,null);
        transaction.commit();
    }

    private boolean isDrawerShown(){

        DrawerLayout drawer = drawerLayout;
        // 8388613 is Gravity.END
        return drawer.isDrawerOpen(8388613);
    }

    private static void runBackListener(Runnable listener, View view) {
        listener.run();
    }

    private void toggleDrawerOnClick(View view) {
        // Opens the drawer when it is closed, and closes all drawers when it is open.
        if(isDrawerShown())
            closeDrawer();
        else
            openDrawer();
    }

    private void openDrawer() {
        // Uses the same end-side gravity value as isDrawerShown. Passing true animates the slide.
        drawerLayout.openDrawer(8388613, true);
    }

    private void setOnClickListeners() {
        toolbarView.setOnRightImageClickListener(this::toggleDrawerOnClick);
    }

    /**
     * Clears the frame first, so it holds exactly one child: the view passed in.
     */
    public void addedContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    @Override
    public int getContainerId() {
        return R.id.content;
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), 0);
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        rootView = layoutInflater.inflate(R.layout.screen_main, null);
        findViews();
        // Without an AppCompatActivity there is no support fragment manager. In that case the
        // drawer stays empty and the toolbar's right image gets no click handler.
        if(layoutInflater.getContext() instanceof AppCompatActivity){
            FragmentManager fragmentManager = ((AppCompatActivity) layoutInflater.getContext()).getSupportFragmentManager();
            initDrawer(fragmentManager);
            setOnClickListeners();
        }
    }

    @Override
    public boolean onBackPressClick() {
        if(isDrawerShown()){
            closeDrawer();
            return true;
        }
        return false;
    }

    @Override
    public void setOnBackListener(Runnable listener) {
        // initView must have run first, because this looks up the left toolbar image inside
        // rootView.
        rootView.findViewById(R.id.iv_left).setOnClickListener(v ->runBackListener(listener, v));
    }

    @Override
    public void showButtonBack(boolean isShow) {
        // INVISIBLE keeps the button's space in the toolbar, unlike the GONE used for navigation
        // below.
        rootView.findViewById(R.id.iv_left).setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showNavigation(boolean isShow) {
        // Resets the title to a fixed string resource on every call, even when hiding the toolbar.
        toolbarView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        navView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        toolbarView.setTitle(R.string.screent_norrilin_state_toolbar);
    }

    @Override
    public void showNavigation(boolean isShow,int title) {
        // Same visibility handling as the one-argument version, but the caller supplies the title
        // resource.
        toolbarView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        navView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        toolbarView.setTitle(title);
    }

}
