/*
 * Holds the resource ids for an icon, its background and its color, plus a website string, each
 * read through a getter, for an entry shown without a title.
 */
package de.miritra.gdirekt.app.ui.models;

/**
 * Data class.
 * Similar to the {@link IconItem} without title.
 */
public class IconOnlyItem extends BaseItem {

    private int iconRes;
    private int backgroundRes;
    private int iconColorRes;
    private String website;

    public int getIconRes() {
        return iconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getIconColorRes() {
        return iconColorRes;
    }

    public String getWebsite() {
        return website;
    }

}
