/*
 * Shows image URLs full-screen in a ViewPager, one ImageView per page, and needs no presenter.
 * show() wraps a single ImageEntity's URL in a one-item list under the "images" extra. initData
 * reads that list back into an adapter that builds each page on demand, loads it with
 * X.image().loadFitImage and removes it when the pager drops it. Tapping any page finishes the
 * activity.
 */
package com.elvatra.student.ui.student.imagePreview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the image URLs in the "images" extra, one page each; tapping an image
 * closes the preview.
 */
public class ImagePlayActivity extends BaseActivity {
    protected ViewPager viewPager;

    /**
     * Opens the preview of the entity's image from the clicked view's screen.
     */
    public static void show(ImageView view, ImageEntity entity) {
        // putStringArrayListExtra takes an ArrayList, so even a single image travels as a one-item
        // list.
        ArrayList<String> images = new ArrayList<>();
        images.add(entity.image);
        Context context = view.getContext();
        context.startActivity(new Intent(context, ImagePlayActivity.class).putStringArrayListExtra("images", images));
    }

    @Override
    protected BasePresenter createPresenter() {
        // With no presenter, the base class has nothing to attach.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image_play;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Read once; the anonymous adapter captures this final reference.
        final List<String> images = getIntent().getStringArrayListExtra("images");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives zero pages, so instantiateItem is never asked for an
                // index.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, because instantiateItem returns the
                // view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePlayActivity.this);
                X.image().loadFitImage(ImagePlayActivity.this, images.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter must add the page to the container itself before returning it as the
                // key.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // object is the ImageView returned by instantiateItem for this position.
                container.removeView((View) object);
            }
        });
    }
}
