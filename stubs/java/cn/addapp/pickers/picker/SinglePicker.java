// Small working replacement of the addapp pickers' SinglePicker (cn.addapp.pickers.picker): shows the
// items as a list in a dialog; tapping one marks it, "确定" reports the marked one, "取消" closes.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;

import java.util.List;

/**
 * 单项选择器
 */
public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    /**
     * Only a tap in the list changes selectedIndex. Unlike the addapp picker, which has
     * setSelectedIndex and setSelectedItem, this stub has no setter for it, so a new picker always
     * starts on the first item.
     */
    private int selectedIndex;
    private int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int selectedTextColor = Color.BLACK;
    private static final int UNSELECTED_TEXT_COLOR = Color.GRAY;
    private String titleText;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * 列宽
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /**
     * 选中项的文字颜色
     */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    /**
     * 弹出选择框
     */
    public void show() {
        final ItemAdapter adapter = new ItemAdapter();
        // This stub lists the items in a plain ListView inside an AlertDialog, where the addapp
        // picker shows them on a scrolling wheel. Tapping a row marks it here, and "确定" then
        // reports that row.
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        listView.setSelection(selectedIndex);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(listView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItemPickListener != null && selectedIndex < items.size()) {
                            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(activity);
                int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new ListView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            textView.setText(String.valueOf(items.get(position)));
            textView.setTextColor(position == selectedIndex ? selectedTextColor : UNSELECTED_TEXT_COLOR);
            return textView;
        }
    }
}
