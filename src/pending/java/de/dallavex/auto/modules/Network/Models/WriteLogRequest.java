package de.dallavex.auto.modules.Network.Models;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * The whole debug record sits under the single img_debug label.
 */
public class WriteLogRequest implements Serializable {

    @MemberLabel("img_debug") private ImageDebug imageDebug;

    /**
     * Binds one instance id to the device metadata and the stats of one image.
     */
    public static class ImageDebug implements Serializable {
        @MemberLabel("instanceid") private String instanceId;
        @MemberLabel("meta") private MetaStats metaStats;
        @MemberLabel("image") private ImageStats imageStats;

        public ImageDebug(String instanceId, MetaStats metaStats, ImageStats imageStats) {
            this.instanceId = instanceId;
            this.metaStats = metaStats;
            this.imageStats = imageStats;
        }

        /**
         * os is always android. Only the other four values come from the constructor.
         */
        public static class MetaStats implements Serializable {
            @MemberLabel("os")
            private String os = "android";
            @MemberLabel("osversion")
            private String osVersion;
            @MemberLabel("model")
            private String model;
            @MemberLabel("appversion")
            private String appVersion;
            @MemberLabel("appname")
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
            @MemberLabel("side") private String side;
            @MemberLabel("sharpness") private Integer sharpness;
            @MemberLabel("glare") private Integer glare;
            @MemberLabel("resolution") private ResolutionStats resolutionStats;
            @MemberLabel("attemp") private Integer attempt;
            @MemberLabel("manually") private Boolean manually;
            @MemberLabel("isRetry") private Boolean isRetry;
            @MemberLabel("errorCode") private Integer norrilinErrorCode;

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
             * Holds the image width and height, under the labels x and y.
             */
            public static class ResolutionStats implements Serializable {
                @MemberLabel("x") private Integer resolutionX;
                @MemberLabel("y") private Integer resolutionY;

                public ResolutionStats(Integer resolutionX, Integer resolutionY) {
                    this.resolutionX = resolutionX;
                    this.resolutionY = resolutionY;
                }
            }
        }
    }

    /**
     * The debug record is stored as given; null is accepted.
     */
    public WriteLogRequest(ImageDebug imageDebug) {
        this.imageDebug = imageDebug;
    }
}
