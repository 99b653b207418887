/*
 * Shows ViewContact items in a RecyclerView with dividers, or a no-content text, and passes the
 * adapter's call, recall and inquiry buttons on to an injected ContactPresenter. The presenter in
 * turn drives the UI through this view: snackbars for offline, recall success and recall failure,
 * a dialog asking the user to log in, and a confirmation dialog whose positive button hands the
 * contact id back through recallConfirmed. The open dialog is kept in a field so onPause can
 * dismiss it. Lifecycle calls reach the presenter in the same order as in the other list
 * fragments.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewContact;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.ContactAdapter;
import de.miritra.gdirekt.app.ui.presenters.ContactPresenter;
import de.miritra.gdirekt.app.ui.views.ContactView;
import de.miritra.gdirekt.app.utils.ContactItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class ContactFragment extends BaseFragment implements ContactAdapter.ButtonListener, ContactView {
    @Inject
    ContactPresenter presenter;
    @Bind(R.id.no_content)
    TextView noContent;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;

    ContactAdapter adapter;
    /**
     * The last dialog shown, set by the two dialog methods and cleared in onPause.
     */
    Dialog dialog;

    @Override
    public void onAttach(Context context) {
        // Injection runs before onViewCreated needs presenter; the host must be a ScopeActivity.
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
        // A dialog still showing when the fragment pauses is dismissed so its window does not
        // outlive the activity. The presenter is paused before the framework's onPause runs.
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
        // setView precedes initialize so the presenter has a view to render into; saved state is
        // applied last.
        presenter.setView(this);
        presenter.initialize();
        if (savedInstanceState != null)
            presenter.loadState(savedInstanceState);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_contact;
    }

    private void initializeRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The item_divider drawable is loaded through ContextCompat and handed to
        // ContactItemDecoration.
        recyclerView.addItemDecoration(new ContactItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.item_divider)));
    }

    @Override
    public void renderContactList(List<ViewContact> contactsByCategory) {
        // INVISIBLE keeps both views' layout space while swapping them. A null or empty list shows
        // the no-content text, and each non-empty render builds a new adapter with this fragment
        // as its button listener.
        if (contactsByCategory != null && contactsByCategory.size() > 0) {
            noContent.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new ContactAdapter(getActivity(), contactsByCategory, this);
            recyclerView.setAdapter(adapter);
        } else {
            noContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showOfflineNotice() {
        // getView() is null before onCreateView and after the view is destroyed; the snackbar is
        // then skipped, since Snackbar.make needs a view to attach to.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_connection_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUserDataNeededDialog() {
        // The positive button asks the presenter to open the user login and the negative one only
        // closes the dialog; the dialog is stored so onPause can dismiss it.
        dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_user_data_needed)
                .setPositiveButton(R.string.action_user, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.openUserLogin();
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
    public void showConfirmationDialog(final long contactId) {
        // contactId is final so the anonymous listener can capture it; confirming passes it back
        // to the presenter through recallConfirmed.
        dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_recall_confirmation)
                .setPositiveButton(R.string.contact_recall, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.recallConfirmed(contactId);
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
    public void showRecallSuccess() {
        // Skipped when the fragment has no view, as in showOfflineNotice.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_recall_success, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRecallFailed() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_webservice_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The three adapter callbacks only forward the tapped contact to the presenter, which decides
     * what to do with it.
     */
    @Override
    public void call(ViewContact contact) {
        presenter.call(contact);
    }

    @Override
    public void recall(ViewContact contact) {
        presenter.recall(contact);
    }

    @Override
    public void inquiry(ViewContact contact) {
        presenter.inquiry(contact);
    }
}
