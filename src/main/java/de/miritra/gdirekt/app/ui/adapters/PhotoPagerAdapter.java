/*
 * Shows attachments as pages of a ViewPager. instantiateItem inflates a page, shows either the
 * picture or the file name, adds the page to the container and returns the view as its key;
 * destroyItem and isViewFromObject rely on that same view object.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;

/**
 * Pager adapter with one full-screen page per attachment. The inflated view is the page key.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ViewAttachment[] mAttachments;

    public PhotoPagerAdapter(Context context, ViewAttachment[] attachments) {
        mContext = context;
        mAttachments = attachments;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_pager, collection, false);
        ImageView image = ButterKnife.findById(view, R.id.photo_image);
        TextView name = ButterKnife.findById(view, R.id.photo_name);

        ViewAttachment attachment = mAttachments[position];
        // Images load asynchronously through Picasso; fit waits until the ImageView is measured
        // and centerInside scales the whole picture into it. Other types show only their name.
        if (attachment.type == Attachment.AttachmentType.IMAGE) {
            name.setVisibility(View.GONE);
            Picasso.with(mContext)
                    .load(attachment.uri)
                    .fit()
                    .centerInside()
                    .into(image);
        } else {
            image.setVisibility(View.GONE);
            name.setText(attachment.name);
        }

        // The pager expects the adapter to add the page to the container itself.
        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null array gives an empty pager.
        return mAttachments != null ? mAttachments.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
