/*
 * Shows one complaint or suggestion, a ComplainEntity, as a row with its type message, content,
 * time and up to three photos. The user can delete the entry or open a photo full screen.
 * IViewHolder supplies the item_complain layout and create builds the inner ViewHolder. initView
 * finds the views and registers the holder as click listener on the delete button and on all three
 * image views. The img field is split on commas into at most three names, the same way in both
 * onBindData and onClick, so the image slots and click indexes agree. A confirmed delete calls
 * delComplain, which posts the key_id and removes the row when the server answers with code 200.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.ComplainEntity;
import com.elvatra.student.ui.student.imagePreview.ImageEntity;
import com.elvatra.student.ui.student.imagePreview.ImagePlayActivity;
import com.elvatra.student.utils.DialogUtils;

/**
 * 投诉建议
 */
public class ComplainHolder extends IViewHolder {
    @Override
    protected com.elvatra.mvpframework.view.recyclerView.XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_complain;
    }

    private class ViewHolder extends com.elvatra.mvpframework.view.recyclerView.XViewHolder<ComplainEntity> {
        protected TextView tvTitle;
        protected TextView tvContent;
        protected TextView tvTime;
        /**
         * This layout wraps the three image views, and hiding it hides the whole photo strip.
         */
        protected LinearLayout lineImg;
        protected ImageView btnDelete;
        protected ImageView imageView1;
        protected ImageView imageView2;
        protected ImageView imageView3;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            btnDelete = (ImageView) rootView.findViewById(R.id.btn_delete);
            lineImg = (LinearLayout) rootView.findViewById(R.id.line_pic);
            imageView1 = (ImageView) rootView.findViewById(R.id.img1);
            imageView2 = (ImageView) rootView.findViewById(R.id.img2);
            imageView3 = (ImageView) rootView.findViewById(R.id.img3);
            // One listener serves all four views, and onClick tells them apart by view id.
            btnDelete.setOnClickListener(this);
            imageView1.setOnClickListener(this);
            imageView2.setOnClickListener(this);
            imageView3.setOnClickListener(this);
        }

        @Override
        protected void onBindData(ComplainEntity itemData) {
            tvTitle.setText(itemData.getType_msg());
            tvContent.setText(itemData.getContent());
            tvTime.setText(itemData.getAdd_time_format());
            // An empty or null img hides the photo strip, so recycled rows show no earlier photos.
            if (TextUtils.isEmpty(itemData.getImg())) {
                lineImg.setVisibility(View.GONE);
            } else {
                lineImg.setVisibility(View.VISIBLE);
                // The limit 3 caps the array at three elements, so any further names stay in the
                // third one. For example, "a,b,c,d" gives a, b and "c,d". With a positive limit,
                // trailing empty strings are kept, so "a," gives two elements and the second is
                // empty.
                String[] imgs = itemData.getImg().split(",", 3);
                switch (imgs.length) {
                    case 1:
                        X.image().loadCenterImage(mContext, ConstHost.IMAGE + imgs[0], imageView1);
                        // Slots two and three are shown or hidden on every bind because a recycled
                        // row may carry the visibility set for an earlier complaint.
                        imageView2.setVisibility(View.GONE);
                        imageView3.setVisibility(View.GONE);
                        break;
                    case 2:
                        X.image().loadCenterImage(mContext, ConstHost.IMAGE + imgs[0], imageView1);
                        imageView2.setVisibility(View.VISIBLE);
                        X.image().loadCenterImage(mContext, ConstHost.IMAGE + imgs[1], imageView2);
                        imageView3.setVisibility(View.GONE);
                        break;
                    case 3:
                        X.image().loadCenterImage(mContext, ConstHost.IMAGE + imgs[0], imageView1);
                        imageView2.setVisibility(View.VISIBLE);
                        X.image().loadCenterImage(mContext, ConstHost.IMAGE + imgs[1], imageView2);
                        imageView3.setVisibility(View.VISIBLE);
                        X.image().loadCenterImage(mContext, ConstHost.IMAGE + imgs[2], imageView3);
                        break;
                }
            }

        }

        @Override
        public void onClick(View v) {
            // The cast relies on the clicked view being an ImageView, which each of the four views
            // registered in initView is.
            ImageView imageView = ((ImageView) v);
            ImageEntity mPic = new ImageEntity();
            // Split the same way as in onBindData, so the indexes here match the images shown.
            // A complaint without photos may have a null img.
            String[] imgs = TextUtils.isEmpty(itemData.getImg()) ? new String[0] : itemData.getImg().split(",", 3);
            switch (v.getId()) {
                case R.id.btn_delete:
                    // The dialog offers 否 (no) and 是 (yes), and only the SURE operation goes on to
                    // delete.
                    DialogUtils.getNoTitleDialog(mContext, "确定要删除？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtils.Operation operation) {
                            if (operation == DialogUtils.Operation.SURE) {
                                // getLayoutPosition is read when the user confirms, not when the
                                // dialog opened.
                                delComplain(itemData.getKey_id() + "", getLayoutPosition(), (XRecyclerViewAdapter) adapter);
                            }
                        }
                    }).show();


                    break;
                case R.id.img1:
                    // img1 can only be tapped while the strip is visible. onBindData shows the
                    // strip only for a non-empty img, and splitting that always yields at least
                    // one element.
                    mPic.image = ConstHost.IMAGE + imgs[0];
                    ImagePlayActivity.show(imageView, mPic);
                    break;
                case R.id.img2:
                    // Slots two and three check the length because a shorter list has no element
                    // at their index.
                    if (imgs.length >= 2) {
                        mPic.image = ConstHost.IMAGE + imgs[1];
                        ImagePlayActivity.show(imageView, mPic);
                    }
                    break;
                case R.id.img3:
                    if (imgs.length == 3) {
                        mPic.image = ConstHost.IMAGE + imgs[2];
                        ImagePlayActivity.show(imageView, mPic);
                    }
                    break;
            }

        }
    }

    /**
     * 删除意见
     *
     * @param id 投诉的id
     */
    public void delComplain(String id, final int position, final XRecyclerViewAdapter adapter) {
        // position and adapter are fixed when the request is sent and are used unchanged when the
        // reply arrives.
        ParamsMap map = new ParamsMap();
        map.put("complaints_id", id);
        X.http().post(mContext, map, ConstHost.DEL_COMPLAIN_URL, CustomDialogUtil.showLoadDialog(mContext, R.string.text_commit), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Only code 200 removes the row. For example, a reply with code 500 leaves the
                // list as it was.
                if (code == 200) {
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                }
                // The server's msg is shown for every reply, successful or not.
                XToastUtil.showToast(msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public Class getTClass() {
                // Object.class is enough here because onSuccess reads only code and msg, never
                // data.
                return Object.class;
            }
        });
    }

}
