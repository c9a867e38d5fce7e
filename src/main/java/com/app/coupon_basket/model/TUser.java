/*
 * Holds the user account that Jackson parses from the API and copies chosen fields into the
 * app-wide preference store in MainApplication.sMyPrefs. SaveUser writes the profile after a login
 * or a profile refresh, and it stores the access token and login flag only on login. Logout
 * overwrites the same keys with blanks and defaults. Two TUser objects are equal when their
 * pk_i_id values match, whatever their other fields hold. hashCode hashes only that id, so equal
 * users get equal hashes.
 */
package com.app.coupon_basket.model;

import com.app.coupon_basket.app.MainApplication;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TUser implements Serializable {

    @JsonProperty("s_client_language")
    private String sClientLanguage;

    @JsonProperty("s_mobile_number")
    private String sMobileNumber;

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @JsonProperty("b_pns_enabled")
    private boolean bPnsEnabled;

    @JsonProperty("s_access_token")
    private String sAccessToken;

    @JsonProperty("b_enabled")
    private boolean bEnabled;

    @JsonProperty("dt_created_date")
    private String dtCreatedDate;

    @JsonProperty("dt_modified_date")
    private String dtModifiedDate;

    @JsonProperty("pk_i_id")
    private int pkIId;

    /**
     * Stored as an int code and saved to preferences by SaveUser. Logout writes 0 back to this
     * key.
     */
    @JsonProperty("i_gender")
    private int i_gender;

    @JsonProperty("s_name")
    private String sName;

    @JsonProperty("email")
    private String email;

    public TUser() {
    }

    public void setSClientLanguage(String sClientLanguage) {
        this.sClientLanguage = sClientLanguage;
    }

    public String getSClientLanguage() {
        return sClientLanguage;
    }

    public void setSMobileNumber(String sMobileNumber) {
        this.sMobileNumber = sMobileNumber;
    }

    public String getSMobileNumber() {
        return sMobileNumber;
    }

    public void setBPnsEnabled(boolean bPnsEnabled) {
        this.bPnsEnabled = bPnsEnabled;
    }

    public boolean isBPnsEnabled() {
        return bPnsEnabled;
    }

    public void setSAccessToken(String sAccessToken) {
        this.sAccessToken = sAccessToken;
    }

    public String getSAccessToken() {
        return sAccessToken;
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

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSName() {
        return sName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Lists fields under their JSON key names; i_gender is not included in the text.
     */
    @Override
    public String toString() {
        return
                "TUser{" +
                        "s_client_language = '" + sClientLanguage + '\'' +
                        ",s_mobile_number = '" + sMobileNumber + '\'' +
                        ",b_pns_enabled = '" + bPnsEnabled + '\'' +
                        ",s_access_token = '" + sAccessToken + '\'' +
                        ",b_enabled = '" + bEnabled + '\'' +
                        ",dt_created_date = '" + dtCreatedDate + '\'' +
                        ",dt_modified_date = '" + dtModifiedDate + '\'' +
                        ",pk_i_id = '" + pkIId + '\'' +
                        ",s_name = '" + sName + '\'' +
                        ",email = '" + email + '\'' +
                        "}";
    }

    public int getI_gender() {
        return i_gender;
    }

    public void setI_gender(int i_gender) {
        this.i_gender = i_gender;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the exact classes are compared, an instance of a subclass never equals a plain
        // TUser, even when the ids match.
        if (o == null || getClass() != o.getClass()) return false;
        TUser tUser = (TUser) o;
        return pkIId == tUser.pkIId;
    }

    @Override
    public int hashCode() {

        return Objects.hash(pkIId);
    }

    /**
     * With isLogin true, this first stores the access token and sets the login flag. With false,
     * those two keys keep their previous values, so a profile update keeps the current token. The
     * profile fields are written in both cases. tUser must not be null, since its getters are read
     * on every path.
     */
    public static void SaveUser(TUser tUser, boolean isLogin) {
        if (isLogin) {
            MainApplication.sMyPrefs.AccessToken().put(tUser.getSAccessToken());
            MainApplication.sMyPrefs.ISLogin().put(true);
        }
        MainApplication.sMyPrefs.UserName().put(tUser.getSName());
        MainApplication.sMyPrefs.UserEmail().put(tUser.getEmail());
        MainApplication.sMyPrefs.UserMobile().put(tUser.getSMobileNumber());
        MainApplication.sMyPrefs.PnsEnabled().put(tUser.isBPnsEnabled());
        MainApplication.sMyPrefs.UserGender().put(tUser.getI_gender());
    }

    /**
     * Strings become empty, the login flag becomes false, gender becomes 0 and push notifications
     * go back to enabled. A later reader then sees defaults instead of the last user's data.
     */
    public static void Logout() {
        MainApplication.sMyPrefs.AccessToken().put("");
        MainApplication.sMyPrefs.UserName().put("");
        MainApplication.sMyPrefs.UserEmail().put("");
        MainApplication.sMyPrefs.UserMobile().put("");
        MainApplication.sMyPrefs.ISLogin().put(false);
        MainApplication.sMyPrefs.PnsEnabled().put(true);
        MainApplication.sMyPrefs.UserGender().put(0);
    }
}
