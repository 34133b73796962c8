/*
 * Holds one service job record as plain mutable text: customer and contact details, village and
 * village code, tractor model and serial, hour meter reading, service type and subtype, complaint
 * and mechanic comment, separate cost amounts with a total, and a job card number. Every value,
 * including dates, readings and money, is a String that goes in and out through paired accessors
 * with no parsing or checks, so any conversion happens in calling code. It implements Serializable
 * and no field is transient, so Java serialization writes every field.
 */
package com.torvirel.bigboss.models;

import java.io.Serializable;

public class Jobs implements Serializable
{
    private String contactno;

    private String customercomplaint;

    private String customername;

    private String dateofservice;

    /**
     * Like the labour, spare part and gear/hydraulic oil costs and the total, this amount is kept
     * as text, so code that adds them must parse each one first; a blank or non-numeric value
     * makes Integer.parseInt or Double.parseDouble throw NumberFormatException.
     */
    private String engineoilsoldcost;

    private String gearHydraulicOilSoldCost;

    private String hourmeterreading;

    private String labourcost;

    private String mechaniccomment;

    private String servicetype;

    private String tractormodel;

    private String tractorsn;

    private String villagecode;

    private String village;

    private String sparepartsoldcost;

    private String tmid;

    /**
     * Stored exactly as set; nothing in this class derives it from labourcost, engineoilsoldcost,
     * gearHydraulicOilSoldCost or sparepartsoldcost, so changing one of those leaves total
     * unchanged.
     */
    private String total;

    private String serviceSubtype;

    /**
     * Has no access modifier, so it is package-private: other classes in this package can read and
     * write it directly, bypassing setJobId.
     */
    String jobCardNo;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getHourmeterreading() {
        return hourmeterreading;
    }

    public void setHourmeterreading(String hourmeterreading) {
        this.hourmeterreading = hourmeterreading;
    }

    public String getVillagecode() {
        return villagecode;
    }

    public void setVillagecode(String villagecode) {
        this.villagecode = villagecode;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getServicetype() {
        return servicetype;
    }

    /**
     * Exposes jobCardNo through the accessor pair getJobId/setJobId, so anything that matches
     * properties by accessor name sees the value as jobId, while anything that matches by field
     * name sees jobCardNo.
     */
    public String getJobId() {
        return jobCardNo;
    }

    public void setJobId(String jobCardNo) {
        this.jobCardNo = jobCardNo;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getTractormodel() {
        return tractormodel;
    }

    public void setTractormodel(String tractormodel) {
        this.tractormodel = tractormodel;
    }

    public String getTractorsn() {
        return tractorsn;
    }

    public void setTractorsn(String tractorsn) {
        this.tractorsn = tractorsn;
    }

    public String getDateofservice() {
        return dateofservice;
    }

    public void setDateofservice(String dateofservice) {
        this.dateofservice = dateofservice;
    }

    public String getLabourcost() {
        return labourcost;
    }

    public void setLabourcost(String labourcost) {
        this.labourcost = labourcost;
    }

    public String getGearHydraulicOilSoldCost() {
        return gearHydraulicOilSoldCost;
    }

    public void setGearHydraulicOilSoldCost(String gearHydraulicOilSoldCost) {
        this.gearHydraulicOilSoldCost = gearHydraulicOilSoldCost;
    }

    public String getMechaniccomment() {
        return mechaniccomment;
    }

    public void setMechaniccomment(String mechaniccomment) {
        this.mechaniccomment = mechaniccomment;
    }

    public String getEngineoilsoldcost() {
        return engineoilsoldcost;
    }

    public void setEngineoilsoldcost(String engineoilsoldcost) {
        this.engineoilsoldcost = engineoilsoldcost;
    }

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getCustomercomplaint() {
        return customercomplaint;
    }

    public void setCustomercomplaint(String customercomplaint) {
        this.customercomplaint = customercomplaint;
    }

    public String getSparepartsoldcost() {
        return sparepartsoldcost;
    }

    public void setSparepartsoldcost(String sparepartsoldcost) {
        this.sparepartsoldcost = sparepartsoldcost;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getTmid() {
        return tmid;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    public String getServiceSubtype() {
        return serviceSubtype;
    }

    public void setServiceSubtype(String serviceSubtype) {
        this.serviceSubtype = serviceSubtype;
    }

    @Override
    public String toString()
    {
        // Lists fifteen of the fields under a "ClassPojo" prefix; village, tmid, serviceSubtype
        // and jobCardNo do not appear in this text.
        return "ClassPojo [total = "+total+", hourmeterreading = "+hourmeterreading+", villagecode = "+villagecode+", servicetype = "+servicetype+", tractormodel = "+tractormodel+", tractorsn = "+tractorsn+", dateofservice = "+dateofservice+", labourcost = "+labourcost+", gearHydraulicOilSoldCost = "+gearHydraulicOilSoldCost+", mechaniccomment = "+mechaniccomment+", engineoilsoldcost = "+engineoilsoldcost+", contactno = "+contactno+", customercomplaint = "+customercomplaint+", sparepartsoldcost = "+sparepartsoldcost+", customername = "+customername+"]";
    }
}
