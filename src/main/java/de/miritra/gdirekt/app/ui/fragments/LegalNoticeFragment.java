/*
 * Displays legal notice text supplied by a presenter, plus a button that opens the licences.
 * Injection happens in onAttach, the views are wired and handed to the presenter in onViewCreated,
 * and onDestroyView lets the presenter release the view before it is gone.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.presenters.LegalNoticePresenter;
import de.miritra.gdirekt.app.ui.views.LegalNoticeView;
import de.miritra.gdirekt.app.utils.HtmlUtils;

import javax.inject.Inject;

/**
 * Shows the client's legal notice, rendered from HTML, and opens the licences screen.
 */
public class LegalNoticeFragment extends BaseFragment implements LegalNoticeView {

    @Inject
    LegalNoticePresenter presenter;

    TextView text;

    @Override
    public void onAttach(Context context) {
        // The host must implement ScopeActivity for the cast below.
        super.onAttach(context);
        ((ScopeActivity) getActivity()).component().inject(this);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_legal_notice;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        text = (TextView) view.findViewById(R.id.legal_notice_text);
        // The tap is passed to the presenter, which decides how the licences are shown.
        view.findViewById(R.id.legal_notice_licenses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openLicenses();
            }
        });
        // The presenter shows the content during initialize, so the view is set first.
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showContent(String html) {
        // HtmlUtils picks the fromHtml variant for the running API level; the movement method
        // makes links in the text respond to taps.
        text.setText(HtmlUtils.fromHtml(html));
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
