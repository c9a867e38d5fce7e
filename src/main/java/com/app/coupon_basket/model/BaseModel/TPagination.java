/*
 * Holds the paging data that Jackson reads from a response's "pagination" object: items on the
 * page, current page, total objects, per-page size and total page count. Each field is a primitive
 * int, so a missing key reads back as 0 rather than null. toString prints every value under its
 * JSON key name, which makes log output easy to match against the raw response.
 */
package com.app.coupon_basket.model.BaseModel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TPagination implements Serializable {

    @JsonProperty("i_items_on_page")
    private int iItemsOnPage;

    @JsonProperty("i_current_page")
    private int iCurrentPage;

    @JsonProperty("i_total_objects")
    private int iTotalObjects;

    @JsonProperty("i_per_pages")
    private int iPerPages;

    @JsonProperty("i_total_pages")
    private int iTotalPages;

    /**
     * The no-argument constructor lets Jackson create the object before it sets the fields.
     */
    public TPagination() {
    }

    public void setIItemsOnPage(int iItemsOnPage) {
        this.iItemsOnPage = iItemsOnPage;
    }

    public int getIItemsOnPage() {
        return iItemsOnPage;
    }

    public void setICurrentPage(int iCurrentPage) {
        this.iCurrentPage = iCurrentPage;
    }

    public int getICurrentPage() {
        return iCurrentPage;
    }

    public void setITotalObjects(int iTotalObjects) {
        this.iTotalObjects = iTotalObjects;
    }

    public int getITotalObjects() {
        return iTotalObjects;
    }

    public void setIPerPages(int iPerPages) {
        this.iPerPages = iPerPages;
    }

    public int getIPerPages() {
        return iPerPages;
    }

    public void setITotalPages(int iTotalPages) {
        this.iTotalPages = iTotalPages;
    }

    public int getITotalPages() {
        return iTotalPages;
    }

    @Override
    public String toString() {
        return
                "TPagination{" +
                        "i_items_on_page = '" + iItemsOnPage + '\'' +
                        ",i_current_page = '" + iCurrentPage + '\'' +
                        ",i_total_objects = '" + iTotalObjects + '\'' +
                        ",i_per_pages = '" + iPerPages + '\'' +
                        ",i_total_pages = '" + iTotalPages + '\'' +
                        "}";
    }
}
