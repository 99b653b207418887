/*
 * Looks up the content, date, photos and separator views in an inflated message row and stores
 * them in the holder's fields, then nulls them again on unbind. The picture and name binders call
 * this bind first, so every message holder gets these four views.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class MessageAdapter$MessageViewHolder$$ViewBinder<T extends MessageAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if its id is missing, so every message layout (outgoing,
    // incoming and system) must contain all four of these views.
    view = finder.findRequiredView(source, R.id.message_content, "field 'content'");
    target.content = finder.castView(view, R.id.message_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.message_date, "field 'date'");
    target.date = finder.castView(view, R.id.message_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.message_photos, "field 'photos'");
    target.photos = finder.castView(view, R.id.message_photos, "field 'photos'");
    view = finder.findRequiredView(source, R.id.message_content_photos_separator, "field 'separator'");
    // The separator field is typed as a plain View, so it is assigned directly without a cast.
    target.separator = view;
  }

  @Override public void unbind(T target) {
    // Clearing these fields drops the holder's references to the row's views.
    target.content = null;
    target.date = null;
    target.photos = null;
    target.separator = null;
  }
}
