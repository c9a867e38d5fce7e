/*
 * Holds one notification read from JSON: its title, message, dates and own id, the ids of a coupon
 * and a user device, and an embedded list of coupons parsed as TCoupon objects. Unknown keys are
 * skipped, and equality and hashing use only pk_i_id.
 */
package com.app.coupon_basket.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TNotification implements Serializable {

    @JsonProperty("s_title")
    private String sTitle;

    @JsonProperty("s_message")
    private String sMessage;

    @JsonProperty("dt_created_date")
    private String dtCreatedDate;

    @JsonProperty("dt_modified_date")
    private String dtModifiedDate;

    @JsonProperty("pk_i_id")
    private int pkIId;

    /**
     * Primitive int, so a missing coupon id reads as 0.
     */
    @JsonProperty("fk_i_coupon_id")
    private int fkICouponId;

    @JsonProperty("fk_i_user_device_id")
    private int fkIUserDeviceId;

    /**
     * Nested JSON array whose elements are each read with TCoupon's own mapping. It stays null if
     * the key is absent, so callers must check before iterating.
     */
    @JsonProperty("coupon")
    private List<TCoupon> coupon;

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSTitle() {
        return sTitle;
    }

    public void setSMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public String getSMessage() {
        return sMessage;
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

    public void setFkICouponId(int fkICouponId) {
        this.fkICouponId = fkICouponId;
    }

    public int getFkICouponId() {
        return fkICouponId;
    }

    public void setFkIUserDeviceId(int fkIUserDeviceId) {
        this.fkIUserDeviceId = fkIUserDeviceId;
    }

    public int getFkIUserDeviceId() {
        return fkIUserDeviceId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this notification.
     */
    public List<TCoupon> getCoupon(){
        return coupon;
    }

    public void setCoupon(List<TCoupon> coupon){
        this.coupon = coupon;
    }

    /**
     * Leaves out the coupon list, so printing a notification does not print its coupons.
     */
    @Override
    public String toString(){
        return
                "TNotification{" +
                        "s_title = '" + sTitle + '\'' +
                        ",s_message = '" + sMessage + '\'' +
                        ",dt_created_date = '" + dtCreatedDate + '\'' +
                        ",dt_modified_date = '" + dtModifiedDate + '\'' +
                        ",pk_i_id = '" + pkIId + '\'' +
                        ",fk_i_coupon_id = '" + fkICouponId + '\'' +
                        ",fk_i_user_device_id = '" + fkIUserDeviceId + '\'' +
                        "}";
    }

    /**
     * Equal by pk_i_id alone; the coupon list and other fields are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TNotification tNotification = (TNotification) o;
        return pkIId == tNotification.pkIId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pkIId);
    }
}
