/*
 * Shows conversation topics in a RecyclerView, one row each with the name, a preview of the last
 * message, its date and time, and an icon chosen by topic type. Every row gets this adapter itself
 * as its click listener. onBindViewHolder stores the bound ViewTopic in the row's tag, and onClick
 * reads it back and passes it to the OnTopicClickListener. When the last message has attachments,
 * the preview text starts with a small attachment icon drawn inside the text.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewTopic;

import java.text.DateFormat;

public class TopicAdapter extends BaseAdapter<ViewTopic, TopicAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Cached from the first parent in onCreateViewHolder and then used by onBindViewHolder for
     * date formats and plural strings.
     */
    private Context context;
    private OnTopicClickListener topicClickListener;

    public TopicAdapter(OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(context == null)
            context = parent.getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.adapter_topic, parent, false);
        // One listener serves every row, so the row itself carries which topic was clicked,
        // through the tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ViewTopic topic = getItem(position);

        final DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        final DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        holder.name.setText(topic.name);

        // Text plus attachments shows the icon before the text. Text alone is shown plainly. With
        // no text, the preview becomes the attachments plural string for attachmentCount, also
        // with the icon.
        if (topic.lastMessage.content != null) {
            if (topic.lastMessage.attachmentCount > 0) {
                setTextWithAttachmentIcon(holder.lastMessage, topic.lastMessage.content);
            } else {
                holder.lastMessage.setText(topic.lastMessage.content);
            }
        } else {
            setTextWithAttachmentIcon(holder.lastMessage,
                    context.getResources().getQuantityString(R.plurals.attachments, topic.lastMessage.attachmentCount));
        }

        holder.date.setText(String.format("%s %s",
                dateFormat.format(topic.lastMessage.sentAt),
                timeFormat.format(topic.lastMessage.sentAt)));

        // The default case sets both image and background to 0, so a recycled row shows no icon
        // from an earlier topic of another type.
        switch (topic.type) {
            case DAMAGE_REPORT:
                holder.icon.setImageResource(R.drawable.ic_topic_damage_report);
                holder.icon.setBackgroundResource(R.drawable.topic_damage_report_background);
                break;
            case INQUIRY:
                holder.icon.setImageResource(R.drawable.ic_topic_inquiry);
                holder.icon.setBackgroundResource(R.drawable.topic_inquiry_background);
                break;
            default:
                holder.icon.setImageResource(0);
                holder.icon.setBackgroundResource(0);
                break;
        }

        // The tag must be reset on every bind, otherwise a recycled row would report the topic it
        // showed before.
        holder.itemView.setTag(topic);
    }

    @Override
    public void onClick(View v) {
        // The cast depends on onBindViewHolder having stored a ViewTopic in the clicked row's tag.
        topicClickListener.onTopicClick((ViewTopic) v.getTag());
    }

    /**
     * For the text "Hi" the builder holds five characters, three spaces then "Hi", and the span
     * covers index 1 to 2, which is exactly one character.
     */
    private void setTextWithAttachmentIcon(TextView textView, String text) {
        final Drawable icon = ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_attachment_small);
        // If the drawable cannot be loaded, the plain text is shown without the leading spaces.
        if(icon != null) {
            // the middle one of the leading spaces is replaced by the attachment icon
            SpannableStringBuilder ssb = new SpannableStringBuilder("   ");
            ssb.append(text);

            // ImageSpan draws the drawable within its bounds, so the intrinsic size is set here,
            // since without bounds the icon could draw with no size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

            // ALIGN_BASELINE puts the bottom of the icon on the text baseline, and
            // EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text inserted next to it.
            ssb.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(ssb);
        } else {
            textView.setText(text);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.topic_name) TextView name;
        @Bind(R.id.topic_last_message) TextView lastMessage;
        @Bind(R.id.topic_date) TextView date;
        @Bind(R.id.topic_icon) ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTopicClickListener {
        void onTopicClick(ViewTopic topic);
    }
}
