/*
 * Each page of the picture viewer is a PhotoView built in code, with pinch zoom up to 3x. Glide
 * fills it from the url passed to newsInstance.
 */
package com.galravio.module_base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galravio.module_base.view.MyWidgetView.img.PhotoView;

/**
 * One zoomable picture of the picture viewer's pager.
 */
public class BigPicFragment extends Fragment {

    /**
     * The url is stored in the arguments, so it survives the fragment being recreated.
     */
    public static BigPicFragment newsInstance(String url) {
        BigPicFragment fragment = new BigPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PhotoView photoView = new PhotoView(getContext());
        photoView.enable();
        // Same as PhotoView's default maximum, set here explicitly.
        photoView.setMaxScale(3);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = getArguments().getString("url");
        // Only values containing "http" are loaded; anything else leaves the view empty.
        if (url.contains("http")) {
            // Glide is tied to this fragment, so the load stops with the fragment's lifecycle.
            Glide.with(this).load(url).into(photoView);
        }
        return photoView;
    }
}
