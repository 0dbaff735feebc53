package de.dallavex.identityvideo.network.requests;

import app.core.MemberLabel;

public class TranslateCredentialsRequest {

	@MemberLabel("selectid")
	private String selectId = null;

	@MemberLabel("surname")
	private String surname = null;

	@MemberLabel("shortcode")
	private String shortCode = null;

	/**
	 * Each constructor sets only its own fields and the others stay null, so selectid and the
	 * surname/shortcode pair are never both set.
	 */
	public TranslateCredentialsRequest(String selectId) {

		this.selectId = selectId;
	}

	public TranslateCredentialsRequest(String surname, String shortCode) {

		this.surname = surname;
		this.shortCode = shortCode;
	}
}
