/*
 * Searches by keyword and lists matching titles; tapping a row opens SearchKnowledgeActivity with
 * that row's id. The button only hands the page, the limit and the keyword to Data.searchArg. The
 * static show method fills the list using the context and ListView that onCreate stores in static
 * fields, so it works only after onCreate has run.
 */
package com.G1105.health.searchdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.G1105.health.Data;
import com.G1105.health.R;

import java.util.List;
import java.util.Map;

public  class SearchActivity extends Activity {
	Button searchbutton;
	static EditText searchedit;
	static ListView searchlistview;
	public static String keyword="";
	Data data=new Data();
	static Context con;
	/**
	 * Every search sends page "1" and limit "20"; nothing here changes them.
	 */
	String page="1";
	String limit="20";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serachmessage);
		data.loadData();
		con=getBaseContext();
		searchlistview=(ListView)findViewById(R.id.serach_listview);
		searchedit=(EditText)findViewById(R.id.serach_et);
		searchbutton=(Button)findViewById(R.id.serach_bt);
		searchbutton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// keyword is public and static, so it keeps the last searched text after this
				// screen is gone.
				keyword=searchedit.getText().toString();
				data.searchArg(page,limit,keyword);
			}
		});
		searchlistview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes Data.listhealth directly, so that list must hold the
				// shown rows in the same order.
				String takeid=Data.listhealth.get(position).get("id");
				Intent intent=new Intent(SearchActivity.this,SearchKnowledgeActivity.class);
				intent.putExtra("id",takeid);
				startActivity(intent);
			}
		});
	}
	

	
	public  static  void show(List<Map<String,String>> list){
		// Only each map's "title" value is shown, in the search_tv view of the searchmessage_tv
		// layout.
		ListAdapter adapter=new SimpleAdapter(con,list,R.layout.searchmessage_tv,new String[]{"title"},new int[]{R.id.search_tv});
		searchlistview.setAdapter(adapter);
	}
}
