/*
 * Connects a TopicListFragment to its layout. bind finds each required view by id and casts it
 * into the fragment's matching field; loading and shadow stay plain Views. It routes clicks on the
 * two action buttons to onInquiryClick and onDamageReportClick. unbind nulls the seven view
 * fields.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;

public class TopicListFragment$$ViewBinder<T extends de.miritra.gdirekt.app.ui.fragments.TopicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // coordinatorLayout is the anchor that showOfflineError null-checks and uses for its snackbar.
    view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.no_content, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.topic_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.topic_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.topic_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.topic_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.topic_actions, "field 'actions'");
    target.actions = finder.castView(view, R.id.topic_actions, "field 'actions'");
    view = finder.findRequiredView(source, R.id.topic_shadow, "field 'shadow'");
    target.shadow = view;
    // The action buttons are bound for clicks only, with no field holding them, so unbind leaves
    // their listeners in place.
    view = finder.findRequiredView(source, R.id.action_inquiry, "method 'onInquiryClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onInquiryClick();
        }
      });
    view = finder.findRequiredView(source, R.id.action_damage_report, "method 'onDamageReportClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onDamageReportClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.coordinatorLayout = null;
    target.loading = null;
    target.noContent = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.actions = null;
    target.shadow = null;
  }
}
