/*
 * Lists appointments in a vertical RecyclerView with 16 dp gaps between items, or shows a
 * no-content text, driven by an injected AppointmentPresenter that is tied to the fragment's
 * lifecycle in the same order as the other list fragments. When it renders, it also turns the
 * host's toolbar scrolling on for a non-empty list and off for an empty one. The host therefore
 * has to be both a CollapsibleBackdropToolbarActivity and a ScopeActivity, or the casts throw
 * ClassCastException.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.ui.activities.CollapsibleBackdropToolbarActivity;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.AppointmentAdapter;
import de.miritra.gdirekt.app.ui.presenters.AppointmentPresenter;
import de.miritra.gdirekt.app.ui.views.AppointmentView;
import de.miritra.gdirekt.app.utils.VerticalSpaceItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class AppointmentFragment extends BaseFragment implements AppointmentView {
    @Inject
    AppointmentPresenter presenter;
    @Bind(R.id.no_content)
    TextView noContent;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;

    AppointmentAdapter adapter;
    Dialog dialog;

    @Override
    public void onAttach(Context context) {
        // Injection runs before onViewCreated needs presenter.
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
        initializeRecyclerView();
        // setView precedes initialize so the presenter can render at once; saved state is applied
        // after initialization so it wins.
        presenter.setView(this);
        presenter.initialize();
        if (savedInstanceState != null)
            presenter.loadState(savedInstanceState);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment;
    }

    private void initializeRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 16 dp is converted to pixels for the screen density and truncated to int, e.g. 16 × 1.5
        // = 24 px on a density 1.5 screen, 16 × 2 = 32 px on density 2.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(pixels));
    }

    @Override
    public void renderAppointmentList(List<Appointment> appointments) {
        // INVISIBLE rather than GONE swaps the two views while both keep their layout space. A
        // null or empty list takes the else branch and stops the toolbar from scrolling.
        if (appointments != null && appointments.size() > 0) {
            ((CollapsibleBackdropToolbarActivity) getActivity()).enableScrolling();
            noContent.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built for every non-empty render, replacing the previous one.
            adapter = new AppointmentAdapter(getActivity(), appointments);
            recyclerView.setAdapter(adapter);
        } else {
            ((CollapsibleBackdropToolbarActivity) getActivity()).disableScrolling();
            noContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }
}
