/*
 * Holds the fields shared by API responses: pagination, status, a passcode string and a cart
 * count. Jackson fills them by matching the JSON keys named in the @JsonProperty annotations, and
 * skips unknown keys instead of failing, so subclasses can add their own payload fields on top.
 */
package com.app.coupon_basket.model.BaseModel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseModel implements Serializable {
    @JsonProperty("pagination")
    private TPagination pagination;

    @JsonProperty("status")
    private TStatus status;

    @JsonProperty("s_passcode")
    private String s_passcode;

    /**
     * A primitive int, so a missing key reads back as 0.
     */
    @JsonProperty("cart_count")
    private int cart_count;

    public TStatus getStatus() {
        return status;
    }

    public void setStatus(TStatus status) {
        this.status = status;
    }

    public TPagination getPagination() {
        return pagination;
    }

    public void setPagination(TPagination pagination) {
        this.pagination = pagination;
    }

    public String getS_passcode() {
        return s_passcode;
    }

    public void setS_passcode(String s_passcode) {
        this.s_passcode = s_passcode;
    }

    public int getCart_count() {
        return cart_count;
    }

    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }
}
