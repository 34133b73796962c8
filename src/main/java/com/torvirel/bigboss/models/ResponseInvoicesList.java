/*
 * Adds no members to ListBaseResponse; it gives Gson a separate type with the same status, message
 * and dataList keys.
 */
package com.torvirel.bigboss.models;

public class ResponseInvoicesList extends ListBaseResponse {
}
