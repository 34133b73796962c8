/*
 * Mutable request body for an enquiry. It holds the submitter's id, the customer's name and mobile
 * number, the location as four codes from state down to village, the interested model and the
 * customer type. Every field is text with a plain getter and setter. Nothing is validated or
 * defaulted, so any field left unset stays null.
 */
package com.torvirel.bigboss.models;

public class EnquiryRequest {

    private String techMasterId;

    private String customerName;

    /**
     * Text, so leading zeros or a leading plus sign are kept exactly as set.
     */
    private String mobileNumber;

    /**
     * The four location codes run from widest to narrowest; this class does not check that each
     * belongs to the one above.
     */
    private String stateCode;

    private String districtCode;

    private String tehsilCode;

    private String villageCode;

    /**
     * Stored as given; no check against any model list happens here.
     */
    private String interestedModel;

    private String customerType;

    public String getTechMasterId() {
        return techMasterId;
    }

    public void setTechMasterId(String techMasterId) {
        this.techMasterId = techMasterId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getTehsilCode() {
        return tehsilCode;
    }

    public void setTehsilCode(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getInterestedModel() {
        return interestedModel;
    }

    public void setInterestedModel(String interestedModel) {
        this.interestedModel = interestedModel;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
