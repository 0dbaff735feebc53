package de.valvidex.core.ui.qes;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.ui.b;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.main.l;
import de.valvidex.core.ui.main.t;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.Analytics;
import app.core.AppConfig2;
import app.core.AppConfig3;
import app.core.BaseNetworkActivity;
import app.core.CloseClickListener;
import app.core.ConfirmClickListener;
import app.core.ConnectionStateUpdater;
import app.core.FontLoader;
import app.core.FragmentNavigator;
import app.core.IncorrectClickListener;
import app.core.NameOverrides;

/**
 * Confirmation screen that shows the name from AppConfig2 and routes back presses and fragment
 * results into a cancelled identification.
 */
// The rest of this class: members whose types are not in the build yet.
public class IDnowQesNameConfirmingActivity extends BaseNetworkActivity {


    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.idnow_activity_qes_name_confirming);
        Analytics.attachActivity(this);
        Analytics.setupActivity(this);

        LottieAnimationView closeButton = findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, "disabledState", b.a(b.a.BUTTON_GREY));
        closeButton.setOnClickListener(new CloseClickListener(this));

        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        TextView headerText = findViewById(R.id.header);
        headerText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.header", "Confirm to continue"));
        IDnowCommonUtils.f(this, headerText, "regular");

        // The message view id comes from com.appsflyer.R, not this app's R; it must resolve to a
        // view in this layout or setText throws.
        TextView messageText = findViewById(com.appsflyer.R.id.message);
        messageText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.message", "To begin the signing process, please ensure the name is correct."));
        messageText.setTextColor(b.a(b.a.TEXT));
        IDnowCommonUtils.f(this, messageText, "regular");

        TextView nameLabel = findViewById(R.id.name_label);
        nameLabel.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.nameLabel", "Name"));
        nameLabel.setTextColor(b.a(b.a.GRAY_2));
        IDnowCommonUtils.f(this, nameLabel, "regular");

        TextView fullNameText = findViewById(R.id.full_name);
        fullNameText.setText(AppConfig2.current().fullName);
        fullNameText.setTextColor(b.a(b.a.TEXT));
        IDnowCommonUtils.f(this, fullNameText, "bold");

        confirmButton = findViewById(R.id.confirm_button);
        // Starts disabled; the field is public, so enabling is left to code outside onCreate.
        confirmButton.setEnabled(false);
        confirmButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.confirmButton", "Confirm"));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        TextView incorrectDetailsButton = findViewById(R.id.incorrect);
        incorrectDetailsButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.incorrectDetailsButton", "Details incorrect?"));
        incorrectDetailsButton.setTextColor(b.a(b.a.PRIMARY));
        IDnowCommonUtils.f(this,incorrectDetailsButton, "regular");

        // Replaces the color set a few lines above; the pressed state is listed before the empty
        // default because a ColorStateList uses the first matching entry.
        incorrectDetailsButton.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{b.a(b.a.GRAY_2),b.a(b.a.PRIMARY)}));
        incorrectDetailsButton.setOnClickListener(new IncorrectClickListener(this));

        b.b(this);
        // Built here but only registered in onResume and unregistered in onStop. Callbacks arrive
        // off the main thread, so UI updates go through runOnUiThread.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                runOnUiThread(new ConnectionStateUpdater(IDnowQesNameConfirmingActivity.this,true, 1));
            }

            @Override
            public void onLost(Network network) {
                runOnUiThread(new ConnectionStateUpdater(IDnowQesNameConfirmingActivity.this,false, 1));
                showErrorDialog(getResources().getString(R.string.idnow_platform_error_noConnection));
            }
        };
    }




    /**
     * super is never called, so back never finishes this activity directly. While the t fragment
     * is visible, back removes it only when AppConfig3 is not active, and otherwise does nothing.
     */
    @Override
    public void onBackPressed() {
        Fragment abortReasonFragment = t.q(this);
        if(abortReasonFragment != null && abortReasonFragment.isVisible()){
            if (!AppConfig3.getInstance().active)
                FragmentNavigator.removeFragment(this, AbortReasonFragment.class);

        } else {
            l.q(this, R.id.qes_confirm_root);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if(fragment instanceof l){
            ((l)fragment).a = new l.a() {
                @Override
                public void a(Boolean pressedOk) {
                    FragmentNavigator.removeFragment(IDnowQesNameConfirmingActivity.this, l.class);
                    // The fragment is removed first; a null pressedOk throws on unboxing.
                    if (pressedOk)
                        cancelIdentification(IDnowQesNameConfirmingActivity.this);
                }
            };
        } else if(fragment instanceof t){
            ((AbortReasonFragment) fragment).a_4 = new AbortReasonFragment.a() {
                @Override
                public void a() {
                    cancelIdentification(IDnowQesNameConfirmingActivity.this);
                }
            };
        }
    }



}
