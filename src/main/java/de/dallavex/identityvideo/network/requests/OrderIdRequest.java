/*
 * Gson body made of fixed sample order data: every field, including the nested Address and
 * IdentData objects, is preset and there is no declared constructor or setter, so each instance
 * serializes to the same JSON under its SerializedName keys.
 */
package de.dallavex.identityvideo.network.requests;

import com.google.gson.annotations.SerializedName;

public class OrderIdRequest {

	@SerializedName("Ref")
	private String ref = "TestOrder";

	@SerializedName("Product")
	private Integer product = 12;

	@SerializedName("getVideoHashes")
	private Boolean getVideoHashes = true;

	@SerializedName("Add")
	private Integer add = 0;

	@SerializedName("TimeSlot")
	private Integer timeSlot = add;

	@SerializedName("lang")
	private String lang = "de";

	@SerializedName("Email")
	private String email = "tester@mail.example";

	@SerializedName("Mobile")
	private String mobile = "";

	@SerializedName("LegitimationDocument")
	private String[] legitimationDocument = new String[]{"ID-Card 1", "Passport 2"};

	@SerializedName("Address")
	private Address address = new Address();

	@SerializedName("IdentData")
	private IdentData identData = new IdentData();

	public static class Address {

		@SerializedName("Firstname")
		private String firstname = "Max";

		@SerializedName("Surname")
		private String surname = "Mustermann";

		@SerializedName("Street")
		private String street = "Hauptstr. 12";

		@SerializedName("ZipCode")
		private String zipCode = "43000";

		@SerializedName("City")
		private String city = "Munterstadt";

		@SerializedName("Country")
		private String country = "de";

		/**
		 * Private, so only the outer class's field initializers create these objects.
		 */
		private Address() {
		}
	}

	public static class IdentData {

		@SerializedName("Gender")
		private String gender = "male";

		@SerializedName("Firstname")
		private String firstname = "Max";

		@SerializedName("Surname")
		private String surname = "Mustermann";

		@SerializedName("Street")
		private String street = "Hauptstr. 12";

		@SerializedName("ZipCode")
		private String zipCode = "43000";

		@SerializedName("City")
		private String city = "Munterstadt";

		/**
		 * Country is uppercase here but lowercase in Address.
		 */
		@SerializedName("Country")
		private String country = "DE";

		@SerializedName("Birthdate")
		private String birthdate = "1995-07-15";

		private IdentData() {
		}
	}
}
