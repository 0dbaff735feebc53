/*
 * Runs the login screen of the identity-video flow. The user types a surname and code, or fills
 * them from a QR scan, accepts the terms when the SDK params show them, and taps start. A start
 * click checks the network, the terms and the inputs, caches the trimmed values in two static
 * fields and passes them to IdentityVideoSDK.startLogin, with this activity as the callback for
 * both login and identification results. On success, the LoginMode from the launching intent
 * decides whether the data returns to the caller at once or only after PermissionsActivity grants
 * camera and microphone. Back, or the no-network dialog's cancel button, clears the inputs and the
 * cache and returns RESULT_CANCELED.
 */
package de.dallavex.identityvideo.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.dallavex.identityvideo.activity.identification.IdentificationConnectionRequest;
import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.network.OrderData;
import de.dallavex.identityvideo.network.WorkflowType;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.ToolbarButton;
import de.dallavex.identityvideo.services.PusherPresenceChannelService;
import de.dallavex.identityvideo.utils.DialogUtils;
import de.dallavex.identityvideo.utils.MyTextWatcher;
import de.dallavex.identityvideo.utils.SecureScreenHelper;
import de.dallavex.identityvideo.utils.Utils;
import de.dallavex.identityvideo.view.ViewUtils;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public class StartActivity extends BaseActivity implements View.OnClickListener, IdentificationConnectionRequest.IdentificationLoginCallback, IdentificationConnectionRequest.IdentificationConnectionCallback, IdentityVideoSDK.IdentityVideoSDKCallback {

    /**
     * Intent extra key under which getIntent stores the LoginMode ordinal.
     */
    private static final String KEY_MODE = "KEY_MODE";

    /**
     * This code serves two requests that answer through different callbacks, so they never
     * collide. The runtime camera request before QR scanning answers in
     * onRequestPermissionsResult, and PermissionsActivity after login answers in onActivityResult.
     * REQUEST_PERMISSIONS + 1, i.e. 202, marks the QR scanner's result.
     */
    private static final int REQUEST_PERMISSIONS = 201;
    /**
     * Passed to startLogin; onActivityResult here has no branch for it.
     */
    private static final int REQUEST_IDENTIFICATION = 432;

    private static final String KEY_IS_MANUAL_INPUT_VISIBLE = "manual_input_visible";

    /**
     * Static, so all instances share it. It is set from the trimmed inputs on every start click,
     * prefills the fields in initInputFields and is copied into both result intents;
     * clearCachedCredentials resets both fields to empty strings.
     */
    public static String LAST_SURNAME = null;
    public static String LAST_PASSWORD = null;

    private Button startIdentification;
    private EditText lastNameInput;
    private EditText codeInput;
    private AppCompatCheckBox termsCheckbox;
    private ProgressDialog loadingDialog;
    private Button btnQrScan;
    private View termsView;
    private TextView manualInputToggelBtn;
    public ConstraintLayout credentialsInputContainer;
    /**
     * Chooses between showing the manual credentials container and the QR button. It is saved in
     * onSaveInstanceState, restored in onCreate and applied in onResume.
     */
    public boolean isManualInputVisible;

    /**
     * Set by onIdentificationSuccess or onLoginSuccess and returned to the caller once
     * PermissionsActivity reports RESULT_OK.
     */
    private IdentificationData identificationData;

    private LoginMode loginMode;

    /**
     * After a successful login, LOGIN_ONLY returns to the caller at once, while
     * LOGIN_AND_START_IDENTIFICATION first asks for camera and microphone.
     */
    public enum LoginMode {
        LOGIN_ONLY,
        LOGIN_AND_START_IDENTIFICATION
    }

    /**
     * Stores the mode as its ordinal, which onCreate maps back through LoginMode.values(). The
     * order of the enum constants therefore decides which mode a caller gets.
     */
    public static Intent getIntent(Context context, LoginMode loginMode) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra(KEY_MODE, loginMode.ordinal());
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_MANUAL_INPUT_VISIBLE, isManualInputVisible);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isManualInputVisible = savedInstanceState.getBoolean(KEY_IS_MANUAL_INPUT_VISIBLE);
        }
        // A missing extra falls back to LOGIN_ONLY; an ordinal outside 0..1 would throw here.
        loginMode = LoginMode.values()[getIntent().getIntExtra(KEY_MODE, LoginMode.LOGIN_ONLY.ordinal())];
        setContentView(R.layout.itm_vsdk_activity_start);

        setTitle(R.string.itm_vsdk_welcome_navigation_title);
        setMenuButton(
                R.drawable.itm_vsdk_helpbutton,
                ToolbarButton.RIGHT
        );

        // Looked up before initQRScanButtons and initView because initInputFields and the checkbox
        // listener enable or disable this button.
        startIdentification = findViewById(R.id.btn_start);
        initQRScanButtons();
        // Starts disabled; initInputFields re-enables it right after if cached credentials fill
        // both fields.
        ViewUtils.setButtonEnabled(startIdentification, false);
        initView();
        initLoadingProgressDialog();
        // Stops any presence channel service still running; onIdentificationSuccess starts one for
        // the new session.
        PusherPresenceChannelService.stopService(this);
        // Registered after initView, so the prefill in initInputFields does not fire these
        // watchers. That is why initInputFields sets the button state itself.
        initCredentialsInputListener();

        //hide keyboard on start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The helper is bound to this activity's lifecycle and is not kept in a field.
        new SecureScreenHelper(this, getLifecycle());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Two filled fields force the manual input view, so the user sees what will be submitted.
        // The values come from the cache or from a QR scan result, which arrives in
        // onActivityResult before onResume.
        if (!lastNameInput.getText().toString().isEmpty() && !codeInput.getText().toString().isEmpty()) {
            isManualInputVisible = true;
        }
        setVisibilityOfCredentialsOrQrScan();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel: credentials are cleared and RESULT_CANCELED is returned with an
        // IdentificationResult.
        finishActivity();
    }

    private void initLoadingProgressDialog() {
        loadingDialog = new ProgressDialog(this);
        // Not cancelable, so it stays up while a login runs; each failure path and each login
        // callback dismisses it explicitly.
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.itm_vsdk_general_progress_dialog_please_wait));
    }

    private void initStartIdentificationButton() {
        startIdentification.setOnClickListener(this);
    }

    private void initInputFieldsInfoButtons() {
        AppCompatImageView ivHelpSurname = (AppCompatImageView) findViewById(R.id.iv_help_surname);
        AppCompatImageView ivHelpCode = (AppCompatImageView) findViewById(R.id.iv_help_code);
        ivHelpSurname.setOnClickListener(this);
        ivHelpCode.setOnClickListener(this);
    }

    private void initQRScanButtons() {
        btnQrScan = findViewById(R.id.btQrScan);
        manualInputToggelBtn = findViewById(R.id.toggle_qr_scan_textBtn);

        // The QR button goes through addCameraPermission, which either asks for the camera or
        // opens the scanner directly.
        btnQrScan.setOnClickListener(v -> onScanQrButtonClicked(v));
        manualInputToggelBtn.setOnClickListener(v -> toggleManualInput(v));
    }

    private void toggleManualInput(View v) {
        isManualInputVisible = !isManualInputVisible;
        setVisibilityOfCredentialsOrQrScan();
    }

    private void onScanQrButtonClicked(View view) {
        addCameraPermission();
    }

    private void initView() {
        initIconsDescriptionTextColors();
        initInputFields();
        initInputFieldsInfoButtons();
        initCheckbox();
        setVisibilityOfTermsView();
        initStartIdentificationButton();
    }

    /**
     * Acts only when the SDK params enable QR scanning. There the toggle swaps the QR button for
     * the credentials container, and its label names the other option. With QR scanning off, the
     * toggle and QR button hide and the container keeps its layout visibility.
     */
    private void setVisibilityOfCredentialsOrQrScan() {
        if (IdentityVideoSDK.getInstance().getParams().isQrScanEnable()) {
            manualInputToggelBtn.setVisibility(View.VISIBLE);

            if (!isManualInputVisible) {
                btnQrScan.setVisibility(View.VISIBLE);
                credentialsInputContainer.setVisibility(View.GONE);
                manualInputToggelBtn.setText(R.string.itm_vsdk_show_manual_login_input);
            } else {
                btnQrScan.setVisibility(View.GONE);
                credentialsInputContainer.setVisibility(View.VISIBLE);
                manualInputToggelBtn.setText(R.string.itm_vsdk_show_qr_scan_btn);
            }
        } else {
            manualInputToggelBtn.setVisibility(View.GONE);
            btnQrScan.setVisibility(View.GONE);
        }
    }

    /**
     * With the terms view off, the checkbox is checked while hidden, so isCheckboxValid passes on
     * the start click. setChecked fires the listener from initCheckbox when the state changes,
     * which updates the button. This must run after initCheckbox, which assigns termsCheckbox and
     * termsView.
     */
    private void setVisibilityOfTermsView() {
        if (!IdentityVideoSDK.getInstance().getParams().isTermsViewEnable()) {
            termsCheckbox.setChecked(true);
            termsView.setVisibility(View.GONE);
        } else {
            termsCheckbox.setChecked(false);
            termsView.setVisibility(View.VISIBLE);
        }
    }

    private void addCameraPermission() {
        // Without camera permission this only requests it, and the scanner opens from
        // onRequestPermissionsResult once granted. With permission already granted, the scanner
        // opens at once under code 202.
        if (ContextCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission.CAMERA}, REQUEST_PERMISSIONS);
        } else {
            startActivityForResult(ScanQrCodeActivity.getIntent(this), REQUEST_PERMISSIONS + 1);
        }
    }

    private void initIconsDescriptionTextColors() {
        TextView convenient = (TextView) findViewById(R.id.tv_convenient_caption);
        convenient.setTextColor(
                ContextCompat.getColor(this, R.color.itm_vsdk_start_info_icon_label));

        TextView quick = (TextView) findViewById(R.id.tv_quick_caption);
        quick.setTextColor(
                ContextCompat.getColor(this, R.color.itm_vsdk_start_info_icon_label));

        TextView secure = (TextView) findViewById(R.id.tv_secure_caption);
        secure.setTextColor(
                ContextCompat.getColor(this, R.color.itm_vsdk_start_info_icon_label));
    }

    private void initInputFields() {
        ((TextView) findViewById(R.id.tv_input_credentials)).setTextColor(
                ContextCompat.getColor(this, R.color.itm_vsdk_start_inputs_title_label));

        lastNameInput = (EditText) findViewById(R.id.edit_lastname);
        codeInput = (EditText) findViewById(R.id.edit_code);
        credentialsInputContainer = findViewById(R.id.credentialsInputContainer);

        // Refills the fields from the static cache. After clearCachedCredentials the cache holds
        // empty strings, so the fields are set to empty text.
        if (LAST_SURNAME != null) {
            lastNameInput.setText(LAST_SURNAME);
        }
        if (LAST_PASSWORD != null) {
            codeInput.setText(LAST_PASSWORD);
        }

        // Needed because the watchers are not yet registered when the fields are prefilled.
        ViewUtils.setButtonEnabled(startIdentification, hasCredentials());
    }

    private void initCredentialsInputListener() {
        // listener for activating/disabling submit button
        AppCompatEditText etSurname = findViewById(R.id.edit_lastname);
        AppCompatEditText etCode = findViewById(R.id.edit_code);

        // Each watcher enables the start button only when its own new text and the other field are
        // both non-empty. The terms checkbox is not consulted here; isCheckboxValid enforces it at
        // click time.
        etSurname.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ViewUtils.setButtonEnabled(startIdentification, !TextUtils.isEmpty(s.toString()) && etCode.getText() != null && !TextUtils.isEmpty(etCode.getText().toString()));
            }
        });

        etCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ViewUtils.setButtonEnabled(startIdentification, !TextUtils.isEmpty(s.toString()) && etSurname.getText() != null && !TextUtils.isEmpty(etSurname.getText().toString()));
            }
        });
    }

    private void initCheckbox() {
        // The formatted string embeds the terms and privacy labels, and each label is found again
        // with indexOf so its span covers it.
        String checkboxText = this.getString(R.string.itm_vsdk_welcome_terms_and_conditions, this.getString(R.string.itm_vsdk_welcome_terms), this.getString(R.string.itm_vsdk_welcome_privacy));

        final Spannable termsAndConditonSpan = Spannable.Factory.getInstance().newSpannable(checkboxText);

        final ClickableSpan termsPdfClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // PdfViewActivity receives 0 from the terms link and 1 from the privacy link.
                startActivity(PdfViewActivity.getIntent(StartActivity.this, 0));
            }
        };

        final ClickableSpan privacyPdfClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(PdfViewActivity.getIntent(StartActivity.this, 1));
            }
        };

        String termsText = this.getString(R.string.itm_vsdk_welcome_terms);
        // Start and end both come from the label's first occurrence, and the span runs for the
        // label's length from there. The label must occur in checkboxText; otherwise indexOf
        // returns -1 and setSpan rejects the range.
        int termsStart = checkboxText.indexOf(termsText);
        int termsEnd = checkboxText.indexOf(termsText);
        termsAndConditonSpan.setSpan(termsPdfClick, termsStart, termsEnd + termsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String privacyText = this.getString(R.string.itm_vsdk_welcome_privacy);
        int privacyStart = checkboxText.indexOf(privacyText);
        int privacyEnd = checkboxText.indexOf(privacyText);
        termsAndConditonSpan.setSpan(privacyPdfClick, privacyStart, privacyEnd + privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView termsLabel = (TextView) findViewById(R.id.terms_checkbox_label);
        termsLabel.setText(termsAndConditonSpan);
        // LinkMovementMethod lets the ClickableSpans receive taps.
        termsLabel.setMovementMethod(LinkMovementMethod.getInstance());

        termsView = findViewById(R.id.terms_view);
        termsCheckbox = (AppCompatCheckBox) this.findViewById(R.id.terms_checkbox);
        // Checking the box enables start only when both fields hold text; unchecking always
        // disables it.
        termsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateConfirmButton(buttonView, isChecked);
        });
    }

    private void updateConfirmButton(CompoundButton buttonView, boolean isChecked) {
        ViewUtils.setButtonEnabled(startIdentification, isChecked && hasCredentials());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // An empty grantResults, as from an interrupted request, counts as denied and shows
            // the camera toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(ScanQrCodeActivity.getIntent(this), REQUEST_PERMISSIONS + 1);
            } else {
                Toast.makeText(this, R.string.itm_vsdk_camera_permission, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is the result of PermissionsActivity, started by checkPermissions after a
        // successful login. OK returns identificationData to the caller; any other result shows a
        // toast and keeps this screen open.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (resultCode == Activity.RESULT_OK) {
                returnWithIdentificationData(identificationData);
            } else {
                permissionsDenied();
            }
        } else if (requestCode == REQUEST_PERMISSIONS + 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String surname = data.getStringExtra("surname");
                    String shortCode = data.getStringExtra("shortcode");

                    if (surname != null && shortCode != null){
                        lastNameInput.setText(data.getStringExtra("surname"));
                        codeInput.setText(data.getStringExtra("shortcode"));
                    }
                }
            }
        }
    }

    /**
     * Used in LOGIN_ONLY mode after onLoginSuccess; the cached surname and code travel with the
     * order data.
     */
    private void returnWithOrderData(OrderData data) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ORDER_DATA", data);
        returnIntent.putExtra("SURNAME", StartActivity.LAST_SURNAME);
        returnIntent.putExtra("SHORT_CODE", StartActivity.LAST_PASSWORD);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Called in LOGIN_ONLY mode from onIdentificationSuccess, or after PermissionsActivity
     * succeeds in either login path.
     */
    private void returnWithIdentificationData(IdentificationData data) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("IDENTIFICATION_DATA", data);
        returnIntent.putExtra("SURNAME", StartActivity.LAST_SURNAME);
        returnIntent.putExtra("SHORT_CODE", StartActivity.LAST_PASSWORD);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void permissionsDenied() {
        Toast.makeText(StartActivity.this, R.string.itm_vsdk_permission_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRightMenuButtonClicked() {
        startActivity(InfoActivity.getIntent(this));
        Logger.log("InfoDatenschutz");
    }

    @Override
    public void onClick(View v) {
        // The help icons open an explanation dialog and return; the start button runs the login
        // steps in order.
        int id = v.getId();
        if (id == R.id.iv_help_surname) {
            DialogUtils.showConfirmationDialog(this, R.string.itm_vsdk_welcome_surname_details, this);
            return;
        }
        if (id == R.id.iv_help_code) {
            DialogUtils.showConfirmationDialog(this, R.string.itm_vsdk_welcome_reference_number_details, this);
            return;
        }
        if (id == R.id.btn_start) {
            // Without a network the loading dialog is never shown, because the connectivity dialog
            // takes over.
            if (!isNetworkConnection()) {
                return;
            }
            // Shown before validation. isCheckboxValid and isInputsEmpty each dismiss it on
            // failure, and the login callbacks dismiss it otherwise.
            loadingDialog.show();
            if (!isCheckboxValid()) {
                return;
            }

            IdentityVideoSDK instance = IdentityVideoSDK.getInstance(false);

            String surname = lastNameInput.getText().toString().trim();
            String code = codeInput.getText().toString().trim();

            // The cache is written before the emptiness check, so even blank input replaces
            // earlier values.
            LAST_SURNAME = surname;
            LAST_PASSWORD = code;

            // Values are trimmed first, so a field holding only spaces counts as empty here even
            // though it enabled the button.
            if (isInputsEmpty(surname, code)) {
                return;
            }

            // Results arrive through onLoginSuccess, onLoginError, onIdentificationSuccess,
            // onIdentificationError or onShortCodeLengthInvalid.
            instance.startLogin(this, REQUEST_IDENTIFICATION, surname, code, this, this);

            hideKeyboard();

            Logger.log("01/IdentStarten");
        }
    }

    /**
     * check if network connection exists
     *
     * @return bool
     */
    private boolean isNetworkConnection() {
        // Only the Wi-Fi and mobile network types are checked, and either one being connected is
        // enough. Because && binds tighter than ||, each null check guards its own isConnected
        // call.
        ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifi != null && wifi.isConnected() || mobile != null && mobile.isConnected()) {
            return true;
        }

        showNoNetworkConnectivityDialog();
        return false;
    }

    /**
     * show dialog when not having network connection
     */
    private void showNoNetworkConnectivityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must choose. OK opens the Wi-Fi settings and leaves this
        // screen open; the other button cancels the whole flow through finishActivity.
        builder.setMessage(getString(R.string.itm_vsdk_welcome_internet_connection_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.itm_vsdk_welcome_internet_connection_ok), (d, id) -> {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                })
                .setNegativeButton(getString(R.string.itm_vsdk_welcome_internet_connection_not_ok), (d, id) -> {
                    finishActivity();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void finishActivity() {
        IdentificationResult result = new IdentificationResult(RESULT_CANCELED, 1001);
        // Clears the fields and the static cache before finishing, so a later launch starts with
        // no prefilled credentials.
        clearCredentials();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("IDENTIFICATION_RESULT", result);
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    private void clearCredentials() {
        lastNameInput.getText().clear();
        codeInput.getText().clear();
        clearCachedCredentials();
    }

    /**
     * hide soft keyboard
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            ViewUtils.hideKeyboard(view);
        }
    }

    /**
     * check if have all data for activating button
     *
     * @return bool
     */
    private boolean hasCredentials() {
        // True only when both fields hold text. The null check on lastNameInput makes it false
        // before initInputFields assigns the field; codeInput has no null check, so it must be
        // assigned together with lastNameInput.
        return !(lastNameInput == null
                || lastNameInput.getText() == null
                || TextUtils.isEmpty(lastNameInput.getText().toString())
                || codeInput.getText() == null
                || TextUtils.isEmpty(codeInput.getText().toString())
        );
    }

    /**
     * return true when login details are empty
     *
     * @param lastName
     * @param code
     * @return bool
     */
    private boolean isInputsEmpty(String lastName, String code) {
        // Example: surname "Doe" and an empty code after trimming dismiss the loading dialog, show
        // the error dialog and skip the login.
        if (TextUtils.isEmpty(lastName) || TextUtils.isEmpty(code)) {
            loadingDialog.dismiss();

            showInputFieldsEmptyError();
            return true;
        }
        return false;
    }

    private void showInputFieldsEmptyError() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.itm_vsdk_welcome_credentials_error)
                .setPositiveButton(R.string.itm_vsdk_generic_ok, null)
                .setCancelable(true)
                .create();
        alertDialog.show();
    }

    /**
     * return true when terms are accepted
     *
     * @return bool
     */
    private boolean isCheckboxValid() {
        // Unchecked terms stop the start click; the steps below undo the loading dialog and point
        // the user to the terms.
        if (!termsCheckbox.isChecked()) {

            // hide progress dialog
            loadingDialog.dismiss();

            // shake the terms view
            termsView.startAnimation(shakeAnimation(StartActivity.this));

            // toast message (show at top of screen)
            Toast toast = Toast.makeText(StartActivity.this, R.string.itm_vsdk_welcome_permissions_details, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
            return false;
        }
        return true;
    }

    /**
     * Loads R.anim.shake, which isCheckboxValid runs on termsView.
     */
    private Animation shakeAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    @Override
    public void onIdentificationSuccess(IdentificationData identificationData) {
        loadingDialog.dismiss();
        this.identificationData = identificationData;

        // LOGIN_ONLY finishes with the data now. The other mode waits for PermissionsActivity,
        // whose OK result returns the stored identificationData.
        switch (loginMode) {
            case LOGIN_ONLY:
                returnWithIdentificationData(this.identificationData);
                break;
            case LOGIN_AND_START_IDENTIFICATION:
                checkPermissions(REQUEST_PERMISSIONS);
                break;
        }

        // Runs in both modes, also after finish() in LOGIN_ONLY, because finish() does not end
        // this method. It starts the presence channel for the new session and its mode.
        PusherPresenceChannelService.start(this, identificationData.getPresenceChannel(), identificationData.getP2pSessionId(), IdentityVideoSDK.getInstance().getMode());
    }

    @Override
    public void onIdentificationError(int errorCode, Exception e) {
        loadingDialog.dismiss();
        // Uses the same error-code-to-message mapping as onLoginError, called directly on the
        // current thread.
        onCredentialsError(errorCode);
    }

    @Override
    public void onLoginSuccess(@NonNull OrderData orderData) {
        Utils.fireAndForget(() -> loadingDialog.dismiss());

        // For an incompatible workflow, only a dialog is shown and the user stays on this screen,
        // with identificationData unchanged.
        if (isWorkflowAndDeviceNfcNotCompatible(orderData.getWorkflow())) {
            DialogUtils.showConfirmationDialog(this, R.string.itm_vsdk_show_document_and_nfc_not_compatible, this);
            return;
        }

        // Only the identification hash is set, from the order's longcode. In
        // LOGIN_AND_START_IDENTIFICATION mode, this is the object that PermissionsActivity's OK
        // result returns.
        identificationData = new IdentificationData();
        identificationData.setIdentificationHash(orderData.getLongcode());

        switch (loginMode) {
            case LOGIN_ONLY:
                returnWithOrderData(orderData);
                break;
            case LOGIN_AND_START_IDENTIFICATION:
                checkPermissions(REQUEST_PERMISSIONS);
                break;
        }
    }

    /**
     * True only when the workflow equals WorkflowType.EIDONLY.toString() and there is no
     * NfcManager or default adapter. Any other workflow gives false whatever the NFC hardware.
     */
    private boolean isWorkflowAndDeviceNfcNotCompatible(String workflowType) {
        boolean isAnyDocument = !WorkflowType.EIDONLY.toString().equals(workflowType);
        Object nfcServcie = getBaseContext().getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcServcie instanceof NfcManager ? ((NfcManager) nfcServcie).getDefaultAdapter() : null;
        return !isAnyDocument && nfcAdapter == null;
    }

    /**
     * Asks for camera and microphone with rationale and settings texts; the result comes back to
     * onActivityResult under the given code.
     */
    private void checkPermissions(int permissionsRequestCode) {
        startActivityForResult(
                PermissionsActivity.getIntent(
                        this,
                        new String[]{permission.CAMERA, permission.RECORD_AUDIO},
                        getString(R.string.itm_vsdk_welcome_permissions_rationale),
                        getString(R.string.itm_vsdk_welcome_permissions_settings)
                ),
                permissionsRequestCode
        );
    }

    @Override
    public void onLoginError(int errorCode, Exception e) {
        loadingDialog.dismiss();
        // The credentials' translation answers on the HTTP client's thread; its Toast needs the main one.
        runOnUiThread(() -> onCredentialsError(errorCode));
    }

    /**
     * Example mappings: 0 gives the generic credentials error, 10 the "conducted" credentials
     * message and 2 the server error. Any other code, including codes from onIdentificationError,
     * gives the generic error message.
     */
    private void onCredentialsError(int errorCode) {
        int messageRessId;

        switch (errorCode) {
            case 0:
                messageRessId = R.string.itm_vsdk_welcome_credentials_error;
                break;
            case 10:
                messageRessId = R.string.itm_vsdk_welcome_credentials_error_conducted;
                break;
            case 2:
                messageRessId = R.string.itm_vsdk_generic_server_error;
                break;
            default:
                messageRessId = R.string.itm_vsdk_generic_error_message;
        }

        Toast.makeText(StartActivity.this, messageRessId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean keepScreenOn() {
        return false;
    }

    @Override
    public void onShortCodeLengthInvalid() {
        loadingDialog.dismiss();
        Toast.makeText(StartActivity.this, R.string.itm_vsdk_welcome_short_code_error_length, Toast.LENGTH_SHORT).show();
    }

    /**
     * Synchronized on the class. It sets empty strings rather than null, so initInputFields still
     * overwrites the fields, with empty text.
     */
    public static synchronized void clearCachedCredentials() {
        LAST_SURNAME = "";
        LAST_PASSWORD = "";
    }

}
