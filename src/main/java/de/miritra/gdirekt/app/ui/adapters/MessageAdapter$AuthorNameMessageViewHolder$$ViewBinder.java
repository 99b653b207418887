/*
 * Binds the author-name TextView of an AuthorNameMessageViewHolder on top of the picture and
 * common message views bound by the parent binder, and on unbind clears the parent's fields first,
 * then its own.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class MessageAdapter$AuthorNameMessageViewHolder$$ViewBinder<T extends MessageAdapter.AuthorNameMessageViewHolder> extends MessageAdapter$AuthorPictureMessageViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The lookup fails unless the inflated layout contains message_author, so only layouts that
    // have that view may be used with this holder.
    view = finder.findRequiredView(source, R.id.message_author, "field 'authorName'");
    target.authorName = finder.castView(view, R.id.message_author, "field 'authorName'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.authorName = null;
  }
}
