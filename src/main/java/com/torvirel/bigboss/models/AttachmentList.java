/*
 * Gson model of one attachment entry whose JSON keys are "Type" and "Link"; @SerializedName maps
 * them onto the lowercase fields. Having no setters, it gets its values only from deserialization.
 */
package com.torvirel.bigboss.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttachmentList implements Serializable {

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Link")
    private String link;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
