/*
 * Declares two Retrofit GET calls on a document instance: its image, selected by side, light and
 * quality and returned with no body, and its classification.
 */
package de.dallavex.ocr.norrilin.network;

import app.core.ClassificationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NorrilinService {
    @GET("Document/{INSTANCEID}/image")
    Call<Void> getData(@Path("INSTANCEID") String instanceId, @Query("side") int side, @Query("light") int light, @Query("quality") int quality);
    @GET("Document/{INSTANCEID}/Classification")
    Call<ClassificationResponse> getClassification(@Path("INSTANCEID") String instanceId);
}
