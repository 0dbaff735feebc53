/*
 * Holds a surname and short code that Gson writes under the lowercase keys surname and shortcode;
 * the constructor sets both, and the setters can replace either before serialization.
 */
package de.dallavex.identityvideo.network.requests;

import com.google.gson.annotations.SerializedName;

public class OrderIdWithCredsRequest {

	@SerializedName("surname")
	private String surname;

	@SerializedName("shortcode")
	private String shortcode;

	public OrderIdWithCredsRequest(String surname, String shortcode) {

		this.surname = surname;
		this.shortcode = shortcode;
	}

	//<editor-fold desc="Getters">
	public String getShortcode() {

		return shortcode;
	}

	public String getSurname() {

		return surname;
	}

	//</editor-fold>

	//<editor-fold desc="Setter">
	public void setShortcode(String shortcode) {

		this.shortcode = shortcode;
	}

	public void setSurname(String surname) {

		this.surname = surname;
	}

	//</editor-fold>
}
