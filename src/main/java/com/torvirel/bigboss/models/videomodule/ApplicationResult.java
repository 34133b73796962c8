/*
 * Read-only entry with an int id and a name text, filled only through reflection.
 */
package com.torvirel.bigboss.models.videomodule;

public class ApplicationResult {

    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
