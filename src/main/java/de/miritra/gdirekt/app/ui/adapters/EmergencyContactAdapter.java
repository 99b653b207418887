/*
 * Shows emergency contacts in a RecyclerView as one flat list, with a category header before each
 * run of contacts that share a category. The constructor builds EmergencyContactCategoryItem
 * entries once. getItemViewType returns a layout id per entry, which onCreateViewHolder inflates
 * and getNewViewHolder wraps in a holder, and onBindViewHolder fills the holder. Tapping a contact
 * row reports that contact to the ClickListener. The header rows use the same
 * adapter_contact_category layout as ContactAdapter's headers.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.EmergencyContactCategoryItem;
import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ClickListener mListener;
    private ArrayList<EmergencyContactCategoryItem> mItems;

    public EmergencyContactAdapter(Context context, List<ViewEmergencyContact> contacts, ClickListener listener) {
        this.mContext = context;
        this.mListener = listener;

        // add a category header to the mItems whenever the category changes
        this.mItems = new ArrayList<>();
        // The input must already be grouped by category. For example, categories X, Y, Y give
        // header X, contact, header Y, contact, contact, which is five entries.
        for (int i = 0; i < contacts.size(); i++) {
            ViewEmergencyContact current = contacts.get(i);
            if (i == 0 || !contacts.get(i - 1).category.equals(current.category)) {
                this.mItems.add(new EmergencyContactCategoryItem(current.category));
            }
            this.mItems.add(new EmergencyContactCategoryItem(current));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, viewGroup, false);
        return getNewViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, so onCreateViewHolder can inflate them directly and
        // both switches key on the same values.
        return getItem(position).isCategory() ? R.layout.adapter_contact_category : R.layout.adapter_emergency_contact;
    }

    /**
     * View types other than the two layouts return null; getItemViewType never produces any
     * others.
     */
    private RecyclerView.ViewHolder getNewViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case R.layout.adapter_contact_category:
                holder = new ViewHolderCategory(view);
                break;
            case R.layout.adapter_emergency_contact:
                holder = new ViewHolderContact(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case R.layout.adapter_contact_category:
                ViewHolderCategory categoryHolder = (ViewHolderCategory) viewHolder;
                categoryHolder.bind(getItem(i).category);
                break;
            case R.layout.adapter_emergency_contact:
                ViewHolderContact contactHolder = (ViewHolderContact) viewHolder;
                contactHolder.bind(getItem(i).contact);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }

    public EmergencyContactCategoryItem getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Implemented by the object passed to the constructor; it receives the emergency contact of
     * the tapped row.
     */
    public interface ClickListener {
        void itemClick(ViewEmergencyContact contact);
    }

    class ViewHolderCategory extends RecyclerView.ViewHolder {

        @Bind(R.id.contact_category)
        TextView name;

        private ViewHolderCategory(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String category) {
            name.setText(category);
        }
    }

    class ViewHolderContact extends RecyclerView.ViewHolder {

        @Bind(R.id.contact_name)
        TextView name;
        @Bind(R.id.contact_description)
        TextView description;

        private ViewHolderContact(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final ViewEmergencyContact emergencyContact) {
            name.setText(emergencyContact.name);
            // The whole row is clickable. The listener is replaced on every bind, so a recycled
            // row reports its current contact.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.itemClick(emergencyContact);
                }
            });
            // A null description hides the line with GONE, so the row takes up no space for it.
            if (emergencyContact.description != null) {
                description.setVisibility(View.VISIBLE);
                description.setText(emergencyContact.description);
            } else {
                description.setVisibility(View.GONE);
            }
        }
    }
}
