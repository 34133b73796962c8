/*
 * Models one notification as parsed by Gson, with title, links, dates, body text, read flag and
 * lists of attachments and images, and gives two orderings over it. Its natural order (compareTo)
 * sorts by notification id, while the static ReadFlagComparator sorts by read state, so a caller
 * picks one ordering by choosing between Collections.sort(list) and Collections.sort(list,
 * ReadFlagComparator). The only constructor fills a subset of fields; the rest are left for
 * setters or for Gson to fill when it parses.
 */
package com.torvirel.bigboss.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NotificationList implements Comparable<NotificationList>,Serializable{


    @Expose
    @SerializedName("NOTIFICATION_ID")
    private Integer nOTIFICATIONID;
    @Expose
    @SerializedName("TITLE")
    private String tITLE;
    @Expose
    @SerializedName("SUB_HEADING")
    private String sUBHEADING;
    @Expose
    @SerializedName("NAMETYPE")
    private String nAMETYPE;
    @Expose
    @SerializedName("DOCUMENT_LINK")
    private String dOCUMENTLINK;
    @Expose
    @SerializedName("IMAGE_LINK")
    private String iMAGELINK;
    @Expose
    @SerializedName("VIDEO_LINK")
    private String vIDEOLINK;
    @Expose
    @SerializedName("HTML_URL")
    private String hTMLURL;
    @Expose
    @SerializedName("PUBLISH_DATE")
    private String publishDate;
    @Expose
    @SerializedName("CREATE_DATE")
    private String createdDate;
    @Expose
    @SerializedName("VALIDATE_DATE")
    private String vALIDATEDATE;
    @Expose
    @SerializedName("NOTIFICATION_DETAILS")
    private String nOTIFICATIONDETAILS;
    @Expose
    @SerializedName("NOTIFICATION_BODY")
    private String nOTIFICATIONBODY;
    @Expose
    @SerializedName("SEARCH_TAG")
    private String sEARCHTAG;
    @Expose
    @SerializedName("TARGET_GROUP")
    private String tARGETGROUP;
    /**
     * A Boolean object rather than a primitive, so it stays null when the JSON omits READ_FLAG;
     * ReadFlagComparator needs it non-null.
     */
    @Expose
    @SerializedName("READ_FLAG")
    private Boolean rEADFLAG;
    /**
     * Kept separately from attachmentList, and imageListCount from imageList; neither count is
     * derived from its list, so they only agree if whatever sets them keeps them in step.
     */
    @Expose
    @SerializedName("AttachmentCount")
    private int attachmentCount;
    @Expose
    @SerializedName("ImageListCount")
    private int imageListCount;
    @Expose
    @SerializedName("AttachmentList")
    private List<AttachmentList> attachmentList = null;
    @Expose
    @SerializedName("ImageList")
    private List<ImageList> imageList = null;

    /**
     * Sets eleven fields; sUBHEADING, nAMETYPE, dOCUMENTLINK, iMAGELINK, nOTIFICATIONBODY,
     * sEARCHTAG and tARGETGROUP stay null, and both counts stay 0 even when a non-empty list is
     * passed. msgContent goes into nOTIFICATIONDETAILS, not nOTIFICATIONBODY, and the int id is
     * autoboxed into the Integer field.
     */
    public NotificationList(int notificationID, String title, String hTMLURL, String VALIDATEDATE,
                             Boolean readFlag, String msgContent,String publishDate,String createdDate,
                            ArrayList<ImageList> imgList,ArrayList<AttachmentList> attachList,String videoUrl) {
        this.nOTIFICATIONID = notificationID;
        this.tITLE = title;
        // The hTMLURL parameter shadows the field of the same name, so the this. qualifier is what
        // makes this assignment reach the field.
        this.hTMLURL =hTMLURL;
        this.vALIDATEDATE = VALIDATEDATE;
        this.rEADFLAG = readFlag;
        this.nOTIFICATIONDETAILS = msgContent;
        this.publishDate=publishDate;
        this.createdDate=createdDate;
        // Both lists are stored by reference, so a caller that later adds to or clears its
        // ArrayList changes what getImageList and getAttachmentList return.
        this.imageList=imgList;
        this.attachmentList=attachList;
        this.vIDEOLINK=videoUrl;

    }

    public Integer getNOTIFICATIONID() {
        return nOTIFICATIONID;
    }

    public void setNOTIFICATIONID(Integer nOTIFICATIONID) {
        this.nOTIFICATIONID = nOTIFICATIONID;
    }

    public String getTITLE() {
        return tITLE;
    }

    public void setTITLE(String tITLE) {
        this.tITLE = tITLE;
    }

    public String getSUBHEADING() {
        return sUBHEADING;
    }

    public void setSUBHEADING(String sUBHEADING) {
        this.sUBHEADING = sUBHEADING;
    }

    public String getNAMETYPE() {
        return nAMETYPE;
    }

    public void setNAMETYPE(String nAMETYPE) {
        this.nAMETYPE = nAMETYPE;
    }

    public String getDOCUMENTLINK() {
        return dOCUMENTLINK;
    }

    public void setDOCUMENTLINK(String dOCUMENTLINK) {
        this.dOCUMENTLINK = dOCUMENTLINK;
    }

    public String getIMAGELINK() {
        return iMAGELINK;
    }

    public void setIMAGELINK(String iMAGELINK) {
        this.iMAGELINK = iMAGELINK;
    }

    public String getVIDEOLINK() {
        return vIDEOLINK;
    }

    public void setVIDEOLINK(String vIDEOLINK) {
        this.vIDEOLINK = vIDEOLINK;
    }

    public String getHTMLURL() {
        return hTMLURL;
    }

    public void setHTMLURL(String hTMLURL) {
        this.hTMLURL = hTMLURL;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getVALIDATEDATE() {
        return vALIDATEDATE;
    }

    public void setVALIDATEDATE(String vALIDATEDATE) {
        this.vALIDATEDATE = vALIDATEDATE;
    }

    public String getNOTIFICATIONDETAILS() {
        return nOTIFICATIONDETAILS;
    }

    public void setNOTIFICATIONDETAILS(String nOTIFICATIONDETAILS) {
        this.nOTIFICATIONDETAILS = nOTIFICATIONDETAILS;
    }

    public String getNOTIFICATIONBODY() {
        return nOTIFICATIONBODY;
    }

    public void setNOTIFICATIONBODY(String nOTIFICATIONBODY) {
        this.nOTIFICATIONBODY = nOTIFICATIONBODY;
    }

    public String getSEARCHTAG() {
        return sEARCHTAG;
    }

    public void setSEARCHTAG(String sEARCHTAG) {
        this.sEARCHTAG = sEARCHTAG;
    }

    public String getTARGETGROUP() {
        return tARGETGROUP;
    }

    public void setTARGETGROUP(String tARGETGROUP) {
        this.tARGETGROUP = tARGETGROUP;
    }

    public Boolean getREADFLAG() {
        return rEADFLAG;
    }

    public void setREADFLAG(Boolean rEADFLAG) {
        this.rEADFLAG = rEADFLAG;
    }
    public int getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public int getImageListCount() {
        return imageListCount;
    }

    public void setImageListCount(int imageListCount) {
        this.imageListCount = imageListCount;
    }

    public List<AttachmentList> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentList> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<ImageList> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }


    // Orders by read flag: unread (false) before read (true)
    public static Comparator<NotificationList> ReadFlagComparator = new Comparator<NotificationList>() {
        @Override
        public int compare(NotificationList o1, NotificationList o2)
        {
            // Both read flags must be non-null: a null on o1 fails calling compareTo, and a null
            // on o2 fails inside Boolean.compareTo, each with a NullPointerException.
            return o1.getREADFLAG().compareTo(o2.getREADFLAG());
        }


    };
    /**
     * Orders ascending by id through subtraction: comparing id 7 with id 3 gives 4, a positive
     * result, so 7 sorts after 3. A null id on either side throws NullPointerException when it is
     * unboxed.
     */
    @Override
    public int compareTo(NotificationList another) {
        return this.nOTIFICATIONID - another.nOTIFICATIONID;
    }

    @Override
    public String toString(){
                // Delegates to Object.toString, so the result is the class name and hash code with
                // none of the field values.
                return super.toString();
    }

}
