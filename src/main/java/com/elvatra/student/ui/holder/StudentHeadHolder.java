/*
 * Fills the header of a detail screen from a `StudentDetailsEntity` and routes taps on it. It
 * shows the home image, nickname with gender icon, joined stage names, introduction, VIP message
 * and a video thumbnail. The thumbnail and the complain button's visibility are set only when the
 * context is a `StudentDetailsActivity`, whose `isHide` flag controls that button. Taps open the
 * complaint form, the video player, or a full preview of the home image.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.StudentDetailsEntity;
import com.elvatra.student.ui.student.StudentDetailsActivity;
import com.elvatra.student.ui.student.TeacherCmonplainActivity;
import com.elvatra.student.ui.student.VideoActivity;
import com.elvatra.student.ui.student.imagePreview.ImageEntity;
import com.elvatra.student.ui.student.imagePreview.ImagePlayActivity;

/**
 * Gives the header layout `item_student_head` and creates its `ViewHolder`.
 */
public class StudentHeadHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_student_head;
    }

    private class ViewHolder extends XViewHolder<StudentDetailsEntity> {
        protected ImageView imgDetails;
        protected TextView tvName;
        protected TextView tvGrade;
        protected TextView tvTeacher;
        protected TextView btnComplain;
        /**
         * Assigned during bind when the context is a `StudentDetailsActivity`; it stays null
         * otherwise.
         */
        private StudentDetailsActivity activity;
        protected RelativeLayout btnPlay;
        protected ImageView imageVideo;
        protected  TextView tvInturce;


        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgDetails = (ImageView) rootView.findViewById(R.id.img_details);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvGrade = (TextView) rootView.findViewById(R.id.tv_grade);
            tvTeacher = (TextView) rootView.findViewById(R.id.tv_teacher);
            btnComplain = (TextView) rootView.findViewById(R.id.btn_complain);
            btnComplain.setOnClickListener(this);
            btnPlay= (RelativeLayout) rootView.findViewById(R.id.btn_play);
            btnPlay.setOnClickListener(this);
            imageVideo= (ImageView) rootView.findViewById(R.id.img_video);
            tvInturce= (TextView) rootView.findViewById(R.id.tv_inturce);
            // The image, the play area and the complain button all report to `onClick`, which
            // tells them apart by id.
            imgDetails.setOnClickListener(this);
        }

        @Override
        protected void onBindData(StudentDetailsEntity itemData) {
            if (mContext instanceof StudentDetailsActivity) {
                activity = (StudentDetailsActivity) mContext;
            }
            // The home image URL is built the same way here and in the preview opened by
            // `onClick`.
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + itemData.getHome_img(), imgDetails);
            tvName.setText(itemData.getNickname());

            // Only "1" and "2" set an icon; other values leave the drawable as it was.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl, 0);
            }

            // The grade text changes only when `getStage()` is non-empty, but its words come from
            // the `getSstage()` list. If that list is null or empty, the text is cleared to "".
            if (!TextUtils.isEmpty(itemData.getStage())) {

                String name = "";
                if (itemData.getSstage() != null && itemData.getSstage().size() > 0) {
                    for (int i = 0; i < itemData.getSstage().size(); i++) {
                        // Each stage gets a trailing "、", and the last one is cut below, so ["A",
                        // "B"] gives "A、B".
                        name += itemData.getSstage().get(i) + "、";
                    }
                    if (name.length() > 0) {
                        name = name.substring(0, name.length() - 1);
                    }
                }
                tvGrade.setText(name);
            }
            tvInturce.setText(itemData.getIntroduce());
            // The VIP message is shown only when `getVip()` is non-empty; otherwise the text stays
            // as it was.
            if (!TextUtils.isEmpty(itemData.getVip())) {
                tvTeacher.setText(itemData.getVip_msg());
            }
            if (activity != null) {
                // The thumbnail comes from the `ConstHost.UPLOAD` prefix plus the video path, at
                // `MINI_KIND` size.
                Bitmap bitmap = StudentDetailsActivity.createVideoThumbnail(ConstHost.UPLOAD + itemData.getVideo(), MediaStore.Images.Thumbnails.MINI_KIND);
                imageVideo.setImageBitmap(bitmap);
                // The host activity's `isHide` flag decides whether the complain button shows.
                if (activity.isHide) {
                    btnComplain.setVisibility(View.GONE);
                } else {
                    btnComplain.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_complain) {
                // The complaint form gets the entity's key id as a string extra "teaID".
                mContext.startActivity(new Intent(mContext, TeacherCmonplainActivity.class).putExtra("teaID", itemData.getKey_id() + ""));
            }else if(v.getId()==R.id.btn_play){
                // The player receives the raw video path, without the `ConstHost.UPLOAD` prefix
                // used for the thumbnail.
                mContext.startActivity(new Intent(mContext, VideoActivity.class).putExtra("video", itemData.getVideo()));
            }else if(v.getId() == R.id.img_details) {
                // Only `imgDetails` has this id, so the view is that `ImageView`; it is passed as
                // the source view of the preview.
                ImageView imageView = (ImageView) v;
                ImageEntity item = new ImageEntity();
                item.image = ConstHost.IMAGE + itemData.getHome_img();
                ImagePlayActivity.show(imageView, item);
            }
        }
    }
}
