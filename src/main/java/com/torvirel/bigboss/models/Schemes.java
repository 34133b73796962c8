/*
 * Holds one url string with only a getter, so it is filled only by a reflection-based reader.
 */
package com.torvirel.bigboss.models;

public class Schemes {

    private String url;

    public String getUrl() {
        return url;
    }
}
