/*
 * Row binder for the sub-category grid: getLayout names the cell layout and create builds the
 * inner ViewHolder. That holder finds its image and name views once, shows a
 * ClassificationEntity.SubcatBean's picture and name, and on tap starts ClassifyListActivity with
 * that sub-category's id.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.ClassificationEntity;
import com.elvatra.student.ui.home.ClassifyListActivity;

/**
 * Sub-category cell of the category screen's right-hand grid; a tap opens its course list.
 */
public class RightClassifyHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_classify_right;
    }

    private class ViewHolder extends XViewHolder<ClassificationEntity.SubcatBean> {

        protected ImageView imgPic;
        protected TextView tvName;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgPic = (ImageView) rootView.findViewById(R.id.img_pic);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(ClassificationEntity.SubcatBean itemData) {
            // pic is joined onto the ConstHost.IMAGE prefix to form the full address, so it must
            // be a path relative to that host; a null pic gives an address ending in null.
            X.image().loadFitImage(mContext, ConstHost.IMAGE + itemData.getPic(), imgPic, R.mipmap.ic_tupian);
            tvName.setText(itemData.getName());
        }

        @Override
        public void onClick(View v) {
            // The int key_id becomes a String extra, so 7 becomes "7", matching how BillHolder
            // passes its id; the list screen must read it as a String.
            mContext.startActivity(new Intent(mContext, ClassifyListActivity.class)
                    .putExtra("id", itemData.getKey_id() + ""));
        }
    }
}
