/*
 * Holds one part shown in a listing, with partNumber, description, MRP, moq, Division, chosen
 * quantity, a partTotal and the flags Isfav and iscart. The constructor turns its int flags into
 * booleans; afterwards values change only through setters or direct package access to the flags.
 */
package com.torvirel.bigboss.models;

public class Parts {
    private String Division;
    private String partNumber;
    private String partDescription;
    private String mrp;
    private int moq;
    private String quantity;
    private String partTotal;
    /**
     * These defaults are always overwritten by the constructor.
     */
    boolean Isfav = false, iscart = false;

    public Parts(String PartNumber, String PartDescription, String MRP, int MOQ, String division, String quantity, int favFlag, int cartFlag)
    {
        Division = division;
        partNumber = PartNumber;
        partDescription = PartDescription;
        mrp = MRP;
        moq = MOQ;

        this.quantity = quantity;
        // Starts as an empty string, not null, until a total is set.
        partTotal="";
        // Only a flag value of exactly 1 means true; 0, 2 or -1 all give false, so favFlag 1 with
        // cartFlag 0 yields Isfav true and iscart false.
        if(favFlag==1){
            Isfav=true;
        }else{
            Isfav = false;
        }
        if(cartFlag==1){
            iscart=true;
        }else{
            iscart = false;
        }


    }

    public boolean getIsfav(){
        return Isfav;
    }

    public boolean getIscart(){
        return iscart;
    }

    public void setIscart(boolean iscart) {
        this.iscart = iscart;
    }



    public void setIsfav(boolean isfav) {
        Isfav = isfav;
    }

    public String getPartTotal() {
        return partTotal;
    }

    public void setPartTotal(String partTotal) {
        this.partTotal = partTotal;
    }


    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /*PART NO*/
    public String getPartNo() {
        // The accessor name differs from the field: getPartNo and setPartNo read and write
        // partNumber.
        return partNumber;
    }

    public void setPartNo(String partNo) {
        this.partNumber = partNo;
    }

    /*PART DESCRIPTION*/
    public String getDescription() {
        return partDescription;
    }

    public void setDescription(String description) {
        this.partDescription = description;
    }

    /*MRP*/
    public String getMRP()
    {
        return mrp;
    }
    public void setMRP(String MRP)
    {
        this.mrp = MRP;
    }

    /*MOQ*/
    public int getMOQ()
    {
        return moq;
    }
    public void setMOQ(int MOQ)
    {
        this.moq = MOQ;
    }



    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }


}
