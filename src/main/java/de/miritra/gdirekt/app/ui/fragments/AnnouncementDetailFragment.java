/*
 * Hosts a ViewPager of announcements driven by a presenter. The fragment injects itself in
 * onAttach, hands itself to the presenter in onViewCreated and forwards resume, pause, state
 * saving and view destruction. The presenter answers through showAnnouncementPager, which builds
 * the adapter and jumps to the starting announcement.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.AnnouncementDetailAdapter;
import de.miritra.gdirekt.app.ui.presenters.AnnouncementDetailPresenter;
import de.miritra.gdirekt.app.ui.views.AnnouncementDetailView;

import java.util.List;

import javax.inject.Inject;

/**
 * Pager over all announcements, opened at the one whose id was passed in.
 */
public class AnnouncementDetailFragment extends BaseFragment implements AnnouncementDetailView {

    /**
     * The id goes into the arguments so it is still there when the system recreates the fragment.
     */
    public static AnnouncementDetailFragment newInstance(long startId) {
        AnnouncementDetailFragment fragment = new AnnouncementDetailFragment();
        Bundle args = new Bundle();
        args.putLong("startId", startId);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    AnnouncementDetailPresenter presenter;

    ViewPager pager;

    @Override
    public void onAttach(Context context) {
        // Injection needs a host that implements ScopeActivity; any other activity makes the cast
        // below throw ClassCastException.
        super.onAttach(context);
        ((ScopeActivity) getActivity()).component().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (ViewPager) view.findViewById(R.id.pager);
        presenter.setView(this);
        presenter.initialize();
        // Saved state is loaded after initialize, so it applies on top of whatever initialize set
        // up.
        if (savedInstanceState != null)
            presenter.loadState(savedInstanceState);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_announcement_detail;
    }

    @Override
    public void showAnnouncementPager(List<Announcement> announcements) {
        // Must run after onViewCreated, since pager is assigned there.
        pager.setAdapter(new AnnouncementDetailAdapter(getActivity(), announcements));

        // The adapter has no id lookup, so the start page is found by scanning the list.
        if (announcements != null) {
            // Without a match, including when startId is missing and defaults to 0, the pager
            // stays on its first page. For ids 7, 12 and 19 and startId 12, it opens page 1
            // without animation.
            long startId = getArguments().getLong("startId", 0L);
            for (int i = 0; i < announcements.size(); i++) {
                if (announcements.get(i).getId() == startId) {
                    pager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }
}
