/*
 * A damage-report form that adds a category spinner to the inherited user-request form and injects
 * its presenter when attached. The presenter fills the spinner through renderCategories, reads the
 * choice through getCategory and flags a missing choice through showCategoryError.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.Bind;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.DamageCategory;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.DamageCategoryAdapter;
import de.miritra.gdirekt.app.ui.adapters.ErrorAdapter;
import de.miritra.gdirekt.app.ui.presenters.DamageReportPresenter;
import de.miritra.gdirekt.app.ui.presenters.UserRequestPresenter;
import de.miritra.gdirekt.app.ui.views.DamageReportView;

import java.util.List;

import javax.inject.Inject;

public class DamageReportFragment extends UserRequestFragment implements DamageReportView {

	@Inject
	DamageReportPresenter presenter;

	@Bind(R.id.damage_category)
	Spinner category;

	@Override
	protected UserRequestPresenter getPresenter() {
		return presenter;
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_damage;
	}

	@Override
	public void onAttach(Context context) {
		// Injection happens in onAttach, so the presenter exists before any view callback reaches
		// getPresenter. The host activity must be a ScopeActivity, or the cast throws
		// ClassCastException.
		super.onAttach(context);
		((ScopeActivity) getActivity()).component().inject(this);
	}

	@Override
	public void disableInput() {
		super.disableInput();
		category.setEnabled(false);
	}

	@Override
	public void enableInput() {
		super.enableInput();
		category.setEnabled(true);
	}

	@Override
	public DamageCategory getCategory() {
		// A hidden spinner yields null instead of whatever item the spinner holds, so the category
		// counts as not given.
		return category.getVisibility() == View.VISIBLE ? (DamageCategory) category.getSelectedItem() : null;
	}

	@Override
	public void renderCategories(List<DamageCategory> categories) {
		// Null or empty categories hide the spinner with GONE, so it takes no space in the form.
		if (categories != null && categories.size() > 0) {
			category.setVisibility(View.VISIBLE);
			category.setAdapter(new DamageCategoryAdapter(getActivity(), categories));
		} else {
			category.setVisibility(View.GONE);
		}
	}

	@Override
	public void showCategoryError() {
		final SpinnerAdapter adapter = category.getAdapter();
		// Only an ErrorAdapter can show the error. With any other adapter, or none at all because
		// no categories were rendered, the call does nothing.
		if (adapter instanceof ErrorAdapter) {
			((ErrorAdapter) adapter).setError(category, getString(R.string.message_validation_error_required));
		}
	}

	@Override
	public void showSendSuccess() {
		if (getView() != null) Snackbar.make(getView(), R.string.message_damage_report_sent, Snackbar.LENGTH_SHORT).show();
	}
}
