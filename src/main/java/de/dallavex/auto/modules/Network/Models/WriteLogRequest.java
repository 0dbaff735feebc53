/*
 * Builds a debug log body nested as img_debug, then instanceid, meta and image. Callers create
 * ResolutionStats, then ImageStats and MetaStats, wrap them in ImageDebug and pass it to the
 * WriteLogRequest constructor. Every field is private and has no getter or setter, so values are
 * fixed at construction and reach the JSON only through Gson's field reflection.
 */
package de.dallavex.auto.modules.Network.Models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WriteLogRequest implements Serializable {

    @SerializedName("img_debug") private ImageDebug imageDebug;

    /**
     * Stores the given references as is; a null part is omitted from the JSON under Gson's default
     * null handling.
     */
    public static class ImageDebug implements Serializable {
        @SerializedName("instanceid") private String instanceId;
        @SerializedName("meta") private MetaStats metaStats;
        @SerializedName("image") private ImageStats imageStats;

        public ImageDebug(String instanceId, MetaStats metaStats, ImageStats imageStats) {
            this.instanceId = instanceId;
            this.metaStats = metaStats;
            this.imageStats = imageStats;
        }

        public static class MetaStats implements Serializable {
            /**
             * Initialized to android, and no constructor parameter sets it, so every constructed
             * MetaStats sends os as android.
             */
            @SerializedName("os")
            private String os = "android";
            @SerializedName("osversion")
            private String osVersion;
            @SerializedName("model")
            private String model;
            @SerializedName("appversion")
            private String appVersion;
            @SerializedName("appname")
            private String appName;

            public MetaStats(String osVersion, String model, String appVersion, String appName) {
                this.osVersion = osVersion;
                this.model = model;
                this.appVersion = appVersion;
                this.appName = appName;
            }

        }

        /**
         * Every member is a boxed type, so each may be null. The labels attemp and errorCode
         * differ from the field names attempt and norrilinErrorCode.
         */
        public static class ImageStats implements Serializable {
            @SerializedName("side") private String side;
            @SerializedName("sharpness") private Integer sharpness;
            @SerializedName("glare") private Integer glare;
            @SerializedName("resolution") private ResolutionStats resolutionStats;
            @SerializedName("attemp") private Integer attempt;
            @SerializedName("manually") private Boolean manually;
            @SerializedName("isRetry") private Boolean isRetry;
            @SerializedName("errorCode") private Integer norrilinErrorCode;

            /**
             * The order is side, sharpness, glare, resolution, attempt, manually, isRetry and
             * error code; several parameters share Integer or Boolean types, so a misordered call
             * still compiles.
             */
            public ImageStats(String side, Integer sharpness, Integer glare, ResolutionStats resolutionStats, Integer attempt, Boolean manually, Boolean isRetry, Integer norrilinErrorCode) {
                this.side = side;
                this.sharpness = sharpness;
                this.glare = glare;
                this.resolutionStats = resolutionStats;
                this.attempt = attempt;
                this.manually = manually;
                this.isRetry = isRetry;
                this.norrilinErrorCode = norrilinErrorCode;
            }

            /**
             * Image size as boxed x and y integers; a null axis is left out of the JSON by
             * default.
             */
            public static class ResolutionStats implements Serializable {
                @SerializedName("x") private Integer resolutionX;
                @SerializedName("y") private Integer resolutionY;

                public ResolutionStats(Integer resolutionX, Integer resolutionY) {
                    this.resolutionX = resolutionX;
                    this.resolutionY = resolutionY;
                }
            }
        }
    }

    /**
     * The only constructor: the given ImageDebug becomes img_debug, and a null argument gives an
     * empty object under Gson defaults.
     */
    public WriteLogRequest(ImageDebug imageDebug) {
        this.imageDebug = imageDebug;
    }
}
