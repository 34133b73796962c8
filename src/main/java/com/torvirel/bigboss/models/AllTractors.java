/*
 * Pairs a tractor model's display name with its model code, both strings that start null.
 */
package com.torvirel.bigboss.models;

public class AllTractors {
    private String modelName;

    private String modelcode;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelcode() {
        return modelcode;
    }

    public void setModelcode(String modelcode) {
        this.modelcode = modelcode;
    }

    /**
     * Builds a debug string holding both fields; unset ones print as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [plant = , modelName = " + modelName + ", modelcode = " + modelcode + "]";
    }
}
