/*
 * Groups a category name and id with an array of NotificationList entries, all set and read
 * through plain accessors. getList and setList hand over the array itself, so changes to its
 * elements show through in both places.
 */
package com.torvirel.bigboss.models;

import java.io.Serializable;

public class NotificationCategory implements Serializable
{
    private String NAMECATEGORY;

    private String CATAGORY_ID;

    private NotificationList[] List;

    public String getNAMECATEGORY() {
        return NAMECATEGORY;
    }

    public void setNAMECATEGORY(String NAMECATEGORY) {
        this.NAMECATEGORY = NAMECATEGORY;
    }

    public String getCATAGORY_ID() {
        return CATAGORY_ID;
    }

    public void setCATAGORY_ID(String CATAGORY_ID) {
        this.CATAGORY_ID = CATAGORY_ID;
    }

    public NotificationList[] getList() {
        return List;
    }

    public void setList(NotificationList[] List) {
        this.List = List;
    }

    @Override
    public String toString()
    {
        // Concatenating the array prints its type and hash code rather than the notifications it
        // holds.
        return "ClassPojo [NAMECATEGORY = "+NAMECATEGORY+", CATAGORY_ID = "+CATAGORY_ID+", List = "+List+"]";
    }
}
