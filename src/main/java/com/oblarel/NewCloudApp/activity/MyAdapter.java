/*
 * Adapts a list of InfoSort rows for a ListView, with one TextView per row showing that row's
 * name. Row count and items come straight from the list, and each row's position doubles as its
 * id.
 */
package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.InfoSort;

import java.util.List;
import java.util.Map;

/*
 * 侧边菜单的列表，每行显示 topmenu.xml 中一项的名称
 */
public class MyAdapter extends BaseAdapter {

    private Context context;
    private List<InfoSort> mData;

    public MyAdapter(Context context, List<InfoSort> mData, List<Map<String, String>> receiveDate, String imagurlpathunzip) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and a new row is inflated only when convertView is null; the
        // cast below needs the root of layout_menuitem to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_menuitem, parent, false);
        }
        ((TextView) convertView).setText(mData.get(position).getName());
        return convertView;
    }
}
