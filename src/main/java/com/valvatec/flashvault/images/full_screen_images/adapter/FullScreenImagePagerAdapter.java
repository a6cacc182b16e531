/*
 * Shows a list of image file paths as swipeable full-screen pages, each a zoomable PhotoView
 * inflated from a layout and filled by the attached ImageUtils. attachImageUtils must be called
 * before the first page is built, because instantiateItem uses imageUtils without a null check.
 * addItems keeps the given list itself rather than a copy, so removeItem removes from the caller's
 * list too.
 */
package com.valvatec.flashvault.images.full_screen_images.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.ImageUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImagePagerAdapter extends PagerAdapter {

    private List<String> beans = new ArrayList<>();
    private Context context;
    private ImageUtils imageUtils;

    public FullScreenImagePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, as addItems(null) would leave, counts as zero pages.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated unattached because it is added to the container by hand two lines
        // below.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.raw_full_screen_image, container, false);
        PhotoView photoView = viewGroup.findViewById(R.id.photoView);
        String path = beans.get(position);
        imageUtils.loadImageFromStorageOriginal(path, photoView, null);
        container.addView(viewGroup);
        return viewGroup;
    }

    public void addItems(List<String> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the ViewPager rebuild all pages on
        // notifyDataSetChanged, so adding or removing items redraws the pages already shown.
        return POSITION_NONE;
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }


    public void removeItem(int position) {
        // This removes by index; removing position 2 shifts every later path down by one.
        beans.remove(position);
        notifyDataSetChanged();
    }
}
