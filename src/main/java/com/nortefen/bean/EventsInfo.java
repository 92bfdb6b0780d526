/*
 * Describes one menu entry by its menu id, display name and an auth string, all Strings. It is
 * filled by setters or in one call by the three-argument constructor, which takes menu_id,
 * MenuName and auth in that order.
 */
package com.nortefen.bean;

public class EventsInfo {
    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    private String menu_id;
    private String MenuName;
    private String auth;

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String value) {
        MenuName = value;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public EventsInfo() {
    }

    public EventsInfo(String menu_id, String menuName, String auth) {
        this.menu_id = menu_id;
        this.MenuName = menuName;
        this.auth = auth;
    }
}
