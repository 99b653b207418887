/*
 * Adds category selection to a user request screen: rendering categories, reading the chosen one
 * and flagging a category error.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.domain.models.input.DamageCategory;

import java.util.List;

public interface DamageReportView extends UserRequestView {
    void renderCategories(List<DamageCategory> items);

    DamageCategory getCategory();

    void showCategoryError();
}
