/*
 * Binds the views of one announcement list row to the holder's fields: each id is looked up in the
 * source, required to exist and cast to the field's type, and unbind clears the fields again. The
 * title and image ids come from the design support library's R class, while the others come from
 * the app's R.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AnnouncementListAdapter$ViewHolder$$ViewBinder<T extends AnnouncementListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found in the
    // row.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, de.miritra.gdirekt.abgwuppertal.R.id.announcement_content, "field 'content'");
    target.content = finder.castView(view, de.miritra.gdirekt.abgwuppertal.R.id.announcement_content, "field 'content'");
    view = finder.findRequiredView(source, de.miritra.gdirekt.abgwuppertal.R.id.announcement_date, "field 'date'");
    target.date = finder.castView(view, de.miritra.gdirekt.abgwuppertal.R.id.announcement_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, de.miritra.gdirekt.abgwuppertal.R.id.more, "field 'more'");
    target.more = finder.castView(view, de.miritra.gdirekt.abgwuppertal.R.id.more, "field 'more'");
    // divider is a plain View field, so it is assigned without a cast.
    view = finder.findRequiredView(source, de.miritra.gdirekt.abgwuppertal.R.id.divider, "field 'divider'");
    target.divider = view;
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
    target.date = null;
    target.image = null;
    target.more = null;
    target.divider = null;
  }
}
