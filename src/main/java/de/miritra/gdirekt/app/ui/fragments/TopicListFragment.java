/*
 * Lists topics with pull-to-refresh and a floating actions menu for starting an inquiry or a
 * damage report, and shows a shadow view while the menu is expanded. The presenter is injected in
 * onAttach. In onViewCreated it receives this view, then any saved state, then initialize. It
 * calls back through TopicListView to render topics, toggle loading and report offline errors. It
 * also receives resume, pause and destroy calls from the matching lifecycle methods. Scrolling
 * slides the actions menu off screen and back, and the menu's expanded flag is saved next to the
 * presenter's state.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewTopic;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.TopicAdapter;
import de.miritra.gdirekt.app.ui.presenters.TopicListPresenter;
import de.miritra.gdirekt.app.ui.views.TopicListView;
import de.miritra.gdirekt.app.utils.HidingScrollListener;
import de.miritra.gdirekt.app.utils.TopicListItemDecoration;

import java.util.List;

import javax.inject.Inject;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

public class TopicListFragment extends BaseFragment
        implements TopicAdapter.OnTopicClickListener, TopicListView, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    LinearLayoutManager layoutManager;
    TopicAdapter adapter;

    @Inject
    TopicListPresenter presenter;

    @Bind(R.id.coordinator) CoordinatorLayout coordinatorLayout;
    @Bind(R.id.loading) View loading;
    @Bind(R.id.no_content) TextView noContent;
    @Bind(R.id.topic_list) RecyclerView recyclerView;
    @Bind(R.id.topic_refresh) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.topic_actions) FloatingActionsMenu actions;
    @Bind(R.id.topic_shadow) View shadow;

    /**
     * Mirrors whether the menu is expanded. It changes only in onMenuExpanded and onMenuCollapsed
     * and is written out in onSaveInstanceState.
     */
    private boolean actionsExpanded = false;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ((ScopeActivity) getActivity()).component().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before onResume, so by now the presenter already has its view and has
        // been initialized.
        presenter.resume();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the bound recyclerView and actions, so the views must already be bound at this
        // point.
        initializeRecyclerView();

        refreshLayout.setColorSchemeResources(R.color.primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        // The flag is restored, and the matching callback is then called directly so that the
        // list's enabled state and the shadow agree with it. Only fragment-side state is restored;
        // the menu widget is not expanded here.
        if(savedInstanceState != null) {
            actionsExpanded = savedInstanceState.getBoolean("actionsExpanded");
        }
        actions.setOnFloatingActionsMenuUpdateListener(this);
        if(actionsExpanded) {
            onMenuExpanded();
        } else {
            onMenuCollapsed();
        }

        // The order is view first, then saved state, then initialize, so initialize starts from
        // the restored state.
        presenter.setView(this);
        if(savedInstanceState != null) {
            presenter.loadState(savedInstanceState);
        }

        presenter.initialize();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle that loadState reads back in onViewCreated.
        presenter.saveState(outState);
        outState.putBoolean("actionsExpanded", actionsExpanded);
    }

    @Override
    public void onPause() {
        // The presenter is paused before super.onPause, while the fragment is still fully resumed.
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before super.onDestroyView, while the views it may touch
        // still exist.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_topic_list;
    }

    private void initializeRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(
                new TopicListItemDecoration(getActivity()));

        initAdapter();

        // Guards the animate() calls, whose callbacks are marked with @TargetApi for the same API
        // level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && recyclerView != null) {
            final ViewGroup.MarginLayoutParams actionsParams = (ViewGroup.MarginLayoutParams) actions.getLayoutParams();
            recyclerView.addOnScrollListener(new HidingScrollListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                public void onHide() {
                    // Shifts the menu down by its own height plus its bottom margin; for example,
                    // a 56px tall menu with a 16px margin gets a translationY of 72.
                    actions.animate()
                            .translationY(actions.getHeight() + actionsParams.bottomMargin)
                            .setInterpolator(new AccelerateInterpolator(2))
                            .start();
                }
                @Override
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                public void onShow() {
                    // translationY 0 returns the menu to its laid-out position; it accelerates
                    // when hiding and decelerates when showing.
                    actions.animate()
                            .translationY(0)
                            .setInterpolator(new DecelerateInterpolator(2))
                            .start();
                }
            });
        }
    }

    private void initAdapter() {
        adapter = new TopicAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A fresh adapter drops the old items before the presenter reloads, so a refresh shows only
     * the topics fetched anew.
     */
    private void reload() {
        initAdapter();
        presenter.reload();
    }

    @Override
    public void renderTopicList(final List<ViewTopic> topics) {
        // A null or empty list replaces the whole refresh layout with noContent, which also
        // removes the area that takes the swipe gesture.
        if (topics != null && topics.size() > 0) {
            noContent.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            adapter.drawItems(topics);
        }
        else{
            noContent.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Pull-to-refresh is off while loading; hideLoading turns it back on and stops any spinner
        // that a swipe started.
        refreshLayout.setEnabled(false);
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        recyclerView.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        noContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.INVISIBLE);
        // hideLoading always hides noContent, so an empty renderTopicList has to come after it for
        // noContent to stay showing.
        noContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showOfflineError() {
        // The field is null after unbind, and then the snackbar is skipped.
        if (coordinatorLayout != null) {
            Snackbar.make(coordinatorLayout, R.string.message_connection_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTopicClick(final ViewTopic topic) {
        presenter.openDetail(topic);
    }

    @OnClick(R.id.action_inquiry)
    void onInquiryClick() {
        presenter.openCreateInquiry();
    }

    @OnClick(R.id.action_damage_report)
    void onDamageReportClick() {
        presenter.openCreateDamageReport();
    }

    @Override
    public void onMenuExpanded() {
        actionsExpanded = true;
        // The list is disabled while the menu is open, and onMenuCollapsed re-enables it along
        // with hiding the shadow.
        recyclerView.setEnabled(false);
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuCollapsed() {
        actionsExpanded = false;
        recyclerView.setEnabled(true);
        shadow.setVisibility(View.INVISIBLE);
    }
}
