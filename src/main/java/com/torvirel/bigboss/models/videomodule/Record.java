/*
 * Carries one video entry as plain string fields named in snake case, with a getter and setter per
 * field and a toString that joins most fields into a single bracketed line. Nothing is converted
 * or checked: ids, flags and timestamps all stay as text, and unset fields stay null.
 */
package com.torvirel.bigboss.models.videomodule;

public class Record
{
    private String metadata;

    private String thumb;

    private String link;

    private String description;

    /**
     * Timestamps stay as raw strings; no date parsing or format check happens here, so ordering by
     * them is a text comparison unless callers parse first.
     */
    private String created_at;

    /**
     * Language, application, module and sub-module ids are strings, so matching them against
     * numeric ids needs a conversion by the caller.
     */
    private String lang_id;

    private String title;

    private String application_id;

    /**
     * The recommended flag is text, not a boolean, so callers test it by string value; null means
     * it was never set.
     */
    private String is_recommended;

    private String module_id;

    private String updated_at;

    private String sub_module_id;

    /**
     * Holds the id of the entry to play next as text, with its accessors placed just below rather
     * than with the others.
     */
    private String next_video_id;

    public String getNext_video_id() {
        return next_video_id;
    }

    public void setNext_video_id(String next_video_id) {
        this.next_video_id = next_video_id;
    }

    private String id;

    /**
     * A second thumbnail field kept apart from thumb; the two are independent and setting one
     * never touches the other.
     */
    private String static_thumb;

    public String getMetadata ()
    {
        return metadata;
    }

    public void setMetadata (String metadata)
    {
        this.metadata = metadata;
    }

    public String getThumb ()
    {
        return thumb;
    }

    public void setThumb (String thumb)
    {
        this.thumb = thumb;
    }

    public String getLink ()
    {
        return link;
    }

    public void setLink (String link)
    {
        this.link = link;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getCreated_at ()
    {
        return created_at;
    }

    public void setCreated_at (String created_at)
    {
        this.created_at = created_at;
    }

    public String getLang_id ()
    {
        return lang_id;
    }

    public void setLang_id (String lang_id)
    {
        this.lang_id = lang_id;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public String getApplication_id ()
    {
        return application_id;
    }

    public void setApplication_id (String application_id)
    {
        this.application_id = application_id;
    }

    public String getIs_recommended ()
    {
        return is_recommended;
    }

    public void setIs_recommended (String is_recommended)
    {
        this.is_recommended = is_recommended;
    }

    public String getModule_id ()
    {
        return module_id;
    }

    public void setModule_id (String module_id)
    {
        this.module_id = module_id;
    }

    public String getUpdated_at ()
    {
        return updated_at;
    }

    public void setUpdated_at (String updated_at)
    {
        this.updated_at = updated_at;
    }

    public String getSub_module_id ()
    {
        return sub_module_id;
    }

    public void setSub_module_id (String sub_module_id)
    {
        this.sub_module_id = sub_module_id;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getStatic_thumb ()
    {
        return static_thumb;
    }

    public void setStatic_thumb (String static_thumb)
    {
        this.static_thumb = static_thumb;
    }

    @Override
    public String toString()
    {
        // String concatenation prints any unset field as the word null, so the output always has
        // every listed label even on an empty record.
        return "ClassPojo [metadata = "+metadata+", thumb = "+thumb+", link = "+link+", description = "+description+", created_at = "+created_at+", lang_id = "+lang_id+", title = "+title+", application_id = "+application_id+", is_recommended = "+is_recommended+", module_id = "+module_id+", updated_at = "+updated_at+", sub_module_id = "+sub_module_id+", id = "+id+", static_thumb = "+static_thumb+"]";
    }
}
