/*
 * Renders a RecyclerView row holding an auto-playing image carousel built from one BannerEntity,
 * whose content list supplies the slides. IViewHolder takes the item_banner layout and calls
 * create for the inner ViewHolder, which finds the Banner in initView and configures it in
 * onBindData. Each content element reaches GlideImageLoader as the path argument. A tap on a slide
 * opens that element's link through an ACTION_VIEW intent.
 */
package com.elvatra.student.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.BannerEntity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

public class BannerHolder extends IViewHolder {
    @Override
    protected com.elvatra.mvpframework.view.recyclerView.XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_banner;
    }

    private class ViewHolder extends com.elvatra.mvpframework.view.recyclerView.XViewHolder<BannerEntity> {
        Banner banner;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            banner = (Banner) rootView.findViewById(R.id.banner);
        }

        @Override
        protected void onBindData(final BannerEntity itemData) {
            // A null content list leaves the Banner with no new slides or click listener.
            if (itemData.getContent() != null) {
                // Slides change every 3000 ms under a centred circle indicator. start() is called
                // last, after the images and loader are set.
                banner.setImages(itemData.getContent()).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).setDelayTime(3000).isAutoPlay(true)
                        .setIndicatorGravity(BannerConfig.CENTER)
                        .setImageLoader(new GlideImageLoader()).start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes the same content list passed to setImages. An empty or
                        // null link makes the tap do nothing.
                        if (!TextUtils.isEmpty(itemData.getContent().get(position).getLink())) {
                            String url = itemData.getContent().get(position).getLink();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (!url.contains("http://") && !url.contains("https://"))
                                url = "http://" + url;
                            intent.setData(Uri.parse(url));
                            // NEW_TASK lets startActivity run from a context that is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }

        @Override
        public void onClick(View view) {
        }
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The Banner hands over each element of the setImages list as path, so this cast holds
            // while content carries BannerEntity items.
            BannerEntity bannerEntity = (BannerEntity) path;
            // An empty image name shows the placeholder mipmap instead of loading ConstHost.IMAGE
            // on its own.
            if (!TextUtils.isEmpty(bannerEntity.getImage())) {
                X.image().loadFitImage(context, ConstHost.IMAGE + bannerEntity.getImage(), imageView, R.mipmap.fmian_6_1291);
            } else {
                imageView.setImageResource(R.mipmap.fmian_6_1291);
            }
        }
    }
}
