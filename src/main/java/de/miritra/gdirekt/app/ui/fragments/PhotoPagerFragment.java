/*
 * Shows a swipeable pager of photo attachments that opens at a chosen index. newInstance stores
 * the attachments and the start index in the fragment arguments, which survive recreation.
 * onActivityCreated reads them back under the same keys, builds a PhotoPagerAdapter and selects
 * the start page.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;
import de.miritra.gdirekt.app.ui.adapters.PhotoPagerAdapter;

public class PhotoPagerFragment extends BaseFragment {
    public static PhotoPagerFragment newInstance(ViewAttachment[] pictures, int startIndex) {
        final PhotoPagerFragment fragment = new PhotoPagerFragment();

        final Bundle args = new Bundle();
        args.putParcelableArray("attachments", pictures);
        args.putInt("startIndex", startIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Bind(R.id.photo_pager)
    ViewPager pager;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_photo_pager;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getParcelableArray returns a Parcelable array, so it is turned back into typed
        // attachments instead of being cast.
        ViewAttachment[] images = ViewAttachment.createArrayFromParceableArray(getArguments().getParcelableArray("attachments"));

        PagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getActivity(), images);
        pager.setAdapter(photoPagerAdapter);

        // getInt returns 0 for a missing key, which opens the first page.
        int startIndex = getArguments().getInt("startIndex");
        pager.setCurrentItem(startIndex);
    }
}
