/*
 * Adds the author-picture ImageView to the common message bindings. It is the middle layer of the
 * binder chain: the parent binds and unbinds the content, date, photos and separator views first,
 * and the name binder builds on this class.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class MessageAdapter$AuthorPictureMessageViewHolder$$ViewBinder<T extends MessageAdapter.AuthorPictureMessageViewHolder> extends MessageAdapter$MessageViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A layout given to this holder, or to its name subclass, must contain message_author_picture,
    // because a required view that is not found makes the binding fail.
    view = finder.findRequiredView(source, R.id.message_author_picture, "field 'authorPicture'");
    target.authorPicture = finder.castView(view, R.id.message_author_picture, "field 'authorPicture'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.authorPicture = null;
  }
}
