/*
 * Holds one profile record: name, contact and bank details, garage name, address lines and picture
 * paths, a tier, an active marker and an array of Enrollment records. Every field has a plain
 * getter and setter with no checks, and toString renders all sixteen fields.
 */
package com.torvirel.bigboss.models;

public class Profile {
    private String name;

    private String profilePicPath;

    private String tmid;

    private String adharCardNumber;

    private String bankName;

    private String garageName;

    private String garagePicPath;

    private String tier;

    private String garageAddress3;

    private String garageAddress2;

    private String emailid;

    private String bankAccountNumber;

    private String garageAddress1;

    private String mobileNumber;

    /**
     * May be null until set; the getter returns this same array, not a copy.
     */
    private Enrollment[] enrollmentList;

    /**
     * isActive is text, so whatever values the source sends are compared as strings; nothing here
     * maps them to true or false.
     */
    private String isActive;

    public String getGarageName() {
        return garageName;
    }

    public void setGarageName(String garageName) {
        this.garageName = garageName;
    }

    /**
     * Picture paths are stored as given; nothing here checks that they point to an existing file
     * or address.
     */
    public String getProfilePicPath() {
        return profilePicPath;
    }

    public void setProfilePicPath(String profilePicPath) {
        this.profilePicPath = profilePicPath;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The three garage address lines are independent; any of them can be null or empty, so code
     * joining them must skip blanks itself.
     */
    public String getGarageAddress3() {
        return garageAddress3;
    }

    public void setGarageAddress3(String garageAddress3) {
        this.garageAddress3 = garageAddress3;
    }

    public String getGarageAddress2() {
        return garageAddress2;
    }

    public void setGarageAddress2(String garageAddress2) {
        this.garageAddress2 = garageAddress2;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getGarageAddress1() {
        return garageAddress1;
    }

    public void setGarageAddress1(String garageAddress1) {
        this.garageAddress1 = garageAddress1;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getGaragePicPath() {
        return garagePicPath;
    }

    public void setGaragePicPath(String garagePicPath) {
        this.garagePicPath = garagePicPath;
    }

    public String getAdharCardNumber() {
        return adharCardNumber;
    }

    public void setAdharCardNumber(String adharCardNumber) {
        this.adharCardNumber = adharCardNumber;
    }

    public Enrollment[] getEnrollmentList() {
        return enrollmentList;
    }

    public void setEnrollmentList(Enrollment[] enrollmentList) {
        this.enrollmentList = enrollmentList;
    }

    /**
     * tmid here is all lower case, while OrderPrintDetailsData spells it tmId, so mapping between
     * the two must use each getter by its own name.
     */
    public String getTmid() {
        return tmid;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public String toString() {
        // Prints every field, including adharCardNumber, bankAccountNumber and mobileNumber, so
        // anything that logs this string writes those values out; enrollmentList appears as the
        // array's type-and-hash text, not its elements.
        return "ClassPojo [garageName = " + garageName + ", profilePicPath = " + profilePicPath + ", tier = " + tier + ", bankName = " + bankName + ", garageAddress3 = " + garageAddress3 + ", garageAddress2 = " + garageAddress2 + ", emailid = " + emailid + ", garageAddress1 = " + garageAddress1 + ", isActive = " + isActive + ", garagePicPath = " + garagePicPath + ", adharCardNumber = " + adharCardNumber + ", enrollmentList = " + enrollmentList + ", tmid = " + tmid + ", name = " + name + ", bankAccountNumber = " + bankAccountNumber + ", mobileNumber = " + mobileNumber + "]";
    }
}
