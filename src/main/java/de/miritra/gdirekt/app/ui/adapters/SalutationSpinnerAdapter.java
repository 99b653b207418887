/*
 * Backs a salutation Spinner whose answer is a three-state Boolean: null for none chosen, false
 * for the first real item and true for the second. While nothing is chosen, a grey, non-selectable
 * placeholder is shown at index 0. setSelection removes it once the user picks a real entry, and
 * getPosition puts it back or removes it depending on the value shown.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import de.miritra.gdirekt.abgwuppertal.R;

import java.util.ArrayList;
import java.util.List;

public class SalutationSpinnerAdapter extends ArrayAdapter<CharSequence> {
    /**
     * True while the grey placeholder sits at index 0, which shifts every real salutation one
     * position down.
     */
    private boolean showUndefined = true;

    public SalutationSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        updateItems(showUndefined);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void updateItems(boolean showUndefined) {
        this.showUndefined = showUndefined;
        List<CharSequence> salutations = new ArrayList<>();

        if(showUndefined) {
            SpannableStringBuilder sb = new SpannableStringBuilder(getContext().getString(R.string.salutation));
            // The placeholder is drawn in grey over its whole length so that it reads as a hint
            // rather than a choice.
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#939393"));
            sb.setSpan(fcs, 0, sb.length(), 0);
            salutations.add(sb);
        }

        salutations.add(getContext().getString(R.string.salutation_female));
        salutations.add(getContext().getString(R.string.salutation_male));

        // Clearing before adding replaces the list instead of appending a second copy of the
        // items.
        clear();
        addAll(salutations);
    }

    /**
     * With the placeholder, position 0 gives null, 1 gives false (1-1==1 fails) and 2 gives true.
     * Without it, 0 gives false and 1 gives true.
     */
    public Boolean getSalutation(int position) {
        return showUndefined && position == 0 ? null : (showUndefined ? position - 1 : position) == 1;
    }

    public int getPosition(Boolean salutation) {
        // The list is rebuilt first, so the returned index matches it: null or false gives 0, and
        // true gives 1.
        updateItems(salutation == null);
        return salutation == null || !salutation ? 0 : 1;
    }

    public void setSelection(AdapterView<?> view, int position) {
        // Picking a real item removes the placeholder, so the spinner is moved one index down to
        // stay on the same salutation, for example position 2 becomes 1.
        if(showUndefined && position > 0) {
            updateItems(false);
            view.setSelection(position - 1);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the placeholder row is disabled, so it cannot be picked in the dropdown.
        return !showUndefined || position > 0;
    }
}
