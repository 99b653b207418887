/*
 * Binds LoginFragment's views from its layout into the fragment's fields, and connects the email
 * text watcher and both action buttons to the fragment's handler methods. unbind clears the same
 * five fields so the fragment drops its view references.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.miritra.gdirekt.abgwuppertal.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the description string when the id is
    // missing from the layout, and castView does the same when the view has another type.
    view = (View) finder.findRequiredView(source, R.id.login_help, "field 'help'");
    target.help = (TextView) finder.castView(view, R.id.login_help, "field 'help'");
    view = (View) finder.findRequiredView(source, R.id.login_email, "field 'email' and method 'onEmailChanged'");
    target.email = (EditText) finder.castView(view, R.id.login_email, "field 'email'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_action_positive, "field 'actionPositive' and method 'onPositiveAction'");
    target.actionPositive = (Button) finder.castView(view, R.id.login_action_positive, "field 'actionPositive'");
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap calls onPositiveAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveAction();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_action_negative, "field 'actionNegative' and method 'onNegativeAction'");
    target.actionNegative = (Button) finder.castView(view, R.id.login_action_negative, "field 'actionNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeAction();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_action_layout, "field 'actionLayout'");
    // Kept as a plain View with no cast, since the fragment only changes its visibility.
    target.actionLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Listeners attached in bind stay on the views; only the fragment's field references are
    // released.
    target.help = null;
    target.email = null;
    target.actionPositive = null;
    target.actionNegative = null;
    target.actionLayout = null;
  }
}
