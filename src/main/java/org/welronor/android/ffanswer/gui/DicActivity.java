/*
 * Looks up a word with QueryDatabase and shows the HTML result in a WebView, first for the word
 * passed in the intent and then for each word typed and confirmed with the query button. Each
 * successful lookup is appended to a serialized LesDics list in mots.db on external storage,
 * together with the date received from the caller. A miss shows a fixed notice asking for
 * lowercase, singular, masculine or infinitive forms.
 */
package org.welronor.android.ffanswer.gui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.misaza.yd.app.ffeasy.entity.LesDics;
import org.misaza.yd.tools.ConstsTools;
import org.misaza.yd.tools.PhoneUtils;
import org.welronor.android.ffanswer.service.CommonTools;
import org.welronor.android.ffanswer.tools.ClipSupportWebView;
import org.welronor.android.ffanswer.tools.EntityInputStream;
import org.welronor.android.ffanswer.tools.QueryDatabase;

public class DicActivity extends Activity {
	private ClipSupportWebView browser;
	private TextView dicQuery;
	private Context mContext;
	private String dicContent;
	private EditText dicWord;
	private String sDate;
	private ClipboardManager mClipboard;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		setContentView(R.layout.dictionaire);
		mContext=this;
		MobclickAgent.onEvent(mContext, "count_dic");
		try{
			dicWord=(EditText)findViewById(R.id.dicWord);
			Bundle bundle=getIntent().getExtras();
			// Both word and date come from the extras; the date is kept in sDate only to tag
			// entries written by storeMots.
			String sWord=bundle.getString("word");
			sDate=bundle.getString("date");
			dicWord.setText(sWord);
			browser = (ClipSupportWebView)findViewById(R.id.dicWebView);
        	int screenWidth=PhoneUtils.getRealWidth(this);
           if(screenWidth>770){
        		WebSettings settings=browser.getSettings();
        		settings.setTextSize(WebSettings.TextSize.LARGER);
        		Log.d("download", "set large text siZe");
        	}
			String sSpec="<html><body>";
			// If the query throws, sSpec keeps only the opening tags and that empty page is loaded
			// anyway.
			try{
					String sQuestion=QueryDatabase.getInstance().query(sWord);
					// A result counts as found only if it is non-null, non-empty and not the
					// literal string null; only found results are stored.
					if((sQuestion!=null)&&(!sQuestion.equals(""))&&(!sQuestion.equals("null"))){
						 storeMots(sWord, sQuestion);
						 sSpec+=sQuestion+"</body></html>";
					}else{
						sSpec+="无结果！请注意必须是全部小写字母、单数、阳性或动词原形。"+"</body></html>";
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			    browser.loadDataWithBaseURL("x-data://base", sSpec, "text/html", "UTF-8", null);
				TextView dicQuery=(TextView)findViewById(R.id.dicQuery);
				dicQuery.setOnTouchListener(new View.OnTouchListener(){
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_UP){
							Log.d("detail", "detailViewArticle is click");
							MobclickAgent.onEvent(mContext, "count_query_dic");
							String sWord=dicWord.getText().toString();
							// The typed text is queried as it stands, with no trimming or case
							// change, and a miss is also logged to analytics with the word.
							String sQuestion=QueryDatabase.getInstance().query(sWord);
							String sSpec="<html><body>";
							if((sQuestion!=null)&&(!sQuestion.equals(""))&&(!sQuestion.equals("null"))){
								storeMots(sWord, sQuestion);
								sSpec+=sQuestion+"</body></html>";
							}else{
								sSpec+="无结果！请注意必须是全部小写字母、单数、阳性或动词原形。"+"</body></html>";
								MobclickAgent.onEvent(mContext, "count_word_query_fail", sWord);
							}
								browser.loadDataWithBaseURL("x-data://base", sSpec, "text/html", "UTF-8", null);
						}
				     	return true;
				     }   
				  });
		}catch(Exception e){
			e.printStackTrace();
			CommonTools.sendErrorToServer(mContext, e);
		}
	}
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	private String checkInDic(String sword){
		String sResult="";
		
		return sResult;
	}
    /**
     * Reads the whole LesDics list, appends one entry and rewrites the file, so each call costs a
     * full read and write, and a word looked up twice is stored twice.
     */
    private void storeMots(String word,String result){
    	try{
			String SDCard = "" + Environment.getExternalStorageDirectory();
			String dicPath =SDCard+File.separator+"ffanswer"+File.separator+ConstsTools.dicFloder+File.separator+"mots.db";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("word", word);
			map.put("result", result);
			map.put("konw", false);
			map.put("date", sDate);
			LesDics mDoc;
			File file=new File(dicPath);
			// On first use the dictionary folder is created and a new list holding only this entry
			// is written; later calls deserialize the existing file through EntityInputStream.
			if(!file.exists()){
				File parent=file.getParentFile();
				parent.mkdirs();
				mDoc=new LesDics();
				ArrayList<HashMap<String, Object>> mots=new ArrayList<HashMap<String, Object>>();
				mots.add(map);
				mDoc.setListMots(mots);
			}else{
				InputStream in = new FileInputStream(dicPath);
				ObjectInputStream s = new EntityInputStream(in);
				mDoc=(LesDics)s.readObject();
				s.close();
				mDoc.getListMots().add(map);
			}
			// The file is overwritten with the updated object; any failure in reading or writing
			// is reported here and does not stop the caller from showing the result.
			OutputStream out = new FileOutputStream(dicPath);
			ObjectOutputStream s = new ObjectOutputStream(out);// 输出流
			s.writeObject(mDoc);
			s.flush();
			s.close();
		 }catch(Exception e1){
				e1.printStackTrace();
				CommonTools.sendErrorToServer(mContext, e1);
		}
	}
}
