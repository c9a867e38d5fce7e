/*
 * Holds one entry read from JSON: a key string, a name, two extra strings, and enabled and
 * has-coupons flags. Jackson fills the annotated fields by their snake_case keys and skips unknown
 * keys, while isSelected is local state kept out of JSON. Equality and hashing use only pk_i_id.
 * The nested ConstantEnum maps key strings to a fixed set of constants, falling back to a default.
 */
package com.app.coupon_basket.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TConstant implements Serializable {

    @JsonProperty("s_key")
    private String sKey;

    @JsonProperty("b_enabled")
    private boolean bEnabled;

    @JsonProperty("s_extra_1")
    private String sExtra1;

    @JsonProperty("dt_created_date")
    private String dtCreatedDate;

    @JsonProperty("s_extra_2")
    private String sExtra2;

    @JsonProperty("dt_modified_date")
    private String dtModifiedDate;

    @JsonProperty("pk_i_id")
    private int pkIId;

    @JsonProperty("s_name")
    private String sName;

    @JsonProperty("b_has_coupons")
    private boolean bHasCoupons;

    @JsonIgnore
    private boolean isSelected ;

    public void setSKey(String sKey) {
        this.sKey = sKey;
    }

    public String getSKey() {
        return sKey;
    }

    public void setBEnabled(boolean bEnabled) {
        this.bEnabled = bEnabled;
    }

    public boolean isBEnabled() {
        return bEnabled;
    }

    public void setSExtra1(String sExtra1) {
        this.sExtra1 = sExtra1;
    }

    public String getSExtra1() {
        return sExtra1;
    }

    public void setDtCreatedDate(String dtCreatedDate) {
        this.dtCreatedDate = dtCreatedDate;
    }

    public String getDtCreatedDate() {
        return dtCreatedDate;
    }

    public void setSExtra2(String sExtra2) {
        this.sExtra2 = sExtra2;
    }

    public String getSExtra2() {
        return sExtra2;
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

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSName() {
        return sName;
    }

    public void setBHasCoupons(boolean bHasCoupons) {
        this.bHasCoupons = bHasCoupons;
    }

    public boolean isBHasCoupons() {
        return bHasCoupons;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString(){
        return
                "TConstant{" +
                        "s_key = '" + sKey + '\'' +
                        ",b_enabled = '" + bEnabled + '\'' +
                        ",s_extra_1 = '" + sExtra1 + '\'' +
                        ",dt_created_date = '" + dtCreatedDate + '\'' +
                        ",s_extra_2 = '" + sExtra2 + '\'' +
                        ",dt_modified_date = '" + dtModifiedDate + '\'' +
                        ",pk_i_id = '" + pkIId + '\'' +
                        ",s_name = '" + sName + '\'' +
                        ",b_has_coupons = '" + bHasCoupons + '\'' +
                        "}";
    }

    /**
     * Two entries are equal when their pk_i_id matches, whatever their other fields or selection
     * state, so a list's contains or indexOf finds an entry by id. An object parsed without an id
     * has 0 and equals any other object with 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TConstant tConstant = (TConstant) o;
        return pkIId == tConstant.pkIId;
    }

    /**
     * Hashes the same single field that equals compares, keeping the two consistent for HashSet
     * and HashMap.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pkIId);
    }

    /**
     * Each constant carries a string identical to its own name.
     */
    public enum ConstantEnum {
        SETTING_PAGES_WHO_IS_US ("SETTING_PAGES_WHO_IS_US") ,
        SETTING_SOCIAL_FACEBOOK ("SETTING_SOCIAL_FACEBOOK") ,
        SETTING_SOCIAL_TWITTER ("SETTING_SOCIAL_TWITTER") ,
        SETTING_SOCIAL_INSTAGRAM ("SETTING_SOCIAL_INSTAGRAM") ,
        SETTING_SOCIAL_WHATSAPP ("SETTING_SOCIAL_WHATSAPP") ,
        SETTING_PAGES_CONTACT_US("SETTING_PAGES_CONTACT_US") ,
        COUNTRIES ("COUNTRIES") ,
        MARKETS ("MARKETS") ,
        SETTING_SOCIAL_SNAPCHAT("SETTING_SOCIAL_SNAPCHAT");

        /**
         * Holds the constant's string value, set once in the constructor and returned by
         * getValue().
         */
        private String mIntValue;

        ConstantEnum(String intValue) {
            mIntValue = intValue;
        }

        /**
         * Searches values() in order and compares with equals, so matching is exact and
         * case-sensitive. Any string without a match, including null, gets getDefault(): "MARKETS"
         * gives MARKETS, while "markets" gives SETTING_PAGES_WHO_IS_US. The method is
         * package-private, so only code in the model package can call it.
         */
        static ConstantEnum mapIntToValue(String string) {
            for (ConstantEnum constantEnum : ConstantEnum.values()) {
                if (constantEnum.getValue().equals(string)) {
                    return constantEnum;
                }
            }

            return getDefault();
        }

        /**
         * Fallback for mapIntToValue; changing it changes what every unmatched string resolves to.
         */
        static ConstantEnum getDefault() {
            return SETTING_PAGES_WHO_IS_US;
        }

        public String getValue() {
            return this.mIntValue;
        }
    }
}
