/*
 * Binds the category spinner of a DamageReportFragment to its layout view and clears it again, on
 * top of what the parent binder does for the inherited form fields.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class DamageReportFragment$$ViewBinder<T extends DamageReportFragment> extends UserRequestFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A layout without damage_category makes this fail with a message that names the category
    // field.
    view = finder.findRequiredView(source, R.id.damage_category, "field 'category'");
    target.category = finder.castView(view, R.id.damage_category, "field 'category'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, then the spinner reference.
    super.unbind(target);

    target.category = null;
  }
}
