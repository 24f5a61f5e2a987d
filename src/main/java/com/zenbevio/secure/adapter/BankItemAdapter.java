/*
 * Adapts a list of BankItem objects to recycled RowView rows, storing a ViewHolder in each row's
 * tag so that getView looks up child views only once per row. Items whose status is not "0" are
 * reported as disabled and show the subtitle hint. The icon appears only on the row whose code and
 * type both match selected. setSelected stores the choice without notifying, so rows reflect it on
 * their next bind.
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
import com.zenbevio.secure.model.BankItem;

import java.util.List;

public class BankItemAdapter extends BaseAdapter {

	/**
	 * Raw list; every entry must be a BankItem, because getItemAt casts each one.
	 */
	public List items;

	private Context context;

	public BankItem selected;

	public BankItemAdapter(Context context) {
		this.context = context;
	}

	private void bindView(final ViewHolder holder, final int position) {
		BankItem item = getItemAt(position);
		if (isEnabled(position)) {
			holder.hintView.setVisibility(View.GONE);
			holder.itemView.setEnabled(true);
		} else {
			holder.hintView.setVisibility(View.VISIBLE);
			holder.itemView.setEnabled(false);
		}

		if (selected == null
				|| (!selected.code.equals(item.code) || !selected.type.equals(item.type))) {
			holder.iconView.setVisibility(View.GONE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
		}
		holder.titleView.setText(item.name);
	}

	public BankItem getItemAt(int position) {
		return (BankItem) items.get(position);
	}

	public void setSelected(BankItem selected) {
		this.selected = selected;
	}

	public void setItems(List objects) {
		this.items = objects;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, before setItems is called, counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when setItems swaps the list.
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

	@Override
	public boolean isEnabled(int position) {
		// Only status "0" enables a row; bindView uses the same test to toggle the hint and the
		// row's enabled state.
		return getItemAt(position).status.equals("0");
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
		}
	}
}
