/*
 * An expandable list of named app groups, where each child row shows up to four apps in
 * fixed-width boxes. The constructor works out the box width from the display width and margins.
 * getChildView binds apps to boxes and gives each box an AppCheckClickListener, which toggles the
 * app and passes it to the listener set here. notifyDataSetChanged also records in checkedGroups
 * whether every app in each group is checked.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.AppInfo;
import com.garvinex.suite.utils.device.RomChecker;

import java.util.List;

public class SelectAppsAdapter extends BaseExpandableListAdapter {
	/**
	 * Maps each group index to whether all of its apps are checked. It is refreshed only in
	 * notifyDataSetChanged, and an empty group counts as all checked.
	 */
	private SparseBooleanArray checkedGroups = new SparseBooleanArray();
	private List<String> groups;
	private List<List<AppInfo>> children;
	private Context context;
	private boolean enabled = true;
	OnAppClickListener listener;
	
	/**
	 * Values in pixels. iconPadding stays 0 unless the device ROM is Meizu or MIUI.
	 */
	private int spacing,itemWidth, iconPadding;
	

	public SelectAppsAdapter(Context context, List<String> groups,
			List<List<AppInfo>> children) {
		super();
		this.context = context;
		this.groups = groups;
		this.children = children;
		
		// getDisplayMetrics2 casts the context to Activity, so this adapter must be built with an
		// Activity context.
		DisplayMetrics dm = getDisplayMetrics2();
		int windowWidth = dm.widthPixels;
		int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.settings_list_app_view_left);
		int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.settings_list_view_horizontal_margin_right);
		
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
		// Four boxes share the width left after both margins and three gaps. For example, 1080 px
		// with margins of 48 and 32 and a 15 px spacing gives (1080 - 48 - 32 - 45) / 4 = 238.
		itemWidth = (windowWidth - leftMargin - rightMargin - 3 * spacing) / 4;
		if(spacing < 0){
			spacing = 0;
		}
		
		// This padding is used only for the "dial" and "camera" icons in getChildView.
		if(RomChecker.isMeizu()){
			iconPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
		}else if(RomChecker.isMiui(context)){
			iconPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
		}
		
	}
	
	protected DisplayMetrics getDisplayMetrics2(){
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);  
		
		return dm;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	// each child row holds up to four apps
	@Override
	public int getChildrenCount(int groupPosition) {
		// Rounds up so a partly filled last row counts: 9 apps give ceil(2.25) = 3 rows.
		return (int) Math.ceil(children.get(groupPosition).size() / 4.0);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the group's whole app list whatever the child position.
		return children.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.select_apps_group_item, null);
		}
		// The indicator shows only on the group whose title equals the general_apps string.
		if (context.getString(R.string.general_apps).equals(
				groups.get(groupPosition))) {
			convertView.findViewById(R.id.img_indicator).setVisibility(
					View.VISIBLE);
		} else {
			convertView.findViewById(R.id.img_indicator).setVisibility(
					View.GONE);
		}
		((TextView) convertView.findViewById(R.id.txt_group)).setText(groups
				.get(groupPosition));
		convertView.setEnabled(enabled);
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder holder;
		

		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.select_apps_item, null);
			holder.boxes[0] = (ViewGroup) convertView.findViewById(R.id.box_app_1);
			holder.boxes[1] = (ViewGroup) convertView.findViewById(R.id.box_app_2);
			holder.boxes[2] = (ViewGroup) convertView.findViewById(R.id.box_app_3);
			holder.boxes[3] = (ViewGroup) convertView.findViewById(R.id.box_app_4);
			
			holder.icons[0] = (ImageView) convertView.findViewById(R.id.img_icon_1);
			holder.icons[1] = (ImageView) convertView.findViewById(R.id.img_icon_2);
			holder.icons[2] = (ImageView) convertView.findViewById(R.id.img_icon_3);
			holder.icons[3] = (ImageView) convertView.findViewById(R.id.img_icon_4);
			
			holder.names[0] = (TextView) convertView.findViewById(R.id.txt_app_name_1);
			holder.names[1] = (TextView) convertView.findViewById(R.id.txt_app_name_2);
			holder.names[2] = (TextView) convertView.findViewById(R.id.txt_app_name_3);
			holder.names[3] = (TextView) convertView.findViewById(R.id.txt_app_name_4);
			
			holder.checkMarks[0] = (ImageView)convertView.findViewById(R.id.chk_app_1);
			holder.checkMarks[1] = (ImageView)convertView.findViewById(R.id.chk_app_2);
			holder.checkMarks[2] = (ImageView)convertView.findViewById(R.id.chk_app_3);
			holder.checkMarks[3] = (ImageView)convertView.findViewById(R.id.chk_app_4);
			
			convertView.setTag(holder);
		}else{
			holder = (ChildViewHolder)convertView.getTag();
		}
		// Widths are set on every bind, each box taking itemWidth + spacing. The box layout params
		// must be LinearLayout.LayoutParams because of the cast.
		setItemWidth(holder.boxes[0]);
		setItemWidth(holder.boxes[1]);
		setItemWidth(holder.boxes[2]);
		setItemWidth(holder.boxes[3]);

		// Row 2 covers apps 8 to 11, and i % 4 maps each one to box slot 0 to 3.
		int starter = childPosition * 4;
		int end = starter + 4;
		int size = children.get(groupPosition).size();
		
		
		for(int i = starter; i < end; ++i){
			int idx = i % 4;

			// INVISIBLE keeps the empty boxes' space, so a short last row stays aligned. For
			// example, with 9 apps, row 2 shows app 8 and hides slots 1 to 3.
			if(i >= size){
				holder.boxes[idx].setVisibility(View.INVISIBLE);
			}else{
				final AppInfo app = children.get(groupPosition).get(i);
				
				holder.boxes[idx].setVisibility(View.VISIBLE);
				holder.names[idx].setText(app.getName());
				holder.icons[idx].setImageDrawable(app.getIcon());
				
				if("dial".equals(app.getPackageName()) || "camera".equals(app.getPackageName())){
					holder.icons[idx].setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
				}else{
					holder.icons[idx].setPadding(0, 0, 0, 0);
				}
				
				
				if(app.isChecked()){
					holder.checkMarks[idx].setVisibility(View.VISIBLE);
					holder.boxes[idx].setSelected(true);
				}else{
					holder.checkMarks[idx].setVisibility(View.GONE);
					holder.boxes[idx].setSelected(false);
				}
				
				// AppCheckClickListener reads this tag to find the check mark it must toggle.
				holder.boxes[idx].setTag(holder.checkMarks[idx]);

				// A new listener on every bind ties a recycled box to the app it now shows.
				holder.boxes[idx].setOnClickListener(new AppCheckClickListener(this, app));
			}
		}
		

		convertView.setEnabled(enabled);
		

		return convertView;
	}
	
	private void setItemWidth(ViewGroup box){
		LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams)box.getLayoutParams();
		lps.width = itemWidth + spacing;
		box.setLayoutParams(lps);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		// Expects children to hold at least one list for each group index.
		for (int i = 0; i < groups.size(); i++) {
			checkedGroups.put(i, isAllChecked(children.get(i)));
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Stops at the first unchecked app, and returns true for an empty list.
	 */
	private boolean isAllChecked(List<AppInfo> list) {
		boolean allChecked = true;
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).isChecked()) {
				allChecked = false;
				break;
			}
		}
		return allChecked;
	}
	
	public void setOnAppClickListener(OnAppClickListener listener){
		this.listener = listener;
	}
	

	/**
	 * Slots 0 to 3 of each array match box_app_1 to box_app_4 in one row.
	 */
	static class ChildViewHolder{
		ViewGroup[] boxes = new ViewGroup[4];
		ImageView[] icons = new ImageView[4];
		TextView[] names = new TextView[4];
		ImageView[] checkMarks = new ImageView[4];
	}
	
	
	/**
	 * Receives the app after its checked state has already been toggled.
	 */
	public interface OnAppClickListener{
		void onAppClick(AppInfo app);
	}
}
