/*
 * Detail screen that reads the "id" extra set by SearchActivity and passes it to Data.detailArg.
 * Its static show method fills the ListView with SeacrchAdapeter rows. show uses the ListView and
 * context that onCreate stores in static fields, so it depends on onCreate having run.
 */
package com.G1105.health.searchdata;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.G1105.health.Data;
import com.G1105.health.R;
import com.G1105.health.bean.Healthy_Knowledge_message;

import java.util.List;

public class SearchKnowledgeActivity extends Activity{
	static ListView listview;
	   String value;
	   Data data=new Data();
	   static Context con;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_listview_item);
		listview=(ListView)findViewById(R.id.search_itemlistview);
		data.loadData();
		con=getBaseContext();
		value=this.getIntent().getStringExtra("id");
		data.detailArg(value);
		
	}
	public static void show(List<Healthy_Knowledge_message> list){
		SeacrchAdapeter adapter=new SeacrchAdapeter(con,list);
		listview.setAdapter(adapter);
}

}
