/*
 * Mutable holder of a person's identity and address fields, all kept as text. Each setter stores
 * its value as given and each getter returns it, with no trimming, checks or formatting. Any
 * validation or display formatting therefore falls to the code that fills or reads it.
 */
package com.torvirel.bigboss.models;

/**
 * Fields read from an Aadhaar QR code; any of them is null when the code lacks it.
 */
public class AadharCardData {

    /**
     * Kept as a String, so no numeric parsing or range limit applies and leading zeros are not
     * lost.
     */
    private String uid;

    private String name;

    private String gender;

    /**
     * Stored apart from dob; nothing here derives one from the other, so either can be set while
     * the other stays null.
     */
    private String yearOfBirth;

    private String dob;

    private String careOf;

    /**
     * house and street are separate fields that are never joined here, so any full address line
     * must be built by the reader.
     */
    private String house;

    private String street;

    private String lm;

    private String loc;

    /**
     * Text rather than a number, so a code with leading zeros keeps them.
     */
    private String postCode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getCareOf() {
        return careOf;
    }

    public void setCareOf(String careOf) {
        this.careOf = careOf;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLm() {
        return lm;
    }

    public void setLm(String lm) {
        this.lm = lm;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
