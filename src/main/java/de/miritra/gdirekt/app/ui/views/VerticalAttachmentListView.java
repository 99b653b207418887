/*
 * Lists remote attachments top to bottom as direct children of this vertical LinearLayout.
 * setAttachments clears and rebuilds the tiles, choosing an image tile for IMAGE attachments and a
 * text tile otherwise, and builds image addresses from each attachment's id through Utilities.
 * addAttachmentView records each tile in the holder list and gives it a detail click that reports
 * its position to the current listener.
 */
package de.miritra.gdirekt.app.ui.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class VerticalAttachmentListView extends LinearLayout {

    private OnAttachmentDetailClickListener detailListener;
    protected List<AttachmentListViewHolder.ViewHolder> attachments;

    public VerticalAttachmentListView(Context context) {
        this(context, null);
    }

    public VerticalAttachmentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width and content height, so the list grows with the number of tiles.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnAttachmentDetailClickListener(OnAttachmentDetailClickListener listener) {
        detailListener = listener;
    }

    public void setAttachments(List<Attachment> remoteAttachments) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Removing every child and recreating the holder list keeps the indexes matching the tiles
        // when the list is set again.
        removeAllViews();
        attachments = new ArrayList<>();
        for (Attachment remoteAttachment : remoteAttachments) {
            AttachmentListViewHolder.ViewHolder holder;
            switch (remoteAttachment.getType()) {
                case IMAGE:
                    holder = createImageAttachmentView(inflater);
                    break;
                default:
                    holder = createDefaultAttachmentView(inflater);
                    break;
            }
            addAttachmentView(holder, true);
            if (holder instanceof AttachmentListViewHolder.ImageViewHolder) {
                String uri;
                // Attachments with a thumbnail load the thumbnail address, which needs a Context,
                // and the rest load the full attachment address. Either string is parsed into a
                // Uri for Picasso.
                if (remoteAttachment.hasThumbnail()) {
                    uri = Utilities.getAttachmentThumbnailUrl(holder.itemView.getContext(), remoteAttachment.getId());
                } else {
                    uri = Utilities.getAttachmentUrl(remoteAttachment.getId());
                }
                ((AttachmentListViewHolder.ImageViewHolder) holder).bind(Uri.parse(uri));
            } else {
                ((AttachmentListViewHolder.DefaultViewHolder) holder).bind(remoteAttachment.getName());
            }
        }
    }

    protected void addAttachmentView(AttachmentListViewHolder.ViewHolder holder, boolean clickable) {
        // Tiles are inflated with this layout as parent, so their parameters are LinearLayout ones
        // and the cast holds.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
        if (attachments.size() == 0) {
            // The first tile drops its top margin so the list begins flush, while later tiles keep
            // theirs as spacing.
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
        }
        attachments.add(holder);
        addView(holder.itemView, -1, params);
        if (clickable) {
            // Each tile reports the index it got when added, so the second attachment reports 1.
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
        ImageView image = (ImageView) inflater.inflate(R.layout.code_attachment_image_vertical, this, false);
        return new AttachmentListViewHolder.ImageViewHolder(image);
    }

    protected AttachmentListViewHolder.DefaultViewHolder createDefaultAttachmentView(LayoutInflater inflater) {
        TextView text = (TextView) inflater.inflate(R.layout.code_attachment_default_vertical, this, false);
        return new AttachmentListViewHolder.DefaultViewHolder(text);
    }

    public interface OnAttachmentDetailClickListener {
        void onAttachmentDetailClick(int index);
    }

}
