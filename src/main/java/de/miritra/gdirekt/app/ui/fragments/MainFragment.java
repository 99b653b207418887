/*
 * Shows the home screen: a grid RecyclerView that MainPresenter fills through renderMain, under a
 * header that slides in on creation and moves with a parallax offset as the list scrolls. The
 * presenter is injected in onAttach, gets this view in onViewCreated, and then follows resume,
 * pause, state saving and destroy. Options menu entries, item clicks and header image clicks are
 * passed to it. The header height is worked out before the recycler is set up, because both the
 * scroll range and the adapter use it.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.MainAdapter;
import de.miritra.gdirekt.app.ui.models.BaseItem;
import de.miritra.gdirekt.app.ui.presenters.MainPresenter;
import de.miritra.gdirekt.app.ui.views.MainView;

import java.util.ArrayList;

import javax.inject.Inject;

public class MainFragment extends BaseFragment implements MainAdapter.ClickListener, MainView {
    @Bind(R.id.header)
    View header;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Created by the first renderMain and reused by later calls.
     */
    MainAdapter adapter;
    GridLayoutManager layoutManager;

    @Inject
    MainPresenter presenter;
    /**
     * Only the user-data dialog is kept here, so onPause can dismiss it.
     */
    private Dialog dialog;

    /**
     * Null until the options menu is created, which may happen after the presenter has already set
     * the disclaimer's visibility.
     */
    private MenuItem mDisclaimerItem;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ScopeActivity) getActivity()).component().inject(this);
    }


    /**
     * Parallax state: scroll is the top of the first regular item in pixels, speed is the share of
     * that movement applied to the header, and scrollRange is the header height plus twice its
     * margin.
     */
    private int scroll;
    protected int headerHeight;
    private float speed = 1f;
    private int scrollRange = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);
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
        // The open dialog is dismissed on pause, and the field is cleared either way.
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
        // The adapter belongs to the destroyed recycler; the next render makes one for the new view.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        mDisclaimerItem = menu.findItem(R.id.menu_disclaimer);
        // Once the disclaimer item exists, the presenter is asked again, since earlier calls to
        // setDisclaimerVisible had no item to change.
        if (presenter != null) {
            presenter.checkDisclaimer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unknown items go to the superclass, and its result is returned instead of true.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.menu_settings:
                presenter.openSettings();
                break;

            case R.id.menu_notice:
                presenter.openLegalNotice();
                break;

            case R.id.menu_disclaimer:
                presenter.openDisclaimer();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.setView(this);

        // Must run before initializeRecyclerView, which derives scrollRange from headerHeight.
        initializeHeaderHeight();
        initializeRecyclerView();

        Animation headerInEnterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_top);
        headerInEnterAnimation.setDuration(800);
        header.startAnimation(headerInEnterAnimation);

        // initialize comes after the recycler has its layout manager, because renderMain reads the
        // span count from it.
        presenter.initialize();

        if (savedInstanceState != null) {
            presenter.loadState(savedInstanceState);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_main;
    }


    @OnClick(R.id.header_image)
    public void onHeaderClick() {
        presenter.openWebsite();
    }

    private void initializeHeaderHeight() {
        // Starts from the dimension resource; when the recycler is taller than it is wide, it
        // becomes 80% of the extra height (1800 tall by 1080 wide gives 0.8 × 720 = 576 px) and
        // the header view is resized to match.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.recycler_parallax_header_height);

        final int width = recyclerView.getMeasuredWidth();
        final int height = recyclerView.getMeasuredHeight();

        if (height > width) {
            headerHeight = (int) (0.8 * (height - width));
            ViewGroup.LayoutParams params = header.getLayoutParams();
            params.height = headerHeight;
            header.setLayoutParams(params);
        }
    }

    private void initializeRecyclerView() {
        // A 576 px header with a 16 px margin gives a scrollRange of 576 + 32 = 608.
        scrollRange = headerHeight + getResources().getDimensionPixelSize(R.dimen.recycler_parallax_header_margin) * 2;
        layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.main_grid_span_count));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new ScrollListener());
        // Places the header once before any scroll event arrives.
        refreshParallaxHeaderScroll();
    }


    @Override
    public void renderMain(ArrayList<BaseItem> domainItems) {
        Log.e("ME", "renderMain");

        // The span count is read from the layout manager, so the adapter uses the same grid as the
        // integer resource.
        final int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();

        if (adapter == null) {
            // Only a new adapter receives headerHeight; later renders pass just the items and the
            // span count.
            adapter = new MainAdapter(domainItems, spanCount, headerHeight, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateItems(domainItems, spanCount);
        }
    }

    @Override
    public void showUserDataNeededDialog() {
        dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_user_data_needed)
                .setPositiveButton(R.string.action_user, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainFragment.this.presenter.openUserData();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void showOfflineNotice() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_connection_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setDisclaimerVisible(boolean visible) {
        if (mDisclaimerItem != null) {
            mDisclaimerItem.setVisible(visible);
        }
    }

    @Override
    public void showServerError() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_webservice_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUpdateRequiredError() {
        // Not cancelable and without buttons, so this dialog stays up; it is not stored in the
        // dialog field, so onPause does not dismiss it.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error_update_required_title)
                .setMessage(R.string.error_update_required_message)
                .setCancelable(false)
                .show();
    }


    @Override
    public void click(BaseItem item) {
        presenter.itemAction(item);
    }


    void refreshParallaxHeaderScroll() {
        if (header != null && getActivity() != null && layoutManager != null) {
            // the first regular item follows the header row
            View v = layoutManager.findViewByPosition(layoutManager.getSpanCount());

            // When that item is not on screen and more than one row of children exists, it has
            // scrolled past the top, and the header is moved up by its full height. With fewer
            // children, scroll equals scrollRange and the margin is 0. speed keeps its last value,
            // which is 1 before the first measurement.
            if (v == null) {
                if (layoutManager.getChildCount() > layoutManager.getSpanCount()) {
                    scroll = -headerHeight;
                } else {
                    scroll = scrollRange;
                }
            } else {
                scroll = v.getTop();
                // With headerHeight 300, item top 400, item height 200 and scrollRange 332, speed
                // is 300 / 500 = 0.6 and the top margin is 400 × 0.6 − 332 × 0.6 = 40.8, cut to
                // 40.
                speed = (float) headerHeight / (headerHeight + v.getHeight());
            }

            // The cast requires the header to sit in a RelativeLayout; only its top margin is
            // changed.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header.getLayoutParams();
            params.setMargins(0, (int) (scroll * speed - scrollRange * speed), 0, 0);
            header.setLayoutParams(params);
        }
    }


    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Moves the header again on every scroll step, up or down.
            refreshParallaxHeaderScroll();
        }
    }
}
