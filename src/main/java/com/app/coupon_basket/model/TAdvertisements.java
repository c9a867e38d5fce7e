/*
 * Holds one advertisement as read from JSON by Jackson. Each field is bound to a snake_case key,
 * unknown keys are skipped rather than failing the read, and plain getters and setters expose the
 * values. Serializable lets an instance be passed whole between components.
 */
package com.app.coupon_basket.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TAdvertisements implements Serializable {

    @JsonProperty("s_url")
    private String sUrl;

    /**
     * Primitive fields like this one read as false or 0 when their key is missing, so absence and
     * an explicit false look the same.
     */
    @JsonProperty("b_enabled")
    private boolean bEnabled;

    /**
     * Dates are kept as the raw strings received; nothing here parses or checks them.
     */
    @JsonProperty("dt_created_date")
    private String dtCreatedDate;

    @JsonProperty("dt_modified_date")
    private String dtModifiedDate;

    @JsonProperty("pk_i_id")
    private int pkIId;

    @JsonProperty("dt_deleted_date")
    private String dtDeletedDate;

    @JsonProperty("s_name")
    private String sName;

    @JsonProperty("s_image")
    private String sImage;

    /**
     * Integer rather than int, so a JSON null or a missing key stays null. Assigning a null value
     * to an int throws NullPointerException, so callers must check before unboxing.
     */
    @JsonProperty("fk_i_coupon_id")
    private Integer fk_i_coupon_id; // maybe null ;

    @JsonProperty("s_coupon_details")
    private String s_coupon_details ;

    @JsonProperty("s_market_image")
    private String s_market_image ;

    /**
     * Primitive, so a missing discount key reads as 0, the same as a zero discount.
     */
    @JsonProperty("i_coupons_discount")
    private int i_coupons_discount ;

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setBEnabled(boolean bEnabled) {
        this.bEnabled = bEnabled;
    }

    public boolean isBEnabled() {
        return bEnabled;
    }

    public void setDtCreatedDate(String dtCreatedDate) {
        this.dtCreatedDate = dtCreatedDate;
    }

    public String getDtCreatedDate() {
        return dtCreatedDate;
    }

    public void setDtModifiedDate(String dtModifiedDate) {
        this.dtModifiedDate = dtModifiedDate;
    }

    public String getDtModifiedDate() {
        return dtModifiedDate;
    }

    public void setPkIId(int pkIId) {
        this.pkIId = pkIId;
    }

    public int getPkIId() {
        return pkIId;
    }

    public void setDtDeletedDate(String dtDeletedDate) {
        this.dtDeletedDate = dtDeletedDate;
    }

    public String getDtDeletedDate() {
        return dtDeletedDate;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSName() {
        return sName;
    }

    public void setSImage(String sImage) {
        this.sImage = sImage;
    }

    public String getSImage() {
        return sImage;
    }

    /**
     * May return null; see the field.
     */
    public Integer getFk_i_coupon_id() {
        return fk_i_coupon_id;
    }

    public void setFk_i_coupon_id(Integer fk_i_coupon_id) {
        this.fk_i_coupon_id = fk_i_coupon_id;
    }

    public String getS_coupon_details() {
        return s_coupon_details;
    }

    public void setS_coupon_details(String s_coupon_details) {
        this.s_coupon_details = s_coupon_details;
    }

    public String getS_market_image() {
        return s_market_image;
    }

    public void setS_market_image(String s_market_image) {
        this.s_market_image = s_market_image;
    }

    public int getI_coupons_discount() {
        return i_coupons_discount;
    }

    public void setI_coupons_discount(int i_coupons_discount) {
        this.i_coupons_discount = i_coupons_discount;
    }

    /**
     * Prints only the fields from s_url through s_image. The coupon id, coupon details, market
     * image and discount do not appear.
     */
    @Override
    public String toString(){
        return
                "TAdvertisements{" +
                        "s_url = '" + sUrl + '\'' +
                        ",b_enabled = '" + bEnabled + '\'' +
                        ",dt_created_date = '" + dtCreatedDate + '\'' +
                        ",dt_modified_date = '" + dtModifiedDate + '\'' +
                        ",pk_i_id = '" + pkIId + '\'' +
                        ",dt_deleted_date = '" + dtDeletedDate + '\'' +
                        ",s_name = '" + sName + '\'' +
                        ",s_image = '" + sImage + '\'' +
                        "}";
    }
}
