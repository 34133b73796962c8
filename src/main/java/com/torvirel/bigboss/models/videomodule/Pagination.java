/*
 * Holds pagination settings as plain strings plus one string array of page size limits, each with
 * a matching getter and setter that store or return the value unchanged, with no parsing, defaults
 * or validation.
 */
package com.torvirel.bigboss.models.videomodule;

public class Pagination
{
    /**
     * Kept as text like every scalar field here, so any numeric use needs parsing by the caller.
     */
    private String defaultPageSize;

    private String validatePage;

    /**
     * The setter keeps the caller's array and the getter hands back that same array, so edits to
     * it on either side show through here.
     */
    private String[] pageSizeLimit;

    private String forcePageParam;

    /**
     * The count is a string, not a number, so callers compare or parse it themselves.
     */
    private String totalCount;

    private String pageParam;

    private String pageSizeParam;

    public String getDefaultPageSize ()
    {
        return defaultPageSize;
    }

    public void setDefaultPageSize (String defaultPageSize)
    {
        this.defaultPageSize = defaultPageSize;
    }

    public String getValidatePage ()
    {
        return validatePage;
    }

    public void setValidatePage (String validatePage)
    {
        this.validatePage = validatePage;
    }

    public String[] getPageSizeLimit ()
    {
        return pageSizeLimit;
    }

    public void setPageSizeLimit (String[] pageSizeLimit)
    {
        this.pageSizeLimit = pageSizeLimit;
    }

    public String getForcePageParam ()
    {
        return forcePageParam;
    }

    public void setForcePageParam (String forcePageParam)
    {
        this.forcePageParam = forcePageParam;
    }

    public String getTotalCount ()
    {
        return totalCount;
    }

    public void setTotalCount (String totalCount)
    {
        this.totalCount = totalCount;
    }

    public String getPageParam ()
    {
        return pageParam;
    }

    public void setPageParam (String pageParam)
    {
        this.pageParam = pageParam;
    }

    public String getPageSizeParam ()
    {
        return pageSizeParam;
    }

    public void setPageSizeParam (String pageSizeParam)
    {
        this.pageSizeParam = pageSizeParam;
    }
}
