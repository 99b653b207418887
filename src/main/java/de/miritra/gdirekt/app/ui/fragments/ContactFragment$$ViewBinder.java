/*
 * Binds the no_content text view and the recycler list in a ContactFragment's inflated layout to
 * its noContent and recyclerView fields, and clears them on unbind.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; castView casts to the field's
    // type.
    view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.no_content, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Releasing the references lets the views be collected after the view is gone.
    target.noContent = null;
    target.recyclerView = null;
  }
}
