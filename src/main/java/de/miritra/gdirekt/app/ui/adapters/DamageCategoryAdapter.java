/*
 * Supplies a Spinner with damage categories and puts an extra placeholder entry at position 0
 * ahead of them. getItem maps position 0 to null. getItemId turns that null into id 0, and getView
 * shows the empty-category text with a hidden icon for it. Positions from 1 onward map to the
 * category at index position - 1. setError shows an error on the text of the spinner's selected
 * row.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.DamageCategory;
import de.miritra.gdirekt.app.utils.Utilities;

import java.util.List;

public class DamageCategoryAdapter extends BaseAdapter implements ErrorAdapter {

    private Context context;
    private List<DamageCategory> categories;

    public DamageCategoryAdapter(Context context, List<DamageCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list gives no rows at all, not even the placeholder; three categories give four
        // rows.
        return categories != null ? categories.size() + 1 : 0;
    }

    @Override
    public DamageCategory getItem(int i) {
        // For example, i = 2 returns categories.get(1).
        return i == 0 ? null : categories.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        DamageCategory category = getItem(i);
        return category == null ? 0 : category.getId();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused, so both branches below set the text and the icon visibility,
        // and no row keeps another entry's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_damage_category, parent, false);
        }

        final DamageCategory category = getItem(position);

        TextView text = ButterKnife.findById(convertView, android.R.id.text1);
        ImageView image = ButterKnife.findById(convertView, android.R.id.icon);

        if (category != null) {
            text.setText(category.getName());
            image.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(Utilities.getImageUrl(category.getImageName()))
                    .into(image);
        } else {
            text.setText(context.getString(R.string.damage_category_empty));
            image.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setError(Spinner spinner, CharSequence error) {
        //work around in order to make error get displayed
        View selectedView = spinner.getSelectedView();
        // getSelectedView can return null when the spinner has no selected row view; in that case
        // no error is shown.
        if (selectedView != null) {
            TextView selectedTextView = ButterKnife.findById(selectedView, android.R.id.text1);
            selectedTextView.setError(error);
        }
    }

}
