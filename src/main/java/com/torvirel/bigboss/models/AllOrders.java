/*
 * Describes one order, and optionally the invoice raised against it, as plain values; being
 * Serializable, it can be stored or passed whole through Java serialization. The four-argument
 * constructor fills only the order fields, while the eight-argument one also sets invoice number,
 * date, value and status. Money and dates are kept as strings with no parsing; only the part count
 * is numeric.
 */
package com.torvirel.bigboss.models;

import java.io.Serializable;

public class AllOrders implements Serializable {

    private String orderno;

    private String orderdate;

    private String ordervalue;

    private int totalparts;

    private String invoicenumber;

    private String invoicedate;

    private String invoicevalue;

    private String orderstatus;

    /**
     * Leaves invoicenumber, invoicedate, invoicevalue and orderstatus null, so callers reading
     * them from an object built here must handle null.
     */
    public AllOrders(String orderno, String orderdate, String ordervalue, int totalparts) {
        this.orderno = orderno;
        this.orderdate = orderdate;
        this.ordervalue = ordervalue;
        this.totalparts = totalparts;
    }

    /**
     * Arguments are assigned by position; all four trailing ones are strings, so passing invoice
     * date and value swapped still compiles and stores them in the wrong fields.
     */
    public AllOrders(String orderno, String orderdate, String ordervalue, int totalparts, String invoicenumber, String invoicedate, String invoicevalue, String orderstatus) {
        this.orderno = orderno;
        this.orderdate = orderdate;
        this.ordervalue = ordervalue;
        this.totalparts = totalparts;
        this.invoicenumber = invoicenumber;
        this.invoicedate = invoicedate;
        this.invoicevalue = invoicevalue;
        this.orderstatus = orderstatus;
    }

    public int getTotalparts() {
        return totalparts;
    }

    public void setTotalparts(int totalparts) {
        this.totalparts = totalparts;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getInvoicevalue() {
        return invoicevalue;
    }

    public void setInvoicevalue(String invoicevalue) {
        this.invoicevalue = invoicevalue;
    }

    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    public void setInvoicenumber(String invoicenumber) {
        this.invoicenumber = invoicenumber;
    }

    public String getOrdervalue() {
        return ordervalue;
    }

    public void setOrdervalue(String ordervalue) {
        this.ordervalue = ordervalue;
    }

    /**
     * Lists every field, nulls included, e.g. an order built with ("A1", "d", "100", 3) gives a
     * string starting "ClassPojo [totalparts = 3, orderstatus = null".
     */
    @Override
    public String toString() {
        return "ClassPojo [totalparts = " + totalparts + ", orderstatus = " + orderstatus + ", invoicevalue = " + invoicevalue + ", invoicedate = " + invoicedate + ", orderdate = " + orderdate + ", orderno = " + orderno + ", invoicenumber = " + invoicenumber + ", ordervalue = " + ordervalue + "]";
    }
}
