package de.dallavex.auto.modules.Network.Models;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.Video;

/**
 * Reply to changeProcedure: the video codes of the new procedure.
 */
public class ChangeProcedureResponse {
    private Video video;

    public Video getVideo() {
        return video;
    }
}
