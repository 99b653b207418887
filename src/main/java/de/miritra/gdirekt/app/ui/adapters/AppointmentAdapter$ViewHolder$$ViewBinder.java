/*
 * Binds the five views of one appointment row to the holder's fields, requiring each id to exist
 * and casting it to the field's type, and unbind clears them.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class AppointmentAdapter$ViewHolder$$ViewBinder<T extends AppointmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.appointment_day, "field 'day'");
    target.day = finder.castView(view, R.id.appointment_day, "field 'day'");
    view = finder.findRequiredView(source, R.id.appointment_month, "field 'month'");
    target.month = finder.castView(view, R.id.appointment_month, "field 'month'");
    view = finder.findRequiredView(source, R.id.appointment_time, "field 'time'");
    target.time = finder.castView(view, R.id.appointment_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.appointment_subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.appointment_subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.appointment_layout, "field 'layout'");
    // layout is a plain View used for the row background, so no cast is needed.
    target.layout = view;
  }

  /**
   * Nulling the fields releases the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.day = null;
    target.month = null;
    target.time = null;
    target.subject = null;
    target.layout = null;
  }
}
