/*
 * Pairs a menu title with an int icon value; both are fixed at construction and exposed only
 * through getters.
 */
package com.welrino.welrino.models;

public class MainMenuItem {

    private String menuTitle;     // menu item title
    private int menuImageUrl;     // menu item icon


    public MainMenuItem(String title, int imageUrl) {
        menuTitle = title;
        menuImageUrl = imageUrl;
    }

    public String getTitle() {
        return menuTitle;
    }

    public int getImageUrl() {
        return menuImageUrl;
    }
}
