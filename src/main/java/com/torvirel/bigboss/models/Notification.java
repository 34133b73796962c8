/*
 * Notification holder with an id, title, short description and description, each stored by its
 * setter as given.
 */
package com.torvirel.bigboss.models;

public class Notification {

    /**
     * A boxed Integer rather than an int, so an unset id reads as null rather than 0.
     */
    private Integer notificationId;

    private String title;

    private String shortDescription;

    private String description;

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
