/*
 * Holds the profile of a signed-in user: identity, dealer and mechanic codes, contact and bank
 * details, garage data, a state, district, tehsil and village location, plus an auth string and
 * tier. Apart from enrollmentList, each field is a string with its own getter and setter, with no
 * validation or derived values. Only the eight location fields carry Gson annotations binding them
 * to fixed JSON keys; the rest have none, so under Gson's default naming their keys are their
 * field names.
 */
package com.torvirel.bigboss.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Authentication {

    private String id;
    private String name;
    /**
     * The explicit null matches Java's default; these five codes stay null unless a response or a
     * setter fills them, so callers must null-check before use.
     */
    private String dealercode =null;
    private String localvendor =null;
    private String dealerbranchcode =null;
    private String mechaniccode =null;
    private String branchSuffix =null;
    private String emailid;
    private String mobileNumber;
    private String adharCardNumber;
    private String bankName;
    private String bankAccountNumber;
    private String profilePicPath;
    private String garagePicPath;
    private String garageName;
    private String garageAddress1;
    private String garageAddress2;
    private String garageAddress3;
    @Expose
    @SerializedName("statecode")
    private String stateCode;
    /**
     * Bound to the short key "distcode", so JSON that uses "districtCode" instead leaves this
     * field null.
     */
    @Expose
    @SerializedName("distcode")
    private String districtCode;
    @Expose
    @SerializedName("tehsilcode")
    private String tehsilCode;
    @Expose
    @SerializedName("villagecode")
    private String villageCode;
    /**
     * The name fields use camel-case keys such as "stateName", while the code fields above use
     * all-lowercase keys, so each level pairs a code with a readable name.
     */
    @Expose
    @SerializedName("stateName")
    private String stateName;
    @Expose
    @SerializedName("distName")
    private String districtName;
    @Expose
    @SerializedName("tehsilName")
    private String tehsilName;
    @Expose
    @SerializedName("villageName")
    private String villageName;
    /**
     * Kept as a string with no format check; isActive below is likewise a string rather than a
     * boolean, so callers compare text.
     */
    private String tmid;
    private String enrollmentNumber =null;
    private String isActive;
    private String authstring;
    private String tier;
    /**
     * Package-private with no getter or setter, so only code in this package reads it; it starts
     * as an empty list rather than null.
     */
    ArrayList<Object> enrollmentList = new ArrayList<Object>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDealercode() {
        return dealercode;
    }

    public String getLocalvendor() {
        return localvendor;
    }

    public String getDealerbranchcode() {
        return dealerbranchcode;
    }

    public String getMechaniccode() {
        return mechaniccode;
    }

    public String getBranchSuffix() {
        return branchSuffix;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAdharCardNumber() {
        return adharCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getProfilePicPath() {
        return profilePicPath;
    }

    public String getGaragePicPath() {
        return garagePicPath;
    }

    public String getGarageName() {
        return garageName;
    }

    public String getGarageAddress1() {
        return garageAddress1;
    }

    public String getGarageAddress2() {
        return garageAddress2;
    }

    public String getGarageAddress3() {
        return garageAddress3;
    }

    public String getTmid() {
        return tmid;
    }

    public String getEnrollmentNumber() {
        return enrollmentNumber;
    }

    public String getIsActive() {
        return isActive;
    }

    /**
     * Returns the stored auth string unchanged; nothing here builds or checks it.
     */
    public String getAuthstring() {
        return authstring;
    }

    public String getTier() {
        return tier;
    }

    /**
     * Setters assign without checks, so null or empty strings are stored exactly as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }

    public void setLocalvendor(String localvendor) {
        this.localvendor = localvendor;
    }

    public void setDealerbranchcode(String dealerbranchcode) {
        this.dealerbranchcode = dealerbranchcode;
    }

    public void setMechaniccode(String mechaniccode) {
        this.mechaniccode = mechaniccode;
    }

    public void setBranchSuffix(String branchSuffix) {
        this.branchSuffix = branchSuffix;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setAdharCardNumber(String adharCardNumber) {
        this.adharCardNumber = adharCardNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setProfilePicPath(String profilePicPath) {
        this.profilePicPath = profilePicPath;
    }

    public void setGaragePicPath(String garagePicPath) {
        this.garagePicPath = garagePicPath;
    }

    public void setGarageName(String garageName) {
        this.garageName = garageName;
    }

    public void setGarageAddress1(String garageAddress1) {
        this.garageAddress1 = garageAddress1;
    }

    public void setGarageAddress2(String garageAddress2) {
        this.garageAddress2 = garageAddress2;
    }

    public void setGarageAddress3(String garageAddress3) {
        this.garageAddress3 = garageAddress3;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    public void setEnrollmentNumber(String enrollmentNumber) {
        this.enrollmentNumber = enrollmentNumber;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setAuthstring(String authstring) {
        this.authstring = authstring;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    /**
     * Accessors for the Gson-mapped location fields behave like the ones above, storing and
     * returning the raw value.
     */
    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTehsilName() {
        return tehsilName;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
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
}
