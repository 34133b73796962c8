/*
 * Immutable description of one attachment, with a title, a short description, a URL and an int
 * type code, all fixed by the constructor and only read through getters.
 */
package com.torvirel.bigboss.models;

public class Attachment {

    private String title;

    private String shortDescription;

    private String attachmentUrl;

    /**
     * Stored as given; this class defines no set of allowed values and checks none.
     */
    private int attachmentType;

    public Attachment(String title, String shortDescription, String attachmentUrl, int attachmentType) {
        this.title = title;
        this.shortDescription = shortDescription;
        this.attachmentUrl = attachmentUrl;
        this.attachmentType = attachmentType;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public int getAttachmentType() {
        return attachmentType;
    }
}
