/*
 * Carries six text values that Gson reads from or writes to JSON: file details, a notification id,
 * media type, a YouTube link, a title and a message. Unlike NotificationList, it does not
 * implement Serializable. Its notificationId is a String while NotificationList keeps an Integer
 * id, so matching the two needs a parse, for example Integer.parseInt("42") gives 42.
 */
package com.torvirel.bigboss.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResultObject
{
    @Expose
    @SerializedName("fileDetails")
    private String fileDetails;
    @Expose
    @SerializedName("notificationId")
    private String notificationId;
    @Expose
    @SerializedName("mediaType")
    private String mediaType;
    @Expose
    @SerializedName("youtubeLink")
    private String youtubeLink;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("message")
    private String message;

    public String getFileDetails() {
        return fileDetails;
    }

    public void setFileDetails(String fileDetails) {
        this.fileDetails = fileDetails;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString()
    {
        // Includes all six fields in declaration order after a "ClassPojo" prefix.
        return "ClassPojo [fileDetails = "+fileDetails+", notificationId = "+notificationId+", mediaType = "+mediaType+", youtubeLink = "+youtubeLink+", title = "+title+", message = "+message+"]";
    }
}
