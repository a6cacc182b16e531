/*
 * Shows a fixed series of three drawable images as pager pages, each in a zoomable PhotoView
 * filled through the supplied ImageUtils. The pager asks for pages through instantiateItem and
 * removes them through destroyItem. The inflated page view itself serves as the page's key object,
 * which is what isViewFromObject compares against.
 */
package com.valvatec.flashvault.dialogs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.ImageUtils;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Adapter to display tutorial images
 *
 */
public class SdCardHintAdapter extends PagerAdapter {

    /**
     * Page order follows this array, and getCount returns its length, so adding an entry adds a
     * page.
     */
    private int[] beans = {
            R.drawable.tut_image_one,
            R.drawable.tut_image_two,
            R.drawable.tut_image_three
    };

    private Context context;
    private ImageUtils imageUtils;

    public SdCardHintAdapter(Context context, ImageUtils imageUtils) {
        this.context = context;
        this.imageUtils = imageUtils;
    }

    @Override
    public int getCount() {
        return beans.length;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {

        // Passing false keeps inflate from attaching the view, because addView below attaches it
        // to the pager.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.raw_full_screen_image, viewGroup, false);
        PhotoView photoView = view.findViewById(R.id.photoView);

        int drawable = beans[i];

        imageUtils.loadImageFromDrawable(drawable, photoView, null);

        viewGroup.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
        // destroys and recreates all pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the page view as its key.
        return view == object;
    }

}
