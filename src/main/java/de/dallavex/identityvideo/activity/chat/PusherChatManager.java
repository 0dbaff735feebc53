/*
 * A process-wide singleton that subscribes to a private Pusher channel named after the p2p session
 * id. It turns "chat_message" events into ChatMessage objects and passes them to a
 * PusherChatCallback. setMode builds the client with TLS, an optional host and port from the
 * channel origin, and an HttpAuthorizer that calls the backend's pusher/auth endpoint. connect
 * picks its action from the current connection state, and disconnect swaps in a fresh, unconnected
 * client. Subscription success, authentication failure and chat events are posted to the Handler
 * made in the constructor, while onError calls back directly on the Pusher thread.
 */
package de.dallavex.identityvideo.activity.chat;

import android.os.Handler;

import de.dallavex.identityvideo.network.UrlConfig;

import java.net.URI;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.Pusher;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.PusherOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class PusherChatManager implements ConnectionEventListener, PrivateChannelEventListener {

    private static final String TAG = "PusherChatManager";

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static PusherChatManager mInstance = null;

    /**
     * Posted runnables read this field when they run, so a callback swapped in before then
     * receives the event.
     */
    private PusherChatCallback mCallback = null;
    private Pusher mPusher = null;
    private ConnectionState mConnectionState = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that calls the constructor, so the
     * first getInstance call must come from a thread with a Looper, such as the main thread.
     */
    private Handler mHandler;

    /**
     * Holds the session id last passed to connect; it is used to unsubscribe and to spot a change
     * of session.
     */
    private String mChannelName;
    private String[] events = new String[]{"chat_message"};

    private static final String EVENT_CHAT_MESSAGE = "chat_message";

    private static final String RESPONSE_VALUE_AGENT = "agent";
    private static final String RESPONSE_VALUE_CLIENT = "client";

    private static final String RESPONSE_KEY_ACTOR = "actor";
    private static final String RESPONSE_KEY_CHAT_SIDE = "chat_side";
    private static final String RESPONSE_KEY_DATE = "published";
    private static final String RESPONSE_KEY_MESSAGE = "message";
    private static final String RESPONSE_KEY_IMAGE = "image";
    private static final String RESPONSE_KEY_IMAGE_URL = "url";

    private PusherChatManager(PusherChatCallback callback) {
        mCallback = callback;
        mHandler = new Handler();
    }

    private ChatMessage convertChatMessage(String json) {
        // Returns null when the JSON is malformed, when any of message, published, chat_side,
        // actor.image.url is missing (getString and getJSONObject throw), or when chat_side is not
        // "agent". For example, a payload with chat_side "client" yields null.
        ChatMessage result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String message = jsonObject.getString(RESPONSE_KEY_MESSAGE);
            String published = jsonObject.getString(RESPONSE_KEY_DATE);
            String chatSide = jsonObject.getString(RESPONSE_KEY_CHAT_SIDE);
            JSONObject actorObject = jsonObject.getJSONObject(RESPONSE_KEY_ACTOR);
            JSONObject imageObject = actorObject.getJSONObject(RESPONSE_KEY_IMAGE);
            String url = imageObject.getString(RESPONSE_KEY_IMAGE_URL);
            if (RESPONSE_VALUE_AGENT.equals(chatSide)) {
                // We filter client, because client messages are added immediately when we send chat message
                // (no need to wait for pusher)
                result = new ChatMessage(message, parseJsonDate(published), ChatMessage.TYPE_AGENT, url);
            }
        } catch (JSONException ignore) {
        }
        return result;
    }

    public static PusherChatManager getInstance(PusherChatCallback callback) {
        // The first call creates the instance with the given callback, even if it is null. Later
        // calls replace the callback only when a non-null one is passed.
        if (mInstance == null) {
            mInstance = new PusherChatManager(callback);
        } else if (callback != null) {
            mInstance.setmCallback(callback);
        }

        return mInstance;
    }

    private Date parseJsonDate(String jsonDateString) {
        // The date falls back to the current time when parsing fails.
        Date date = new Date();
        String datePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        DateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        try {
            // Parses in the device's time zone. parse(String) does not need the whole string to
            // match, so anything after the milliseconds, such as a zone suffix, is ignored.
            date = dateFormat.parse(jsonDateString);
        } catch (ParseException ignore) {
        }
        return date;
    }

    public void connect(String p2pSessionId) throws Exception {
        // The client is created lazily on first use. setMode only builds it and does not connect.
        if (mPusher == null) {
            setMode();
        }
        // For example, if connected to "A", calling connect("B") unsubscribes A, drops the client,
        // builds a new one and subscribes B. Calling connect("A") again does nothing.
        switch (mPusher.getConnection().getState()) {
            case CONNECTING:
            case CONNECTED:
                if (!mChannelName.equals(p2pSessionId)) {
                    mPusher.unsubscribe(mChannelName);
                    mPusher.disconnect();
                    setMode();

                    mChannelName = p2pSessionId;

                    mPusher.connect(this);
                    mPusher.subscribePrivate(p2pSessionId, this, events);
                }

                break;
            // The same client is kept: the old subscription is dropped and a new connect and
            // subscription are started.
            case DISCONNECTING:
                mPusher.unsubscribe(mChannelName);

                mChannelName = p2pSessionId;

                mPusher.connect(this);
                mPusher.subscribePrivate(p2pSessionId, this, events);

                break;
            // The library is already retrying the existing connection, so nothing happens and the
            // passed session id is not stored.
            case RECONNECTING:
                break;
            // This is the state after setMode or disconnect, so the new channel is stored before
            // connecting and subscribing.
            case DISCONNECTED:
                mChannelName = p2pSessionId;

                mPusher.connect(this);
                mPusher.subscribePrivate(p2pSessionId, this, events);

                break;
        }
    }

    public void disconnect() {
        if (mPusher != null) {
            // The old client is then replaced, so its subscription goes with it, and the next
            // connect reaches the DISCONNECTED branch with a fresh client.
            mPusher.disconnect();

            setMode();
        }
    }

    @Override
    public void onAuthenticationFailure(String s, Exception e) {
        // Runs on the Handler's thread, so the callback can touch views if that thread is the main
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onPusherChatChannelAuthenticationFailure(s, e);
            }
        });
    }

    @Override
    public void onConnectionStateChange(ConnectionStateChange change) {
        // Kept up to date on every change; connect reads the live state from the client rather
        // than this field.
        mConnectionState = change.getCurrentState();
        mConnectionState.name();
    }

    @Override
    public void onError(String message, String code, Exception e) {
        // Not posted to the Handler, so this callback runs on the Pusher library's thread.
        if (mCallback != null) {
            mCallback.onPusherChatError(message, code, e);
        }
    }

    @Override
    public void onEvent(PusherEvent pusherEvent) {
        pusherEvent.getEventName();
        pusherEvent.getData();
        // Events with other names are ignored. The callback can receive null when
        // convertChatMessage rejects the data.
        if (EVENT_CHAT_MESSAGE.equals(pusherEvent.getEventName())) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onChatMessageReceived(convertChatMessage(pusherEvent.getData()));
                }
            });
        }
    }

    @Override
    public void onSubscriptionSucceeded(String channelName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onPusherChatChannelConnected(channelName);
            }
        });
    }

    /**
     * Replaces mPusher with a new client without disconnecting the previous one. Callers
     * disconnect first where needed.
     */
    public void setMode() {

        String authUrl = UrlConfig.Vos.getEndpointUrl() + "pusher/auth";

        PusherOptions options = new PusherOptions();
        // TLS is on by default. When a channel origin is set, only the "wss" scheme keeps it on,
        // and any other scheme turns it off.
        options.setUseTLS(true);
        URI origin = UrlConfig.getChannelOrigin();
        if (origin != null) {
            // The channel server stands at the channel origin setting.
            options.setHost(origin.getHost()).setUseTLS("wss".equals(origin.getScheme()));
            // URI.getPort returns -1 when no port is given; otherwise the same port is used for
            // both plain and TLS sockets.
            if (origin.getPort() != -1) {
                options.setWsPort(origin.getPort()).setWssPort(origin.getPort());
            }
        }
        // Private channels need a signed token, which the library fetches from this URL before
        // subscribing.
        options.setAuthorizer(new HttpAuthorizer(authUrl));

        mPusher = new Pusher(UrlConfig.getPublicApiKey(), options);

    }

    public void setmCallback(PusherChatCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Implemented by the screen that owns the chat. Every method except onPusherChatError is
     * called through the Handler.
     */
    public interface PusherChatCallback {
        void onPusherChatChannelConnected(String channelName);
        void onPusherChatChannelAuthenticationFailure(String s, Exception e);
        void onPusherChatError(String message, String code, Exception e);
        void onChatMessageReceived(ChatMessage chatMessage);
    }

}
