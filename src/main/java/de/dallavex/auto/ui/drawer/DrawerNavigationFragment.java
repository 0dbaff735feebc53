/*
 * Side drawer menu. onCreateView inflates the layout, finds the views and fills in the version
 * label, puts a fixed list of entries into a RecyclerView, then wires the clicks; this order
 * matters because each step uses fields set by the step before. Item clicks come from
 * NavigationAdapter carrying a DrawerItem and lead to an info dialog, a screen opened through the
 * activity's navigator, closing the drawer, or ending the app. The drawer is closed by sending a
 * back press to the hosting activity.
 */
package de.dallavex.auto.ui.drawer;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.auto.R;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.drawer.adapters.NavigationAdapter;
import de.dallavex.auto.ui.drawer.adapters.NavigationItem;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;
import de.dallavex.auto.ui.interfaces.Screens;
import de.dallavex.auto.ui.legacy.need_refactoring.DialogsUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawerNavigationFragment extends Fragment {
    private View rootView;
    private RecyclerView menuRecycler;
    private AppCompatImageView ivMenu;
    private NavigationAdapter adapter;

    /**
     * The null check covers clicks that arrive after the fragment has been detached.
     */
    private void closeDrawer() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void findViews() {
        this.menuRecycler = rootView.findViewById(R.id.menu_recycle);
        this.ivMenu = rootView.findViewById(R.id.iv_menu);
        TextView version = rootView.findViewById(R.id.version);

        // The label comes from the installed package's versionName put into the version string
        // resource; if the package lookup fails, the label keeps its layout text.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = pInfo.versionName;
            version.setText(String.format(getResources().getString(R.string.version), versionName));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    private void initItems() {
        adapter = new NavigationAdapter();

        // Entries appear in the order they are added; each pairs a DrawerItem, used for dispatch,
        // with the string resource that is displayed.
        List<NavigationItem> list = new ArrayList<>();
        list.add(new NavigationItem(DrawerItem.AGB, R.string.autoid_menu_agb));
        list.add(new NavigationItem(DrawerItem.PRIVACY, R.string.autoid_menu_privacy));
        list.add(new NavigationItem(DrawerItem.IMPRINT, R.string.autoid_menu_imprint));
        list.add(new NavigationItem(DrawerItem.CLOASE_DRAWER, R.string.autoid_menu_close));

        adapter.updateItems(list);
        menuRecycler.setAdapter(adapter);
        menuRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void initOnClickListeners() {
        // Must run after initItems, because that is where adapter is created.
        adapter.setOnItemClickListener(this::onItemClick);
        ivMenu.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        closeDrawer();
    }

    private void onItemClick(View view, NavigationItem navigationItem) {
        switch (navigationItem.getId()) {
            case APP_END:
                // A holder activity gets the cancel through its result presenter; any other
                // activity is finished together with the activities below it in the same task.
                if (getActivity() instanceof IHolderActivityView) {
                    IHolderActivityView holderActivityView = (IHolderActivityView) getActivity();
                    holderActivityView.getResultPresenter().onUserCancel();
                } else {
                    getActivity().finishAffinity();
                }
                break;
            case CONTACT:
                // Closes the drawer first, then asks the navigator for the screen.
                closeDrawer();
                openScreen(Screens.KONTACT);
                break;
            case CLOASE_DRAWER:
                closeDrawer();
                break;
            case AGB:
                // The integer passed to DialogsUtils.showInfo picks the content; AGB, PRIVACY and
                // IMPRINT pass 1, 2 and 3, and the drawer stays open behind the dialog.
                showInfoDialog(1);
                break;
            case PRIVACY:
                showInfoDialog(2);
                break;
            case IMPRINT:
                showInfoDialog(3);
                break;
            case QUESTION:
                closeDrawer();
                openScreen(Screens.LANGUAGE);
                break;
        }
    }

    /**
     * Only KONTACT and LANGUAGE are mapped; nothing opens when the activity provides no navigator.
     */
    private void openScreen(Screens screen) {
        if (getActivity() instanceof INavigatorProvider) {
            INavigatorProvider navigatorProvider = (INavigatorProvider) getActivity();
            switch (screen) {
                case KONTACT:
                    navigatorProvider.getNavigator().openKontakt();
                    break;
                case LANGUAGE:
                    navigatorProvider.getNavigator().openLanguage();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.drawer_state_screen, container, false);
        findViews();
        initItems();
        initOnClickListeners();
        return rootView;
    }

    /**
     * Creates a new DialogsUtils on each call; getContext is null while the fragment is detached.
     */
    public void showInfoDialog(int type) {

        DialogsUtils dialogsUtils = new DialogsUtils();

        dialogsUtils.showInfo(getContext(), type);
    }

}
