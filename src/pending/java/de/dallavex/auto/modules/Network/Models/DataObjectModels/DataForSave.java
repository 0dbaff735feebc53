package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import app.core.MemberLabel;

/**
 * Flat string form of Data. legitimationdocument has no label.
 */
public class DataForSave implements Serializable {
    @MemberLabel("firstname") private String firstname;
    @MemberLabel("surname") private String surname;
    @MemberLabel("street") private String street;
    @MemberLabel("zipcode") private String zipcode;
    @MemberLabel("city") private String city;
    @MemberLabel("nationality") private String nationality;
    @MemberLabel("dateOfBirth") private String dateOfBirth;
    @MemberLabel("placeOfBirth") private String placeOfBirth;
    @MemberLabel("title") private String title;
    @MemberLabel("idCardNo") private String idCardNo;
    @MemberLabel("idCardPlaceOfIssue") private String idCardPlaceOfIssue;
    @MemberLabel("idCardValidUntil") private String idCardValidUntil;
    @MemberLabel("idCardDateOfIssue") private String idCardDateOfIssue;
    @MemberLabel("gender") private String gender;
    @MemberLabel("email") private String email;
    private Integer legitimationdocument;
    @MemberLabel("driverLicenceClasses") private String driverLicenceClasses;
    @MemberLabel("driverLicenceNo") private String driverLicenceNo;
    @MemberLabel("driverLicenceIssueDate") private String driverLicenceIssueDate;
    @MemberLabel("driverLicenceValidUntil") private String driverLicenceValidUntil;


    public DataForSave() { }

    /**
     * data itself must be non-null, or the first check throws NullPointerException.
     */
    public DataForSave(Data data){
        // For these seven fields, a missing wrapper leaves the target null.
        if(data.firstname != null) { this.firstname = data.firstname.value; }
        if(data.surname != null) { this.surname = data.surname.value; }
        if(data.street != null) { this.street = data.street.value; }
        if (data.zipcode != null){ this.zipcode = data.zipcode.value; }
        if (data.city != null) { this.city = data.city.value; }
        if(data.nationality != null) { this.nationality = data.nationality.value; }
        if (data.dateOfBirth != null) { this.dateOfBirth = data.dateOfBirth.value; }
        // For the remaining fields, a missing wrapper throws NullPointerException here. It is
        // caught and the field becomes "", so these are never null, unlike the seven above.
        try { this.placeOfBirth = data.placeOfBirth.value; } catch (Exception e){ this.placeOfBirth = ""; }
        try { this.title = data.title.value; } catch (Exception e){ this.title = ""; }
        try { this.idCardNo = data.idCardNo.value; } catch (Exception e){ this.idCardNo = ""; }
        try { this.idCardPlaceOfIssue = data.idCardPlaceOfIssue.value; } catch (Exception e){ this.idCardPlaceOfIssue = ""; }
        try { this.idCardValidUntil = data.idCardValidUntil.value; } catch (Exception e){ this.idCardValidUntil = ""; }
        try { this.idCardDateOfIssue = data.idCardDateOfIssue.value; } catch (Exception e){ this.idCardDateOfIssue = ""; }
        try { this.gender = data.gender.value; } catch (Exception e){ this.gender = ""; }
        try { this.email = data.email.value; } catch (Exception e){ this.email = ""; }
        try { this.driverLicenceClasses = data.driverLicenceClasses.value; } catch (Exception e){ this.driverLicenceClasses = ""; }
        try { this.driverLicenceNo = data.driverLicenceNo.value; } catch (Exception e){ this.driverLicenceNo = ""; }
        try { this.driverLicenceIssueDate = data.driverLicenceIssueDate.value; } catch (Exception e){ this.driverLicenceIssueDate = ""; }
        try { this.driverLicenceValidUntil = data.driverLicenceValidUntil.value; } catch (Exception e){ this.driverLicenceValidUntil = ""; }
    }
}
