/*
 * Mutable holder of one enquiry as the user enters it: date, model, expected purchase date, the
 * customer's name in three parts, tehsil, village, contact details, source, sub-source and first
 * visit date. Every field is text; the setters store values as given and nothing is validated,
 * defaulted or derived. A field stays null until its setter runs, so readers must allow for that.
 * The date fields carry no format rule here, so any parsing or ordering depends on the format the
 * caller used when filling them.
 */
package com.torvirel.bigboss.models;

public class Enquiries {

    /**
     * Kept as text; this class neither parses the date nor checks its format.
     */
    private String dateOfEnquiry;

    /**
     * modelCode and modelInterested are stored independently; setting one leaves the other
     * unchanged.
     */
    private String modelCode;

    private String modelInterested;

    private String expectedPurchaseDate;

    /**
     * The name is kept in three parts; none is trimmed or joined here, and any of them may be
     * null.
     */
    private String firstName;

    private String middelName;

    private String lastName;

    /**
     * tehsil and village are separate strings; nothing here checks that the village lies in the
     * tehsil.
     */
    private String tehsil;

    private String village;

    /**
     * Phone number and email address are plain text with no format check in this class.
     */
    private String contactNumber;

    private String emailAddress;

    /**
     * Source and sub-source are independent strings; nothing here requires the sub-source to
     * belong to the source.
     */
    private String sourceOfEnq;

    private String subSourceOfEnq;

    private String firstVisitDate;

    public String getDateOfEnquiry() {
        return dateOfEnquiry;
    }

    public void setDateOfEnquiry(String dateOfEnquiry) {
        this.dateOfEnquiry = dateOfEnquiry;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelInterested(String modelInterested) {
        this.modelInterested = modelInterested;
    }

    public String getExpectedPurchaseDate() {
        return expectedPurchaseDate;
    }

    public void setExpectedPurchaseDate(String expectedPurchaseDate) {
        this.expectedPurchaseDate = expectedPurchaseDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddelName() {
        return middelName;
    }

    public void setMiddelName(String middelName) {
        this.middelName = middelName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getSourceOfEnq() {
        return sourceOfEnq;
    }

    public void setSourceOfEnq(String sourceOfEnq) {
        this.sourceOfEnq = sourceOfEnq;
    }

    public String getSubSourceOfEnq() {
        return subSourceOfEnq;
    }

    public void setSubSourceOfEnq(String subSourceOfEnq) {
        this.subSourceOfEnq = subSourceOfEnq;
    }

    public String getFirstVisitDate() {
        return firstVisitDate;
    }

    public void setFirstVisitDate(String firstVisitDate) {
        this.firstVisitDate = firstVisitDate;
    }
}
