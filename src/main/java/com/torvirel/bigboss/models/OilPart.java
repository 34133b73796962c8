/*
 * Holds one part line as text: part number and id, descriptions, quantity, price values and an
 * image URL, with a separate invoice-prefixed version of the number, description, quantity and
 * value. Its fields match OrderDetailsInvoiceParts by name except for the added partImageUrl, but
 * moq is an int here rather than a String. It does not implement Serializable and does not
 * override toString, so printing it shows only the class name and hash code.
 */
package com.torvirel.bigboss.models;

public class OilPart
{
    private String invoicePartNumber;

    private String quantity;

    private String partId;

    private String mrp;

    private String partSLVC;

    private String invoicePartDescription;

    /**
     * Defaults to 0 when never set, where a String field would stay null. Moving a value over from
     * OrderDetailsInvoiceParts needs a parse, for example Integer.parseInt("5") gives 5, and a
     * blank or non-numeric string throws NumberFormatException.
     */
    private int moq;

    private String invoiceValueForPart;

    private String partImageUrl;

    private String partDescription;

    private String partValue;

    /**
     * Kept apart from invoicePartNumber, as quantity is from invoiceQuantityForPart and partValue
     * from invoiceValueForPart; nothing here keeps the members of each pair equal.
     */
    private String partNumber;

    private String invoiceQuantityForPart;

    public String getInvoicePartNumber() {
        return invoicePartNumber;
    }

    public void setInvoicePartNumber(String invoicePartNumber) {
        this.invoicePartNumber = invoicePartNumber;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getPartSLVC() {
        return partSLVC;
    }

    public void setPartSLVC(String partSLVC) {
        this.partSLVC = partSLVC;
    }

    public String getInvoicePartDescription() {
        return invoicePartDescription;
    }

    public void setInvoicePartDescription(String invoicePartDescription) {
        this.invoicePartDescription = invoicePartDescription;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public String getInvoiceValueForPart() {
        return invoiceValueForPart;
    }

    public void setInvoiceValueForPart(String invoiceValueForPart) {
        this.invoiceValueForPart = invoiceValueForPart;
    }

    public String getPartImageUrl() {
        return partImageUrl;
    }

    public void setPartImageUrl(String partImageUrl) {
        this.partImageUrl = partImageUrl;
    }

    public String getPartDescription() {
        return partDescription;
    }

    public void setPartDescription(String partDescription) {
        this.partDescription = partDescription;
    }

    public String getPartValue() {
        return partValue;
    }

    public void setPartValue(String partValue) {
        this.partValue = partValue;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getInvoiceQuantityForPart() {
        return invoiceQuantityForPart;
    }

    public void setInvoiceQuantityForPart(String invoiceQuantityForPart) {
        this.invoiceQuantityForPart = invoiceQuantityForPart;
    }

}
