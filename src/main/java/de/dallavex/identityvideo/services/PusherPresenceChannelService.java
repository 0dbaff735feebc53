/*
 * Runs as a foreground service that keeps a Pusher presence-channel subscription open for one
 * peer-to-peer session. Callers send intents through start and stopService, and onStartCommand
 * reads the action extra to either call connect or tear everything down. connect builds the client
 * lazily through initPublisher, then looks at the connection state to decide whether to
 * resubscribe on the same client or rebuild it. The fields mode, pusher, presenceChannel and
 * p2pSessionId hold the last connection arguments, so onNetworkStateChanged can replay them when
 * connectivity returns. A watcher thread polls for this app's tasks and, once none remain, posts
 * disconnect and stopSelf to the main looper.
 */
package de.dallavex.identityvideo.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import de.dallavex.identityvideo.broadcasts.network.NetworkBroadcastReceiver;
import de.dallavex.identityvideo.broadcasts.network.callback.INetworkStateChangedCallback;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.R;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.core.app.NotificationCompat;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.util.HttpAuthorizer;
import com.pusher.client.util.UrlEncodedConnectionFactory;

public class PusherPresenceChannelService extends Service implements INetworkStateChangedCallback {

    private static final String TAG = PusherPresenceChannelService.class.getSimpleName();
    /**
     * Key of the int extra that selects START or STOP. A missing extra reads as 0, which matches
     * neither, so such a command only re-posts the foreground notification.
     */
    public static final String INTENT_ACTION = "intent_start";
    /**
     * START also serves as the foreground notification id in onStartCommand.
     */
    public static final int START = 1;
    public static final int STOP = 2;
    public static final String PRESENCE_CHANNEL = "presence_channel";
    public static final String P2P_SESSION_ID = "p2p_session_id";
    public static final String MODE = "mode";
    private static final String APP_KEY_NAME = "app";
    private static final String APP_KEY_VALUE = "identification";
    private UrlConfig.Mode mode;
    private Pusher pusher;
    private String presenceChannel;
    private String p2pSessionId;
    private NetworkBroadcastReceiver networkChangeReceiver;
    private Thread tasksWatcher;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground runs before the null check, so every delivery keeps the service in the
        // foreground, including a sticky restart with a null intent.
        startForeground(START, getNotification());
        if (intent == null) {
            // On a sticky restart nothing reconnects until a new START intent arrives.
            return START_STICKY;
        }
        if (intent.getIntExtra(INTENT_ACTION, 0) == START) {
            connect(intent.getStringExtra(PRESENCE_CHANNEL), intent.getStringExtra(P2P_SESSION_ID), (UrlConfig.Mode) intent.getSerializableExtra(MODE));
        } else if (intent.getIntExtra(INTENT_ACTION, 0) == STOP) {
            // The receiver is unregistered before disconnect, so no network callback reaches
            // connect while the client is being cleared.
            unregistration();
            disconnect();
            stopSelf();
        }
        return START_STICKY;
    }

    private void subscribeForActiveTasks() {
        tasksWatcher = new Thread(() -> waitForTasksToEnd());
        tasksWatcher.start();
    }

    /**
     * Checks once per second and ends the service once no task of this app remains. An interrupt
     * ends the polling and leaves the service as it is.
     */
    private void waitForTasksToEnd() {
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (!areActiveTasks()) {
                break;
            }
        }
        // Posting to the main looper makes disconnect and stopSelf run on the main thread rather
        // than on the watcher thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            disconnect();
            stopSelf();
        });
    }

    /**
     * Returns true as soon as any running task has a base activity from this package, compared
     * case-insensitively. Integer.MAX_VALUE asks for the whole task list.
     */
    public boolean areActiveTasks() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo activity : taskInfos) {
            if (getPackageName().equalsIgnoreCase(activity.baseActivity.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the channel first, so later connect calls compare against it and unsubscribe from it.
     * The client is connected with no event listener.
     */
    private void reconnect(String presenceChannel) {
        this.presenceChannel = presenceChannel;
        pusher.connect(null);
        // Subscribes to the presence channel, authorized through the configured endpoint
        pusher.subscribePresence(presenceChannel);
    }

    /**
     * Only the first call, made while pusher is null, fixes p2pSessionId; mode is replaced on
     * every call. Example: start(A, s1) then start(B, s2) keeps session s1, and any rebuild uses
     * s1 as well.
     */
    private void connect(String presenceChannel, String p2pSessionId, UrlConfig.Mode mode) {
        this.mode = mode;
        if (pusher == null) {
            this.p2pSessionId = p2pSessionId;
            initPublisher(mode, p2pSessionId);
        }

        // Branches on the ordinal of the client's connection state. Ordinals without a case leave
        // the connection untouched.
        switch (pusher.getConnection().getState().ordinal()) {
            case 0:
            case 1:
                // If the channel is unchanged, the connection is left alone. A different channel
                // tears down the client, builds a new one with the stored session id, and
                // subscribes to the new channel.
                if (!this.presenceChannel.equals(presenceChannel)) {
                    pusher.unsubscribe(this.presenceChannel);
                    pusher.disconnect();
                    initPublisher(mode, this.p2pSessionId);
                    reconnect(presenceChannel);
                }
                break;
            case 2:
                // Unsubscribes from the current channel and subscribes to the requested one on the
                // same client.
                pusher.unsubscribe(this.presenceChannel);
                reconnect(presenceChannel);
                break;
            case 3:
                // presenceChannel is null on a fresh client, either on the first call or after
                // disconnect, so it is checked before unsubscribing.
                if (this.presenceChannel != null) {
                    pusher.unsubscribe(this.presenceChannel);
                }
                reconnect(presenceChannel);
                break;
        }
    }

    /**
     * Clears the client and the channel, so the next connect builds a new client and takes the
     * session id it is given.
     */
    private void disconnect() {
        if (pusher != null) {
            pusher.disconnect();
            pusher = null;
            this.presenceChannel = null;
        }
    }

    private void initPublisher(UrlConfig.Mode mode, String p2pSessionId) {
        // The path is appended with no separator, so the endpoint base must end in a slash.
        String endpoint = UrlConfig.Vos.getEndpointUrl() + "pusher/auth";
        PusherOptions options = new PusherOptions();
        // TLS is on by default. An origin whose scheme is "ws" turns it off, and "wss" keeps it
        // on.
        options.setUseTLS(true);
        URI origin = UrlConfig.getChannelOrigin();
        if (origin != null) {
            // The channel server stands at the channel origin setting.
            options.setHost(origin.getHost()).setUseTLS("wss".equals(origin.getScheme()));
            // getPort returns -1 when the origin has no explicit port, and then the library's
            // default ports stay. Otherwise the same port is set for both ws and wss, so whichever
            // TLS setting applies uses it.
            if (origin.getPort() != -1) {
                options.setWsPort(origin.getPort()).setWssPort(origin.getPort());
            }
        }
        HashMap<String, String> authParams = new HashMap<>();
        authParams.put(APP_KEY_NAME, APP_KEY_VALUE);
        authParams.put(P2P_SESSION_ID, p2pSessionId);
        // Each auth request carries app=identification and the session id as form-encoded
        // parameters.
        HttpAuthorizer authorizer = new HttpAuthorizer(endpoint, new UrlEncodedConnectionFactory(authParams));
        options.setAuthorizer(authorizer);
        // The client is created here but not connected; reconnect makes the connection.
        pusher = new Pusher(UrlConfig.getPublicApiKey(), options);
    }

    /**
     * Registered once in onCreate. It is unregistered on STOP and again in onDestroy.
     */
    private void initNetworkReceiver() {
        networkChangeReceiver = new NetworkBroadcastReceiver();
        networkChangeReceiver.setCallback(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        Intent result = registerReceiver(networkChangeReceiver, filter);
        if (result != null) {
            Objects.toString(result.getData());
        }
    }

    /**
     * On API 26 and above the channel is created once, with IMPORTANCE_NONE. Both branches build
     * the same ongoing notification, and below API 26 NotificationCompat ignores the channel id.
     */
    private Notification getNotification() {
        String NOTIFICATION_CHANNEL_ID = "Identity";
        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_NONE);
                manager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setOngoing(true);
            builder.setSmallIcon(R.drawable.ic_notification_icon);


            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setOngoing(true);
            builder.setSmallIcon(R.drawable.ic_notification_icon);

            notification = builder.build();
        }

        return notification;
    }

    /**
     * Each call delivers a new START command. If the service is already running, it reaches
     * connect with the existing client.
     */
    public static void start(Context context, String presenceChannel, String p2pSessionId, UrlConfig.Mode mode) {
        Intent intent = new Intent(context, PusherPresenceChannelService.class);
        intent.putExtra(INTENT_ACTION, START);
        intent.putExtra(PRESENCE_CHANNEL, presenceChannel);
        intent.putExtra(P2P_SESSION_ID, p2pSessionId);
        intent.putExtra(MODE, mode);
        context.startService(intent);
    }

    /**
     * STOP is delivered through startService. If the system refuses the start with
     * IllegalStateException, the stop request is dropped.
     */
    public static void stopService(Context context) {
        Intent intent = new Intent(context, PusherPresenceChannelService.class);
        intent.putExtra(INTENT_ACTION, STOP);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * The second call, in onDestroy after a STOP, throws on the already unregistered receiver; the
     * catch absorbs it.
     */
    private void unregistration() {
        if (networkChangeReceiver != null) {
            try {
                unregisterReceiver(networkChangeReceiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        if (pusher == null) {
            return;
        }
        Objects.toString(pusher.getConnection().getState());
        if (isConnected) {
            connect(presenceChannel, p2pSessionId, mode);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The watcher starts on creation, before any START command is handled.
        subscribeForActiveTasks();
        initNetworkReceiver();

    }

    @Override
    public void onDestroy() {
        if (tasksWatcher != null) {
            // Interrupting the watcher stops the polling thread without running the main-thread
            // teardown.
            tasksWatcher.interrupt();
        }
        unregistration();
        super.onDestroy();
    }
}
