/*
 * Read-only entry with an int id and a language text, filled only through reflection.
 */
package com.torvirel.bigboss.models.videomodule;

public class LanguageResult {

    private int id;

    private String language;

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }
}
