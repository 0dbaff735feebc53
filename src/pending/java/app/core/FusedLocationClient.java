/*
 * GoogleApi client bound to LocationServices.API with no options and default settings; it adds no
 * methods, so every call goes through what GoogleApi provides.
 */
package app.core;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationServices;

/**
 * Client for the location services API.
 */
public class FusedLocationClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    public FusedLocationClient(@RecentlyNonNull Context context) {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

}
