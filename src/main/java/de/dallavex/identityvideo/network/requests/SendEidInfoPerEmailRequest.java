/*
 * Gson body naming an email template: eID_Blocked_Info when hasEid is true, eID_Info otherwise.
 */
package de.dallavex.identityvideo.network.requests;

import com.google.gson.annotations.SerializedName;

public class SendEidInfoPerEmailRequest {

	@SerializedName("template")
	private String template;

	public SendEidInfoPerEmailRequest(boolean hasEid) {
		template = hasEid ? "eID_Blocked_Info" : "eID_Info";
	}
}
