/*
 * Retrofit interface with one POST to identifications; the scalars converter sends its String body
 * as plain text.
 */
package de.dallavex.auto.modules.Network;

import de.dallavex.auto.modules.Network.Models.IdentificationsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IdvosService {

    @POST("identifications")
    Call<IdentificationsResponse> doIdentifications(@Body String body);
}
