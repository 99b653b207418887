/*
 * Shows one topic's messages in a list, together with a composer for new messages that has a
 * toggleable attachment panel. The topic id travels as a string argument from newInstance into
 * onCreate, where it is handed to the injected presenter. The presenter then drives the screen
 * through the TopicDetailView callbacks (render, loading, enable, disable, clear, error), and this
 * fragment passes send clicks and attachment opens back to it. Injection happens in onAttach, so
 * the presenter exists by the time onCreate reads it. A firstData flag, kept across state saves,
 * makes only the first non-empty render scroll to position 0.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Message;
import de.miritra.gdirekt.app.ui.activities.ScopeActivity;
import de.miritra.gdirekt.app.ui.adapters.MessageAdapter;
import de.miritra.gdirekt.app.ui.presenters.CreateAttachmentPresenter;
import de.miritra.gdirekt.app.ui.presenters.TopicDetailPresenter;
import de.miritra.gdirekt.app.ui.views.CreateAttachmentListView;
import de.miritra.gdirekt.app.ui.views.TopicDetailView;
import de.miritra.gdirekt.app.ui.views.VerticalAttachmentListView;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class TopicDetailFragment extends CreateAttachmentFragment
        implements MessageAdapter.OnAttachmentClickListener, CreateAttachmentListView.OnPhotoAddClickListener,
        CreateAttachmentListView.OnPhotoLongPressListener, TopicDetailView, VerticalAttachmentListView.OnAttachmentDetailClickListener {

    /**
     * Created in initializeRecyclerView and used later by the deferred scroll in
     * renderMessageList.
     */
    LinearLayoutManager layoutManager;
    MessageAdapter adapter;

    @Bind(R.id.create_message)
    View messageLayout;

    @Bind(R.id.create_message_content)
    EditText messageContent;

    @Bind(R.id.create_message_send)
    ImageButton messageSend;

    @Bind(R.id.create_message_attachments)
    CreateAttachmentListView messageAttachments;

    @Inject
    TopicDetailPresenter presenter;

    @Bind(R.id.message_list)
    RecyclerView recyclerView;

    @Bind(R.id.loading)
    View loading;

    /**
     * Stays true until a non-empty message list is first rendered. It is saved and restored so
     * that a recreated fragment does not scroll again.
     */
    private boolean firstData = true;

    /**
     * The UUID is stored in its string form and parsed back in onCreate; a null topicId throws
     * NullPointerException here.
     */
    public static TopicDetailFragment newInstance(final UUID topicId) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the "topicId" argument that newInstance sets; without it, either getArguments() or
        // UUID.fromString fails.
        presenter.setTopicId(UUID.fromString(getArguments().getString("topicId")));
        if(savedInstanceState != null) {
            firstData = savedInstanceState.getBoolean("firstData");
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection has to happen before onCreate, which uses presenter. The cast requires the
        // host activity to be a ScopeActivity.
        super.onAttach(context);
        ((ScopeActivity) getActivity()).component().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses the already bound recyclerView and sets up layoutManager and adapter before the
        // superclass's onViewCreated continues.
        initializeRecyclerView();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("firstData", firstData);
    }

    /**
     * Hands the superclass the same presenter that drives this view, typed as
     * CreateAttachmentPresenter.
     */
    @Override
    protected CreateAttachmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected CreateAttachmentListView getAttachmentList() {
        return messageAttachments;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_topic_detail;
    }

    private void initializeRecyclerView() {
        // With reverseLayout set to true, position 0 is laid out at the bottom and the list grows
        // upward from there.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initAdapter();
    }

    private void initAdapter() {
        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void renderMessageList(final List<Message> messages) {
        // A null list and an empty list are treated alike and only hide the list; the adapter is
        // not called.
        if (messages != null && messages.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.drawItems(messages);
            if(firstData) {
                // Posting defers the scroll until after the RecyclerView has taken in the new
                // items, instead of scrolling before layout.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPosition(0);
                    }
                });
                // Cleared right away rather than inside the Runnable, so a second render that
                // happens before the post runs does not queue another scroll.
                firstData = false;
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // hideLoading forces the list visible, so an empty renderMessageList has to come after it
        // for the list to stay hidden.
        recyclerView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public String getContentOfNewMessage() {
        // Trimmed, so input made only of whitespace yields an empty string.
        return messageContent.getText().toString().trim();
    }

    @Override
    public void disableNewMessageCreation() {
        // Locks the text field, the send button and the attachment list together;
        // enableNewMessageCreation reverses exactly these three.
        messageContent.setEnabled(false);
        messageSend.setEnabled(false);
        getAttachmentList().setEnabled(false);
    }

    @Override
    public void enableNewMessageCreation() {
        messageContent.setEnabled(true);
        messageSend.setEnabled(true);
        getAttachmentList().setEnabled(true);
    }

    @Override
    public void hideNewMessageCreation() {
        // Hides the whole composer, and nothing in this class shows it again.
        messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearNewMessageContent() {
        messageContent.setText("");
    }

    @Override
    public void showSendError() {
        // getView() is null when the fragment has no view, and in that case the error is dropped.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.message_message_sent_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.create_message_send)
    void sendMessageClicked() {
        presenter.sendNewMessage();
    }

    @OnClick(R.id.create_message_photos_toggle)
    void togglePhotos() {
        messageAttachments.setVisibility(messageAttachments.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Showing the attachment panel takes focus off the text field and closes the keyboard of
        // whichever view held focus. Hiding the panel leaves the keyboard alone.
        if(messageAttachments.getVisibility() == View.VISIBLE) {
            // The focused view is captured before clearFocus moves or drops focus, so the keyboard
            // is closed through the window token of the view that actually held it.
            View view = getActivity().getCurrentFocus();
            messageContent.clearFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @OnFocusChange(R.id.create_message_content)
    void onContentFocusChange(boolean hasFocus) {
        // Gaining focus hides the attachment panel, the counterpart of togglePhotos clearing focus
        // when the panel opens. Losing focus changes nothing.
        if(hasFocus) {
            messageAttachments.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachmentInListClick(final List<Attachment> attachments, final int position) {
        // Passes the whole list along with the tapped index so the presenter can open the
        // attachments at that position.
        presenter.openAttachment(attachments, position);
    }
}
