/*
 * Connects a UserRequestFragment to its layout. bind looks up the text field, the send button and
 * the attachment list by id in the source, casts each one into the matching field of the target,
 * and routes taps on the send button to onSendClick. unbind clears those same three fields, and
 * they hold no views until the next bind.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.views.CreateAttachmentListView;

public class UserRequestFragment$$ViewBinder<T extends UserRequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.request_content, "field 'content'");
    target.content = finder.castView(view, R.id.request_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.request_send, "field 'send' and method 'onSendClick'");
    target.send = finder.castView(view, R.id.request_send, "field 'send'");
    // A debounced listener is used so that taps on send reach target.onSendClick through a single
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.request_attachments, "field 'attachments'");
    target.attachments = finder.castView(view, R.id.request_attachments, "field 'attachments'");
  }

  /**
   * Nulling the fields releases the fragment's hold on the old views.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.send = null;
    target.attachments = null;
  }
}
