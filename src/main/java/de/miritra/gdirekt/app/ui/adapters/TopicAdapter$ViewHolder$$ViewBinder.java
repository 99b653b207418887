/*
 * Looks up the name, last-message, date and icon views in an inflated topic row and stores them in
 * the TopicAdapter.ViewHolder fields. unbind then sets all four fields back to null.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class TopicAdapter$ViewHolder$$ViewBinder<T extends TopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing, so the topic layout must contain all four views.
    view = finder.findRequiredView(source, R.id.topic_name, "field 'name'");
    target.name = finder.castView(view, R.id.topic_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.topic_last_message, "field 'lastMessage'");
    target.lastMessage = finder.castView(view, R.id.topic_last_message, "field 'lastMessage'");
    view = finder.findRequiredView(source, R.id.topic_date, "field 'date'");
    target.date = finder.castView(view, R.id.topic_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.topic_icon, "field 'icon'");
    // castView turns the found View into the field's declared type, which for this field is an
    // ImageView.
    target.icon = finder.castView(view, R.id.topic_icon, "field 'icon'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.lastMessage = null;
    target.date = null;
    target.icon = null;
  }
}
