/*
 * An activity with a navigation drawer that returns RESULT_OK when the user presses next and
 * RESULT_CANCELED on back. On each resume it sets its content view, preferring a layout named
 * activity_start_video_custom when one exists in the app. It then sets the title and six menu item
 * labels from string resources.
 */
package de.dallavex.auto.ui.legacy.need_refactoring;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.dallavex.auto.R;

public class StartVideoActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{

    private void init() {
        // Looks up the layout by name at runtime; getIdentifier returns 0 when no such layout
        // exists, which selects the built-in layout.
        int id = getResources().getIdentifier("activity_start_video_custom", "layout", getPackageName());

        if (id <= 0)
            setContentView(R.layout.screen_start_video);
        else
            setContentView(id);

    }

    private void setText() {
        // Whichever layout is chosen must contain menuText, nav_view and drawer_layout, or these
        // lookups return null.
        TextView name = findViewById(R.id.menuText);
        name.setText(R.string.autoid_title_portraits);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Menu items are set by position, so the menu must have at least six items in this order:
        // contact, language, terms, privacy, imprint, close.
        navigationView.getMenu().getItem(0).setTitle(getString(R.string.autoid_menu_contact));
        navigationView.getMenu().getItem(1).setTitle(getString(R.string.autoid_menu_language));
        navigationView.getMenu().getItem(2).setTitle(getString(R.string.autoid_menu_agb));
        navigationView.getMenu().getItem(3).setTitle(getString(R.string.autoid_menu_privacy));
        navigationView.getMenu().getItem(4).setTitle(getString(R.string.autoid_menu_imprint));
        navigationView.getMenu().getItem(5).setTitle(getString(R.string.autoid_menu_close));
    }

    public void btnNextClicked(View v) {
        // RESULT_OK is set before finish so the caller receives it as this activity's result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set to cancelled even when back only closes the drawer, so a later finish
        // reports cancelled unless next is pressed.
        setResult(RESULT_CANCELED);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Back first closes an open end-side drawer; only with the drawer closed does it leave the
        // activity.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showInfoDialog(int msgRes) {
        new DialogsUtils().showInfo(StartVideoActivity.this, msgRes);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The content view is set on every resume, not in onCreate, so the layout and texts are
        // rebuilt each time the activity returns to the foreground.
        init();
        setText();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning false tells NavigationView not to show the item as selected.
        return false;
    }
}
