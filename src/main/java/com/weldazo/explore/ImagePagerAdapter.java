/*
 * Supplies one ViewPager page per image path for ImagePagerActivity. Each page is inflated from a
 * layout and its spinner is shown. The image is then requested from the shared Volley ImageLoader
 * at the activity's base URL joined with the path. ImageLoadListener takes the result along with
 * the page's progress bar, image view and position. The page view itself is the key object that
 * identifies the page, and no pager state is saved or restored.
 */
package com.weldazo.explore;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.weldazo.explore.image.ImageCacheManager;

public class ImagePagerAdapter extends PagerAdapter {
    final ImagePagerActivity activity;
    private final String tag = ImagePagerAdapter.class.getSimpleName();
    String[] imageUrls;
    private LayoutInflater inflater;

    public ImagePagerAdapter(ImagePagerActivity activity, String[] urls) {
        this.activity = activity;
        this.imageUrls = urls;
        this.inflater = this.activity.getLayoutInflater();
    }

    /**
     * The object is the page view that instantiateItem returned, so it can be removed directly.
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }


    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }


    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View imageLayout = this.inflater.inflate(R.layout.item_pager_image, view, false);
        final NetworkImageView imageView = (NetworkImageView) imageLayout.findViewById(R.id.image);
        imageView.setDefaultImageResId(R.drawable.image_detail_place_holder);

        final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
        progressBar.setVisibility(View.VISIBLE);

        new StringBuilder().append(activity.baseUrl).append(imageUrls[position]);
        ImageLoader imageLoader = ImageCacheManager.getInstance().getImageLoader();
        // The full URL is the base URL followed by the stored path. The view's own URL loading is
        // never started here, so the bitmap arrives only through ImageLoadListener. The page is
        // then added to the pager at index 0.
        imageLoader.get(activity.baseUrl + imageUrls[position], new ImageLoadListener(this, progressBar, imageView, position));
        ((ViewPager) view).addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * A page matches only its own inflated layout, because instantiateItem returns the view as the
     * key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }
}
