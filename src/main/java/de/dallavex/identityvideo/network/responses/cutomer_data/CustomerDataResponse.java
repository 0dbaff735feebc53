/*
 * Gathers the customer form inside an order: Gson maps each JSON key to its own small entry class,
 * most of which carry a label, a required flag, a type and a value, so each datum arrives with its
 * metadata. Any key missing from the payload leaves its field null, so callers must check an entry
 * before reading its value.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import com.google.gson.annotations.SerializedName;

public class CustomerDataResponse {

    @SerializedName("artistname")
    public Artistname artistname;
    @SerializedName("city")
    public City city;
    @SerializedName("dateOfBirth")
    public DateOfBirth dateOfBirth;
    @SerializedName("driverLicenceClasses")
    public DriverLicenceClasses driverLicenceClasses;
    @SerializedName("driverLicenceIssueDate")
    public DriverLicenceIssueDate driverLicenceIssueDate;
    @SerializedName("driverLicenceNo")
    public DriverLicenceNo driverLicenceNo;
    @SerializedName("driverLicenceValidUntil")
    public DriverLicenceValidUntil driverLicenceValidUntil;
    @SerializedName("email")
    public Email email;
    @SerializedName("firstname")
    public Firstname firstname;
    /**
     * Gender alone adds nested options for the female and male labels.
     */
    @SerializedName("gender")
    public Gender gender;
    @SerializedName("idCardNo")
    public IDCardNo idCardNo;
    @SerializedName("idCardPlaceOfIssue")
    public IDCardPlaceOfIssue idCardPlaceOfIssue;
    @SerializedName("idCardValidUntil")
    public IDCardValidUntil idCardValidUntil;
    /**
     * The back image is read into an ImgIdFront, the same type as the front image.
     */
    @SerializedName("img_idBack")
    public ImgIdFront imgIdBack;
    @SerializedName("img_idFront")
    public ImgIdFront imgIdFront;
    @SerializedName("mobile")
    public Mobile mobile;
    @SerializedName("nationality")
    public Nationality nationality;
    @SerializedName("placeOfBirth")
    public PlaceOfBirth placeOfBirth;
    @SerializedName("street")
    public Street street;
    @SerializedName("surname")
    public Surname surname;
    @SerializedName("title")
    public Title title;
    @SerializedName("zipcode")
    public Zipcode zipcode;

}
