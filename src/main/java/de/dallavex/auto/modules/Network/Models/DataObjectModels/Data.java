/*
 * Groups an identity form as Gson-mapped fields, one object per JSON key; field types such as
 * Firstname, City or Gender carry label, required, type and value. A key absent from the JSON
 * leaves its field null. DataForSave reads the value of each field to build the flat upload form,
 * and it copies neither image field, mobile nor artistname. Both image fields use the ImgIdFront
 * type, so img_idBack and img_idFront parse with the same four keys.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Data implements Serializable{
    @SerializedName("firstname") public Firstname firstname;
    @SerializedName("surname") public Surname surname;
    @SerializedName("street") public Street street;
    @SerializedName("zipcode") public Zipcode zipcode;
    @SerializedName("city") public City city;
    @SerializedName("nationality") public Nationality nationality;
    @SerializedName("dateOfBirth") public DateOfBirth dateOfBirth;
    @SerializedName("placeOfBirth") public PlaceOfBirth placeOfBirth;
    @SerializedName("title") public Title title;
    @SerializedName("img_idBack") public ImgIdFront imgIdBack;
    @SerializedName("img_idFront") public ImgIdFront imgIdFront;
    @SerializedName("idCardNo") public IDCardNo idCardNo;
    @SerializedName("idCardPlaceOfIssue") public IDCardPlaceOfIssue idCardPlaceOfIssue;
    @SerializedName("idCardValidUntil") public IDCardValidUntil idCardValidUntil;
    @SerializedName("idCardDateOfIssue") public IDCardDateOfIssue idCardDateOfIssue;
    @SerializedName("gender") public Gender gender;
    @SerializedName("email") public Email email;
    @SerializedName("mobile") public Mobile mobile;
    @SerializedName("driverLicenceClasses") public DriverLicenceClasses driverLicenceClasses;
    @SerializedName("driverLicenceNo") public DriverLicenceNo driverLicenceNo;
    @SerializedName("driverLicenceIssueDate") public DriverLicenceIssueDate driverLicenceIssueDate;
    @SerializedName("driverLicenceValidUntil") public DriverLicenceValidUntil driverLicenceValidUntil;
    @SerializedName("artistname") public Artistname artistname;
}
