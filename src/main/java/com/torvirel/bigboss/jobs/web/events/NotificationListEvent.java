/*
 * Carries one CategoryList from sender to receiver; the list stays null until setList is called.
 */
package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.CategoryList;

public class NotificationListEvent {

    CategoryList list;


    public CategoryList getList() {
        return list;
    }

    public void setList(CategoryList list) {
        this.list = list;
    }
}
