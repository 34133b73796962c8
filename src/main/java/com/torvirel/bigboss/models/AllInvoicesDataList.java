/*
 * Holds one invoice row as nine strings and lets Android pass it between components by flattening
 * it into a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must change together. No
 * field is checked or converted; dates and totals stay as text.
 */
package com.torvirel.bigboss.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AllInvoicesDataList implements Parcelable {

    private String tmId;

    private String invoiceNo;

    private String invoiceDt;

    private String custName;

    private String orderNo;

    private String invoiceTot;

    private String invoiceType;

    private String dlrCode;

    private String branchCode;

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceDt() {
        return invoiceDt;
    }

    public void setInvoiceDt(String invoiceDt) {
        this.invoiceDt = invoiceDt;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInvoiceTot() {
        return invoiceTot;
    }

    public void setInvoiceTot(String invoiceTot) {
        this.invoiceTot = invoiceTot;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getDlrCode() {
        return dlrCode;
    }

    public void setDlrCode(String dlrCode) {
        this.dlrCode = dlrCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them; a
     * read out of place shifts every later value into the wrong field, e.g. swapping the second
     * and third reads puts the invoice number into invoiceDt.
     */
    protected AllInvoicesDataList(Parcel in) {
        tmId = in.readString();
        invoiceNo = in.readString();
        invoiceDt = in.readString();
        custName = in.readString();
        orderNo = in.readString();
        invoiceTot = in.readString();
        invoiceType = in.readString();
        dlrCode = in.readString();
        branchCode = in.readString();
    }

    /**
     * Writes all nine fields as strings; Parcel.writeString accepts null, so unset fields come
     * back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tmId);
        dest.writeString(invoiceNo);
        dest.writeString(invoiceDt);
        dest.writeString(custName);
        dest.writeString(orderNo);
        dest.writeString(invoiceTot);
        dest.writeString(invoiceType);
        dest.writeString(dlrCode);
        dest.writeString(branchCode);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling; newArray only
     * allocates an array of nulls for typed array reads.
     */
    public static final Creator<AllInvoicesDataList> CREATOR = new Creator<AllInvoicesDataList>() {
        @Override
        public AllInvoicesDataList createFromParcel(Parcel in) {
            return new AllInvoicesDataList(in);
        }

        @Override
        public AllInvoicesDataList[] newArray(int size) {
            return new AllInvoicesDataList[size];
        }
    };
}
