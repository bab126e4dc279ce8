/*
 * Shows a narrower drop-down list built the same way as the subject popup. It uses the same
 * layout, the same SubjectHolder rows and the same subject endpoint, and its window is 96 dp wide
 * instead of 120. The constructor starts the first request. Any later showAsDropDown repeats it
 * while no accepted list has arrived, and a good reply fills mList and the adapter.
 */
package com.elvatra.student.ui.my.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.adapter.XBaseAdapter;
import com.elvatra.student.ui.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

public class TimePopWin extends PopupWindow{

    private Context mContext;
    private ViewGroup mViewRoot;
    private ListView mListView;
    private List<SubjectEntity> mList;
    private XBaseAdapter adapter;

    public TimePopWin(final Context context) {
        super(context);
        mContext = context;
        mViewRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pop_win, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewRoot.setLayoutParams(layoutParams);
        setContentView(mViewRoot);
        mListView = (ListView) mViewRoot.findViewById(R.id.list_view);
        // 设置弹出窗体可获取焦点
        setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // The window is 96 dp wide and 240 dp tall, converted to pixels for the current screen.
        setWidth(XScreenUtils.dip2px(context, 96));
        setHeight(XScreenUtils.dip2px(context, 240));
        // Rows are SubjectHolder items, so a tap runs that holder's click, which writes the
        // question bank screen's subject fields.
        adapter = new XBaseAdapter(SubjectHolder.class, new ArrayList<>());
        mListView.setAdapter(adapter);
        getSortInfo();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // mList is null until a reply passes the code check with non-null data. A failed earlier
        // request is retried on the next opening.
        if (mList == null) {
            getSortInfo();
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Posts an empty parameter map to the subject endpoint and reads the reply as a SubjectEntity
     * list.
     */
    private void getSortInfo() {
        X.http().post(mContext, new ParamsMap(), ConstHost.GET_SUBJECT_URL,
                new XCallback.XCallbackEntityList<SubjectEntity>() {

                    @Override
                    public void onSuccess(int code, String msg, List<SubjectEntity> data) {
                        // Only a reply that passes the code check and carries non-null data
                        // replaces the list. Otherwise the adapter's rows stay as they were.
                        if (ComElement.getInstance().isValidCode(code, msg)) {
                            if (data != null) {
                                mList = new ArrayList<>();
                                mList.addAll(data);
                                if (mListView != null) {
                                    adapter.setList(mList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public Class getTClass() {
                        return SubjectEntity.class;
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }
}
