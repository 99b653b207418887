/*
 * Shows a list of chat messages in a RecyclerView using three row layouts: own messages, messages
 * from another author and author-less system messages. getItemViewType sorts each message into one
 * of these types, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills the shared content, date and attachment views. It then adds the author picture or name
 * when the holder supports them. The holder classes form a chain: name holder extends picture
 * holder extends base holder, so incoming rows get both a picture and a name. Attachment taps are
 * passed on to the OnAttachmentClickListener given to the constructor, together with the message's
 * full attachment list and the tapped index.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Message;
import de.miritra.gdirekt.app.ui.views.VerticalAttachmentListView;
import de.miritra.gdirekt.app.utils.Utilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter<Message, MessageAdapter.MessageViewHolder> {
    /**
     * Taken from the first parent seen in onCreateViewHolder and reused afterwards, so
     * onBindViewHolder depends on at least one holder having been created first.
     */
    private Context context;
    private OnAttachmentClickListener photoListener;

    public MessageAdapter(OnAttachmentClickListener photoListener) {
        this.photoListener = photoListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(context == null)
            context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        final MessageViewHolder holder;
        // The cases match the numbers returned by getItemViewType: 0 inflates the outgoing layout,
        // 1 the incoming layout, and any other value the system layout.
        switch (viewType) {
            case 0:
                View outgoingView = inflater.inflate(R.layout.adapter_message_outgoing, parent, false);
                holder = new AuthorPictureMessageViewHolder(outgoingView);
                break;
            case 1:
                View incomingView = inflater.inflate(R.layout.adapter_message_incoming, parent, false);
                // Because AuthorNameMessageViewHolder extends AuthorPictureMessageViewHolder, the
                // incoming layout must also contain a picture view.
                holder = new AuthorNameMessageViewHolder(incomingView);
                break;
            default:
                View systemView = inflater.inflate(R.layout.adapter_message_system, parent, false);
                holder = new MessageViewHolder(systemView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        final Message message = getItem(position);

        // Both formats follow the device locale and the 12/24-hour setting held by the context.
        DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        // The separator sits between the text and the photos, so it is hidden together with the
        // text when a message has only attachments.
        if(message.getContent() != null) {
            holder.content.setVisibility(View.VISIBLE);
            holder.separator.setVisibility(View.VISIBLE);
            holder.content.setText(message.getContent());
        } else {
            holder.content.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);
        }

        // The date and time are joined with one space, giving the medium date followed by the
        // short time of the same sentAt value.
        holder.date.setText(String.format("%s %s",
                dateFormat.format(message.getSentAt()),
                timeFormat.format(message.getSentAt())));

        if (message.getAttachments().size() > 0) {
            holder.photos.setVisibility(View.VISIBLE);
            holder.photos.setAttachments(message.getAttachments());

            // The listener captures this message, so a tap reports the attachments of the message
            // bound now, not of one the holder showed before recycling.
            holder.photos.setOnAttachmentDetailClickListener(new VerticalAttachmentListView.OnAttachmentDetailClickListener() {
                @Override
                public void onAttachmentDetailClick(int index) {
                    photoListener.onAttachmentInListClick(message.getAttachments(), index);
                }
            });
        } else {
            holder.photos.setVisibility(View.GONE);
            // Giving an empty list clears attachments left over from the message this recycled
            // holder showed before.
            holder.photos.setAttachments(new ArrayList<Attachment>());
        }

        // This check is also true for name holders, so incoming rows get both the picture and,
        // further down, the name.
        if (holder instanceof AuthorPictureMessageViewHolder) {
            if (message.getAuthor().getPicture() != null) {
                Picasso.with(context).load(Utilities.getUserPictureUrl(message.getAuthor().getPicture()))
                        .into(((AuthorPictureMessageViewHolder) holder).authorPicture);
            } else {
                ((AuthorPictureMessageViewHolder) holder).authorPicture.setImageResource(R.drawable.ic_user_picture);
            }
        }

        if (holder instanceof AuthorNameMessageViewHolder) {
            ((AuthorNameMessageViewHolder) holder).authorName.setText(message.getAuthor().getName());
        }
    }

    // 0 = own message, 1 = message from another author, 2 = system message without author
    @Override
    public int getItemViewType(int position) {
        // isOwn is checked before the author, so an own message gets type 0 even when it has an
        // author, and only a non-own message without an author becomes a system row.
        final Message message = getItem(position);
        return message.isOwn() ? 0 : message.getAuthor() != null ? 1 : 2;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.message_content) TextView content;
        @Bind(R.id.message_date) TextView date;
        @Bind(R.id.message_photos) VerticalAttachmentListView photos;
        @Bind(R.id.message_content_photos_separator) View separator;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class AuthorPictureMessageViewHolder extends MessageViewHolder {
        @Bind(R.id.message_author_picture) ImageView authorPicture;

        public AuthorPictureMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class AuthorNameMessageViewHolder extends AuthorPictureMessageViewHolder {
        @Bind(R.id.message_author) TextView authorName;

        public AuthorNameMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnAttachmentClickListener {
        void onAttachmentInListClick(List<Attachment> photos, int position);
    }
}
