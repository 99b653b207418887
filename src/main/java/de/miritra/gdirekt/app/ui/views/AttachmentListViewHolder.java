/*
 * Groups the tile holders used by the horizontal and vertical attachment lists. Each holder keeps
 * the view it wraps. The image holder loads a URI into a square preview, and the text holder shows
 * a name. The outer class serves only as a namespace, which is why its constructor is private.
 */
package de.miritra.gdirekt.app.ui.views;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.miritra.gdirekt.abgwuppertal.R;

public class AttachmentListViewHolder {

    private AttachmentListViewHolder() {
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }
    }

    public static class ImageViewHolder extends ViewHolder {
        public final ImageView image;

        public ImageViewHolder(ImageView view) {
            super(view);
            this.image = view;
        }

        /**
         * Picasso resizes the image to the preview dimension on both sides and crops the centre to
         * fill that square.
         */
        public void bind(Uri uri) {
            Picasso.with(image.getContext())
                    .load(uri)
                    .resizeDimen(R.dimen.attachment_preview_size, R.dimen.attachment_preview_size)
                    .centerCrop()
                    .into(image);
        }

    }

    public static class DefaultViewHolder extends ViewHolder {
        public final TextView text;

        public DefaultViewHolder(TextView view) {
            super(view);
            this.text = view;
        }

        public void bind(String name) {
            // A null name falls back to the singular form of the attachments plural string, so an
            // unnamed file still gets a label.
            text.setText(name == null ? text.getContext().getResources().getQuantityString(R.plurals.attachments, 1) : name);
        }
    }


}
