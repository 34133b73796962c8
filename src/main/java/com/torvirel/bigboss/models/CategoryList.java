/*
 * Wraps an array of NotificationCategory; the getter and setter hand over the same array
 * reference, so edits to that array show through.
 */
package com.torvirel.bigboss.models;

public class CategoryList {
    private NotificationCategory[] MainList;

    public NotificationCategory[] getNotificationCategory() {
        return MainList;
    }

    public void setNotificationCategory(NotificationCategory[] categorys) {
        MainList = categorys;
    }

    @Override
    public String toString() {
        return "ClassPojo [MainList = " + MainList + "]";
    }
}
