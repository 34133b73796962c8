/*
 * Holds one line item of an order as twelve plain String properties, each read and written through
 * its own getter and setter with no checks, conversions or derived values. It implements
 * Serializable, and since every field is a String the whole object can go through Java
 * serialization; toString renders all twelve fields in one line.
 */
package com.torvirel.bigboss.models;

import java.io.Serializable;

public class OrderDetailsParts implements Serializable {

    /**
     * Part fields and the invoice-prefixed fields are separate values; nothing here copies one
     * into the other, so partDescription and invoicePartDescription can differ, and either can be
     * null.
     */
    private String partDescription;

    private String partValue;

    /**
     * Prices and counts such as mrp, moq and quantity are kept as text, so any caller that totals
     * or compares them must parse them and handle null or non-numeric content itself.
     */
    private String mrp;

    private String invoiceQuantityForPart;

    private String invoicePartNumber;

    private String partSLVC;

    private String moq;

    private String quantity;

    private String partId;

    private String invoicePartDescription;

    private String invoiceValueForPart;

    private String partNumber;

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

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getInvoiceQuantityForPart() {
        return invoiceQuantityForPart;
    }

    public void setInvoiceQuantityForPart(String invoiceQuantityForPart) {
        this.invoiceQuantityForPart = invoiceQuantityForPart;
    }

    public String getInvoicePartNumber() {
        return invoicePartNumber;
    }

    public void setInvoicePartNumber(String invoicePartNumber) {
        this.invoicePartNumber = invoicePartNumber;
    }

    public String getPartSLVC() {
        return partSLVC;
    }

    public void setPartSLVC(String partSLVC) {
        this.partSLVC = partSLVC;
    }

    public String getMoq() {
        return moq;
    }

    public void setMoq(String moq) {
        this.moq = moq;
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

    public String getInvoicePartDescription() {
        return invoicePartDescription;
    }

    public void setInvoicePartDescription(String invoicePartDescription) {
        this.invoicePartDescription = invoicePartDescription;
    }

    public String getInvoiceValueForPart() {
        return invoiceValueForPart;
    }

    public void setInvoiceValueForPart(String invoiceValueForPart) {
        this.invoiceValueForPart = invoiceValueForPart;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    @Override
    public String toString() {
        // The label is the fixed text ClassPojo rather than the class name, the fields appear in a
        // fixed order, and unset fields print as the word null.
        return "ClassPojo [partDescription = " + partDescription + ", partValue = " + partValue + ", mrp = " + mrp + ", invoiceQuantityForPart = " + invoiceQuantityForPart + ", invoicePartNumber = " + invoicePartNumber + ", partSLVC = " + partSLVC + ", moq = " + moq + ", quantity = " + quantity + ", partId = " + partId + ", invoicePartDescription = " + invoicePartDescription + ", invoiceValueForPart = " + invoiceValueForPart + ", partNumber = " + partNumber + "]";
    }
}
