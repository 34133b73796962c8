/*
 * Models one service job exchanged as JSON through Gson: ids, customer and tractor details as
 * strings, and meter reading, sale amounts, labour cost and total as floats. Each field is tied to
 * a capitalized JSON key by @SerializedName, so Java names can change without changing the wire
 * format. The object only stores values and derives none.
 */
package com.torvirel.bigboss.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Job {
    /**
     * Keys are case-sensitive: JSON that sends "jobId" instead of "JobId" leaves this field null.
     */
    @Expose
    @SerializedName("JobId")
    private String jobId;
    @Expose
    @SerializedName("ServiceType")
    private String serviceType;
    /**
     * The date stays a string exactly as received; no format is parsed or enforced.
     */
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("CustomerName")
    private String customerName;
    @Expose
    @SerializedName("TractorSrNo")
    private String tractorSrNo;
    @Expose
    @SerializedName("TractorModel")
    private String tractorModel;
    @Expose
    @SerializedName("Village")
    private String village;
    @Expose
    @SerializedName("ContactNumber")
    private String contactNumber;
    /**
     * When a key is missing, Gson leaves the float at its default 0.0f, so absent and zero
     * readings look the same.
     */
    @Expose
    @SerializedName("HourMeterReading")
    private float hourMeterReading;
    /**
     * The key is spelled "SoldeSpareParts" and must stay so to match the payload; the getter and
     * setter carry the same spelling.
     */
    @Expose
    @SerializedName("SoldeSpareParts")
    private float soldeSpareParts;
    @Expose
    @SerializedName("EngineOilSold")
    private float engineOilSold;
    @Expose
    @SerializedName("GearHydraulicOilSold")
    private float gearHydraulicOilSold;
    @Expose
    @SerializedName("LabourCost")
    private float labourCost;
    /**
     * Stored as given: with labour 200.5 and spare parts 300, the object still reports whatever
     * total was set, not 500.5, because nothing adds the amounts.
     */
    @Expose
    @SerializedName("Total")
    private float total;
    @Expose
    @SerializedName("Comment")
    private String comment;

    /**
     * Getters return fields directly, and setters store values without checks or rounding.
     */
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTractorSrNo() {
        return tractorSrNo;
    }

    public void setTractorSrNo(String tractorSrNo) {
        this.tractorSrNo = tractorSrNo;
    }

    public String getTractorModel() {
        return tractorModel;
    }

    public void setTractorModel(String tractorModel) {
        this.tractorModel = tractorModel;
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

    public float getHourMeterReading() {
        return hourMeterReading;
    }

    public void setHourMeterReading(float hourMeterReading) {
        this.hourMeterReading = hourMeterReading;
    }

    public float getSoldeSpareParts() {
        return soldeSpareParts;
    }

    public void setSoldeSpareParts(float soldeSpareParts) {
        this.soldeSpareParts = soldeSpareParts;
    }

    public float getEngineOilSold() {
        return engineOilSold;
    }

    public void setEngineOilSold(float engineOilSold) {
        this.engineOilSold = engineOilSold;
    }

    public float getGearHydraulicOilSold() {
        return gearHydraulicOilSold;
    }

    public void setGearHydraulicOilSold(float gearHydraulicOilSold) {
        this.gearHydraulicOilSold = gearHydraulicOilSold;
    }

    public float getLabourCost() {
        return labourCost;
    }

    public void setLabourCost(float labourCost) {
        this.labourCost = labourCost;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
