/*
 * Shows attachments as a horizontally scrolling row of tiles inside an inflated LinearLayout
 * container. setAttachments rebuilds the row from scratch, picking an image tile for IMAGE entries
 * and a text tile for the rest. addAttachmentView records each tile in the holder list and wires a
 * detail click that carries the tile's position. Subclasses reuse the container, the holder list
 * and the tile factories to add tiles of their own.
 */
package de.miritra.gdirekt.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAttachmentListView extends HorizontalScrollView {

    private OnAttachmentDetailClickListener detailListener;
    protected LinearLayout container;
    protected List<AttachmentListViewHolder.ViewHolder> attachments;

    public HorizontalAttachmentListView(Context context) {
        this(context, null);
    }

    public HorizontalAttachmentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row height is fixed to the preview dimension, which is the same size image tiles are
        // resized to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.attachment_preview_size)));
        // Inflating with attach set to true places the layout under this scroll view, which is why
        // the container can be looked up right after.
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_attachment_list, this, true);
        container = (LinearLayout) findViewById(R.id.attachment_container);
    }

    public void setOnPhotoDetailClickListener(OnAttachmentDetailClickListener listener) {
        detailListener = listener;
    }

    public void setAttachments(List<ViewAttachment> attachments) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Clearing both the child views and the holder list keeps holder positions and container
        // children in step across repeated calls. An empty input leaves an empty row.
        container.removeAllViews();
        this.attachments = new ArrayList<>();
        for (ViewAttachment viewAttachment : attachments) {
            AttachmentListViewHolder.ViewHolder holder;
            switch (viewAttachment.type) {
                case IMAGE:
                    holder = createImageAttachmentView(inflater);
                    break;
                default:
                    holder = createDefaultAttachmentView(inflater);
                    break;
            }
            // The tile is added before it is bound. addAttachmentView derives the index from the
            // holder list size, so the order of adds fixes each tile's index.
            addAttachmentView(holder, true);
            if (holder instanceof AttachmentListViewHolder.ImageViewHolder) {
                ((AttachmentListViewHolder.ImageViewHolder) holder).bind(viewAttachment.thumbnail != null ? viewAttachment.thumbnail : viewAttachment.uri);
            } else {
                ((AttachmentListViewHolder.DefaultViewHolder) holder).bind(viewAttachment.name);
            }
        }
    }

    protected void addAttachmentView(AttachmentListViewHolder.ViewHolder holder, boolean clickable) {
        // The cast holds because tiles are inflated with the container as parent, which gives them
        // LinearLayout parameters.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first tile loses its leading margin, so the row starts flush with the edge
        // while later tiles keep their spacing.
        if (attachments.size() == 0) {
            params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin);
        }
        attachments.add(holder);
        // Index -1 appends the tile at the end of the container.
        container.addView(holder.itemView, -1, params);
        if (clickable) {
            // The index is fixed when the tile is added, so the third tile reports 2. The listener
            // is read at click time, so it may be set after the tiles exist.
            final int index = attachments.size() - 1;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailListener != null) {
                        detailListener.onAttachmentDetailClick(index);
                    }
                }
            });
        }
    }

    protected AttachmentListViewHolder.ImageViewHolder createImageAttachmentView(LayoutInflater inflater) {
        ImageView image = (ImageView) inflater.inflate(R.layout.code_attachment_image_horizontal, container, false);
        return new AttachmentListViewHolder.ImageViewHolder(image);
    }

    protected AttachmentListViewHolder.DefaultViewHolder createDefaultAttachmentView(LayoutInflater inflater) {
        TextView text = (TextView) inflater.inflate(R.layout.code_attachment_default_horizontal, container, false);
        return new AttachmentListViewHolder.DefaultViewHolder(text);
    }

    public interface OnAttachmentDetailClickListener {
        void onAttachmentDetailClick(int index);
    }

}
