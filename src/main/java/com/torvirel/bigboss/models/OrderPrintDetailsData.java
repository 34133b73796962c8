/*
 * Carries the data for one printed order invoice: dlr-prefixed fields, cust-prefixed fields,
 * invoice and order identifiers, an array of PartPOJO line items and a set of totals. Each of the
 * forty-one fields is a String except parts, and each has a plain getter and setter that store and
 * return the value unchanged. Nothing is validated or computed, so whatever displays it gets
 * exactly what the loader set and must handle nulls and number parsing itself.
 */
package com.torvirel.bigboss.models;

/**
 * Unlike OrderDetailsParts, this class neither implements Serializable nor overrides toString, so
 * writing it with an ObjectOutputStream throws NotSerializableException and printing it gives the
 * default Object text.
 */
public class OrderPrintDetailsData {
    /**
     * The accessors below follow a different order from these declarations, running from parts and
     * order identifiers through the dlr fields, the cust fields and the invoice details to the
     * totals.
     */
    private String dlrPhone1;

    private String invoiceNo;

    private String custGSTIN;

    private String dlrGstiNo;

    private String custVillage;

    /**
     * grandTotal is not derived from partTotal, miscTotal, totDiscount, roundOffAmt or the GST
     * totals; each is stored as given, so the figures add up only if the source supplied
     * consistent values.
     */
    private String grandTotal;

    private String dlrAddress2;

    private String dlrAddress1;

    private String invoiceDt;

    private String dlrName;

    private String totPartGst;

    private String miscTotal;

    private String billType;

    private String roundOffAmt;

    private String totDiscount;

    private String remarks;

    private String dlrDistrictName;

    private String dlrEmailPrnt;

    private String custState;

    private String dlrAddress3;

    private String custName;

    private String orderNo;

    private String partTotal;

    private String dlrTitlePrnt;

    private String custTehsil;

    private String dlrVillageName;

    private String custAddr3;

    private String custDistrict;

    /**
     * parts is the only non-String field and stays null until setParts is called, so code that
     * loops over it must check first.
     */
    private PartPOJO[] parts;

    private String regnNo;

    private String totMiscGst;

    private String dlrPhone2;

    private String custAddr2;

    private String dlrTehsilName;

    private String tmId;

    private String custAddr1;

    private String custPinCode;

    private String invoiceType;

    private String custTrSrNo;

    private String dlrPincode;

    private String custFatherName;

    /**
     * Returns the stored array itself, not a copy, so changing an element through the result
     * changes this object's line items too.
     */
    public PartPOJO[] getParts() {
        return parts;
    }

    /**
     * Keeps the caller's array reference; later edits the caller makes to that array show up here.
     */
    public void setParts(PartPOJO[] parts) {
        this.parts = parts;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDlrTitlePrnt() {
        return dlrTitlePrnt;
    }

    public void setDlrTitlePrnt(String dlrTitlePrnt) {
        this.dlrTitlePrnt = dlrTitlePrnt;
    }

    public String getDlrName() {
        return dlrName;
    }

    public void setDlrName(String dlrName) {
        this.dlrName = dlrName;
    }

    public String getDlrAddress1() {
        return dlrAddress1;
    }

    public void setDlrAddress1(String dlrAddress1) {
        this.dlrAddress1 = dlrAddress1;
    }

    public String getDlrAddress2() {
        return dlrAddress2;
    }

    public void setDlrAddress2(String dlrAddress2) {
        this.dlrAddress2 = dlrAddress2;
    }

    public String getDlrAddress3() {
        return dlrAddress3;
    }

    public void setDlrAddress3(String dlrAddress3) {
        this.dlrAddress3 = dlrAddress3;
    }

    public String getDlrPincode() {
        return dlrPincode;
    }

    public void setDlrPincode(String dlrPincode) {
        this.dlrPincode = dlrPincode;
    }

    public String getDlrPhone1() {
        return dlrPhone1;
    }

    public void setDlrPhone1(String dlrPhone1) {
        this.dlrPhone1 = dlrPhone1;
    }

    public String getDlrPhone2() {
        return dlrPhone2;
    }

    public void setDlrPhone2(String dlrPhone2) {
        this.dlrPhone2 = dlrPhone2;
    }

    public String getDlrVillageName() {
        return dlrVillageName;
    }

    public void setDlrVillageName(String dlrVillageName) {
        this.dlrVillageName = dlrVillageName;
    }

    public String getDlrTehsilName() {
        return dlrTehsilName;
    }

    public void setDlrTehsilName(String dlrTehsilName) {
        this.dlrTehsilName = dlrTehsilName;
    }

    public String getDlrDistrictName() {
        return dlrDistrictName;
    }

    public void setDlrDistrictName(String dlrDistrictName) {
        this.dlrDistrictName = dlrDistrictName;
    }

    public String getDlrEmailPrnt() {
        return dlrEmailPrnt;
    }

    public void setDlrEmailPrnt(String dlrEmailPrnt) {
        this.dlrEmailPrnt = dlrEmailPrnt;
    }

    public String getDlrGstiNo() {
        return dlrGstiNo;
    }

    public void setDlrGstiNo(String dlrGstiNo) {
        this.dlrGstiNo = dlrGstiNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustFatherName() {
        return custFatherName;
    }

    public void setCustFatherName(String custFatherName) {
        this.custFatherName = custFatherName;
    }

    public String getCustAddr1() {
        return custAddr1;
    }

    public void setCustAddr1(String custAddr1) {
        this.custAddr1 = custAddr1;
    }

    public String getCustAddr2() {
        return custAddr2;
    }

    public void setCustAddr2(String custAddr2) {
        this.custAddr2 = custAddr2;
    }

    public String getCustAddr3() {
        return custAddr3;
    }

    public void setCustAddr3(String custAddr3) {
        this.custAddr3 = custAddr3;
    }

    public String getCustVillage() {
        return custVillage;
    }

    public void setCustVillage(String custVillage) {
        this.custVillage = custVillage;
    }

    public String getCustTehsil() {
        return custTehsil;
    }

    public void setCustTehsil(String custTehsil) {
        this.custTehsil = custTehsil;
    }

    public String getCustDistrict() {
        return custDistrict;
    }

    public void setCustDistrict(String custDistrict) {
        this.custDistrict = custDistrict;
    }

    public String getCustState() {
        return custState;
    }

    public void setCustState(String custState) {
        this.custState = custState;
    }

    public String getCustPinCode() {
        return custPinCode;
    }

    public void setCustPinCode(String custPinCode) {
        this.custPinCode = custPinCode;
    }

    /**
     * The two GST identifiers are spelled custGSTIN and dlrGstiNo, so accessor names must be
     * matched exactly when mapping values in.
     */
    public String getCustGSTIN() {
        return custGSTIN;
    }

    public void setCustGSTIN(String custGSTIN) {
        this.custGSTIN = custGSTIN;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /**
     * invoiceDt is kept as text in whatever format the source used; no date parsing or formatting
     * happens here.
     */
    public String getInvoiceDt() {
        return invoiceDt;
    }

    public void setInvoiceDt(String invoiceDt) {
        this.invoiceDt = invoiceDt;
    }

    public String getRegnNo() {
        return regnNo;
    }

    public void setRegnNo(String regnNo) {
        this.regnNo = regnNo;
    }

    public String getCustTrSrNo() {
        return custTrSrNo;
    }

    public void setCustTrSrNo(String custTrSrNo) {
        this.custTrSrNo = custTrSrNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The round-off amount is a separate text value; nothing applies it to grandTotal, so both
     * must be filled in by whoever builds the object.
     */
    public String getRoundOffAmt() {
        return roundOffAmt;
    }

    public void setRoundOffAmt(String roundOffAmt) {
        this.roundOffAmt = roundOffAmt;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * The two GST totals are stored separately and never summed here; a combined tax figure needs
     * both parsed and added by the caller.
     */
    public String getTotPartGst() {
        return totPartGst;
    }

    public void setTotPartGst(String totPartGst) {
        this.totPartGst = totPartGst;
    }

    public String getTotMiscGst() {
        return totMiscGst;
    }

    public void setTotMiscGst(String totMiscGst) {
        this.totMiscGst = totMiscGst;
    }

    public String getTotDiscount() {
        return totDiscount;
    }

    public void setTotDiscount(String totDiscount) {
        this.totDiscount = totDiscount;
    }

    public String getPartTotal() {
        return partTotal;
    }

    public void setPartTotal(String partTotal) {
        this.partTotal = partTotal;
    }

    /**
     * miscTotal and partTotal are subtotals kept as text; adding them requires parsing, and a null
     * from an unset field has to be handled first.
     */
    public String getMiscTotal() {
        return miscTotal;
    }

    public void setMiscTotal(String miscTotal) {
        this.miscTotal = miscTotal;
    }
}
