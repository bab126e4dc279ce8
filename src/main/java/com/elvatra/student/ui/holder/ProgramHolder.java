/*
 * Shows question-and-answer rows from ProgramEntity, with the title as the question and the
 * content as the answer, and a divider above every row except the first.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.ProgramEntity;

public class ProgramHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_program;
    }

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    private class ViewHolder extends XViewHolder<ProgramEntity> {

        protected View viewLine;
        protected TextView tvAsk;
        protected TextView tvAnswer;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            viewLine = rootView.findViewById(R.id.view_line);
            tvAsk = (TextView) rootView.findViewById(R.id.tv_ask);
            tvAnswer = (TextView) rootView.findViewById(R.id.tv_answer);
        }


        @Override
        protected void onBindData(ProgramEntity itemData) {
            // Only the top row has layout position 0, so its divider is hidden; later rows set the
            // divider visible again, which is needed because a recycled view keeps its last
            // visibility.
            if (getLayoutPosition() == 0) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            tvAsk.setText(itemData.getTitle());
            tvAnswer.setText(itemData.getContent());
        }

        @Override
        public void onClick(View v) {
        }
    }

}
