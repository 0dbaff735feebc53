/*
 * Flattens a Data form into plain strings for upload, keeping only each field's value. The Data
 * constructor handles a missing sub-object in two ways: the first seven fields stay null, while
 * every field from placeOfBirth on falls back to an empty string. Under Gson's default settings
 * null fields are omitted from the JSON, so an absent firstname sends no key at all, while an
 * absent title sends "title": "".
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DataForSave implements Serializable {
    @SerializedName("firstname") private String firstname;
    @SerializedName("surname") private String surname;
    @SerializedName("street") private String street;
    @SerializedName("zipcode") private String zipcode;
    @SerializedName("city") private String city;
    @SerializedName("nationality") private String nationality;
    @SerializedName("dateOfBirth") private String dateOfBirth;
    @SerializedName("placeOfBirth") private String placeOfBirth;
    @SerializedName("title") private String title;
    @SerializedName("idCardNo") private String idCardNo;
    @SerializedName("idCardPlaceOfIssue") private String idCardPlaceOfIssue;
    @SerializedName("idCardValidUntil") private String idCardValidUntil;
    @SerializedName("idCardDateOfIssue") private String idCardDateOfIssue;
    @SerializedName("gender") private String gender;
    @SerializedName("email") private String email;
    /**
     * Has no annotation and no assignment here, so Gson would use the key legitimationdocument; it
     * stays null and is omitted by default.
     */
    private Integer legitimationdocument;
    @SerializedName("driverLicenceClasses") private String driverLicenceClasses;
    @SerializedName("driverLicenceNo") private String driverLicenceNo;
    @SerializedName("driverLicenceIssueDate") private String driverLicenceIssueDate;
    @SerializedName("driverLicenceValidUntil") private String driverLicenceValidUntil;


    /**
     * Leaves every field null; also gives Gson a no-arg constructor to use when deserializing.
     */
    public DataForSave() { }

    /**
     * Requires a non-null data argument: the first null check dereferences it, and that
     * NullPointerException is not caught.
     */
    public DataForSave(Data data){
        // For these seven fields a missing sub-object leaves the target null; a present sub-object
        // with a null value also yields null.
        if(data.firstname != null) { this.firstname = data.firstname.value; }
        if(data.surname != null) { this.surname = data.surname.value; }
        if(data.street != null) { this.street = data.street.value; }
        if (data.zipcode != null){ this.zipcode = data.zipcode.value; }
        if (data.city != null) { this.city = data.city.value; }
        if(data.nationality != null) { this.nationality = data.nationality.value; }
        if (data.dateOfBirth != null) { this.dateOfBirth = data.dateOfBirth.value; }
        // Here a missing sub-object throws NullPointerException and the catch stores an empty
        // string. Example: data.title == null gives title "", but data.title.value == null gives
        // title null, since no exception is thrown.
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
