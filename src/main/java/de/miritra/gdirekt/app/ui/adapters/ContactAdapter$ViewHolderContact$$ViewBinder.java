/*
 * Connects each view of a contact row to a field of a ContactAdapter.ViewHolderContact. bind looks
 * up ten ids in the source view and assigns each result, casting only for the fields declared as
 * TextView or ImageView. unbind sets all ten fields back to null. The holder's constructor reaches
 * this class through ButterKnife.bind before it uses arrow, so the lookups must succeed first.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class ContactAdapter$ViewHolderContact$$ViewBinder<T extends ContactAdapter.ViewHolderContact> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'name'");
    target.name = finder.castView(view, R.id.contact_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.contact_description, "field 'description'");
    target.description = finder.castView(view, R.id.contact_description, "field 'description'");
    // call, recall, inquiry, item, detail and actions are declared as plain View, so they are
    // assigned without a cast; the adapter only sets listeners or visibility on them.
    view = finder.findRequiredView(source, R.id.contact_call, "field 'call'");
    target.call = view;
    view = finder.findRequiredView(source, R.id.contact_recall, "field 'recall'");
    target.recall = view;
    view = finder.findRequiredView(source, R.id.contact_inquiry, "field 'inquiry'");
    target.inquiry = view;
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = view;
    view = finder.findRequiredView(source, R.id.contact_detail, "field 'detail'");
    target.detail = view;
    view = finder.findRequiredView(source, R.id.contact_arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.contact_arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.contact_actions, "field 'actions'");
    target.actions = view;
    view = finder.findRequiredView(source, R.id.contact_picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.contact_picture, "field 'picture'");
  }

  /**
   * After this, the holder's view fields are null, and the adapter's bind code dereferences them,
   * so rows only work between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.description = null;
    target.call = null;
    target.recall = null;
    target.inquiry = null;
    target.item = null;
    target.detail = null;
    target.arrow = null;
    target.actions = null;
    target.picture = null;
  }
}
