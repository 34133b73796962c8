/*
 * Keys shared between the code that passes a value and the code that reads it; several values
 * differ from their field names, such as ORDER_DETAILS being "ORDERDETAILS", so both sides must
 * use the constant.
 */
package com.torvirel.bigboss.jobs.constants;

public interface ArguementConstants {

    String INVOICE_DETAILS = "INVOICE_DETAILS";
    String ORDER_DETAILS = "ORDERDETAILS";
    String ORDERED_PART_DETAILS = "ORDEREDPARTS";
    String INVOICED_PART_DETAILS = "PARTDETAILS";
    String NOTIFICATION_LIST = "NOTIFICATION_LIST";
    String NOTIFICATION_DETAILS = "NOTIFICATION_DETAILS";
    String VIDEO_LINK = "VIDEO_LINK";

}
