/*
 * Looks up the disclaimer TextView in the given source, stores it in mText, and clears that
 * reference on unbind.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class DisclaimerFragment$$ViewBinder<T extends DisclaimerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.disclaimer_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.disclaimer_text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
