/*
 * Keeps one Pusher realtime connection subscribed to a single private channel and turns its
 * channel events into calls on a PusherCallback. connect() builds the client in setMode() on first
 * use, then, depending on the current connection state, swaps or opens the subscription for the
 * given channel name, registering this object as both connection and channel listener. Incoming
 * events are parsed from JSON and, except for the screenshot request, posted through a Handler to
 * the thread that constructed the manager. disconnect() clears the client, handler and callback,
 * so late events are dropped and a later connect() builds a fresh client.
 */
package de.dallavex.identityvideo;

import android.os.Handler;

import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.utils.Utils;
import de.dallavex.identityvideo.view.instruction.InstructionStep;

import java.net.URI;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;

import org.json.JSONException;
import org.json.JSONObject;

public class PusherManager implements ConnectionEventListener, PrivateChannelEventListener {

    private static final String TAG              = "PusherManager";
    /**
     * Event names must match what the server sends, and only names listed in events are bound by
     * subscribePrivate.
     */
    private static final String EVENT_USER_VERIFIED = "user_verified";
    private static final String EVENT_USER_NOT_VERIFIED = "user_unidentified";
    private static final String EVENT_SHOW_DIALOG_INSTRUCTION = "show_dialog_instruction";
    private static final String EVENT_SHOW_SECOND_INSTRUCTION = "show_second_instruction";
    private static final String EVENT_SHOW_TAN_INSTRUCTION = "show_tan_instruction";
    private static final String EVENT_TAN_FAILED             = "failed_tan_attemp";
    private static final String EVENT_TAN_SUCCESSFUL             = "successful_tan_code";
    private static final String EVENT_SHOW_USER_DATA_CONFIRMATION = "show_user_data_confirmation";
    private static final String EVENT_TAKE_SCREENSHOT = "take_screenshot";

    private Pusher                      pusher            = null;
    private ConnectionState connectionState   = null;
    private String                      channelName;
    /**
     * Passed to every subscribePrivate call, so any new event handled in onEvent must be added
     * here too.
     */
    private final String[] events = new String[]{
      EVENT_SHOW_DIALOG_INSTRUCTION,
      EVENT_SHOW_SECOND_INSTRUCTION,
      EVENT_TAN_FAILED,
      EVENT_SHOW_TAN_INSTRUCTION,
      EVENT_TAN_SUCCESSFUL,
      EVENT_USER_NOT_VERIFIED,
      EVENT_USER_VERIFIED,
      EVENT_SHOW_USER_DATA_CONFIRMATION,
      EVENT_TAKE_SCREENSHOT
    };

    private PusherCallback callback;

    /**
     * Created in the constructor, so it posts to the Looper of the constructing thread, which must
     * have one. disconnect() sets it to null to stop further posts.
     */
    private Handler handler;

    public PusherManager(final PusherCallback callback) {
        this.callback = callback;
        this.handler = new Handler();
    }

    /**
     * Builds the client with TLS on by default, HTTP authorization of private channels against the
     * Vos endpoint plus pusher/auth, and the public API key from UrlConfig.
     */
    private void setMode() {
        String authEndPoint = UrlConfig.Vos.getEndpointUrl() + "pusher/auth";

        final PusherOptions options = new PusherOptions();
        options.setUseTLS(true);
        URI origin = UrlConfig.getChannelOrigin();
        if (origin != null) {
            // The channel server stands at the channel origin setting.
            options.setHost(origin.getHost()).setUseTLS("wss".equals(origin.getScheme()));
            if (origin.getPort() != -1) {
                options.setWsPort(origin.getPort()).setWssPort(origin.getPort());
            }
        }
        options.setAuthorizer(new HttpAuthorizer(authEndPoint));
        pusher = new Pusher(UrlConfig.getPublicApiKey(), options);
    }

    /**
     * The first call builds the client. The switch uses the ordinal of the current connection
     * state. For 0 and 1, a different channel name triggers unsubscribe, disconnect, reconnect and
     * resubscribe, while the same name does nothing. For 2, the old channel is unsubscribed and
     * the client reconnects without a disconnect. For 3, it connects and subscribes directly. Any
     * other ordinal changes nothing.
     */
    public void connect(final String channelName) throws Exception {
        if (pusher == null) {
            setMode();
        }

        // connection state by its ordinal
        switch (pusher.getConnection().getState().ordinal()) {
            case 0:
            case 1:
                if (!this.channelName.equals(channelName)) {
                    pusher.unsubscribe(this.channelName);
                    pusher.disconnect();
                    this.channelName = channelName;
                    pusher.connect(this);
                    pusher.subscribePrivate(channelName, this, events);
                }
                break;
            case 2:
                pusher.unsubscribe(this.channelName);

                this.channelName = channelName;
                pusher.connect(this);
                pusher.subscribePrivate(channelName, this, events);
                break;
            case 3:
                this.channelName = channelName;
                pusher.connect(this);
                pusher.subscribePrivate(channelName, this, events);
                break;
        }
    }

    /**
     * Passes client.disconnect() to Utils.fireAndForget through a local copy, so the field can be
     * cleared at once. Clearing handler and callback makes every listener method below return
     * early for events that still arrive.
     */
    public void disconnect() {
        if (pusher != null) {
            final Pusher client = pusher;
            Utils.fireAndForget(() -> {
                client.disconnect();
            });
            pusher = null;
        }
        handler = null;
        callback = null;
        connectionState = null;
    }

    // CONNECTION
    @Override
    public void onConnectionStateChange(final ConnectionStateChange change) {
        // Records the latest state, but reports only a change to DISCONNECTED, and only while a
        // callback is set; that call runs directly on the calling thread, not through the handler.
        if (change == null) {
            return;
        }
        connectionState = change.getCurrentState();
        connectionState.name();

        if (callback == null) {
            return;
        }

        if (connectionState == ConnectionState.DISCONNECTED) {
                callback.onPusherDisconnected();
        }
    }

    @Override
    public void onError(final String message, final String code, final Exception ex) {
        // A call with all three arguments null is ignored; any other error is forwarded directly,
        // without the handler.
        if (message == null && code == null && ex == null) {
            return;
        }

        if (callback == null) {
            return;
        }

        callback.onPusherError(message, code, ex);
    }

    // CHANNEL
    @Override
    public void onSubscriptionSucceeded(final String channelName) {
        // The field is read once into a local, so a disconnect() cannot clear it between the check
        // and the post; the posted task checks callback again because it may run after a
        // disconnect.
        final Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(() -> {
            if (callback == null) {
                return;
            }
            callback.onPusherChannelConnected(channelName);
        });
    }

    @Override
    public void onAuthenticationFailure(final String message, final Exception e) {
        // Ignored when both message and exception are null. Otherwise, on the handler thread, a
        // failed TAN result is reported first and the authentication failure second.
        if (message == null && e == null) {
            return;
        }

        final Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(() -> {
            if (callback == null) {
                return;
            }
            callback.onTanResult(false);
            callback.onPusherChannelAuthenticationFailure(message, e);
        });
    }

    // Handle incoming events
    @Override
    public void onEvent(final PusherEvent event) {
        // Events are matched by name. In events that carry data, a JSON parse failure drops the
        // event without any callback. Every posted task checks callback again, since disconnect()
        // may run before the task executes.
        final String eventType = event.getEventName();
        final String data = event.getData();

        long threadId = Thread.currentThread().getId();
        final Handler handler = this.handler;

        if (handler == null) {
            return;
        }

        if (callback == null) {
            return;
        }
        if (EVENT_SHOW_DIALOG_INSTRUCTION.equals(eventType)) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                // Dialog instructions use parseInstruction, while second and TAN instructions
                // share parseSecondOrTanInstruction.
                InstructionStep step = InstructionStep.parseInstruction(jsonObject);
                handler.post(() -> {
                    if (callback == null) {
                        return;
                    }
                    callback.onPusherInstruction(step);
                });
            } catch (JSONException ignored) {
            }
        } else if (EVENT_SHOW_SECOND_INSTRUCTION.equals(eventType)) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                InstructionStep step = InstructionStep.parseSecondOrTanInstruction(jsonObject);

                handler.post(() -> {
                    if (callback == null) {
                        return;
                    }
                    callback.onShowSecondInstruction(step);
                });
            } catch (JSONException ignored) {
            }
        } else if (EVENT_SHOW_TAN_INSTRUCTION.equals(eventType)) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                InstructionStep step = InstructionStep.parseSecondOrTanInstruction(jsonObject);

                handler.post(() -> {
                    if (callback == null) {
                        return;
                    }
                    callback.onShowTanInstruction(step);
                });
            } catch (JSONException ignored) {
            }
        } else if (EVENT_TAN_SUCCESSFUL.equals(eventType)) {
            handler.post(() -> {
                if (callback == null) {
                    return;
                }
                callback.onTanResult(true);
            });
        } else if (EVENT_TAN_FAILED.equals(eventType)) {
            handler.post(() -> {
                if (callback == null) {
                    return;
                }
                callback.onTanResult(false);
            });
        } else if (EVENT_USER_VERIFIED.equals(eventType)) {
            // Both verification outcomes report onTanResult(false) before the verification result,
            // and the user-data confirmation below follows the same order.
            handler.post(() -> {
                if (callback == null) {
                    return;
                }
                callback.onTanResult(false);
                callback.onUserVerificationResult(true);
            });
        } else if (EVENT_USER_NOT_VERIFIED.equals(eventType)) {
            handler.post(() -> {
                if (callback == null) {
                    return;
                }
                callback.onTanResult(false);
                callback.onUserVerificationResult(false);
            });
        } else if (EVENT_SHOW_USER_DATA_CONFIRMATION.equals(eventType)) {
            try {
                final JSONObject jsonObject = new JSONObject(data);
                handler.post(() -> {
                    if (callback == null) {
                        return;
                    }
                    callback.onTanResult(false);
                    callback.onShowUserDataConfirmation(jsonObject);
                });
            } catch (JSONException ignored) {
            }
        } else if (EVENT_TAKE_SCREENSHOT.endsWith(eventType)) {
            // The screenshot request is parsed and delivered directly on the calling thread,
            // without the handler. All four keys are required: a missing key throws JSONException
            // and the request is dropped.
            try {
                JSONObject jsonObject = new JSONObject(data);
                final String id_hash = jsonObject.getString("identification_hash");
                final String type =  jsonObject.getString("type") ;
                final long index = jsonObject.getLong("index");
                final String session_uuid =  jsonObject.getString("session_uuid") ;

                if (callback == null) {
                    return;
                }
                callback.onTakeScreenshot(id_hash, type, index, session_uuid);
            } catch (JSONException ignored) {
            }
        }
    }

    // CALLBACKS
    public interface PusherCallback {
        /**
         * Implemented by the owner of the manager. Except for onPusherDisconnected, onPusherError
         * and onTakeScreenshot, these methods are called on the handler's thread.
         */
        void onPusherDisconnected();

        void onPusherChannelConnected(String message);

        void onPusherChannelAuthenticationFailure(String message, Exception e);

        void onPusherError(String message, String code, Exception ex);

        void onPusherInstruction(final InstructionStep instruction);

        void onShowTanInstruction(final InstructionStep instruction);

        void onShowSecondInstruction(final InstructionStep instruction);

        void onTanResult(final boolean wasSuccessful);

        void onUserVerificationResult(final boolean wasSuccessful);

        void onShowUserDataConfirmation(JSONObject data);

        void onTakeScreenshot(
          final String identification_hash,
          final String type,
          final long index,
          final String session_uuid
        );
    }
}
