/*
 * Opens a Pusher websocket connection to the channel named in PusherInfo and turns "result" events
 * into one of three callback calls: success, failure or video continuation. Any exception thrown
 * while setting up or connecting is reported as a failure.
 */
package de.dallavex.auto.sdk;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;

public class PusherSubscriber {

    private static final String TAG = "PusherSubscriber";

    public void subscribeForPusherIdentResult(PusherInfo pusherInfo, PusherIdentResultCallback callback) {
        try {
            PusherOptions options = new PusherOptions();
            // The host is built from the cluster name, so a cluster of "eu" gives
            // "ws-eu.pusher.com". Plain and secure websocket ports are set to 80 and 443.
            options.setHost("ws-" + pusherInfo.cluster + ".pusher.com");
            options.setWsPort(80);
            options.setWssPort(443);

            Pusher pusher = new Pusher(pusherInfo.key, options);

            String channel = pusherInfo.channel;
            String event = "result";

            // Subscribe to the channel without a subscription listener, then listen for the result event
            Channel pusherChannel = pusher.subscribe(channel);
            pusherChannel.bind(event, message -> {
                // Payloads are matched as exact strings, so only these three texts trigger a
                // callback. Any other payload, even one differing only in spacing, is ignored.
                switch (message.getData()) {
                    case "{\"message\":\"success\"}":
                        callback.onSuccess();
                        break;

                    case "{\"message\":\"fail\"}":
                        callback.onFailure();
                        break;

                    case "{\"message\":\"continue\"}":
                        callback.onVideo();
                        break;
                }
            });

            // Connects without a connection-state listener. Only exceptions thrown synchronously
            // during setup reach the catch below.
            pusher.connect(null);
        } catch (Exception e) {
            e.getLocalizedMessage();
            callback.onFailure();
        }
    }

    public interface PusherIdentResultCallback {
        void onSuccess();

        void onFailure();

        void onVideo();
    }
}
