/*
 * Holds one service record for a tractor as seventeen String fields, covering the customer,
 * village, tractor, service details, mechanic notes and several costs with a total. Every field
 * has a plain getter and setter; nothing is parsed, validated or computed, so each value comes
 * back exactly as it was set.
 */
package com.torvirel.bigboss.models;

public class Tractor {

    /**
     * The cost fields labourcost, sparepartsoldcost, engineoilsoldcost and
     * gearHydraulicOilSoldCost are text; total is not computed from them, so whoever sets them
     * must keep them consistent with total.
     */
    private String gearHydraulicOilSoldCost;

    /**
     * villagecode is spelled with two l's here, while Village uses vilagecode, so copying a code
     * across must call getVilagecode on the Village side.
     */
    private String villagecode;

    private String sparepartsoldcost;

    /**
     * The meter reading is a String, so comparing two readings needs parsing; a plain string
     * comparison would rank "900" after "1200".
     */
    private String hourmeterreading;

    private String customercomplaint;

    private String labourcost;

    private String contactno;

    private String tmid;

    private String servicetype;

    private String customername;

    private String tractormodel;

    private String mechaniccomment;

    private String village;

    private String tractorsn;

    private String engineoilsoldcost;

    private String total;

    /**
     * The date is stored as text in whatever format the source gives; no date parsing happens
     * here.
     */
    private String dateofservice;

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

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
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

    public String getTmid() {
        return tmid;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    /**
     * This is the only camel-case cost name; its accessors keep that spelling, unlike the
     * lower-case names of the other costs.
     */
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
}
