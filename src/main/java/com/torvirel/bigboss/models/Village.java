/*
 * Describes one village as five String fields, its villagename and vilagecode, the tehsilname and
 * tehsilcode, and a dealercode, with plain accessors and a toString for debugging.
 */
package com.torvirel.bigboss.models;

public class Village {
    private String tehsilname;

    /**
     * Spelled vilagecode with one l, and its accessors follow that spelling.
     */
    private String vilagecode;

    private String tehsilcode;

    private String dealercode;

    private String villagename;

    public String getTehsilname() {
        return tehsilname;
    }

    public void setTehsilname(String tehsilname) {
        this.tehsilname = tehsilname;
    }

    public String getVilagecode() {
        return vilagecode;
    }

    public void setVilagecode(String vilagecode) {
        this.vilagecode = vilagecode;
    }

    public String getTehsilcode() {
        return tehsilcode;
    }

    public void setTehsilcode(String tehsilcode) {
        this.tehsilcode = tehsilcode;
    }

    public String getDealercode() {
        return dealercode;
    }

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    @Override
    public String toString() {
        // Uses the fixed label ClassPojo and prints null for unset fields.
        return "ClassPojo [tehsilname = " + tehsilname + ", vilagecode = " + vilagecode + ", tehsilcode = " + tehsilcode + ", dealercode = " + dealercode + ", villagename = " + villagename + "]";
    }
}
