/*
 * Lists emergency contacts in a recycler view, or shows a placeholder text when there are none,
 * and hands a tapped contact to the presenter to call. The presenter, injected when the fragment
 * is attached, follows the fragment lifecycle and pushes the list in through
 * renderEmergencyContactList.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.EmergencyContactAdapter;
import de.miritra.gdirekt.app.ui.presenters.EmergencyContactPresenter;
import de.miritra.gdirekt.app.ui.views.EmergencyContactView;
import de.miritra.gdirekt.app.utils.ContactItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class EmergencyContactFragment extends BaseFragment implements EmergencyContactAdapter.ClickListener, EmergencyContactView {

	@Inject
	EmergencyContactPresenter presenter;

	@Bind(R.id.no_content)
	TextView noContent;

	@Bind(R.id.recycler)
	RecyclerView recyclerView;

	/**
	 * A new adapter is built on each non-empty render and replaces the old one.
	 */
	EmergencyContactAdapter adapter;

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_emergency_contact;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		((ScopeActivity) getActivity()).component().inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The recycler is configured before the presenter starts, so a list rendered during
		// initialize has a layout manager and dividers.
		initializeRecyclerView();

		presenter.setView(this);
		presenter.initialize();
		// Unlike CreateAttachmentFragment, saved state is loaded after initialize, so it is
		// applied on top of what initialize set up.
		if (savedInstanceState != null) {
			presenter.loadState(savedInstanceState);
		}
	}

	@Override
	public void onDestroyView() {
		presenter.destroy();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.resume();
	}

	@Override
	public void onPause() {
		presenter.pause();
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.saveState(outState);
	}

	private void initializeRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new ContactItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.item_divider)));
	}

	@Override
	public void renderEmergencyContactList(List<ViewEmergencyContact> contactByCategory) {
		// Null or empty lists show the placeholder. INVISIBLE rather than GONE keeps both views in
		// the layout, so switching does not shift the other views.
		if (contactByCategory != null && contactByCategory.size() > 0) {
			noContent.setVisibility(View.INVISIBLE);
			recyclerView.setVisibility(View.VISIBLE);
			adapter = new EmergencyContactAdapter(getActivity(), contactByCategory, this);
			recyclerView.setAdapter(adapter);
		} else {
			noContent.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void itemClick(ViewEmergencyContact emergencyContact) {
		// The tapped contact goes to the presenter, which decides how to call it.
		presenter.call(emergencyContact);
	}
}
