/*
 * A user-request form for sending a message, optionally aimed at one contact whose id is passed
 * through the fragment arguments and handed to the injected presenter on attach.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.presenters.InquiryPresenter;
import de.miritra.gdirekt.app.ui.presenters.UserRequestPresenter;

import javax.inject.Inject;

public class InquiryFragment extends UserRequestFragment {

	/**
	 * The id is stored under "contactId", the same key onAttach reads it back from.
	 */
	public static InquiryFragment newInstance(long contactId) {
		InquiryFragment fragment = new InquiryFragment();
		Bundle args = new Bundle();
		args.putLong("contactId", contactId);
		fragment.setArguments(args);
		return fragment;
	}

	@Inject
	InquiryPresenter presenter;

	@Override
	protected UserRequestPresenter getPresenter() {
		return presenter;
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_inquiry;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		((ScopeActivity) getActivity()).component().inject(this);
        // This must come after injection, because the presenter field is null before it. Missing
        // arguments or a missing key give 0L.
        presenter.setContactId(getArguments() != null ? getArguments().getLong("contactId", 0L) : 0L);
	}

	@Override
	public void showSendSuccess() {
		if (getView() != null) Snackbar.make(getView(), R.string.message_message_sent, Snackbar.LENGTH_SHORT).show();
	}
}
