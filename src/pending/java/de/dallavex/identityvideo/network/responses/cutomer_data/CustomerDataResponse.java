package de.dallavex.identityvideo.network.responses.cutomer_data;

import app.core.MemberLabel;

/**
 * Not Serializable itself, although each field type is. Only the parts can be serialized directly.
 */
public class CustomerDataResponse {

    @MemberLabel("artistname")
    public Artistname artistname;
    @MemberLabel("city")
    public City city;
    @MemberLabel("dateOfBirth")
    public DateOfBirth dateOfBirth;
    @MemberLabel("driverLicenceClasses")
    public DriverLicenceClasses driverLicenceClasses;
    @MemberLabel("driverLicenceIssueDate")
    public DriverLicenceIssueDate driverLicenceIssueDate;
    @MemberLabel("driverLicenceNo")
    public DriverLicenceNo driverLicenceNo;
    @MemberLabel("driverLicenceValidUntil")
    public DriverLicenceValidUntil driverLicenceValidUntil;
    @MemberLabel("email")
    public Email email;
    @MemberLabel("firstname")
    public Firstname firstname;
    @MemberLabel("gender")
    public Gender gender;
    @MemberLabel("idCardNo")
    public IDCardNo idCardNo;
    @MemberLabel("idCardPlaceOfIssue")
    public IDCardPlaceOfIssue idCardPlaceOfIssue;
    @MemberLabel("idCardValidUntil")
    public IDCardValidUntil idCardValidUntil;
    /**
     * The field type for img_idBack is ImgIdFront, not ImgIdBack.
     */
    @MemberLabel("img_idBack")
    public ImgIdFront imgIdBack;
    /**
     * Both image fields carry the same four members: label, required, type and value.
     */
    @MemberLabel("img_idFront")
    public ImgIdFront imgIdFront;
    @MemberLabel("mobile")
    public Mobile mobile;
    @MemberLabel("nationality")
    public Nationality nationality;
    @MemberLabel("placeOfBirth")
    public PlaceOfBirth placeOfBirth;
    @MemberLabel("street")
    public Street street;
    @MemberLabel("surname")
    public Surname surname;
    @MemberLabel("title")
    public Title title;
    @MemberLabel("zipcode")
    public Zipcode zipcode;

}
