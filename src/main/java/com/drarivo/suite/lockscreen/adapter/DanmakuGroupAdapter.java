/*
 * Feeds a list widget one row per danmaku group, each row a radio button plus a name label whose
 * checked and selected states follow the model's isSelect flag. Rows are inflated once and then
 * reused through a view holder stored in the row's tag, so getView only rebinds state and text.
 * The adapter holds the caller's list by reference, so the caller's edits show up the next time
 * rows are bound.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.DanmakuGroupModel;

import java.util.List;

public class DanmakuGroupAdapter extends BaseAdapter {
    private Context context;
    private List<DanmakuGroupModel> groups;

    public DanmakuGroupAdapter(Context context, List<DanmakuGroupModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; nothing in this adapter reads item ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DanmakuGroupViewHolder holder;
        // A row is inflated only when the widget offers no recycled view, and its child lookups
        // are cached in the tag so later bindings skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.danmaku_group_item, null);
            holder = new DanmakuGroupViewHolder();
            holder.checkBox = (RadioButton) convertView.findViewById(R.id.rbtn);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_item);
            convertView.setTag(holder);
        } else {
            holder = (DanmakuGroupViewHolder) convertView.getTag();
        }
        // Both branches set checked and selected explicitly, because a recycled row still carries
        // the state of the group it last showed.
        if (groups.get(position).isSelect()) {
            holder.checkBox.setChecked(true);
            holder.nameText.setSelected(true);
        } else {
            holder.checkBox.setChecked(false);
            holder.nameText.setSelected(false);
        }
        holder.nameText.setText(groups.get(position).getDanmakuGroupName());
        return convertView;
    }

    static class DanmakuGroupViewHolder {
        RadioButton checkBox;
        TextView nameText;
    }
}
