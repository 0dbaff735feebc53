/*
 * Runs one video identification. onCreate takes the identification from the intent and either uses
 * its session data at once or asks the presenter to retrieve it. onInformationRetrieved then opens
 * the progress channel, the video session, the presence service and, when enabled, the chat.
 * Callbacks from the presenter, PusherManager, TokBoxManager and PusherChatManager drive the
 * screen: the progress bar (25, 50, 75), the instruction bar, the TAN input and the summary.
 * finishWithResult ends the activity at most once, and onDestroy closes the presenter, both
 * managers and a connected chat.
 */
package de.dallavex.identityvideo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import de.dallavex.identityvideo.FlowManagerActivity;
import de.dallavex.identityvideo.PusherManager;
import de.dallavex.identityvideo.TokBoxManager;
import de.dallavex.identityvideo.activity.chat.ChatFragment;
import de.dallavex.identityvideo.activity.chat.ChatMessage;
import de.dallavex.identityvideo.activity.chat.PusherChatManager;
import de.dallavex.identityvideo.activity.identification.IdentificationPresenter;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.network.JsonObjectRequest;
import de.dallavex.identityvideo.network.NetworkManager;
import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkActivityIdentificationBinding;
import de.dallavex.identityvideo.services.PusherPresenceChannelService;
import de.dallavex.identityvideo.view.instruction.InstructionStep;

import org.json.JSONObject;

/**
 * The video call: connects the identification (by hash, or with the data the login returned), the
 * progress channel (agent instructions, TAN, summary, verdict), the video session and the chat,
 * and ends with an IdentificationResult under FlowManagerActivity.IDENTIFICATION_RESULT together
 * with the IdentificationData: RESULT_OK when the agent verified the user.
 */
public class IdentificationActivity extends BaseActivity implements
        IdentificationPresenter.IdentificationPresenterCallback, PusherManager.PusherCallback,
        PusherChatManager.PusherChatCallback, TokBoxManager.TokBoxCallback {

    /**
     * Intent extra that carries the hash alone, when no IdentificationData is passed.
     */
    private static final String KEY_HASH = "KEY_HASH";
    /**
     * Passed to SummaryFragment with the summary and expected back in hideSummaryWithResult.
     */
    private static final int REQUEST_SUMMARY = 1;

    /** IdentificationResult codes besides RESULT_OK and RESULT_CANCELED. */
    private static final int RESULT_NOT_VERIFIED = 1;
    /**
     * Used by onConnectionFailure. It and RESULT_NOT_VERIFIED (1) differ from RESULT_OK (-1) and
     * RESULT_CANCELED (0), so the IdentificationResult tells all four apart.
     */
    private static final int RESULT_ERROR = 2;
    /** Error codes: the user ended the call; the video session failed. */
    private static final int ERROR_USER_CANCEL = 1002;
    /**
     * Reported when the video session fails.
     */
    private static final int ERROR_OTHER = 3;
    /**
     * Reported when the progress channel's authentication fails.
     */
    private static final int ERROR_PUSHER = 8;

    private ItmVsdkActivityIdentificationBinding binding;
    private IdentificationPresenter presenter;
    private PusherManager pusherManager;
    private TokBoxManager tokBoxManager;
    private ChatFragment chatFragment;
    private SummaryFragment summaryFragment;

    /**
     * Null until onInformationRetrieved; the summary confirmation and the signal after the video
     * connects read it, and both happen only after retrieval.
     */
    private IdentificationData identificationData;
    private String identificationHash;
    /**
     * Set by a valid TAN and carried in the IdentificationResult; null if no TAN was accepted.
     */
    private String transactionId;
    /**
     * True only when the chat connect did not throw, so onDestroy disconnects only a chat that was
     * connected.
     */
    private boolean chatConnected;
    /**
     * Makes finishWithResult act once, even when a verdict, a failure and a cancel arrive
     * together.
     */
    private boolean finished;

    /**
     * Entry with the hash alone: the presenter retrieves the session data.
     */
    public static Intent getIntent(Context context, String identificationHash) {
        Intent intent = new Intent(context, IdentificationActivity.class);
        intent.putExtra(KEY_HASH, identificationHash);
        return intent;
    }

    /**
     * Entry with the login's data: when it holds a session id, no retrieval is needed.
     */
    public static Intent getIntent(Context context, IdentificationData identificationData) {
        Intent intent = new Intent(context, IdentificationActivity.class);
        intent.putExtra(FlowManagerActivity.IDENTIFICATION_DATA, identificationData);
        return intent;
    }

    @Override
    public boolean keepScreenOn() {
        // The screen stays on for the whole video call.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItmVsdkActivityIdentificationBinding.inflate(getLayoutInflater());
        // BaseActivity places this layout under its toolbar.
        setContentView(binding.getRoot());
        setTitle(R.string.itm_vsdk_identification_navigation_title);

        binding.tan.setVisibility(View.GONE);
        binding.summaryView.setVisibility(View.GONE);
        binding.instructionBar.setMessage(R.string.itm_vsdk_identification_connecting);
        binding.frameCameraAgentMessage.setText(R.string.itm_vsdk_identification_connecting);
        // presenter and identificationHash are read when a TAN is entered, so they are already set
        // by then.
        binding.tan.setOnTanEnteredListener(tan -> presenter.checkTan(identificationHash, tan));

        // Always created, because onShowUserDataConfirmation uses it whether or not chat is
        // enabled.
        summaryFragment = new SummaryFragment();
        if (IdentityVideoSDK.getInstance().getParams().isChatEnabled()) {
            chatFragment = new ChatFragment();
            binding.chatView.setVisibility(View.VISIBLE);
            // commitNow attaches the fragments at once, since onInformationRetrieved may run later
            // in this same onCreate and call into chatFragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chatView, chatFragment)
                    .replace(R.id.summaryView, summaryFragment)
                    .commitNow();
        } else {
            binding.chatView.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.summaryView, summaryFragment).commitNow();
        }

        pusherManager = new PusherManager(this);
        tokBoxManager = new TokBoxManager(this);
        // The presenter drives both managers and reports back through this activity's callbacks.
        presenter = new IdentificationPresenter(pusherManager, tokBoxManager, this);

        IdentificationData data = getIntent().getParcelableExtra(FlowManagerActivity.IDENTIFICATION_DATA);
        // The hash comes from the data when given, otherwise from KEY_HASH.
        identificationHash = data != null ? data.getIdentificationHash() : getIntent().getStringExtra(KEY_HASH);
        // The login by surname and short code hands over the hash alone.
        if (data != null && data.getP2pSessionId() != null) {
            onInformationRetrieved(data);
        } else {
            presenter.retrieveInformation(identificationHash);
        }
    }

    @Override
    public void onBackPressed() {
        // OK finishes as RESULT_CANCELED with ERROR_USER_CANCEL; the cancel button leaves the call
        // running.
        new AlertDialog.Builder(this)
                .setMessage(R.string.itm_vsdk_identification_cancel_question)
                .setPositiveButton(R.string.itm_vsdk_generic_ok, (dialog, which) -> finishWithResult(RESULT_CANCELED, ERROR_USER_CANCEL))
                .setNegativeButton(R.string.itm_vsdk_generic_cancel, null)
                .show();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        pusherManager.disconnect();
        tokBoxManager.disconnect();
        if (chatConnected) {
            // getInstance is called with null only to reach the instance that
            // onInformationRetrieved connected.
            PusherChatManager.getInstance(null).disconnect();
        }
        super.onDestroy();
    }

    /** Called by SummaryFragment: the user accepted (RESULT_OK) or rejected the summary. */
    public void hideSummaryWithResult(int requestCode, int resultCode) {
        // The summary is hidden either way; a rejection only hides it and sends nothing.
        binding.summaryView.setVisibility(View.GONE);
        if (requestCode == REQUEST_SUMMARY && resultCode == RESULT_OK) {
            // Confirms only the summary started with REQUEST_SUMMARY, and only when the user
            // accepted it.
            presenter.sendConfirmation(identificationHash, identificationData.getP2pSessionId());
        }
    }

    private void finishWithResult(int resultCode, int errorCode) {
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        // errorCode is 0 for a verdict; transactionId and identificationData may still be null
        // after an early failure.
        data.putExtra(FlowManagerActivity.IDENTIFICATION_RESULT, new IdentificationResult(resultCode, errorCode, transactionId));
        data.putExtra(FlowManagerActivity.IDENTIFICATION_DATA, identificationData);
        // Only RESULT_OK is passed through as it is; for example RESULT_NOT_VERIFIED (1) sets
        // RESULT_CANCELED, and the exact code stays in the IdentificationResult.
        setResult(resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    //------------------------------- identification requests --------------------------------//

    @Override
    public void onInformationRetrieved(IdentificationData data) {
        // The hash is taken again from the retrieved data.
        identificationData = data;
        identificationHash = data.getIdentificationHash();
        // 25 marks retrieval; 50 comes with onSignalReady and 75 with the agent's stream.
        binding.indicatorProgress.setProgress(25);
        presenter.connectToPusher(data.getProgressChannel());
        presenter.connectToTokBox(this, data.getP2pSessionId(), data.getP2pToken());
        // The presence service is started here, and nothing in this class stops it.
        PusherPresenceChannelService.start(this, data.getPresenceChannel(), data.getP2pSessionId(), IdentityVideoSDK.getInstance().getMode());
        if (chatFragment != null) {
            chatFragment.setP2pSessionId(data.getP2pSessionId());
            try {
                PusherChatManager.getInstance(this).connect(data.getChatChannel());
                chatConnected = true;
            } catch (Exception e) {
                // Chat errors are ignored, so the call goes on without chat and chatConnected
                // stays false.
                onPusherChatError(e.getMessage(), null, e);
            }
        }
    }

    @Override
    public void onConnectionFailure(int error) {
        // Ends the call as RESULT_ERROR with the code as given; video errors and failed channel
        // authentication also arrive here.
        finishWithResult(RESULT_ERROR, error);
    }

    @Override
    public void onSignalReady() {
        // The presenter has signalled readiness; now the user waits for the agent.
        binding.indicatorProgress.setProgress(50);
        binding.instructionBar.setMessage(R.string.itm_vsdk_identification_waiting_for_agent);
        binding.frameCameraAgentMessage.setText(R.string.itm_vsdk_identification_waiting_for_agent);
    }

    @Override
    public void onTanRequestSuccess(boolean tanValid, String transactionId) {
        // Only a valid TAN stores the transaction id and closes the input; an invalid one leaves
        // the input open for another try.
        if (tanValid) {
            this.transactionId = transactionId;
            binding.tan.clear();
            binding.tan.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, R.string.itm_vsdk_identification_tan_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTanRequestFailed() {
        Toast.makeText(this, R.string.itm_vsdk_generic_error_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendConfirmationFailed() {
        Toast.makeText(this, R.string.itm_vsdk_generic_error_message, Toast.LENGTH_SHORT).show();
    }

    //------------------------------------- video call ---------------------------------------//

    @Override
    public void onTokBoxConnected(View ownPreview) {
        binding.frameCameraOwnPreview.addView(ownPreview);
        // Readiness is signalled only after the own camera is published, using the session id from
        // the retrieved data.
        presenter.signalReady(identificationHash, identificationData.getP2pSessionId());
    }

    @Override
    public void onAgentStreamReceived(View agentView) {
        binding.indicatorProgress.setProgress(75);
        // Earlier agent views are removed so a stream that comes back after a drop replaces the
        // old view.
        binding.frameCameraAgentPreview.removeAllViews();
        binding.frameCameraAgentPreview.addView(agentView);
        binding.frameCameraAgentLoading.setVisibility(View.GONE);
        binding.frameCameraAgentMessage.setVisibility(View.GONE);
    }

    @Override
    public void onAgentStreamDropped() {
        // Returns to the waiting look; the progress bar keeps its value.
        binding.frameCameraAgentPreview.removeAllViews();
        binding.frameCameraAgentLoading.setVisibility(View.VISIBLE);
        binding.frameCameraAgentMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTokBoxError(String message) {
        // The message is not shown; the call ends with ERROR_OTHER.
        onConnectionFailure(ERROR_OTHER);
    }

    //---------------------------------- progress channel ------------------------------------//

    @Override
    public void onPusherDisconnected() {
    }

    /**
     * Channel connection needs no action here; progress comes from the session events.
     */
    @Override
    public void onPusherChannelConnected(String message) {
    }

    @Override
    public void onPusherChannelAuthenticationFailure(String message, Exception e) {
        // Only a failed authentication of the progress channel ends the call.
        onConnectionFailure(ERROR_PUSHER);
    }

    /**
     * Other progress-channel errors are ignored and the call continues.
     */
    @Override
    public void onPusherError(String message, String code, Exception ex) {
    }

    @Override
    public void onPusherInstruction(InstructionStep instruction) {
        binding.instructionBar.showInstruction(instruction);
    }

    @Override
    public void onShowTanInstruction(InstructionStep instruction) {
        binding.instructionBar.showInstruction(instruction);
        // The TAN input opens together with its instruction and stays open until onTanResult or a
        // valid TAN.
        binding.tan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowSecondInstruction(InstructionStep instruction) {
        binding.instructionBar.showInstruction(instruction);
    }

    /** Also sent before each later step, to close the TAN input. */
    @Override
    public void onTanResult(boolean wasSuccessful) {
        binding.tan.setVisibility(View.GONE);
    }

    @Override
    public void onUserVerificationResult(boolean wasSuccessful) {
        // The agent's verdict ends the call: RESULT_OK or RESULT_NOT_VERIFIED, with error code 0.
        finishWithResult(wasSuccessful ? RESULT_OK : RESULT_NOT_VERIFIED, 0);
    }

    @Override
    public void onShowUserDataConfirmation(JSONObject data) {
        binding.summaryView.setVisibility(View.VISIBLE);
        // REQUEST_SUMMARY comes back through hideSummaryWithResult when the user answers.
        summaryFragment.loadSummary(REQUEST_SUMMARY, data, identificationHash, true, false);
    }

    /** Arrives on Pusher's thread: the screen is drawn and sent from the main thread. */
    @Override
    public void onTakeScreenshot(String identification_hash, String type, long index, String session_uuid) {
        runOnUiThread(() -> {
            View root = binding.getRoot();
            // Skips the capture after the activity finished or before layout; Bitmap.createBitmap
            // throws for a width or height of 0.
            if (finished || root.getWidth() == 0 || root.getHeight() == 0) {
                return;
            }
            // ARGB_8888 uses 4 bytes a pixel, so a 1080 × 1920 root needs about 8.3 MB.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The upload's outcome is ignored in both callbacks.
            new NetworkManager().uploadImage(session_uuid, identification_hash, type, index, bitmap,
                    new JsonObjectRequest.JsonObjectRequestCallback() {
                        @Override
                        public void onResult(int statusCode, JSONObject result, NetworkRequest<JSONObject> request) {
                        }

                        @Override
                        public void onError(int statusCode, Exception e, NetworkRequest<JSONObject> request) {
                        }
                    });
        });
    }

    //----------------------------------------- chat -----------------------------------------//

    @Override
    public void onPusherChatChannelConnected(String channelName) {
    }

    /**
     * Chat authentication failures are ignored; the call goes on without chat.
     */
    @Override
    public void onPusherChatChannelAuthenticationFailure(String s, Exception e) {
    }

    /**
     * Also reached when the chat connect throws in onInformationRetrieved; nothing more is done.
     */
    @Override
    public void onPusherChatError(String message, String code, Exception e) {
    }

    /** Null for the client's own messages, which the chat already shows. */
    @Override
    public void onChatMessageReceived(ChatMessage chatMessage) {
        // chatFragment is null when chat is disabled, so agent messages are dropped then.
        if (chatMessage != null && chatFragment != null) {
            chatFragment.addAgentMessage(chatMessage);
        }
    }
}
