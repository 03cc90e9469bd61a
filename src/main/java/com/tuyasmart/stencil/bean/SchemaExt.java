package com.tuyasmart.stencil.bean;

/**
 * The app's extra settings of a dp schema; inputType names how a value is shown, e.g. "percent".
 */
public class SchemaExt {
    private String inputType;

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }
}
