/*
 * Shows the client's disclaimer, loaded from the injected repository and converted from HTML, in
 * one text view once the view exists.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.utils.HtmlUtils;

import javax.inject.Inject;

public class DisclaimerFragment extends BaseFragment {

	@Inject
	ClientRepository clientRepository;

	@Bind(R.id.disclaimer_text)
	TextView mText;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		((ScopeActivity) getActivity()).component().inject(this);
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_disclaimer;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With no disclaimer the text view keeps whatever its layout defines. The repository is
		// asked twice: once for this check and once for the text.
		if(clientRepository.loadDisclaimer() == null) {
			return;
		}
		mText.setText(HtmlUtils.fromHtml(clientRepository.loadDisclaimer()));
	}
}
