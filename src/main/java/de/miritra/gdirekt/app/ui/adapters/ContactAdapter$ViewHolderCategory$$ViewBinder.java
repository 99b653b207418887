/*
 * Looks up the view with id contact_category in the source, casts it to the holder's TextView type
 * and stores it in the name field of a ContactAdapter.ViewHolderCategory. unbind sets that field
 * back to null.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class ContactAdapter$ViewHolderCategory$$ViewBinder<T extends ContactAdapter.ViewHolderCategory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_category, "field 'name'");
    target.name = finder.castView(view, R.id.contact_category, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
