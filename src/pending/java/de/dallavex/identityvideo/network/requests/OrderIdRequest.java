package de.dallavex.identityvideo.network.requests;

import app.core.MemberLabel;

/**
 * Every field defaults to fixed sample order data, so a bare instance already carries a full set
 * of values.
 */
public class OrderIdRequest {

	/**
	 * Labels mix cases ("Ref", "lang", "getVideoHashes") and cannot be derived from the field
	 * names.
	 */
	@MemberLabel("Ref")
	private String ref = "TestOrder";

	@MemberLabel("Product")
	private Integer product = 12;

	@MemberLabel("getVideoHashes")
	private Boolean getVideoHashes = true;

	@MemberLabel("Add")
	private Integer add = 0;

	/**
	 * Copies add at construction, so it starts at 0. add must stay declared above this field for
	 * the initializer to compile.
	 */
	@MemberLabel("TimeSlot")
	private Integer timeSlot = add;

	@MemberLabel("lang")
	private String lang = "de";

	@MemberLabel("Email")
	private String email = "tester@mail.example";

	@MemberLabel("Mobile")
	private String mobile = "";

	@MemberLabel("LegitimationDocument")
	private String[] legitimationDocument = new String[]{"ID-Card 1", "Passport 2"};

	@MemberLabel("Address")
	private Address address = new Address();

	@MemberLabel("IdentData")
	private IdentData identData = new IdentData();

	/**
	 * Private constructor, so only OrderIdRequest creates these. Country here is "de", while
	 * IdentData uses "DE".
	 */
	public static class Address {

		@MemberLabel("Firstname")
		private String firstname = "Max";

		@MemberLabel("Surname")
		private String surname = "Mustermann";

		@MemberLabel("Street")
		private String street = "Hauptstr. 12";

		@MemberLabel("ZipCode")
		private String zipCode = "43000";

		@MemberLabel("City")
		private String city = "Munterstadt";

		@MemberLabel("Country")
		private String country = "de";

		private Address() {
		}
	}

	public static class IdentData {

		@MemberLabel("Gender")
		private String gender = "male";

		@MemberLabel("Firstname")
		private String firstname = "Max";

		@MemberLabel("Surname")
		private String surname = "Mustermann";

		@MemberLabel("Street")
		private String street = "Hauptstr. 12";

		@MemberLabel("ZipCode")
		private String zipCode = "43000";

		@MemberLabel("City")
		private String city = "Munterstadt";

		@MemberLabel("Country")
		private String country = "DE";

		@MemberLabel("Birthdate")
		private String birthdate = "1995-07-15";

		private IdentData() {
		}
	}
}
