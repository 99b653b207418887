/*
 * Shows contacts in a RecyclerView as one flat list, with a category header row before each run of
 * contacts that share a category. The constructor flattens the contacts into ContactCategoryItem
 * entries once. getItemViewType maps each entry to a layout id; onCreateViewHolder inflates that
 * layout, getNewViewHolder wraps it in the matching holder, and onBindViewHolder fills it. Contact
 * rows pass button taps to the ButtonListener and expand or collapse when tapped. expandedPosition
 * is shared by all rows and marks the single row that currently shows its action buttons.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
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
import de.miritra.gdirekt.app.domain.models.ContactCategoryItem;
import de.miritra.gdirekt.app.domain.models.view.ViewContact;
import de.miritra.gdirekt.app.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ButtonListener mListener;
    private ArrayList<ContactCategoryItem> mItems;

    // keep track of expanded position for animation
    private int expandedPosition = -1;

    public ContactAdapter(Context context, List<ViewContact> contacts, ButtonListener listener) {
        this.mContext = context;
        this.mListener = listener;

        // make distinct list consisting of contacts and category names at corresponding positions
        this.mItems = new ArrayList<>();
        // Headers are inserted only where the category differs from the previous contact, so the
        // input must already be grouped by category. For example, categories A, A, B give five
        // entries: header A, contact, contact, header B, contact. Categories A, B, A would instead
        // give three headers.
        for (int i = 0; i < contacts.size(); i++) {
            ViewContact current = contacts.get(i);
            // The i == 0 test comes first, so contacts.get(i - 1) is never read for the first
            // contact.
            if (i == 0 || !contacts.get(i - 1).category.equals(current.category)) {
                this.mItems.add(new ContactCategoryItem(current.category));
            }
            this.mItems.add(new ContactCategoryItem(current));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is itself a layout resource id, so it can be inflated directly without a
        // lookup table.
        View view = LayoutInflater.from(mContext).inflate(viewType, viewGroup, false);
        return getNewViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This switches on the same layout ids that getNewViewHolder used, so the casts match the
        // holder created for that view type.
        switch (getItemViewType(i)) {
            case R.layout.adapter_contact_category:
                ViewHolderCategory categoryHolder = (ViewHolderCategory) viewHolder;
                categoryHolder.bind(getItem(i).category);
                break;
            case R.layout.adapter_contact_contact:
                ViewHolderContact contactHolder = (ViewHolderContact) viewHolder;
                contactHolder.bind(getItem(i).contact);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning layout ids as view types ties each type to the layout it needs; a new row kind
        // needs a case here, in getNewViewHolder and in onBindViewHolder.
        return getItem(position).isCategory() ? R.layout.adapter_contact_category : R.layout.adapter_contact_contact;
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }

    /**
     * Any view type other than the two layouts yields null; getItemViewType only ever returns
     * those two.
     */
    private RecyclerView.ViewHolder getNewViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case R.layout.adapter_contact_category:
                holder = new ViewHolderCategory(view);
                break;
            case R.layout.adapter_contact_contact:
                holder = new ViewHolderContact(view);
                break;
        }
        return holder;
    }

    public ContactCategoryItem getItem(int position) {
        return mItems.get(position);
    }

    class ViewHolderContact extends RecyclerView.ViewHolder {

        @Bind(R.id.contact_picture)
        ImageView picture;
        @Bind(R.id.contact_name)
        TextView name;
        @Bind(R.id.contact_description)
        TextView description;
        @Bind(R.id.contact_call)
        View call;
        @Bind(R.id.contact_recall)
        View recall;
        @Bind(R.id.contact_inquiry)
        View inquiry;
        @Bind(R.id.item)
        View item;
        @Bind(R.id.contact_detail)
        View detail;
        @Bind(R.id.contact_arrow)
        ImageView arrow;
        @Bind(R.id.contact_actions)
        View actions;

        public ViewHolderContact(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // add tint
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow));
            // The arrow is tinted once, when the holder is created, not on every bind;
            // DrawableCompat.wrap makes setTint work on older platform versions as well.
            DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, R.color.primary));
            arrow.setImageDrawable(drawable);
        }

        public void bind(final ViewContact contact) {
            // The holder is reused for different contacts, so every bind resets the text, the
            // visibility and all listeners; each listener captures this call's contact.
            name.setText(contact.name);
            if (contact.description != null) {
                description.setVisibility(View.VISIBLE);
                description.setText(contact.description);
            } else {
                description.setVisibility(View.GONE);
            }

            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.call(contact);
                }
            });

            // The recall and inquiry buttons appear only when the contact's recall or
            // messageRecipient flag is set.
            recall.setVisibility(contact.recall ? View.VISIBLE : View.GONE);
            recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.recall(contact);
                }
            });
            inquiry.setVisibility(contact.messageRecipient ? View.VISIBLE : View.GONE);
            inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.inquiry(contact);
                }
            });

            // change visibility for expand and collapse animation
            item.setOnClickListener(new View.OnClickListener() {
                // Example: row 3 is expanded and row 5 is tapped. Row 3 is notified,
                // expandedPosition becomes 5, and row 5 is notified, so row 3 rebinds collapsed
                // and row 5 rebinds expanded. Tapping row 5 again notifies it and then sets -1.
                // The rebind happens after this handler returns, so it reads -1 and collapses the
                // row.
                @Override
                public void onClick(View v) {
                    // if an item is already expanded, refresh it so it collapses
                    if (getExpandedPosition() >= 0) {
                        int prev = getExpandedPosition();
                        notifyItemChanged(prev);
                    }

                    // collapse the tapped view if it is expanded, otherwise expand it
                    int position = getLayoutPosition();
                    // Only the tapped row's own position is compared, so at most one row counts as
                    // expanded.
                    if (position == getExpandedPosition()) {
                        setExpandedPosition(-1);
                    } else {
                        setExpandedPosition(position);
                        notifyItemChanged(getExpandedPosition());
                    }
                }
            });

            // set visibility depending on position
            int detailVisibility = getLayoutPosition() == getExpandedPosition() ? View.INVISIBLE : View.VISIBLE;
            // An expanded row hides the detail area and the arrow and shows the actions; a
            // collapsed row does the reverse. INVISIBLE rather than GONE keeps each area's space
            // in the layout.
            int actionVisibility = getLayoutPosition() == getExpandedPosition() ? View.VISIBLE : View.INVISIBLE;
            detail.setVisibility(detailVisibility);
            arrow.setVisibility(detailVisibility);
            actions.setVisibility(actionVisibility);

            // add image or default image
            if (contact.picture != null) {
                // Picasso loads into this row's ImageView and follows that view as it is recycled.
                Picasso.with(mContext)
                        .load(Utilities.getUserPictureUrl(contact.picture))
                        .into(picture);
            } else {
                // A load still pending from the row's earlier contact would overwrite the default.
                Picasso.with(mContext).cancelRequest(picture);
                picture.setImageResource(R.drawable.ic_user_picture);
            }
        }
    }

    class ViewHolderCategory extends RecyclerView.ViewHolder {

        @Bind(R.id.contact_category)
        TextView name;

        public ViewHolderCategory(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String category) {
            name.setText(category);
        }
    }

    /**
     * -1 means no row is expanded; otherwise this is an adapter position read by every contact
     * row's bind.
     */
    public int getExpandedPosition() {
        return expandedPosition;
    }

    /**
     * Setting the value does not refresh any row; callers must notify the affected positions
     * themselves, as the item click handler does.
     */
    public void setExpandedPosition(int expandedPosition) {
        this.expandedPosition = expandedPosition;
    }


    // Interface to control button actions
    public interface ButtonListener {
        /**
         * Implemented by the object passed to the constructor; each method receives the
         * ViewContact bound to the row whose button was tapped.
         */
        void call(ViewContact contact);

        void recall(ViewContact contact);

        void inquiry(ViewContact contact);
    }
}
