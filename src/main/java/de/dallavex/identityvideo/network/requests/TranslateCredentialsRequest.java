/*
 * Gson body for one of two credential forms, a select ID alone or a surname with a short code;
 * fields the chosen constructor leaves null are left out under Gson's default settings.
 */
package de.dallavex.identityvideo.network.requests;

import com.google.gson.annotations.SerializedName;

public class TranslateCredentialsRequest {

	@SerializedName("selectid")
	private String selectId = null;

	@SerializedName("surname")
	private String surname = null;

	@SerializedName("shortcode")
	private String shortCode = null;

	public TranslateCredentialsRequest(String selectId) {

		this.selectId = selectId;
	}

	public TranslateCredentialsRequest(String surname, String shortCode) {

		this.surname = surname;
		this.shortCode = shortCode;
	}
}
