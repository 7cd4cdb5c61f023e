/*
 * Shows one dated document stored under ffanswer/faitdoc/<date> on external storage. onCreate
 * deserializes article.db into a FaitduDocument, points a MediaPlayer at the a.mp3 beside it, and
 * renders the first question's HTML in the WebView. Touch listeners then switch the WebView
 * between question, answer, transcription and bundled help pages, step through questions with
 * wrap-around, and toggle audio. Selected or copied text is handed to DicActivity along with the
 * same date. The ad callbacks set requiredClic, which blocks the article, next and answer buttons
 * until onClickAd clears it, and the lifecycle methods stop or release the player.
 */
package org.welronor.android.ffanswer.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zhuamob.android.ZhuamobLayout;
import com.zhuamob.android.ZhuamobListener;
import com.zhuamob.android.ZhuamobTracking;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.misaza.yd.app.ffeasy.entity.FaitDuQuestion;
import org.misaza.yd.app.ffeasy.entity.FaitduDocument;
import org.misaza.yd.tools.CliquerChaqueJour;
import org.misaza.yd.tools.PhoneUtils;
import org.misaza.yd.tools.ToastUtils;
import org.welronor.android.ffanswer.service.CommonTools;
import org.welronor.android.ffanswer.tools.ClipSupportWebView;
import org.welronor.android.ffanswer.tools.EntityInputStream;

/**
 * Implements ZhuamobListener so the ad layout found in onCreate reports impressions and clicks
 * back to this activity.
 */
public class DetailActivity extends Activity implements ZhuamobListener{
	private FaitduDocument article;
	private FaitDuQuestion question;
	/**
	 * Raw list of FaitDuQuestion taken from the article; currentQuestion indexes into it and
	 * maxQuestionCount caches its size for the wrap-around done by the next button.
	 */
	private ArrayList listQuestion;
	private ArrayList listAnswer;
	/**
	 * True while the WebView shows the current question's answer rather than its text; the answer
	 * button toggles it and the next button resets it to false.
	 */
	private boolean question_status;
	private int currentQuestion;
	private int maxQuestionCount;
	private ClipSupportWebView browser;
	private TextView  viewPlay;
	private TextView viewAnswer;
	private ClipboardManager mClipboard;
	private Context mContext;
	/**
	 * True from a started playback until the next stop, completion or pause; it decides whether a
	 * tap on the play button starts or stops the audio.
	 */
	private boolean mp_play_status;
	private MediaPlayer mp;
	private int mp_position;
	private final boolean isPaused =false;
	private Bundle bundle_word;
	private Intent intent_word;
	private String dicContent;
	private String sDate;
	/**
	 * Holds the article.db path only long enough to read it, then is reassigned to the a.mp3 path,
	 * which the completion listener reuses to reload the player.
	 */
	private String ffanswerPath;
	/**
	 * Set by onImpressionAd from cliquerChaqueJour and cleared by onClickAd; while true, the
	 * article, next and answer buttons show a prompt instead of acting.
	 */
	private boolean requiredClic;
	private CliquerChaqueJour cliquerChaqueJour;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		setContentView(R.layout.detail);
		// One bundle and one intent are reused for every dictionary launch; each launch overwrites
		// the word and date keys before starting DicActivity.
		bundle_word = new Bundle();
		intent_word = new Intent();
		requiredClic=false;
		// Any exception below, such as a missing article.db or mp3, or an empty question list
		// whose get(0) throws, is reported and skips the wiring of every later button.
		try{
			this.mContext=this;
			MobclickAgent.onEvent(mContext, "count_detail");
			cliquerChaqueJour=new CliquerChaqueJour();
			final ZhuamobLayout zhuamobLayout = (ZhuamobLayout) this.findViewById(R.id.adView);
			zhuamobLayout.setZhuamobListener(this);
			final Bundle bundle = getIntent().getExtras();
			// The date extra names the folder whose article and audio are loaded; if getExtras
			// returns null, the catch below reports the failure.
			sDate=bundle.getString("date");
			
			browser = (ClipSupportWebView)findViewById(R.id.wv);
			 int screenWidth=PhoneUtils.getRealWidth(this);
	           // Screens wider than 770 pixels, as reported by PhoneUtils.getRealWidth, get a
	           // larger WebView text size.
	           if(screenWidth>770){
	        		WebSettings settings=browser.getSettings();
	        		settings.setTextSize(WebSettings.TextSize.LARGER);
	        		Log.d("download", "set large text siZe");
	        	}

			mClipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);		
			// When the WebView reports clipboard text, the copied string is looked up in
			// DicActivity together with the current date.
			browser.setOnClipboardText(new Runnable() {
				@Override
				public void run() {
					if( mClipboard != null ) {
						String str = mClipboard.getText().toString();
						intent_word.setClass(DetailActivity.this,DicActivity.class);
						bundle_word.putString("word",str);
						bundle_word.putString("date",sDate);
						intent_word.putExtras(bundle_word);              
						startActivity(intent_word);      
						MobclickAgent.onEvent(mContext, "count_word_query_in_detail");
					}
				}
			});
			question_status=false;
			String SDCard = "" + Environment.getExternalStorageDirectory();
			
			ffanswerPath =SDCard+File.separator+"ffanswer"+File.separator+"faitdoc"+File.separator+sDate+File.separator+"article.db";
			InputStream in = new FileInputStream(ffanswerPath);
			ObjectInputStream s = new EntityInputStream(in);
			article=(FaitduDocument)s.readObject();
			s.close();
			// Only setDataSource runs here; prepare is deferred to the play button, which calls it
			// before every start.
			mp=new MediaPlayer();
			ffanswerPath = SDCard+File.separator+"ffanswer"+File.separator+"faitdoc"+File.separator+sDate+File.separator+"a.mp3";
			mp.setDataSource(ffanswerPath);
			mp_play_status=false;
			currentQuestion=0;
			listQuestion=article.getQuestions();
			maxQuestionCount=listQuestion.size();
			question=(FaitDuQuestion) listQuestion.get(currentQuestion);
			String sQuestion=question.getContext();
			String sContent="<html><body>"+sQuestion+"</body></html>";
			browser.loadDataWithBaseURL("x-data://base", sContent, "text/html", "UTF-8", null);
			viewPlay = (TextView)findViewById(R.id.detailViewPlay);
			viewPlay.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// Only ACTION_UP acts, and returning true consumes the whole gesture so the
					// view does no further handling of it.
					if(event.getAction() == MotionEvent.ACTION_UP){
						try{
							// The completion listener is registered again on every tap; it resets
							// the player and sets the mp3 again, so the next tap's prepare call
							// finds the player initialized.
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

								public void onCompletion(MediaPlayer player) {
									viewPlay.setText( getString(R.string.detail_play));
									mp_play_status=false;
									try {
										mp.reset();
										mp.setDataSource(ffanswerPath);
										Log.d("detail","onCompletion ffanswerPath is :"+ffanswerPath);
									} catch (IllegalArgumentException e) {
										e.printStackTrace();
									} catch (IllegalStateException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									Log.v("Tag", "Completed");
									
								}});
							
							// prepare is called before each start because stop leaves the player
							// needing preparation again; for example, play, stop, play runs
							// prepare twice.
							if(!mp_play_status){
								viewPlay.setText( getString(R.string.detail_pause));
								mp.prepare();
								mp.start();
								MobclickAgent.onEvent(mContext, "count_play");
								mp_play_status=true;
							}else{
								viewPlay.setText( getString(R.string.detail_play));
								mp.stop();
								mp_play_status=false;
								MobclickAgent.onEvent(mContext, "count_stop");
							}
						}catch(Exception e){
							
							e.printStackTrace();
							CommonTools.sendErrorToServer(mContext, e);
						}
					}
					return true;
				}   
			});
			
			TextView dicViewHelp=(TextView)findViewById(R.id.dicViewHelp);
			dicViewHelp.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						 
						Log.d("detail", "detailViewArticle is click");
						try{
							// With a non-empty WebView selection the word goes to DicActivity;
							// getSelectedText returns an empty string on failure, which falls
							// through to the bundled dictionary help page.
							String sContent=getSelectedText();
							if((sContent!=null)&&(!sContent.equals(""))){
								intent_word.setClass(DetailActivity.this,DicActivity.class);
								bundle_word.putString("word",sContent);
								bundle_word.putString("date",sDate);
								intent_word.putExtras(bundle_word);  
								Log.d("detail", "startActivity(intent_word)");
								startActivity(intent_word);
								
							}else{
								InputStream raw = getResources().openRawResource(R.raw.dic_help);
								MobclickAgent.onEvent(mContext, "count_view_word_help");
								// available() sizes the buffer for the whole raw resource, and new
								// String decodes it with the platform default charset.
								int length = raw.available();
								byte[] buffer = new byte[length];
								raw.read(buffer);
								raw.close();
								sContent = new String(buffer);
								browser.loadDataWithBaseURL("x-data://base", sContent, "text/html", "UTF-8", null);
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
			     	return true;
			     }   
			  });
			
			TextView viewArticle=(TextView)findViewById(R.id.detailViewArticle);
			viewArticle.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						 
						Log.d("datail", "requiredClic="+requiredClic);
						if(requiredClic){
							MobclickAgent.onEvent(mContext, "count_show_click_ad", PhoneUtils.getAll(mContext)+"MotsActivity");
							ToastUtils.showPlease(mContext);
						}else{
							Log.d("detail", "detailViewArticle is click");
							MobclickAgent.onEvent(mContext, "count_view_article");
							String sTranscription= article.getTranscription();
							browser.loadDataWithBaseURL("x-data://base", sTranscription, "text/html", "UTF-8", null);
						}
					}
			     	return true;
			     }   
			  });
			
			TextView viewNext=(TextView)findViewById(R.id.detailViewNext);
			viewNext.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						 
						Log.d("datail", "requiredClic="+requiredClic);
						if(requiredClic){
							MobclickAgent.onEvent(mContext, "count_show_click_ad", PhoneUtils.getAll(mContext)+"MotsActivity");
							ToastUtils.showPlease(mContext);
						}else{
							// Advances with wrap-around: with 3 questions, index 2 becomes 3,
							// which equals maxQuestionCount and resets to 0.
							currentQuestion++;
							if(currentQuestion==maxQuestionCount){
								currentQuestion=0;
							}
							MobclickAgent.onEvent(mContext, "count_view_next");
							// Moving on always shows the question side, so the answer button's
							// label and colour are reset to match question_status being false.
							question_status=false;
							viewAnswer.setText(getString(R.string.detail_answer));
							viewAnswer.setBackgroundColor(getResources().getColor(R.color.buttonblue));
							question=(FaitDuQuestion) listQuestion.get(currentQuestion);
							String sQuestion=question.getContext();
							browser.loadDataWithBaseURL("x-data://base", sQuestion, "text/html", "UTF-8", null);
 	    					Log.d("detailActivity",sQuestion);
						}
					}
			     	return true;
			     }   
			  });
			
				viewAnswer=(TextView)findViewById(R.id.detailViewAnswer);
			viewAnswer.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						 
						Log.d("datail", "requiredClic="+requiredClic);
						if(requiredClic){
							MobclickAgent.onEvent(mContext, "count_show_click_ad", PhoneUtils.getAll(mContext)+"MotsActivity");
							ToastUtils.showPlease(mContext);
						}else{
							question=(FaitDuQuestion) listQuestion.get(currentQuestion);
							String sQuestion="";
							MobclickAgent.onEvent(mContext, "count_view_answer");
							// Toggles between the question text and its answer; the button is
							// labelled and coloured for the side not currently shown.
							if(question_status){
								question_status=false;
								sQuestion=question.getContext();
								viewAnswer.setText(getString(R.string.detail_answer));
								viewAnswer.setBackgroundColor(getResources().getColor(R.color.buttonblue));
								
							}else{
								question_status=true;
								sQuestion=question.getAnswer();
								viewAnswer.setText(getString(R.string.detail_question));
								viewAnswer.setBackgroundColor(getResources().getColor(R.color.lightblue));
							}
							browser.loadDataWithBaseURL("x-data://base", sQuestion, "text/html", "UTF-8", null);
						}
					}
			     	return true;
			     }   
			  });
			
			TextView viewHelp=(TextView)findViewById(R.id.detailViewHelp);
			viewHelp.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						 
						try{
							InputStream raw = getResources().openRawResource(R.raw.help_cn);
							MobclickAgent.onEvent(mContext, "count_view_help");
							int length = raw.available();
							byte[] buffer = new byte[length];
							raw.read(buffer);
							raw.close();
							String sContent = new String(buffer);
							browser.loadDataWithBaseURL("x-data://base", sContent, "text/html", "UTF-8", null);
						}catch(Exception e){
							e.printStackTrace();
						}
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
	    ZhuamobTracking.onResume(this);
	    Log.i("ZhuamobDemo", "DemoActivity-onResume");
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	    // Playback is stopped on pause and the label reset, so returning shows the play state; mp
	    // is null after onBackPressed or onDestroy, hence the check.
	    if(mp!=null)
		    if( mp.isPlaying()) {
		        mp.stop();
		        mp_play_status=false;
		        viewPlay.setText( getString(R.string.detail_play));
		    }
	    
	    ZhuamobTracking.onPause(this);
	    Log.i("ZhuamobDemo", "DemoActivity-onPause");
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Releasing the player and nulling mp lets the null checks in onPause and onBackPressed
	    // skip it afterwards.
	    if(mp!=null){
		    mp.release();
		    mp=null;
	    }
	    ZhuamobLayout.clean();
	    Log.i("ZhuamobDemo", "DemoActivity-onDestroy");
	}
	@Override
	public void onBackPressed() {
	   // Releases the player before the back navigation, so the onPause and onDestroy that follow
	   // find mp null.
	   if(mp!=null){
		   mp.release();
		   mp=null;
	   }
		super.onBackPressed();
	}
	private String checkInDic(String sword){
		String sResult="";
		
		return sResult;
	}
	// Reads the current selection through WebView's hidden getSelection method
	private String getSelectedText(){
		String ret="";
    	try {
    	   // The first declared method named getSelection is made accessible and invoked with no
    	   // arguments; if none exists or any step throws, ret stays empty.
    	   Method[] methods = WebView.class.getDeclaredMethods();  
    	    for (Method m : methods) {  
    	           if (m.getName().equals("getSelection")) {  
    	              m.setAccessible(true);  
    	              ret = (String) m.invoke(browser , new Object[0]);  
    	              Log.d("detail", "str:"+ret);
    	              break;  
    	           }  
    	    }
    	} catch (Exception ignored) {  
    	}
		return ret;
	}
	@Override
	public void onRequestAd() {
	    Log.i("ZhuamobDemo", "DemoActivity-onRequestAd");
	}
	@Override
	public void onImpressionAd() {
		// Each impression rechecks ilfautClique and sets requiredClic to its result, so a false
		// result also lifts the block.
		boolean ret=cliquerChaqueJour.ilfautClique(mContext);
		Log.d("detail", "cliquerChaqueJour="+ret);
		if(ret){
			requiredClic=true;
		}else{
			requiredClic=false;
		}
	    Log.i("ZhuamobDemo", "DemoActivity-onImpressionAd");
	}
	@Override
	public void onimpressioinFailed() {
	    Log.i("ZhuamobDemo", "DemoActivity-onimpressioinFailed");
	}
	@Override
	public void onClickAd() {
			// A click lifts the button block and is recorded with saveCliquer.
			if(requiredClic){
				requiredClic=false;
			}
			cliquerChaqueJour.saveCliquer(mContext);
				    Log.i("ZhuamobDemo", "DemoActivity-onClickAd");
	}
}
