/*
 * Feeds a list view with FundInfo cities; each row shows the city name, and a letter header on the
 * first city of its letter. A section is the char value of the first character of a city's sort
 * letter. getView maps a row to its section and back, and shows the header only when that round
 * trip lands on the same row. The list must keep equal letters together, as PinyinComparator
 * orders them, and every sort letter must be non-empty.
 */
package com.ralvetec.client.commom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvetec.client.R;
import com.ralvetec.client.model.FundInfo;

import java.util.List;

/**
 * The city list by letter: the first city of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private List<FundInfo> list;

    public SortAdapter(Context context, List<FundInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws, so later changes to that list
     * show up on the next redraw.
     */
    public void updateList(List<FundInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.moxie_client_city_item, parent, false);
        TextView catalog = (TextView) view.findViewById(R.id.tv_city_catalog);
        FundInfo city = list.get(position);
        // Example: for cities with letters A, A, B, position 1 has section 'A' (65), whose first
        // position is 0, not 1, so the header is hidden.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(city.getSortLetter());
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_city_name)).setText(city.getName());
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetter().charAt(0);
    }

    // The first position of the letter, or -1 when no city has it.
    @Override
    public int getPositionForSection(int section) {
        // Linear scan, so each getView costs up to one pass over the list.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
