/*
 * Response body of getPusher, which holds the PusherInfo under the JSON key pusher.
 */
package de.dallavex.auto.modules.Network;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;

public class GetPusherResponse {
    public PusherInfo pusher;
}
