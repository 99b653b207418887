/*
 * Binds the view with id toolbar into ToolbarActivity's toolbar field, and clears that field again
 * on unbind.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class ToolbarActivity$$ViewBinder<T extends ToolbarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is optional, so a layout without a toolbar leaves the field null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
