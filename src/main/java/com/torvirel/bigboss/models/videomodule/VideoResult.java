/*
 * Result page that holds an array of Record entries and a Pagination object.
 */
package com.torvirel.bigboss.models.videomodule;

public class VideoResult {

    private Record[] records;

    private Pagination pagination;

    public Record[] getRecords() {
        return records;
    }
}
