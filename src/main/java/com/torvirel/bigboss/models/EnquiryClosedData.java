/*
 * Records how a closed enquiry ended: delivery status and its code, the tractor's model, make and
 * purchase date, and a cancellation reason. It can be built all at once or empty and filled by
 * setters, and it implements Parcelable so Android can pass it between components; the Parcel
 * constructor reads the fields in the exact order writeToParcel writes them.
 */
package com.torvirel.bigboss.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EnquiryClosedData implements Parcelable {

    private String deliveryStatus;

    private String tractorModel;

    private String tractorMake;

    private String tractorPurchaseDate;

    private String deliveryStatusCode;

    private String cancelledReason;

    /**
     * The argument order, status before its code, matches the parcel order; all six are strings,
     * so a misordered call still compiles.
     */
    public EnquiryClosedData(String deliveryStatus, String deliveryStatusCode, String tractorModel, String tractorMake, String tractorPurchaseDate, String cancelledReason) {
        this.deliveryStatus = deliveryStatus;
        this.deliveryStatusCode = deliveryStatusCode;
        this.tractorModel = tractorModel;
        this.tractorMake = tractorMake;
        this.tractorPurchaseDate = tractorPurchaseDate;
        this.cancelledReason = cancelledReason;
    }

    /**
     * Leaves every field null for filling through setters.
     */
    public EnquiryClosedData() {
    }

    /**
     * Named for the tractor but returns deliveryStatus; setTractorDeliveryStatus writes the same
     * field.
     */
    public String getTractorDeliveryStatus() {
        return deliveryStatus;
    }

    public void setTractorDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getTractorModel() {
        return tractorModel;
    }

    public void setTractorModel(String tractorModel) {
        this.tractorModel = tractorModel;
    }

    public String getTractorMake() {
        return tractorMake;
    }

    public void setTractorMake(String tractorMake) {
        this.tractorMake = tractorMake;
    }

    public String getTractorPurchaseDate() {
        return tractorPurchaseDate;
    }

    public void setTractorPurchaseDate(String tractorPurchaseDate) {
        this.tractorPurchaseDate = tractorPurchaseDate;
    }

    public String getCancelledReason() {
        return cancelledReason;
    }

    public void setCancelledReason(String cancelledReason) {
        this.cancelledReason = cancelledReason;
    }

    public String getDeliveryStatusCode() {
        return deliveryStatusCode;
    }

    public void setDeliveryStatusCode(String deliveryStatusCode) {
        this.deliveryStatusCode = deliveryStatusCode;
    }

    /**
     * Reads in the order status, code, model, make, purchase date, reason; a new field must be
     * added at the same position here and in writeToParcel, or later values land in the wrong
     * fields.
     */
    protected EnquiryClosedData(Parcel in) {
        deliveryStatus = in.readString();
        deliveryStatusCode = in.readString();
        tractorModel = in.readString();
        tractorMake = in.readString();
        tractorPurchaseDate = in.readString();
        cancelledReason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryStatus);
        dest.writeString(deliveryStatusCode);
        dest.writeString(tractorModel);
        dest.writeString(tractorMake);
        dest.writeString(tractorPurchaseDate);
        dest.writeString(cancelledReason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the field name CREATOR when unparcelling an EnquiryClosedData.
     */
    public static final Creator<EnquiryClosedData> CREATOR = new Creator<EnquiryClosedData>() {
        @Override
        public EnquiryClosedData createFromParcel(Parcel in) {
            return new EnquiryClosedData(in);
        }

        @Override
        public EnquiryClosedData[] newArray(int size) {
            return new EnquiryClosedData[size];
        }
    };
}
