/*
 * Extends the horizontal attachment row for composing. After the attachment tiles it always
 * appends one placeholder tile that reports add clicks, and each real tile also reports long
 * presses with its position. Setting the list rebuilds the whole row. The listeners are read when
 * an event fires, so they may be set before or after the row is built. Enabling or disabling the
 * view passes the new state down to the container and to every tile.
 */
package de.miritra.gdirekt.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;

import java.util.ArrayList;
import java.util.List;

public class CreateAttachmentListView extends HorizontalAttachmentListView {

    private OnPhotoLongPressListener longPressListener;
    private OnPhotoAddClickListener addListener;

    public CreateAttachmentListView(Context context) {
        this(context, null);
    }

    public CreateAttachmentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting with an empty list puts the placeholder in place at once, so the add tile shows
        // before any attachment exists.
        setAttachments(new ArrayList<ViewAttachment>());
    }

    public void setOnPhotoLongPressListener(OnPhotoLongPressListener listener) {
        longPressListener = listener;
    }

    public void setOnPhotoAddClickListener(OnPhotoAddClickListener listener) {
        addListener = listener;
    }

    @Override
    public void setAttachments(List<ViewAttachment> attachments) {
        super.setAttachments(attachments);
        for (int i = 0; i < attachments.size(); i++) {
            final int index = i;
            // Holder i matches attachment i because the superclass adds one holder per attachment
            // in list order. Without a listener the long press returns false and is not consumed.
            this.attachments.get(i).itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longPressListener != null && longPressListener.onPhotoLongPress(v, index);
                }
            });
        }
        // The placeholder is added last and without a detail click, so it sits at index
        // attachments.size() in the holder list: with three photos it is holder 3. With no photos
        // it is the first tile and gets the zeroed leading margin.
        AttachmentListViewHolder.ImageViewHolder lastHolder = createPlaceholderAttachmentView(LayoutInflater.from(getContext()));
        addAttachmentView(lastHolder, false);
        lastHolder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addListener != null) {
                    addListener.onPhotoAddClick();
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        boolean before = this.isEnabled();
        super.setEnabled(enabled);
        // The state is passed down only when it actually changes. The loop also reaches the
        // placeholder, since it sits in the same holder list.
        if (before != enabled) {
            container.setEnabled(enabled);
            for (AttachmentListViewHolder.ViewHolder holder : this.attachments) {
                holder.itemView.setEnabled(enabled);
            }
        }
    }

    protected AttachmentListViewHolder.ImageViewHolder createPlaceholderAttachmentView(LayoutInflater inflater) {
        ImageView icon = (ImageView) inflater.inflate(R.layout.code_attachment_placeholder_horizontal, container, false);
        return new AttachmentListViewHolder.ImageViewHolder(icon);
    }

    public interface OnPhotoLongPressListener {
        boolean onPhotoLongPress(View view, int index);
    }

    public interface OnPhotoAddClickListener {
        void onPhotoAddClick();
    }

}
