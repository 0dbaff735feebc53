/*
 * Builds the agreement screen: a checkbox, two linked agreement texts, an info icon and a continue
 * button. initView(inflater) inflates the layout, binds the widgets, styles the texts and wires
 * their clicks, so it must run before the other setters, which dereference those fields. Continue
 * runs the caller's Runnable only while the checkbox is ticked; otherwise it paints the box and
 * texts red, and ticking restores the normal colors. setShowDL and setShowId toggle rows and also
 * choose the info dialog's text.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IHasDocumentsConfirmView;
import de.dallavex.auto.ui.legacy.need_refactoring.DialogsUtils;

/**
 * Implementation of the default confirm fragment's view.
 * This view contains:
 *
 * Legal Agreement trigger.
 * Next button to continue.
 *
 */
public class HasDocumentsConfirmDefaultView implements IHasDocumentsConfirmView {

    /**
     * These fields are bound in initView(). needId and needDL stay false until their setters run;
     * with both false, showInfo leaves the dialog text unchanged.
     */
    public View rootView, infoImage;
    public CheckBox confirmCheckBox;
    public AppCompatButton continueView;
    public boolean needId, needDL;
    public TextView cbContent2, cbContent;

    /**
     * Both helpers resolve through rootView, so they only work after the layout has been inflated.
     */
    private Resources getResources() {
        return rootView.getContext().getResources();
    }

    private String getString(int resource) {
        return rootView.getContext().getResources().getString(resource);
    }

    /**
     * Renders both HTML agreement strings, gives the texts the SDK text color and their links the
     * accent color, then makes the first text open info dialog 1 and the second open dialog 2.
     */
    private void initText() {
        cbContent.setTextColor(rootView.getResources().getColor(R.color.autoidColorTextSDK));
        cbContent.setText(Html.fromHtml(rootView.getResources().getString(R.string.autoid_agb_agreement)));
        cbContent2.setText(Html.fromHtml(rootView.getResources().getString(R.string.autoid_datenschutz_agreement)));
        cbContent2.setTextColor(rootView.getResources().getColor(R.color.autoidColorTextSDK));
        cbContent.setLinkTextColor(getResources().getColor(R.color.autoidColorAccentSDK));
        cbContent2.setLinkTextColor(getResources().getColor(R.color.autoidColorAccentSDK));

        if (cbContent2 != null) {
            cbContent2.setOnClickListener(view -> showInfoDialog(2));
        }
        if (cbContent != null) {
            cbContent.setOnClickListener(view -> showInfoDialog(1));
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // rootView must be set before the no-argument initView() below, because that method finds
        // every widget inside it.
        rootView = inflater.inflate(R.layout.screen_agrements, null);
        initView();
    }

    @Override
    public void setOnContinueListener(Runnable onClickListener) {
        // A later call replaces this listener. With the box ticked, the Runnable runs; unticked,
        // nothing proceeds and the widgets turn red as a prompt.
        continueView.setOnClickListener(view -> {
            if (confirmCheckBox.isChecked()) {
                onClickListener.run();
            } else {
                // There are two states: checked, and the empty default that matches every other
                // case. Both map to the same red, so the box is tinted red whether ticked or not;
                // an unticked box, for example, matches the second state.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                };
                int[] colors = new int[]{
                        getResources().getColor(R.color.itm_norrilin_red),
                        getResources().getColor(R.color.itm_norrilin_red)
                };
                ColorStateList csl = new ColorStateList(states, colors);
                confirmCheckBox.setButtonTintList(csl);
                cbContent2.setTextColor(getResources().getColor(R.color.itm_norrilin_red));
                cbContent.setTextColor(getResources().getColor(R.color.itm_norrilin_red));
                cbContent.setLinkTextColor(getResources().getColor(R.color.itm_norrilin_red));
                cbContent2.setLinkTextColor(getResources().getColor(R.color.itm_norrilin_red));
            }
        });
    }

    @Override
    public void setShowDL(boolean showDL) {
        this.needDL = showDL;
        // GONE removes the row from the layout entirely. The flag is kept because showInfo later
        // picks its dialog text from it.
        rootView.findViewById(R.id.rlCheck2).setVisibility(needDL ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowId(boolean showId) {
        this.needId = showId;
        rootView.findViewById(R.id.rlCheck3).setVisibility(needId ? View.VISIBLE : View.GONE);
    }

    public void showInfo(View view) {
        // Picks the dialog text from the flags: both set gives the combined text, only one set
        // gives that document's text, and neither keeps the layout's default text. A new Dialog is
        // built on every tap.
        View viewInfo = View.inflate(view.getContext(), R.layout.dialog_info, null);
        Dialog dialog = new Dialog(rootView.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewInfo);
        TextView tvDialog = viewInfo.findViewById(R.id.tvDialogInfo);
        if (needDL && needId) {
            tvDialog.setText(getString(R.string.autoid_dialog_info_start_ident_dlid));
        } else if (needDL) {
            tvDialog.setText(getString(R.string.autoid_dialog_info_start_ident_dl));
        } else if (needId) {
            tvDialog.setText(getString(R.string.autoid_dialog_info_start_ident_id));
        }
        viewInfo.findViewById(R.id.btnDialogInfo).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    public void showInfoDialog(int id) {
        // Id 1 comes from the first agreement text and id 2 from the second, as wired in
        // initText().
        new DialogsUtils().showInfo(rootView.getContext(), id);
    }

    /**
     * Needs rootView from initView(inflater). All widgets are bound here before initText() and the
     * listeners below use them.
     */
    public void initView() {
        confirmCheckBox = rootView.findViewById(R.id.cbAgbStartIdent);
        continueView = rootView.findViewById(R.id.continue_view);
        infoImage = rootView.findViewById(R.id.infoStartIdent);
        cbContent2 = rootView.findViewById(R.id.tvDatenSchutz);
        cbContent = rootView.findViewById(R.id.tvAgbStartIdent);

        initText();

        infoImage.setOnClickListener(this::showInfo);

        // Ticking restores the accent tint and the normal text colors that a refused continue may
        // have turned red. Unticking only restyles the button, so the texts keep their current
        // colors.
        confirmCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (confirmCheckBox.isChecked()) {
                continueView.setBackgroundResource(R.color.autoidColorAccentSDK);
                continueView.setTextColor(rootView.getContext().getResources().getColor(android.R.color.white));

                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                };
                int[] colors = new int[]{
                        getResources().getColor(R.color.autoidColorAccentSDK),
                        getResources().getColor(R.color.autoidColorAccentSDK)
                };
                ColorStateList csl = new ColorStateList(states, colors);
                confirmCheckBox.setButtonTintList(csl);
                cbContent2.setTextColor(getResources().getColor(R.color.autoidColorTextSDK));
                cbContent.setTextColor(getResources().getColor(R.color.autoidColorTextSDK));
                cbContent.setLinkTextColor(getResources().getColor(R.color.autoidColorAccentSDK));
                cbContent2.setLinkTextColor(getResources().getColor(R.color.autoidColorAccentSDK));
            } else {
                continueView.setBackgroundResource(R.drawable.background_border_blue);
                continueView.setTextColor(rootView.getContext().getResources().getColor(R.color.autoidColorAccentSDK));
            }
        });
    }
}
