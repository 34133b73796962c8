/*
 * Gson model of one image entry: the JSON key "Link" fills link, which has only a getter.
 */
package com.torvirel.bigboss.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageList implements Serializable {

    @Expose
    @SerializedName("Link")
    private String link;

    public String getLink() {
        return link;
    }
}
