/*
 * Adds no members to ListBaseResponse; location replies share its status, message and dataList
 * shape.
 */
package com.torvirel.bigboss.models.locationresponse;

import com.torvirel.bigboss.models.ListBaseResponse;

public class BaseResponseLocation extends ListBaseResponse {
}
