/*
 * Shows announcements in a vertical RecyclerView, or a no-content text when there are none, and
 * leaves both the loading and the tap on an item's more button to an injected
 * AnnouncementListPresenter. Lifecycle callbacks are forwarded to the presenter: it is injected in
 * onAttach, given this view and initialized in onViewCreated, resumed, paused and saved with the
 * fragment, and destroyed along with the view. The presenter calls back renderAnnouncementList
 * with the list to draw.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.AnnouncementListAdapter;
import de.miritra.gdirekt.app.ui.presenters.AnnouncementListPresenter;
import de.miritra.gdirekt.app.ui.views.AnnouncementListView;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment containing the list of announcements.
 */
public class AnnouncementListFragment extends BaseFragment implements AnnouncementListAdapter.ButtonListener, AnnouncementListView {
    @Inject
    AnnouncementListPresenter presenter;
    @Bind(R.id.no_content)
    TextView noContent;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;

    AnnouncementListAdapter adapter;
    Dialog dialog;

    @Override
    public void onAttach(Context context) {
        // Injection has to happen here, before onViewCreated uses presenter; the host must be a
        // ScopeActivity or the cast throws ClassCastException.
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
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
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
        // The recycler gets its layout manager first so that a render started by initialize can
        // already set an adapter. setView comes before initialize so the presenter has a view to
        // call, and saved state is applied last, on top of the initial state.
        initializeRecyclerView();
        presenter.setView(this);
        presenter.initialize();
        if (savedInstanceState != null)
            presenter.loadState(savedInstanceState);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_announcement_list;
    }

    private void initializeRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void renderAnnouncementList(List<Announcement> announcements) {
        // A null or empty list shows the no-content text and hides the recycler. Any other list
        // gets a new adapter on each call, which replaces the old one.
        if (announcements != null && announcements.size() > 0) {
            noContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new AnnouncementListAdapter(getActivity(), announcements, this);
            recyclerView.setAdapter(adapter);
        } else {
            noContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the adapter when an item's more button is pressed.
     */
    @Override
    public void more(Announcement announcement) {
        presenter.showDetail(announcement);
    }
}
