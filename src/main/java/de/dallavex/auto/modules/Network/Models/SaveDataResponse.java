/*
 * Holds one PusherInfo, parsed from the response's pusher key.
 */
package de.dallavex.auto.modules.Network.Models;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;

public class SaveDataResponse {
    public PusherInfo pusher;
}
