/*
 * List entry that holds either a contact or a category heading, never both when built by its
 * constructors; isCategory tells a caller which field to read.
 */
package de.miritra.gdirekt.app.domain.models;

import de.miritra.gdirekt.app.domain.models.view.ViewContact;

public class ContactCategoryItem {

    public final ViewContact contact;
    public final String category;

    public ContactCategoryItem(ViewContact contact) {
        this.contact = contact;
        this.category = null;
    }

    public ContactCategoryItem(String category) {
        this.contact = null;
        this.category = category;
    }

    public boolean isCategory() {
        return category != null;
    }
}
