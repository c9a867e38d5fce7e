/*
 * Holds a title string and two display flags, header and bold. Only the title is mapped to a JSON
 * key. The flags are set through the constructors or setters and default to false when left out.
 */
package com.app.coupon_basket.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TTestModel implements Serializable {

    @JsonProperty("title")
    private String title;

    private boolean isHeader;

    private boolean isBold;

    public TTestModel() {
    }

    /**
     * Leaves isBold false; use the three-argument form when a row must be bold.
     */
    public TTestModel(String title, boolean isHeader) {
        this.title = title;
        this.isHeader = isHeader;
    }

    public TTestModel(String title, boolean isHeader, boolean isBold) {
        this.title = title;
        this.isHeader = isHeader;
        this.isBold = isBold;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
}
