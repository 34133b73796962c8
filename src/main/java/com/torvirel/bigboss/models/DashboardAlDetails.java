/*
 * Groups dashboard figures for one tmId: spares retail plus paired Rs and Ltr figures for engine
 * oil and oib oil as floats, and four NPCC and delivery Reff values for new and old Tr as strings.
 * Values are only stored and returned; nothing here sums or converts them.
 */
package com.torvirel.bigboss.models;

public class DashboardAlDetails {

    /**
     * Fields are package-private, so code in this package can read and write them without the
     * setters.
     */
    String tmId;
    /**
     * Float fields default to 0.0f, so an unset figure reads as zero and cannot be told apart from
     * a real zero; float also rounds large values, e.g. 16777217 is held as 16777216.
     */
    float sparesRetail;
    float engineOilRetailRs;
    float engineOilRetailLtr;
    float oibOilRs;
    float oibOilLtr;
    /**
     * These are strings and start null, unlike the float fields above.
     */
    String newTrReffNPCC;
    String newTrReffDelivery;
    String oldTrReffNPCC;
    String oldTrReffDelivery;

    public float getSparesRetail() {
        return sparesRetail;
    }

    public void setSparesRetail(float sparesRetail) {
        this.sparesRetail = sparesRetail;
    }

    public float getEngineOilRetailRs() {
        return engineOilRetailRs;
    }

    public void setEngineOilRetailRs(float engineOilRetailRs) {
        this.engineOilRetailRs = engineOilRetailRs;
    }

    public float getEngineOilRetailLtr() {
        return engineOilRetailLtr;
    }

    public void setEngineOilRetailLtr(float engineOilRetailLtr) {
        this.engineOilRetailLtr = engineOilRetailLtr;
    }

    public float getOibOilRs() {
        return oibOilRs;
    }

    public void setOibOilRs(float oibOilRs) {
        this.oibOilRs = oibOilRs;
    }

    public float getOibOilLtr() {
        return oibOilLtr;
    }

    public void setOibOilLtr(float oibOilLtr) {
        this.oibOilLtr = oibOilLtr;
    }

    public String getNewTrReffNPCC() {
        return newTrReffNPCC;
    }

    public void setNewTrReffNPCC(String newTrReffNPCC) {
        this.newTrReffNPCC = newTrReffNPCC;
    }

    public String getNewTrReffDelivery() {
        return newTrReffDelivery;
    }

    public void setNewTrReffDelivery(String newTrReffDelivery) {
        this.newTrReffDelivery = newTrReffDelivery;
    }

    public String getOldTrReffNPCC() {
        return oldTrReffNPCC;
    }

    public void setOldTrReffNPCC(String oldTrReffNPCC) {
        this.oldTrReffNPCC = oldTrReffNPCC;
    }

    public String getOldTrReffDelivery() {
        return oldTrReffDelivery;
    }

    public void setOldTrReffDelivery(String oldTrReffDelivery) {
        this.oldTrReffDelivery = oldTrReffDelivery;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }
}
