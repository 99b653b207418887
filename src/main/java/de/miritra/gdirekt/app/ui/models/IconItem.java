/*
 * Describes one tile by resource ids for its title, icon, background, icon color and title color,
 * plus the locks that apply to it and an action id, all set at construction.
 */
package de.miritra.gdirekt.app.ui.models;

/**
 * Data class.
 * An item has a title, an icon and colors.
 */
public class IconItem extends BaseItem {

    /**
     * Starts at -1, but the constructor always overwrites it with the given id.
     */
    private int actionId = -1;
    private int titleRes;
    private int iconRes;
    private int backgroundRes;
    private int iconColorRes;
    private int titleColorRes;
    /**
     * The caller's array is stored as is, so later changes the caller makes to it show through
     * getLocks.
     */
    private Lock[] locks;
    private String website = null;

    public IconItem(int titleRes, int iconRes, int backgroundRes, int iconColorRes, int titleColorRes, Lock[] locks, int actionId) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.iconColorRes = iconColorRes;
        this.titleColorRes = titleColorRes;
        this.locks = locks;
        this.actionId = actionId;
        website = null;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getIconColorRes() {
        return iconColorRes;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public Lock[] getLocks() {
        return locks;
    }

    public int getActionId() {
        return actionId;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Kinds of lock an item can carry in its locks array.
     */
    public enum Lock {
        USER_DATA, EMERGENCY, CONTACT, ONLINE
    }

}
