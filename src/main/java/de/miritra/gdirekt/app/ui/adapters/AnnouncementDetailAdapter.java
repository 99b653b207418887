/*
 * Supplies one pager page per announcement, filling a detail layout with title, optional image,
 * HTML content, publish date and back/forward arrows. instantiateItem inflates and fills the page,
 * adds it to the container itself and returns the view as the page key. Because of that,
 * isViewFromObject compares by identity and destroyItem removes that same view. The constructor
 * stores the list by reference, and getCount treats a null list as empty.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.utils.HtmlUtils;
import de.miritra.gdirekt.app.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AnnouncementDetailAdapter extends PagerAdapter {

    private Context mContext;
    private List<Announcement> mAnnouncements;

    public AnnouncementDetailAdapter(Context context, List<Announcement> announcements) {
        mContext = context;
        mAnnouncements = announcements;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Inflates without attaching (false) because the page is added to the container explicitly
        // at the end.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_announcement_detail, collection, false);
        TextView title = ButterKnife.findById(view, R.id.title);
        TextView content = ButterKnife.findById(view, R.id.announcement_content);
        TextView date = ButterKnife.findById(view, R.id.announcement_date);
        ImageView image = ButterKnife.findById(view, R.id.image);
        View divider = ButterKnife.findById(view, R.id.divider);
        ImageView arrow_forward = ButterKnife.findById(view, R.id.arrow_forward);
        ImageView arrow_back = ButterKnife.findById(view, R.id.arrow_back);

        Announcement announcement = getItem(position);

        // A null or empty title hides the divider too, so no separator is left above the content.
        if (Utilities.isNullOrEmpty(announcement.getTitle())) {
            title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            title.setText(announcement.getTitle());
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        // The image is shown only when both title and image are present, so a missing title hides
        // it even if an image name exists. Otherwise Utilities turns the image name into a URL and
        // Picasso loads it into the view.
        if (Utilities.isNullOrEmpty(announcement.getTitle()) || Utilities.isNullOrEmpty(announcement.getImage())) {
            image.setVisibility(View.GONE);
        } else {
            Picasso.with(mContext)
                    .load(Utilities.getAnnouncementImageUrl(announcement.getImage()))
                    .into(image);
        }

        content.setText(HtmlUtils.fromHtml(announcement.getContent()));
        // LinkMovementMethod lets links in the HTML content be tapped.
        content.setMovementMethod(new LinkMovementMethod());

        // German locale, day.month.year with 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
        date.setText(sdf.format(announcement.getPublishedAt()));

        // Back is hidden on the first page and forward on the last, so with a single announcement
        // both arrows are hidden.
        if (position == 0) {
            arrow_back.setVisibility(View.GONE);
        } else {
            arrow_back.setVisibility(View.VISIBLE);
        }

        if (position == mAnnouncements.size() - 1) {
            arrow_forward.setVisibility(View.GONE);
        } else {
            arrow_forward.setVisibility(View.VISIBLE);
        }

        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned and added.
        container.removeView((View) object);
    }

    private Announcement getItem(int position) {
        return mAnnouncements.get(position);
    }

    @Override
    public int getCount() {
        if (mAnnouncements != null) {
            return mAnnouncements.size();
        }

        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
