/*
 * Shows a list of Healthy_Knowledge_message items as rows of the search_item layout, with each
 * item's title, message and time. When getView gets no recycled view, it inflates a new row and
 * stores that row's three TextViews in a holder attached as the view's tag. A recycled row returns
 * its holder from the tag, so the views are looked up only once.
 */
package com.G1105.health.searchdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.G1105.health.R;
import com.G1105.health.bean.Healthy_Knowledge_message;

import java.util.List;

public class SeacrchAdapeter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	List<Healthy_Knowledge_message> list;

	/**
	 * The list is kept by reference, so changes the caller makes to it show up on the next
	 * refresh.
	 */
	public SeacrchAdapeter(Context context,List<Healthy_Knowledge_message> list) {
		this.context=context;
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		// The row id is the position itself, so it follows list order rather than any field of the
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HealthSearchView healview;
		if(convertView==null)
		{
			convertView = inflater.inflate(R.layout.search_item, null);
			healview = new HealthSearchView();
			healview.tvtitle = (TextView) convertView
					.findViewById(R.id.search_tv_title);
			healview.tvmessage = (TextView) convertView
					.findViewById(R.id.search_tv_content);
			healview.tvtime = (TextView) convertView
					.findViewById(R.id.search_tv_time);
			// The tag set here is the one the else branch reads back, so every recycled row
			// carries a HealthSearchView.
			convertView.setTag(healview);	
		}else{
			healview = (HealthSearchView) convertView.getTag();
		}
		// The position is below getCount(), which reads this same list, so get() stays in range.
		Healthy_Knowledge_message hkm = list.get(position);
		healview.tvtitle.setText(hkm.getTitle());
		healview.tvmessage.setText(hkm.getMessage());
		healview.tvtime.setText(hkm.getTime());
		return convertView;
	}

	class HealthSearchView{
		TextView tvtitle;
		TextView tvmessage;
		TextView tvauthor;
		TextView tvtime;
	}
}
