package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Each member is a field wrapper that may be null. DataForSave reads value from most of them. The
 * image, mobile and artistname members are not copied there.
 */
public class Data implements Serializable{
    @MemberLabel("firstname") public Firstname firstname;
    @MemberLabel("surname") public Surname surname;
    @MemberLabel("street") public Street street;
    @MemberLabel("zipcode") public Zipcode zipcode;
    @MemberLabel("city") public City city;
    @MemberLabel("nationality") public Nationality nationality;
    @MemberLabel("dateOfBirth") public DateOfBirth dateOfBirth;
    @MemberLabel("placeOfBirth") public PlaceOfBirth placeOfBirth;
    @MemberLabel("title") public Title title;
    @MemberLabel("img_idBack") public ImgIdFront imgIdBack;
    @MemberLabel("img_idFront") public ImgIdFront imgIdFront;
    @MemberLabel("idCardNo") public IDCardNo idCardNo;
    @MemberLabel("idCardPlaceOfIssue") public IDCardPlaceOfIssue idCardPlaceOfIssue;
    @MemberLabel("idCardValidUntil") public IDCardValidUntil idCardValidUntil;
    @MemberLabel("idCardDateOfIssue") public IDCardDateOfIssue idCardDateOfIssue;
    @MemberLabel("gender") public Gender gender;
    @MemberLabel("email") public Email email;
    @MemberLabel("mobile") public Mobile mobile;
    @MemberLabel("driverLicenceClasses") public DriverLicenceClasses driverLicenceClasses;
    @MemberLabel("driverLicenceNo") public DriverLicenceNo driverLicenceNo;
    @MemberLabel("driverLicenceIssueDate") public DriverLicenceIssueDate driverLicenceIssueDate;
    @MemberLabel("driverLicenceValidUntil") public DriverLicenceValidUntil driverLicenceValidUntil;
    @MemberLabel("artistname") public Artistname artistname;
}
