/*
 * Default permissions screen: initView inflates the layout and keeps its button, which
 * getCheckPermissionsView hands out with no listener set here; both getters return null before
 * initView runs.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IPermissionsView;

public class PermissionsDefaultView implements IPermissionsView {

    private View view;

    private RelativeLayout btnPermissions;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_permissions, null);
        btnPermissions = view.findViewById(R.id.btnPermissions);

    }

    @Override
    public View getCheckPermissionsView() {
        return btnPermissions;
    }
}
