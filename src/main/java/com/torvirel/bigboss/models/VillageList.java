/*
 * Wraps an array of Village entries; the getter returns that same array and gives null until it is
 * set.
 */
package com.torvirel.bigboss.models;

public class VillageList {
    private Village[] dealerTehsilVillageList;

    public Village[] getDealerTehsilVillageList() {
        return dealerTehsilVillageList;
    }

    public void setDealerTehsilVillageList(Village[] dealerTehsilVillageList) {
        this.dealerTehsilVillageList = dealerTehsilVillageList;
    }
}
