/*
 * Binds the single ViewPager of PhotoPagerFragment from its layout and clears it in unbind; bind
 * throws if that id is missing or is not a ViewPager.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class PhotoPagerFragment$$ViewBinder<T extends PhotoPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.photo_pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.photo_pager, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
  }
}
