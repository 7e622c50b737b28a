/*
 * Shows fonts two per row. getView inflates a row once, sizes both cards from the screen width,
 * then binds the font at index position*2 to the left card and the next one, if any, to the right.
 * bindFont fills the name, a status line and a check mark taken from currentFontKey. It then loads
 * the font's thumbnail typeface, or asks FontCenter to fetch it, and attaches a click listener for
 * that font.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xinmei365.fontsdk.FontCenter;
import com.xinmei365.fontsdk.bean.Font;
import com.xinmei365.fontsdk.callback.FontDownloadCallBack;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter {

	Context context;

	Handler handler;

	private ArrayList<Font> fonts;

	private DecimalFormat percentFormat;
	
	/**
	 * Starts as the saved selection from AppSettings2. Changing it through setCurrentFontKey only
	 * affects rows bound afterwards, so visible marks update after a rebind such as
	 * notifyDataSetChanged.
	 */
	String currentFontKey;

	public FontListAdapter(Context context, ArrayList<Font> fonts) {
		super();
		this.context = context;
		this.fonts = fonts;
		this.handler = new Handler();
		// The "%" pattern multiplies by 100, so a progress of 0.456 formats as "46%".
		this.percentFormat = new DecimalFormat("##%");
		this.currentFontKey = AppSettings2.getSelectedFontKey();
	}
	
	public void setCurrentFontKey(String fontKey){
		this.currentFontKey = fontKey;
	}

	// each row shows two fonts
	@Override
	public int getCount() {
		// Rounds up so an odd last font still gets a row: 5 fonts give ceil(2.5) = 3 rows, and 0
		// fonts give 0.
		return (int) Math.ceil(fonts.size() / 2.0f);
	}

	@Override
	public Object getItem(int position) {
		return fonts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FontItemHolder holder;
		// The first font in this row: row 2 shows fonts 4 and 5.
		int idx = position * 2;
		if (convertView == null) {
			
			holder = new FontItemHolder();
			convertView = View.inflate(
					context,
					R.layout.setting_description_typeface_fragment_adapter_item,
					null);
			
			holder.leftCard = convertView.findViewById(R.id.card_left);
			holder.leftName = (TextView) convertView
					.findViewById(R.id.txt_typeface_left);
			holder.leftInfo = (TextView) convertView
					.findViewById(R.id.txt_info_left);
			holder.leftMark = (ImageView) convertView
					.findViewById(R.id.img_mark_left);

			holder.rightCard = convertView.findViewById(R.id.card_right);
			holder.rightName = (TextView) convertView
					.findViewById(R.id.txt_typeface_right);
			holder.rightInfo = (TextView) convertView
					.findViewById(R.id.txt_info_right);
			holder.rightMark = (ImageView) convertView
					.findViewById(R.id.img_mark_right);
			
			int leftRightMargin = context.getResources().getDimensionPixelSize(R.dimen.card_view_margin);
			
			int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
			int spaceBetweenCard = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing_horizontal);

			// Two cards share the width left after both outer margins and the gap. For example,
			// 1080 px wide with 16 px margins and an 8 px gap gives (1080 - 32 - 8) / 2 = 520, and
			// a height of 520*2/3 = 346.
			int w = (windowWidth - leftRightMargin * 2 - spaceBetweenCard)/2;
			
			ViewGroup.LayoutParams lps0 = holder.leftCard.getLayoutParams();
			new AbsListView.LayoutParams(w, w * 2/3);
			lps0.width = w;
			lps0.height = w * 2/3;
			holder.leftCard.setLayoutParams(lps0);
			
			ViewGroup.LayoutParams lps = holder.rightCard.getLayoutParams();
			new AbsListView.LayoutParams(w, w * 2/3);
			lps.width = w;
			lps.height = w * 2/3;
			holder.rightCard.setLayoutParams(lps);
			
			// Card sizing runs only on first inflation, and recycled rows keep it through the
			// holder tag.
			convertView.setTag(holder);
		} else {
			holder = (FontItemHolder) convertView.getTag();
		}

		bindFont(fonts.get(idx), holder.leftName, holder.leftInfo, holder.leftMark, holder.leftCard);

		// With an odd font count, the last row has no second font, so the right card is hidden
		// instead of bound.
		if (fonts.size() > idx + 1) {
			holder.rightCard.setVisibility(View.VISIBLE);
			bindFont(fonts.get(idx + 1), holder.rightName, holder.rightInfo, holder.rightMark, holder.rightCard);
		}else{
			holder.rightCard.setVisibility(View.GONE);
		}
		

		return convertView;

	}
	
	private void bindFont(Font font, TextView nameView, TextView infoView, ImageView markView,
			View view){
		nameView.setText(font.getFontName());
		infoView.setText(formatSize(font.getFontSize()));
		// The key is turned into a string by concatenation so it can be compared with the stored
		// key.
		markView.setVisibility(currentFontKey.equals("" + font.getFontKey()) ? View.VISIBLE : View.GONE);
		// The later setText calls decide the final text. A downloaded font shows "click to use".
		// Otherwise it shows download progress or the size to download, and the text is blanked
		// when the font cannot be downloaded.
		if(font.isDownloaded()){
			infoView.setText(R.string.click_to_use);
		}else{
			if (FontCenter.getInstance().isDownloading(font)) {
				infoView.setText(context.getString(R.string.downloading) + "（" + formatPercent(font.getDownloadProgress()) + "）");
			}else{
				infoView.setText(context.getString(R.string.click_to_download) + "（" + formatSize(font.getFontSize()) + "）");
			}
			if(!font.isCanDownload()){
				infoView.setText("");
			}
		}
		loadThumbnail(font, nameView);
		// A fresh listener on every bind makes a recycled card act on the font it shows now, not
		// the one it showed before.
		view.setOnClickListener(new FontItemClickListener(this, font, infoView));
	}
	
	/**
	 * Returns true when the thumbnail file exists locally, even if building a typeface from it
	 * fails and the default is used. Otherwise it shows the default typeface, requests the
	 * thumbnail through FontThumbnailCallback and returns false.
	 */
	final boolean loadThumbnail(Font font, TextView textView) {
		boolean result = false;
		File thumbnailFile = new File(font.getThumbnailLocalPath());
		if (thumbnailFile.exists()) {
			try {
				Typeface tf = Typeface.createFromFile(thumbnailFile);
				textView.setTypeface(tf);
				textView.setText(font.getFontName());
			} catch (Exception e) {
				e.printStackTrace();
				textView.setTypeface(Typeface.DEFAULT);
			}
			result = true;

		} else {
			textView.setTypeface(Typeface.DEFAULT);
			FontCenter.getInstance().getThumbnail(new FontThumbnailCallback(this, font, textView), font);
		}

		return result;
	}
	
	String formatPercent(float progress) {
		return percentFormat.format(progress);
	}
	
	String formatSize(long size){
		// A negative size shows as an empty string; other sizes use the platform's readable
		// file-size text.
		return size >= 0 ? Formatter.formatFileSize(context, size) : "";
	}

	/**
	 * Caches the views of both cards in a row so recycled rows skip findViewById.
	 */
	private class FontItemHolder {
		View leftCard;
		TextView leftName;
		TextView leftInfo;
		ImageView leftMark;

		View rightCard;
		TextView rightName;
		TextView rightInfo;
		ImageView rightMark;
	}
	
	

	/**
	 * Every download callback has an empty body, so an instance of it ignores all download events.
	 */
	class FontDownloadListener implements FontDownloadCallBack {

		@Override
		public void onStart(String fontKey) {

		}

		@Override
		public void onUpgrade(String fontKey, long current, long amount) {

		}

		@Override
		public void onSuccessed(String fontKey, String fontPath) {

		}

		@Override
		public void onFailed(String fontKey, int errorcode, String msg) {
			

		}

		@Override
		public void waited(String fontKey) {

		}

		@Override
		public void paused(String fontKey) {

		}

		@Override
		public void canceled(String fontKey) {

		}

	}

}
