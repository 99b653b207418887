package de.miritra.gdirekt.app.ui.models;

/**
 * Data class.
 * An item is an image resource.
 */
public class PictureItem extends BaseItem {

    private int imageRes;

    /**
     * The resource id is stored as given, without any check.
     */
    public PictureItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

}
