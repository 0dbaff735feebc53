package de.dallavex.identityvideo.network.requests;

import app.core.MemberLabel;

public class SendEidInfoPerEmailRequest {

	@MemberLabel("template")
	private String template;

	public SendEidInfoPerEmailRequest(boolean hasEid) {
		// True selects the blocked-info template, false the plain info template.
		template = hasEid ? "eID_Blocked_Info" : "eID_Info";
	}
}
