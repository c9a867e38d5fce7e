/*
 * Holds one coupon as read from JSON: its name, code, details and discount, plus its market's id,
 * name, URL and image. It also holds expiry and audit dates, country ids, a usage count, and used,
 * enabled and favorite flags. Jackson binds each field to its snake_case key and skips unknown
 * keys, and the getters and setters are plain. Equality and hashing use only pk_i_id, so two
 * copies of one coupon with different flags still count as the same coupon.
 */
package com.app.coupon_basket.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCoupon implements Serializable {

    @JsonProperty("dt_created_date")
    private String dtCreatedDate;

    /**
     * Kept as the string received. Nothing here parses it, so any comparison against the current
     * time must parse the string first.
     */
    @JsonProperty("dt_expiry_date")
    private String dtExpiryDate;

    @JsonProperty("dt_modified_date")
    private String dtModifiedDate;

    @JsonProperty("pk_i_id")
    private int pkIId;

    @JsonProperty("s_market_name")
    private String sMarketName;

    @JsonProperty("s_market_url")
    private String sMarketUrl;

    @JsonProperty("s_details")
    private String sDetails;

    @JsonProperty("b_enabled")
    private boolean bEnabled;

    /**
     * This and the other primitive counters and flags read 0 or false when their key is missing.
     */
    @JsonProperty("i_usage_count")
    private int iUsageCount;

    @JsonProperty("b_used")
    private boolean bUsed;

    /**
     * A single string, not a list; splitting it into separate country ids has to happen where it
     * is used.
     */
    @JsonProperty("s_countries_ids")
    private String sCountriesIds;

    /**
     * Whole-number discount; a missing key reads as 0, the same as a zero discount.
     */
    @JsonProperty("i_discount")
    private int iDiscount;

    @JsonProperty("fk_i_market_id")
    private int fkIMarketId;

    @JsonProperty("s_name")
    private String sName;

    /**
     * Changing this flag does not change equality, so after it is toggled a list still finds the
     * coupon through equals.
     */
    @JsonProperty("b_favorite")
    private boolean bFavorite;

    @JsonProperty("s_market_image")
    private String sMarketImage;

    @JsonProperty("s_code")
    private String sCode;

    public void setDtCreatedDate(String dtCreatedDate) {
        this.dtCreatedDate = dtCreatedDate;
    }

    public String getDtCreatedDate() {
        return dtCreatedDate;
    }

    public void setDtExpiryDate(String dtExpiryDate) {
        this.dtExpiryDate = dtExpiryDate;
    }

    public String getDtExpiryDate() {
        return dtExpiryDate;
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

    public void setSMarketName(String sMarketName) {
        this.sMarketName = sMarketName;
    }

    public String getSMarketName() {
        return sMarketName;
    }

    public void setSMarketUrl(String sMarketUrl) {
        this.sMarketUrl = sMarketUrl;
    }

    public String getSMarketUrl() {
        return sMarketUrl;
    }

    public void setSDetails(String sDetails) {
        this.sDetails = sDetails;
    }

    public String getSDetails() {
        return sDetails;
    }

    public void setBEnabled(boolean bEnabled) {
        this.bEnabled = bEnabled;
    }

    public boolean isBEnabled() {
        return bEnabled;
    }

    public void setIUsageCount(int iUsageCount) {
        this.iUsageCount = iUsageCount;
    }

    public int getIUsageCount() {
        return iUsageCount;
    }

    public void setBUsed(boolean bUsed) {
        this.bUsed = bUsed;
    }

    public boolean isBUsed() {
        return bUsed;
    }

    public void setSCountriesIds(String sCountriesIds) {
        this.sCountriesIds = sCountriesIds;
    }

    public String getSCountriesIds() {
        return sCountriesIds;
    }

    public void setIDiscount(int iDiscount) {
        this.iDiscount = iDiscount;
    }

    public int getIDiscount() {
        return iDiscount;
    }

    public void setFkIMarketId(int fkIMarketId) {
        this.fkIMarketId = fkIMarketId;
    }

    public int getFkIMarketId() {
        return fkIMarketId;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSName() {
        return sName;
    }

    public void setBFavorite(boolean bFavorite) {
        this.bFavorite = bFavorite;
    }

    public boolean isBFavorite() {
        return bFavorite;
    }

    public void setSMarketImage(String sMarketImage) {
        this.sMarketImage = sMarketImage;
    }

    public String getSMarketImage() {
        return sMarketImage;
    }

    public void setSCode(String sCode) {
        this.sCode = sCode;
    }

    public String getSCode() {
        return sCode;
    }

    /**
     * Prints all seventeen fields under their JSON key names.
     */
    @Override
    public String toString(){
        return
                "TCoupon{" +
                        "dt_created_date = '" + dtCreatedDate + '\'' +
                        ",dt_expiry_date = '" + dtExpiryDate + '\'' +
                        ",dt_modified_date = '" + dtModifiedDate + '\'' +
                        ",pk_i_id = '" + pkIId + '\'' +
                        ",s_market_name = '" + sMarketName + '\'' +
                        ",s_market_url = '" + sMarketUrl + '\'' +
                        ",s_details = '" + sDetails + '\'' +
                        ",b_enabled = '" + bEnabled + '\'' +
                        ",i_usage_count = '" + iUsageCount + '\'' +
                        ",b_used = '" + bUsed + '\'' +
                        ",s_countries_ids = '" + sCountriesIds + '\'' +
                        ",i_discount = '" + iDiscount + '\'' +
                        ",fk_i_market_id = '" + fkIMarketId + '\'' +
                        ",s_name = '" + sName + '\'' +
                        ",b_favorite = '" + bFavorite + '\'' +
                        ",s_market_image = '" + sMarketImage + '\'' +
                        ",s_code = '" + sCode + '\'' +
                        "}";
    }

    /**
     * Compares only pk_i_id after an exact class check, so a subclass instance never equals a
     * TCoupon. Coupons parsed without an id all have 0 and are equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TCoupon tCoupon = (TCoupon) o;
        return pkIId == tCoupon.pkIId;
    }

    /**
     * Hashes pk_i_id alone, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pkIId);
    }
}
