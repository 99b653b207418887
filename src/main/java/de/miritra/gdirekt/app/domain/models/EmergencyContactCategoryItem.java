/*
 * Emergency-contact counterpart of ContactCategoryItem: each item is either an emergency contact
 * or a category heading.
 */
package de.miritra.gdirekt.app.domain.models;

import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;

public class EmergencyContactCategoryItem {

    public final ViewEmergencyContact contact;
    public final String category;

    public EmergencyContactCategoryItem(ViewEmergencyContact contact) {
        this.contact = contact;
        this.category = null;
    }

    /**
     * A null category gives an item whose isCategory is false and whose contact is also null.
     */
    public EmergencyContactCategoryItem(String category) {
        this.contact = null;
        this.category = category;
    }

    public boolean isCategory() {
        return category != null;
    }
}
