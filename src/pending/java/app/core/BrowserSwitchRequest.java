/*
 * Describes one checkout hand-off to a browser and back. initSession stores the request data and
 * fills clientMetadataId from a risk collector. findBrowserOption and findAvailableOption pick the
 * first usable SwitchOption from a config. parseResponse checks the redirect URI against
 * successUrl and against the token in returnUrl, and matchesReturnUrl repeats the token check on a
 * saved bundle. sendTrackingEvent builds an analytics event and posts it after a random delay.
 * parseResponse, sendTrackingEvent and matchesReturnUrl each parse returnUrl, so it must be set
 * before any of them runs.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.paypal.android.sdk.onetouch.core.exception.BrowserSwitchException;
import com.paypal.android.sdk.onetouch.core.exception.ResponseParsingException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import lib.android.paypal.com.magnessdk.InvalidInputException;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserSwitchRequest extends BaseRequest<BrowserSwitchRequest> {
    /**
     * Rebuilds a request through the Parcel constructor, the counterpart of writeToParcel.
     */
    public static final Parcelable.Creator<BrowserSwitchRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new BrowserSwitchRequest(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new BrowserSwitchRequest[i];
        }
    };
    public String returnUrl;
    public String requestData;
    /**
     * Name of the query parameter that carries the token in both returnUrl and the redirect URI.
     */
    public String tokenKey = "token";

    public BrowserSwitchRequest() {
    }

    @Override
    public RequestResult parseResponse(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        // A redirect whose last path segment differs from the last segment of successUrl counts as
        // a cancel; for example, successUrl ending in /success and a URI ending in /cancel.
        if (!Uri.parse(successUrl).getLastPathSegment().equals(lastPathSegment)) {
            return new RequestResult(ResultType.Cancel, null, null, null, null, null);
        }
        String queryParameter = Uri.parse(returnUrl).getQueryParameter(tokenKey);
        String queryParameter2 = uri.getQueryParameter(tokenKey);
        // The URI must carry the same token value as returnUrl; a missing token or a mismatch is
        // reported as a BrowserSwitchException.
        if (queryParameter2 == null || !TextUtils.equals(queryParameter, queryParameter2)) {
            return new RequestResult(new BrowserSwitchException("The response contained inconsistent data."));
        }
        try {
            JSONObject jSONObject = new JSONObject();
            // The whole redirect URI is passed on under webURL, the same key that matchesReturnUrl
            // reads from a bundle.
            jSONObject.put("webURL", uri.toString());
            return new RequestResult(null, ResponseType.web, jSONObject, null);
        } catch (JSONException e2) {
            return new RequestResult(new ResponseParsingException(e2));
        }
    }

    @Override
    public void sendTrackingEvent(Context context, TrackingEvent event, ProtocolVersion protocol) {
        String queryParameter = Uri.parse(returnUrl).getQueryParameter(tokenKey);
        HashMap hashMap = new HashMap();
        hashMap.put("fltk", queryParameter);
        hashMap.put("clid", clientId);
        // SdkState must be initialised before SdkState.tracker is read on the next line.
        SdkState.init(context);
        EventTracker tracker = SdkState.tracker;
        String env = environment;
        Objects.requireNonNull(tracker);
        // The mock environment sends nothing.
        if (!env.equals("mock")) {
            TrackingSession session = tracker.session;
            // Starts a new session when there is none or its expiry time has passed, so the
            // session id read below comes from a live session.
            if (session == null || session.expiresAt <= System.currentTimeMillis()) {
                tracker.session = new TrackingSession();
            }
            long currentTimeMillis = System.currentTimeMillis();
            String deviceId = AppGuid.get(tracker.config.context);
            try {
                deviceId = URLEncoder.encode(deviceId, "UTF-8");
            } catch (UnsupportedEncodingException unused) {
                // If encoding fails, the raw id is sent with a marker prefix instead.
                deviceId = StringUtil.concat("unable_to_encode:", deviceId);
            }
            String pageGroup = PrefixBuilder.of("mobile:otc:").append(event.pageName + ":" + event.eventName).append(":")
                    .append(protocol != null ? protocol.name() : "").toString();
            String page = BuilderAppender.append(pageGroup, ":", StringBuilderFactory.create("Android:", env, ":"))
                    .append(event.isError ? "|error" : "").toString();
            HashMap hashMap2 = new HashMap(hashMap);
            hashMap2.put("apid", DeviceInfo.appName(tracker.config.context) + "|3.17.4|" + tracker.config.context.getPackageName());
            hashMap2.put("bchn", "otc");
            hashMap2.put("bzsr", "mobile");
            hashMap2.put("dsid", deviceId);
            hashMap2.put("e", "im");
            // Raw time-zone offset in whole minutes; an offset of 3600000 ms gives 60.
            hashMap2.put("g", Integer.toString(new GregorianCalendar().getTimeZone().getRawOffset() / 1000 / 60));
            hashMap2.put("lgin", "out");
            hashMap2.put("mapv", "3.17.4");
            Context context3 = tracker.config.context;
            String str4 = null;
            try {
                str4 = ((TelephonyManager) context3.getSystemService("phone")).getSimOperatorName();
            } catch (SecurityException unused2) {
            }
            hashMap2.put("mcar", str4);
            hashMap2.put("mdvs", DeviceInfo.deviceModel());
            hashMap2.put("mosv", "Android " + Build.VERSION.RELEASE);
            hashMap2.put("page", page);
            hashMap2.put("pgrp", pageGroup);
            hashMap2.put("rsta", Locale.getDefault().toString());
            hashMap2.put("srce", "otc");
            hashMap2.put("sv", "mobile");
            // Current time shifted by the raw zone offset, in milliseconds.
            hashMap2.put("t", Long.toString(currentTimeMillis - ((long) new GregorianCalendar().getTimeZone().getRawOffset())));
            hashMap2.put("vers", "Android:" + env + ":");
            hashMap2.put("vid", tracker.session.id);
            // Any JSONException while building the payload drops the event without reporting it.
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.accumulate("tracking_visitor_id", deviceId);
                jSONObject.accumulate("tracking_visit_id", tracker.session.id);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.accumulate("actor", jSONObject);
                jSONObject2.accumulate("channel", "mobile");
                jSONObject2.accumulate("tracking_event", Long.toString(currentTimeMillis));
                JSONObject jSONObject3 = new JSONObject();
                // Copies every map entry into event_params, including the fltk and clid entries
                // set at the start.
                for (String next : (Set<String>) hashMap2.keySet()) {
                    jSONObject3.accumulate(next, hashMap2.get(next));
                }
                jSONObject2.accumulate("event_params", jSONObject3);
                // Sends on the main thread after 10 to 199 seconds: nextInt(190) gives 0 to 189,
                // plus 10, times 1000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new SendEventTask(tracker, new JSONObject().accumulate("events", jSONObject2).toString()), (long) ((new Random().nextInt(190) + 10) * 1000));
            } catch (JSONException unused3) {
            }
        }
    }

    @Override
    public boolean matchesReturnUrl(Bundle bundle) {
        String queryParameter = Uri.parse(returnUrl).getQueryParameter(tokenKey);
        // Only a bundle with a webURL entry can match; its token must be present and equal to the
        // token in returnUrl.
        String string = bundle.getString("webURL");
        if (string == null) {
            return false;
        }
        String queryParameter2 = Uri.parse(string).getQueryParameter(tokenKey);
        return queryParameter2 != null && TextUtils.equals(queryParameter, queryParameter2);
    }

    public SwitchOption findBrowserOption(OptionConfig config) {
        // Returns the first option whose target is browser, or null when there is none;
        // config.options must be an ArrayList of CheckoutOption.
        Iterator it = ((ArrayList) config.options).iterator();
        while (it.hasNext()) {
            SwitchOption option = (CheckoutOption) it.next();
            if (option.target == SwitchTarget.browser) {
                return option;
            }
        }
        return null;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public SwitchOption findAvailableOption(Context context, OptionConfig config) {
        // Walks a copy of the list and the first match wins. A wallet option qualifies when
        // isAppAvailable passes, and a browser option when canOpenInBrowser accepts returnUrl.
        // Other targets are skipped, and null is returned when nothing qualifies.
        Iterator it = new ArrayList((ArrayList) config.options).iterator();
        while (it.hasNext()) {
            SwitchOption option = (CheckoutOption) it.next();
            SwitchTarget target = option.target;
            SwitchTarget wallet = SwitchTarget.wallet;
            if (wallet == target) {
                if (option.isAppAvailable(context)) {
                    return option;
                }
            } else if (SwitchTarget.browser == target && option.canOpenInBrowser(context, returnUrl)) {
                return option;
            }
        }
        return null;
    }

    public BrowserSwitchRequest initSession(Context context, String str) {
        String str2;
        this.requestData = str;
        String appGuid = AppGuid.get(context);
        // Uses at most the first 32 characters of the request data, so a 40-character string is
        // cut to 32.
        String substring = str.substring(0, Math.min(str.length(), 32));
        String str3 = "";
        try {
            RiskCollector collector = RiskCollector.getInstance();
            RiskSettings.Builder builder = new RiskSettings.Builder(context);
            builder.magnesSource = 12;
            builder.disableBeacon = false;
            builder.environment = 1;
            // An app GUID longer than 36 characters throws InvalidInputException. It is caught
            // below, so clientMetadataId falls back to str3.
            if (appGuid.length() <= 36) {
                builder.appGuid = appGuid;
                collector.setUp(new RiskSettings(builder, null));
                str2 = (String) collector.collect(context, substring, null).payload;
            } else {
                throw new InvalidInputException("Application’s Globally Unique Identifier (AppGUID) exceeds maximum length allowed, This is a string that identifies the merchant application that sets up Magnes on the mobile device. If the merchant app does not pass an AppGuid, Magnes creates one to identify the app. An AppGuid is an application identifier per-installation; that is, if a new instance of the app is installed on the mobile device, or the app is reinstalled, it will have a new AppGuid. ***Maximum length: 36 characters***");
            }
        } catch (InvalidInputException unused) {
            str2 = str3;
        }
        clientMetadataId = str2;
        // Returns this so the call can be chained.
        return this;
    }

    public BrowserSwitchRequest(Parcel parcel) {
        super(parcel);
        // Reads these three fields in the order writeToParcel writes them after the inherited
        // ones.
        returnUrl = parcel.readString();
        tokenKey = parcel.readString();
        requestData = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The first five writes are inherited fields and must stay in step with what super(parcel)
        // reads; the last three mirror the reads in the Parcel constructor.
        parcel.writeString(environment);
        parcel.writeString(clientId);
        parcel.writeString(clientMetadataId);
        parcel.writeString(cancelUrl);
        parcel.writeString(successUrl);
        parcel.writeString(returnUrl);
        parcel.writeString(tokenKey);
        parcel.writeString(requestData);
    }
}
