/*
 * Read model of one enquiry with customer, location, model, status, delivery and cancellation
 * details, all kept as strings. Some fields have setters so callers can change them on an existing
 * object: inquiry date, names, model name, status, mobile number, tehsil, village and expected
 * delivery date. The remaining fields have only getters. As a Serializable object it keeps every
 * field, including those without setters, when it is passed on.
 */
package com.torvirel.bigboss.models;

import java.io.Serializable;

/**
 * Serializable so it can travel in a Bundle. firstName holds the customer's full name and
 * modelName the tractor's model code.
 */
public class Enquiry implements Serializable {

    /**
     * No setter: id, like the other getter-only fields, can be filled only by a reflection-based
     * reader such as Gson or by Java deserialization, so an Enquiry made with new keeps it null.
     */
    private String id;

    /**
     * Kept as text; the class neither parses nor checks the date.
     */
    private String inquiryDate;

    private String firstName;

    private String middleName;

    private String lastName;

    private String modelName;

    private String modelCode;

    private String status;

    private String mobileNo;

    private String emailid;

    private String stateName;

    private String districtName;

    /**
     * tehsil and village can be changed through setters while stateName and districtName cannot,
     * so editing the location here updates only the two lower levels.
     */
    private String tehsil;

    private String village;

    private String inquiryType;

    private String expectedDelDate;

    private String customerType;

    /**
     * deliveryStatus and deliveryStatusCode are filled independently; nothing here keeps the text
     * and the code in step.
     */
    private String deliveryStatus;

    private String deliveryStatusCode;

    private String make;

    private String dateOfPurchase;

    /**
     * Getter only, so it holds only what the object was read with; nothing here clears it when
     * status changes.
     */
    private String cancelledReason;

    public String getId() {
        return id;
    }

    public String getInquiryDate() {
        return inquiryDate;
    }

    public void setInquiryDate(String inquiryDate) {
        this.inquiryDate = inquiryDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getStateName() {
        return stateName;
    }

    public String getDistrictName() {
        return districtName;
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

    public String getInquiryType() {
        return inquiryType;
    }

    public String getExpectedDelDate() {
        return expectedDelDate;
    }

    public void setExpectedDelDate(String expectedDelDate) {
        this.expectedDelDate = expectedDelDate;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryStatusCode() {
        return deliveryStatusCode;
    }

    public String getMake() {
        return make;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public String getCancelledReason() {
        return cancelledReason;
    }
}
