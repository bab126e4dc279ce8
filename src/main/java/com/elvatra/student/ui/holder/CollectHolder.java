/*
 * Renders one saved entry from a CollectEntity as a row showing a round avatar, the nickname with
 * a sex icon, the mobile number and the stages joined into one line. IViewHolder supplies the
 * item_collect layout and create builds the inner ViewHolder. That holder finds its views in
 * initView and fills them in onBindData. Tapping the row opens StudentDetailsActivity with be_uid
 * passed as the "sid" extra.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.CollectEntity;
import com.elvatra.student.ui.student.StudentDetailsActivity;

public class CollectHolder extends IViewHolder {
    @Override
    protected com.elvatra.mvpframework.view.recyclerView.XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_collect;
    }

    private class ViewHolder extends com.elvatra.mvpframework.view.recyclerView.XViewHolder<CollectEntity> {
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvTel;
        protected TextView tvSubject;


        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgHead = (ImageView) rootView.findViewById(R.id.img_head);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
            tvSubject = (TextView) rootView.findViewById(R.id.tv_subject);

        }

        @Override
        protected void onBindData(CollectEntity itemData) {
            // The head_pic name is appended to ConstHost.IMAGE and loaded as a circle, with
            // ic_xuesheng_11 given as the extra resource argument.
            X.image().loadCircleImage(mContext, ConstHost.IMAGE + itemData.getHead_pic(), imgHead,R.mipmap.ic_xuesheng_11);
            // "1" shows the boy icon and "2" the girl icon. Any other value, null included, clears
            // the drawable so a recycled row keeps no earlier icon.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvName.setText(itemData.getNickname());
            // A null or empty list clears tvSubject, so a reused row keeps no earlier stages.
            if (itemData.getSstage() != null && itemData.getSstage().size() > 0) {
                String stages = "";
                for (int i = 0; i < itemData.getSstage().size(); i++) {
                    // Each stage is followed by the 、 separator. For example, [A, B] builds
                    // "A、B、".
                    stages += itemData.getSstage().get(i) + "、";
                }
                if (stages.length() > 0) {
                    // Cutting the last character removes the trailing separator, turning "A、B、"
                    // into "A、B". The length check keeps substring from receiving -1.
                    stages = stages.substring(0, stages.length() - 1);
                }
                tvSubject.setText(stages);
            } else {
                tvSubject.setText("");
            }
            tvTel.setText(itemData.getMobile());
        }

        @Override
        public void onClick(View v) {
            // Appending "" sends be_uid as a string. For example, 7 becomes "7".
            mContext.startActivity(new Intent(mContext, StudentDetailsActivity.class).putExtra("sid", itemData.getBe_uid() + ""));
        }
    }
}
