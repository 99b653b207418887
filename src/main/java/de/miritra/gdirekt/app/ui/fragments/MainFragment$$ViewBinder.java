/*
 * Binds MainFragment's header view and recycler from the layout and sends clicks on the header
 * image to onHeaderClick; unbind clears the two fields.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.miritra.gdirekt.abgwuppertal.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recyclerView'");
    // The header image is only looked up to attach the listener and is kept in no field, so unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.header_image, "method 'onHeaderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.recyclerView = null;
  }
}
