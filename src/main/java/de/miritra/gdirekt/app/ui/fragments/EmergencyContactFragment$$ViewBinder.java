/*
 * Binds the empty-state label and the recycler view of an EmergencyContactFragment and clears both
 * on unbind. Both views are required, and a missing ID fails with a message naming the field.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class EmergencyContactFragment$$ViewBinder<T extends EmergencyContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.no_content, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.noContent = null;
    target.recyclerView = null;
  }
}
