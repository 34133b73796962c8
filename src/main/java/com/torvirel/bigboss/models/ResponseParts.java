/*
 * Adds no members to BaseResponse, so it reads the same status, message and data keys.
 */
package com.torvirel.bigboss.models;

public class ResponseParts extends BaseResponse {
}
