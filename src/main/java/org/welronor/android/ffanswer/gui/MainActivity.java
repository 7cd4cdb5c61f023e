/*
 * List screen of downloaded news documents. onCreate wires row clicks to DetailActivity and the
 * update text to DownloadActivity. onResume rebuilds the list every time the screen returns, so
 * newly downloaded documents appear, and it records the session with MobclickAgent together with
 * onPause. The dates field is shared: onResume fills it and the click listener reads it by row
 * position.
 */
package org.welronor.android.ffanswer.gui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welronor.android.ffanswer.service.CheckTools;

public class MainActivity extends Activity {
	private String[] dates;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, DetailActivity.class);
				// Rows are built in the same order as dates, so position indexes the matching
				// directory name.
				intent.putExtra("date", dates[position]);
				startActivity(intent);
			}
		});
		findViewById(R.id.textViewUpdate).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, DownloadActivity.class));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 新闻列表：每篇新闻标题文件的第一行是标题，第二行是简介，新的在前
		CheckTools checkTools = new CheckTools();
		dates = checkTools.getAllFileList(this);
		// A null list is treated as no documents and gives an empty list.
		if (dates == null) {
			dates = new String[0];
		}
		// Names sort descending as strings, so 20131201 comes before 20131104 and the newest date
		// is listed first.
		Arrays.sort(dates, Collections.reverseOrder());
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String date : dates) {
			String[] title = checkTools.getTitleFromFile("faitdoc/" + date + "/title.txt", this);
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", title[0]);
			row.put("summary", title[1]);
			rows.add(row);
		}
		((ListView) findViewById(R.id.listView1)).setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "title", "summary" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
