/*
 * Looks up the contact_name and contact_description views in the source and stores each, cast to
 * TextView, in the matching field of an EmergencyContactAdapter.ViewHolderContact. unbind sets
 * both fields back to null, and after that the holder's bind would fail.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class EmergencyContactAdapter$ViewHolderContact$$ViewBinder<T extends EmergencyContactAdapter.ViewHolderContact> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'name'");
    target.name = finder.castView(view, R.id.contact_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.contact_description, "field 'description'");
    target.description = finder.castView(view, R.id.contact_description, "field 'description'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.description = null;
  }
}
