/*
 * Holds one order record with order, invoice and part data as text, plus two arrays of part
 * objects, all reached through plain getter and setter pairs. Order-level values such as orderno,
 * orderdate and orderstatus sit flat beside single-part values such as partNumber, partdesc and
 * quantity, and neither group is derived from the arrays. Counts, quantities and money values are
 * Strings, so any sum or comparison must parse them first. The class does not implement
 * Serializable, although OrderDetailsInvoiceParts, one of its element types, does.
 */
package com.torvirel.bigboss.models;

public class OderDetailsDataList
{
    private String totalordervalue;

    private String orderstatus;

    private String orderdate;

    private String invoicedate;

    /**
     * The two arrays, invoiceParts and parts, are independent: no method here fills one from the
     * other or checks that their lengths or totals agree with totalparts or totalordervalue.
     */
    private OrderDetailsInvoiceParts[] invoiceParts;

    private String orderno;

    private OrderDetailsParts[] parts;

    private String invoicenumber;

    private String recordno;

    /**
     * Kept as text like the other numeric values; for example, "3" in totalparts and "1500.50" in
     * invoicevalue must be parsed with Integer.parseInt and Double.parseDouble before any
     * arithmetic, and a blank value throws NumberFormatException.
     */
    private String partvalue;

    private String totalparts;

    private String invoicevalue;

    private String totalCount;

    private String tmid;

    private String partdesc;

    private String quantity;

    private String orderid;

    private String ordervalue;

    private String partNumber;

    public String getTotalordervalue() {
        return totalordervalue;
    }

    public void setTotalordervalue(String totalordervalue) {
        this.totalordervalue = totalordervalue;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    /**
     * Returns the stored array itself, so changing an element through the returned array changes
     * this object too.
     */
    public OrderDetailsInvoiceParts[] getInvoiceParts() {
        return invoiceParts;
    }

    public void setInvoiceParts(OrderDetailsInvoiceParts[] invoiceParts) {
        this.invoiceParts = invoiceParts;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public OrderDetailsParts[] getParts() {
        return parts;
    }

    public void setParts(OrderDetailsParts[] parts) {
        this.parts = parts;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    public void setInvoicenumber(String invoicenumber) {
        this.invoicenumber = invoicenumber;
    }

    public String getRecordno() {
        return recordno;
    }

    public void setRecordno(String recordno) {
        this.recordno = recordno;
    }

    public String getPartvalue() {
        return partvalue;
    }

    public void setPartvalue(String partvalue) {
        this.partvalue = partvalue;
    }

    public String getTotalparts() {
        return totalparts;
    }

    public void setTotalparts(String totalparts) {
        this.totalparts = totalparts;
    }

    public String getInvoicevalue() {
        return invoicevalue;
    }

    public void setInvoicevalue(String invoicevalue) {
        this.invoicevalue = invoicevalue;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTmid() {
        return tmid;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    public String getPartdesc() {
        return partdesc;
    }

    public void setPartdesc(String partdesc) {
        this.partdesc = partdesc;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdervalue() {
        return ordervalue;
    }

    public void setOrdervalue(String ordervalue) {
        this.ordervalue = ordervalue;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    @Override
    public String toString()
    {
        // Lists all nineteen fields, but the two array fields print as type and hash code rather
        // than their elements.
        return "ClassPojo [totalordervalue = "+totalordervalue+", orderstatus = "+orderstatus+", orderdate = "+orderdate+", invoicedate = "+invoicedate+", invoiceParts = "+invoiceParts+", orderno = "+orderno+", parts = "+parts+", invoicenumber = "+invoicenumber+", recordno = "+recordno+", partvalue = "+partvalue+", totalparts = "+totalparts+", invoicevalue = "+invoicevalue+", totalCount = "+totalCount+", tmid = "+tmid+", partdesc = "+partdesc+", quantity = "+quantity+", orderid = "+orderid+", ordervalue = "+ordervalue+", partNumber = "+partNumber+"]";
    }
}
