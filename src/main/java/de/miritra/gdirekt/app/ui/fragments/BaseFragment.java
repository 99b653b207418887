/*
 * Base for the app's fragments: each subclass names its layout through getFragmentLayout, and
 * onCreateView inflates that layout and binds the subclass's @Bind fields with ButterKnife before
 * it returns the view, so those fields are set by onViewCreated.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import de.miritra.gdirekt.app.ui.views.BaseView;

/**
 * Base class for all fragments.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected abstract int getFragmentLayout();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = getActivity().getLayoutInflater().inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, v);
        return v;
    }
}
