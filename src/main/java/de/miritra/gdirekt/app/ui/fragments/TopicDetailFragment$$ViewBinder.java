/*
 * Wires a TopicDetailFragment to its layout views. bind looks up each required view by resource id
 * and stores it in the fragment's package-visible fields, casting where the field type is narrower
 * than View. It also attaches listeners that forward focus changes and clicks to the fragment's
 * methods. unbind clears the same six fields. bind must run once the layout exists and before the
 * fragment reads any bound field.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class TopicDetailFragment$$ViewBinder<T extends de.miritra.gdirekt.app.ui.fragments.TopicDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing any of
    // these ids breaks inside bind rather than later through a null field.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.message_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.message_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.create_message, "field 'messageLayout'");
    target.messageLayout = view;
    // One lookup serves both the field and the focus listener, and only the focus flag is passed
    // on to the fragment.
    view = finder.findRequiredView(source, R.id.create_message_content, "field 'messageContent' and method 'onContentFocusChange'");
    target.messageContent = finder.castView(view, R.id.create_message_content, "field 'messageContent'");
    ((android.view.View) view).setOnFocusChangeListener(
        new android.view.View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(
              android.view.View p0,
              boolean p1
          ) {
            target.onContentFocusChange(p1);
          }
        });
    view = finder.findRequiredView(source, R.id.create_message_send, "field 'messageSend' and method 'sendMessageClicked'");
    target.messageSend = finder.castView(view, R.id.create_message_send, "field 'messageSend'");
    // ButterKnife's debouncing listener suppresses repeat clicks that arrive before the previous
    // one is handled, so a quick double tap reaches sendMessageClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.sendMessageClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.create_message_attachments, "field 'messageAttachments'");
    target.messageAttachments = finder.castView(view, R.id.create_message_attachments, "field 'messageAttachments'");
    // The photos toggle is bound for its click only, with no field keeping it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.create_message_photos_toggle, "method 'togglePhotos'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.togglePhotos();
        }
      });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.loading = null;
    target.recyclerView = null;
    target.messageLayout = null;
    target.messageContent = null;
    target.messageSend = null;
    target.messageAttachments = null;
  }
}
