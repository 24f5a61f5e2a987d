/*
 * Shows each String pair as a RowView row with only the second element as its title, reusing rows
 * through a ViewHolder kept in the row's tag.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.widget.ResIds;
import com.zenbevio.secure.widget.RowView;

public class StringPairAdapter extends BaseAdapter {

	/**
	 * Each inner array needs at least two entries; index 1 is displayed, and getItem returns the
	 * whole pair.
	 */
	String[][] pairs;

	private Context context;

	public StringPairAdapter(Context context) {
		this.context = context;
	}

	private void bindView(final ViewHolder holder, final int position) {
		holder.titleView.setText(pairs[position][1]);
	}

	public void setPairs(String[][] pairs) {
		this.pairs = pairs;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// pairs starts null and its length is read directly, so setPairs must run before the list
		// asks for a count.
		return pairs.length;
	}

	@Override
	public Object getItem(int position) {
		return pairs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View row = convertView;
		if (row == null) {
			row = new RowView(context);
			holder = new ViewHolder(row);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		bindView(holder, position);
		return row;
	}

	class ViewHolder {
		View itemView;
		TextView titleView;
		TextView hintView;
		ImageView iconView;

		public ViewHolder(View view) {
			itemView = view;
			this.titleView = (TextView) view.findViewById(ResIds.Views.title);
			this.hintView = (TextView) view
					.findViewById(ResIds.Views.subtitle);
			this.iconView = (ImageView) view.findViewById(ResIds.Views.icon);
			// bindView never touches the hint or the icon, so hiding them once when the holder is
			// built keeps them hidden on recycled rows too.
			this.hintView.setVisibility(View.GONE);
			this.iconView.setVisibility(View.GONE);
		}
	}
}
