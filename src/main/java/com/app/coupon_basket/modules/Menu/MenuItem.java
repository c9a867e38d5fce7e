/*
 * Holds one side-menu entry (a label, a drawable resource id and a MenuEnum kind) and the enum
 * that names each kind by a string value. Rows read the kind back as that string through
 * getMenu_Enum, then turn it into a constant again with mapIntToValue to choose what a tap does.
 */
package com.app.coupon_basket.modules.Menu;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuItem implements Serializable {

    private String Menu_Name;
    private int Menu_icon;
    private MenuEnum Menu_Enum;

    public MenuItem() {
    }

    public MenuItem(String name, int img , MenuEnum menuEnum) {
        this.Menu_Name = name;
        this.Menu_icon = img;
        this.Menu_Enum = menuEnum;
    }

    public String getMenu_Name() {
        return Menu_Name;
    }

    public void setMenu_Name(String menu_Name) {
        Menu_Name = menu_Name;
    }

    /**
     * Exposes the kind as its string value rather than the enum, and returns an empty string when
     * no kind was set, so callers can compare strings without a null check.
     */
    public String getMenu_Enum() {
        if (this.Menu_Enum == null) {
            return "";
        }
        return Menu_Enum.getValue();
    }

    public void setMenu_Enum(MenuEnum menu_Enum) {
        Menu_Enum = menu_Enum;
    }

    public int getMenu_icon() {
        return Menu_icon;
    }

    public void setMenu_icon(int menu_icon) {
        Menu_icon = menu_icon;
    }

    public enum MenuEnum {

        HOME("HOME") ,
        STORE("STORE") ,
        ADD_COUPON("ADD_COUPON") ,
        CONTACT_US("CONTACT_US") ,
        ABOUT("ABOUT");

        private String mIntValue;

        /**
         * Scans the constants in declaration order and falls back to getDefault, which is HOME,
         * when none matches.
         */
        static MenuEnum mapIntToValue(final String intValue) {
            for (MenuEnum value : MenuEnum.values()) {
                if (intValue == value.getValue()) {
                    return value;
                }
            }
            return getDefault();

        }

        static MenuEnum getDefault() {
            return HOME;
        }

        MenuEnum(String value) {
            mIntValue = value;
        }

        public String getValue() {
            return mIntValue;
        }
    }
}
