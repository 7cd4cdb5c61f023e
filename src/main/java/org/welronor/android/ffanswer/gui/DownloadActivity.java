/*
 * Shows a screen that loads bundled HTML into a WebView, lets the user preview remote content, and
 * downloads a zip of content to external storage and unpacks it there. onCreate reads remote
 * config values that can replace the built-in endpoints, then wires three touch handlers: preview
 * runs loadPreview, feedback opens the feedback screen, and download starts a DownloadFileFromURL
 * task. Both background tasks go through checkNet and getContentFromUrl and report through the
 * shared flags isConnected, isDownloadWell and isPreview, which their onPostExecute methods turn
 * into status text in download_info. The download task needs pDialog, which onCreateDialog creates
 * when showDialog runs in onPreExecute.
 */
package org.welronor.android.ffanswer.gui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.misaza.yd.tools.PhoneUtils;
import org.welronor.android.ffanswer.service.CommonTools;
import org.welronor.android.ffanswer.service.FileManagement;

public class DownloadActivity extends Activity {

	// Progress dialog type (0 - for Horizontal progress bar)
	public static final int progress_bar_type = 0;

	/**
	 * Built-in endpoints. onCreate replaces each with its config value unless that value is null,
	 * empty or "1". url_preview is also the address checkNet probes.
	 */
	private String url_preview="http://downloads.example/ff/info.php";
	private String url_download="http://downloads.example/ff/getDownloadUrl.php"; 
	private TextView download_info;

	private WebView browser;
	private boolean isPreview;
	private TextView download_preview;
	private TextView faceback;
	private Context mContext;
	/**
	 * Default used when the "point_value" config is empty or cannot be parsed.
	 */
	private int maxRequirePoints=20;
	private String get_url_preview;
	private String get_url_download;
	private String download_url_preview;
	private TextView download_button;
	/**
	 * These flags are written on worker threads in doInBackground and read in onPostExecute on the
	 * UI thread.
	 */
	private boolean isConnected;
	private boolean isDownloadWell;
	private ProgressDialog pDialog;
	private String download_url_file;
	private TextView Textjifen;
	
	ImageView my_image;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window flags are set before setContentView so the layout is inflated into a fullscreen
		// window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_download);
	
		// isPreview starts true so the first preview tap is accepted. loadPreview sets it false
		// until a page finishes loading, so taps in between are ignored.
		isPreview=true;
		isConnected=true;
		isDownloadWell=true;
		mContext=this;
		
		download_info=(TextView) findViewById(R.id.download_text);
		
		// Used further down: above 770 pixels the WebView text size is raised to LARGER.
		int widthPixels=PhoneUtils.getRealWidth(this);
		Log.d("download","widthPixels="+widthPixels);
		
		MobclickAgent.onEvent(mContext, "count_download");
		try {
			String sMaxPoints=MobclickAgent.getConfigParams(this, "point_value");
			Log.d("download","sMaxPoints is :"+sMaxPoints);
			// A null value makes equals throw a NullPointerException, and a non-numeric value
			// makes parseInt throw. Both are caught below, which resets the field to 20 and
			// reports the error.
			if(!sMaxPoints.equals(""))
			{
				maxRequirePoints=Integer.parseInt(sMaxPoints);  
			}
			
		} catch (Exception e1) {
			maxRequirePoints=20;
			e1.printStackTrace();
			CommonTools.sendErrorToServer(mContext, e1);
		}
		
		Log.d("download","maxRequirePoints is :"+maxRequirePoints);
		
		try
		{
			get_url_preview=MobclickAgent.getConfigParams(this, "get_url_preview");
			Log.d("download","get_url_preview="+get_url_preview+" url_preview ="+url_preview);
			// "1" is handled like an empty value. For example, a config value of "1" keeps the
			// built-in url_preview.
			if(get_url_preview!=null&&!get_url_preview.equals("")&&!get_url_preview.equals("1"))
				url_preview=get_url_preview;	

			get_url_download=MobclickAgent.getConfigParams(this, "get_url_download");
			Log.d("download","get_url_download ="+get_url_download+"url_download="+url_download);
			if(get_url_download!=null&&!get_url_download.equals("")&&!get_url_download.equals("1"))
				url_download=get_url_download;		

			browser=(WebView) findViewById(R.id.download_info);

			// Each raw resource is read whole into a buffer of available() bytes. The two halves
			// are joined and loaded as an HTML string instead of a URL.
			InputStream iS=getResources().openRawResource(R.raw.down1_cn);
			int length=iS.available();

			byte[] buffer=new byte[length];
			iS.read(buffer);
			iS.close();
			// new String(byte[]) decodes with the platform default charset, although the page is
			// handed to the WebView as UTF-8.
			String html1=new String(buffer);
			iS=getResources().openRawResource(R.raw.down2_cn);
			length=iS.available();
			buffer=new byte[length];
			iS.read(buffer);
			iS.close();
			String html2=new String(buffer);
			String html=html1+html2;
			if(widthPixels>770)
			{
				WebSettings ws = browser.getSettings();  
				ws.setTextSize(WebSettings.TextSize.LARGER);
				Log.d("download","set large text siZe");
			}
			browser.loadDataWithBaseURL("x-data://base", html, "text/html", "UTF-8", null);		
			
			
	        download_preview=(TextView) findViewById(R.id.download_preview);
	        // The touch listeners act only on ACTION_UP and return true, so they consume every
	        // event on their view.
	        download_preview.setOnTouchListener(new View.OnTouchListener(){
	        	@Override
	        	public boolean onTouch(View v, MotionEvent event)
	        	{   	 
	        		 if(event.getAction() == MotionEvent.ACTION_UP){
	        			 try
		        		 {
	        				 // Guard that stops a second preview load while one is in flight.
	        				 if(isPreview)
	        				 {
	        					 MobclickAgent.onEvent(mContext, "ffanswer_preview");
	        					 Log.d("download","MobclickAgent.onEvent  ffanswer_preview");
	        					 loadPreview(); 
	        				 }
		        		 }
		        		 catch(Exception e)
		        		 {
		        			 e.printStackTrace();
		        		 }
	        		 }
	        			 
	        		 return true;
	        	}
	        });       
	        
	        
	        faceback=(TextView) findViewById(R.id.faceback);
	        faceback.setOnTouchListener(new View.OnTouchListener(){
	        	@Override
	        	public boolean onTouch(View v, MotionEvent event){
	        		 if(event.getAction() == MotionEvent.ACTION_UP)
	        		 {  
	        			 try
	        			 {
	        				 UMFeedbackService.openUmengFeedbackSDK(mContext);
	        			 }
	        			 catch(Exception e)
	        			 {
	        				 e.printStackTrace();
	        			 }
	        			 
	        		 }
	        		 return true;
	        	}      
	        	
	        });  
	        
	        download_button=(TextView)findViewById(R.id.download_button);
			download_button.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event)
				{					 
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						MobclickAgent.onEvent(mContext, "ffanswer_download_click");
						// Every release on the button starts a new task instance. The AsyncTask
						// resets its per-run fields at the start of doInBackground.
						new DownloadFileFromURL().execute("");
					}					 
				 return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(mContext, e);
		}

    }
	/**
	 * Runs the download pipeline: network check, version check, URL lookup, streaming the zip to
	 * storage, creating the target directory and bumping its counter, unpacking, and deleting the
	 * zip. storeFile and isNewDir record how far a run got, so the catch block can undo its
	 * partial work.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
    	private File storeFile;
    	private boolean isNewDir;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Paired with onEventEnd in onPostExecute to time the whole download.
            MobclickAgent.onEventBegin(mContext, "time_download");
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) 
        {
            File newFile=null;
            isNewDir=false; 
            storeFile=null;
        	try
        	{
        		pDialog.setProgress(5);
        		Log.d("download","downloadFile start");
        		isConnected=true;
        		isDownloadWell=true;
        		// checkNet returns 1 only if an active network is available and the probe request
        		// does not throw. Any other value ends the run with isConnected false.
        		int ret = checkNet();
        		if (ret!=1)
        		{
        			isConnected=false;
        			return"";
        		}
//        		首先对比当前版本号，如果不一样则进行更新，否则不更新
        		PackageManager manager = mContext.getPackageManager();
        	    PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
        	    int appVersion = info.versionCode;
        	    Log.d("download", "appVersion="+appVersion);
        	    
        	    String server_app_version_code=MobclickAgent.getConfigParams(mContext, "version_code");
        	    Log.d("download", "server_app_version_code="+server_app_version_code);
        	    
        	    // A config value of "0" turns the version check off. Otherwise any difference,
        	    // older or newer, triggers the update prompt. It then replaces the WebView content
        	    // with config HTML on the UI thread and skips the download. A non-numeric value
        	    // makes parseInt throw, which is handled by the catch block.
        	    if(!server_app_version_code.equals("0"))
        	    {
        	    	int i_server_app_version_code=Integer.parseInt(server_app_version_code);
        	    	if(appVersion!=i_server_app_version_code)
        	    	{
        	    		UmengUpdateAgent.update(mContext);
        	    		
        	    		  final String content_webview=MobclickAgent.getConfigParams(mContext, "html_webview");
        	    		  runOnUiThread(new Runnable(){
        	    			  public void run(){
        	    				  browser.loadDataWithBaseURL("x-data://base", content_webview, "text/html", "UTF-8", null);
        	    			  }
        	    		  });
        	    		  isDownloadWell=false;
        	    		  return null;
        	    	}
        	    	    	    	
        	    }
        		
        		String downloadUrl=getContentFromUrl(url_download);
        		download_url_file=MobclickAgent.getConfigParams(mContext, "download_url_file");
        		Log.d("download","download_url_file ="+download_url_file+"  downloadUrl="+downloadUrl);
        		// Unless the config value is "1", it replaces the URL fetched from url_download.
        		if(!download_url_file.equals("1"))
        			downloadUrl=download_url_file;
        		Log.d("download","downloadUrl is :"+downloadUrl);

        		
        		// Takes the last path segment without its extension. For example,
        		// ".../data/pack1.zip" gives "pack1". If the URL has no "." after its last "/",
        		// substring throws and the catch block takes over.
        		String systemDate=downloadUrl.substring(downloadUrl.lastIndexOf("/")+1, downloadUrl.lastIndexOf("."));
        		Log.d("download","systemDate is :"+systemDate);
        		pDialog.setProgress(10);
        		URL url=new URL(downloadUrl);

        		// This connection is used only to read the content length, which is -1 when
        		// unknown. The bytes themselves come from the separate HttpClient request below.
        		URLConnection connection=url.openConnection();
        		connection.connect();
        		int lengthOfFile=connection.getContentLength();
        		String SDCard=""+Environment.getExternalStorageDirectory();
        		
        		String sPath=SDCard+"/ffanswer/faitdoc/"+systemDate+".zip";
        		Log.d("download","sPath is "+sPath);
        		String unzipPath=SDCard+"/ffanswer/faitdoc/";
        		// Rejects names that contain '/' or that resolve outside faitdoc, such as "..",
        		// before any file is created.
        		if(!isInsideDir(new File(unzipPath), systemDate))
        		{
        			throw new IOException("invalid file name: "+systemDate);
        		}
        		storeFile=new File(sPath);
        		// Creates missing parent folders and replaces any old zip with the same name by a
        		// new empty file.
        		if(!storeFile.getParentFile().exists()) 
        		{ 
        			storeFile.getParentFile().mkdirs(); 
        		} 
        		if(storeFile.exists()) 
        		{ 
        			storeFile.delete(); 
        		}  
        		storeFile.createNewFile(); 
      
        		FileOutputStream output=new FileOutputStream(storeFile);
        		
        		InputStream input=null;
        		Log.d("download","begin read inputstrem ");
        		HttpClient httpClient=new DefaultHttpClient();
        		HttpGet get=new HttpGet(downloadUrl);
        		HttpResponse response = httpClient.execute(get);	
        		HttpEntity entity=response.getEntity();
        		input=entity.getContent();
        		long total=0;
        		byte[] buffer=new byte[512];
        		int cnt=0;
        		while((cnt=input.read(buffer))!=-1)
        		{
        			total+=cnt;
        			output.write(buffer, 0, cnt); 
        			// The first 10 percent is reserved for setup and the other 90 scale with the
        			// bytes read. For example, 500 of 1000 bytes gives 500*90/1000+10 = 55. total
        			// is a long, so total*90 does not overflow. With an unknown length the bar
        			// stays at 10.
        			if(lengthOfFile>0)
        				publishProgress(""+(int)((total*90)/lengthOfFile+10));
        		}
        		
        		output.flush();
        		output.close();
        		input.close();
        		Log.d("download","end download total is "+total+"   lenghtOfFile is "+lengthOfFile);
        		Log.d("download","download read is ready");
        		String sAlreadyExist=unzipPath+systemDate;
        		newFile=new File(sAlreadyExist);
        		Log.d("download","sAlreadyExist :"+newFile.getAbsolutePath());
//        		只有在该目录不存在的时候才计数加1
        		if(!newFile.exists())
        		{
        			isNewDir=true;
        			SharedPreferences settingSharedPreferences=getSharedPreferences("mason.ffanswer",MODE_PRIVATE);
    				int countCurrent=settingSharedPreferences.getInt("counts_news",8);        			
    				Log.d("download","countCurrent before plus is :"+countCurrent);
    				countCurrent=countCurrent+1;
        			
    				SharedPreferences.Editor editor=settingSharedPreferences.edit();
    				editor.putInt("counts_news", countCurrent);
    				editor.commit();		
        			newFile.mkdirs();      		
    				Log.d("download","countCurrent after plus is :"+countCurrent);
        		}	
        		else
        		{
            		Log.d("download","alreday exist storeFile :"+newFile.getAbsolutePath());
        		}
        		
        		Log.d("download","down is finished spath is "+sPath+"unzipPath is "+unzipPath);
        		FileManagement fileManagement=new FileManagement();
        		// Unpacks into the directory named after systemDate. The zip is deleted afterwards
        		// so that only the unpacked content stays.
        		fileManagement.unpackZip(sAlreadyExist, sPath,mContext);

        		storeFile.delete();
        		MobclickAgent.onEvent(mContext, "ffanswer_download");


				CommonTools.downSplash02FromServer(mContext);
				
        	}
        	catch(Exception e)
        	{
        		e.printStackTrace();
    			CommonTools.sendErrorToServer(mContext, e);
    			isDownloadWell=false;
        		Log.d("download","do inBack error");
        		if (newFile != null) {
        			if (newFile.isDirectory()) {
        				String[] children = newFile.list();
        				if (children != null) {
        					for (int i=0; i<children.length; i++) {
        						new File(newFile, children[i]).delete();
        					}
        				}
        				newFile.delete();
        			} else {
        				newFile.delete();
        			}
        		}
       			if(isNewDir)
    			{
    				SharedPreferences settingSharedPreferences=getSharedPreferences("mason.ffanswer",MODE_PRIVATE);
    				int countCurrent=settingSharedPreferences.getInt("counts_news",8);        			
    				Log.d("download","countCurrent before plus is :"+countCurrent);
    				countCurrent=countCurrent-1;
        			
    				SharedPreferences.Editor editor=settingSharedPreferences.edit();
    				editor.putInt("counts_news", countCurrent);
    				editor.commit();		
    			}
       			if (storeFile != null) {
       				storeFile.delete();
       			}
        	}
            return null;
        }


		/**
         * Updating progress bar
         * */
        protected void onProgressUpdate(String... progress) {
        	// Values arrive as strings from publishProgress and are parsed back to the 0 to 100
        	// range.
        	pDialog.setProgress(Integer.parseInt(progress[0]));
           
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
        	dismissDialog(progress_bar_type);
            MobclickAgent.onEventEnd(mContext, "time_download");
        	Log.d("download","onPostExecute isDownloadWell= "+isDownloadWell+"   isConnected="+isConnected);
        	
        	// Connection failure is checked before download failure. The version-mismatch path
        	// sets isDownloadWell false, so it also shows the failure text.
        	if(!isConnected)
        	{
        		download_info.setText("网络连接失败，请返回再试！");	    		
        	}
        	else if(!isDownloadWell)
        	{
        		download_info.setText("下载发生异常，请重试！");	 
        	}
        	else
        	{
        		download_info.setText("下载成功！");

        	}
        }
    }
	

    /**
     * Showing Dialog
     * */
    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this once per id and reuses the dialog afterwards. pDialog is the field
        // doInBackground updates. Because the dialog is cancelable, the user can close it while
        // the task keeps running.
        switch (id) {
        case progress_bar_type: // we set this to 0
        	pDialog = new ProgressDialog(this);
            pDialog.setMessage("开始下载，请稍候...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
            return pDialog;
        default:
            return null;
        }
    }

	/**
	 * Returns false for a null or empty name or one containing '/'. It then resolves both name and
	 * name+".zip" under baseDir and requires both to start with the base path plus a separator.
	 * The separator stops a sibling such as "faitdoc2" from passing. For example, base
	 * /sd/ffanswer/faitdoc with name "pack1" gives /sd/ffanswer/faitdoc/pack1, which passes. An
	 * IOException from getCanonicalPath propagates to the caller.
	 */
	private static boolean isInsideDir(File baseDir, String name) throws IOException {
		if (name == null || name.length() == 0 || name.indexOf('/') >= 0) {
			return false;
		}
		String basePath = baseDir.getCanonicalPath() + File.separator;
		String dirPath = new File(baseDir, name).getCanonicalPath();
		String zipPath = new File(baseDir, name + ".zip").getCanonicalPath();
		return dirPath.startsWith(basePath) && zipPath.startsWith(basePath);
	}

	/**
	 * Result codes: 1 means a network is available and the probe succeeded, 0 means no usable
	 * network, 2 means the probe threw.
	 */
	private int checkNet() {
		int ret=0;
		try
		{
			ConnectivityManager cManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cManager.getActiveNetworkInfo();
			if (info !=null && info.isAvailable())
			{
				ret=1;
			}
			Log.d("download", "status of ConnectivityManager is  :"+ret+" url_preview is :"+url_preview);
			
			// The probe runs even when ret is 0. Any HTTP status is accepted, and only an
			// exception changes the result.
			URL url=new URL(url_preview);
			HttpURLConnection connection=(HttpURLConnection) url.openConnection();
			connection.getResponseCode();
			connection.disconnect();
		}
		catch(Exception e)
		{
			ret=2;
			e.printStackTrace();
			CommonTools.sendErrorToServer(mContext, e);
		}
		return ret;
	}
 

	/**
	 * Greys out the preview label and clears isPreview, fetches the preview URL, and loads it in
	 * the WebView on the UI thread. onPageFinished restores the label and the flag. On failure the
	 * label turns black again, but isPreview stays false until a page finishes loading.
	 */
	public void loadPreview()
	{

		AsyncTask<Object, Object, Object> asyncTask=new AsyncTask<Object, Object, Object>(){

			@Override
			protected void onPreExecute() {
				// 执行前
				download_info.setText("正在加载本日更新预览");	
				download_preview.setTextColor(getResources().getColor(R.color.grey));
				isPreview=false;
				Log.d("download","start show mesage");
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				// 执行时
				try
				{
					int ret;
					ret = checkNet();
					// Only a full success (1) goes on. Unless the "download_url_preview" config
					// value is "1", it replaces the fetched address.
					if(ret==1)
					{
						isConnected=true;
						String surl=getContentFromUrl(url_preview);
						download_url_preview=MobclickAgent.getConfigParams(mContext, "download_url_preview");
						Log.d("download","download_url_preview is :"+download_url_preview);
						if(!download_url_preview.equals("1"))
							surl=download_url_preview;
						Log.d("download","preurl is :"+surl);
						final String preurl=surl;
						runOnUiThread(new Runnable(){
							public void run(){
								browser.loadUrl(preurl);						
								browser.setWebViewClient(new WebViewClient(){

									@Override
									public void onPageFinished(WebView view, String url) {
										download_info.setText("预览加载完成，可以下载。");	
									    isPreview=true;
								        download_preview.setTextColor(getResources().getColor(R.color.black));

									}
								});
							}
						});
					}
					else
					{
						isConnected=false;
					}
				}
				catch(Exception e)
				{
					isConnected=false;
					e.printStackTrace();
					CommonTools.sendErrorToServer(mContext, e);
				}
				return null;

			}

			@Override
			protected void onPostExecute(Object result) {
				// 执行完
				if(isConnected)
				{
					// Set as soon as the task ends, which can be before onPageFinished fires.
					download_info.setText("预览加载完成，可以下载。");	
				}
				else
				{
					download_info.setText("网络连接失败，请返回再试！");	
					download_preview.setTextColor(getResources().getColor(R.color.black));
				}
				Log.d("download","end show message");
				super.onPostExecute(result);
			}
		};
		asyncTask.execute();
	}
    
	/**
	 * Returns the response body as one string, each line trimmed and joined without separators, so
	 * " a\n b " becomes "ab". It returns "" without a request when checkNet gives 0, though a
	 * result of 2 still goes on. On an exception it shows the error text and returns whatever was
	 * read, usually "".
	 */
	private String getContentFromUrl(String surl)
	{
		String data="";
		String temp;
		try
		{
			Log.d("download","getContentFromUrl start");
			int iret = checkNet();
			if (iret==0)
			{
				showInfo("网络连接失败，请返回再试！");	
		 		return data;
			}
			HttpClient httpClient=new DefaultHttpClient();
			HttpGet get=new HttpGet(surl);
			InputStream stream_content=null;

			HttpResponse response=httpClient.execute(get);
			HttpEntity httpEntity=response.getEntity();
			stream_content=httpEntity.getContent();
			InputStreamReader isr=new InputStreamReader(stream_content);
			BufferedReader reader=new BufferedReader(isr);

			while((temp=reader.readLine())!=null)
				data+=temp.trim();
			reader.close();
			Log.d("download","getContentFromUrl  : "+surl+"  data is "+data);
		}
		catch(Exception e)
		{
			showInfo("下载发生异常，请退出重试。");	
			e.printStackTrace();
			CommonTools.sendErrorToServer(mContext, e);
		}
		return data;
		
	}
	
	// getContentFromUrl runs on the tasks' worker threads; the text is set on the UI thread.
	private void showInfo(final String text)
	{
		runOnUiThread(new Runnable(){
			public void run(){
				download_info.setText(text);
			}
		});
	}

	 /**
	  * Reads one byte at a time until -1 and decodes with the platform default charset. On an
	  * IOException it returns the bytes read so far.
	  */
	 private String convertStreamToString(InputStream is) 
	  {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        try 
	        {
	            for (;;) 
	            {
	                int i = is.read();
	                if (i != -1) 
	                {
	                    baos.write(i);
	                } else {
	                        break;
	                }
	            }
	        } 
	        catch (IOException e) 
	        {
	            e.printStackTrace();
				CommonTools.sendErrorToServer(mContext, e);
	        }
	        return baos.toString();
	    }

	 @Override
		public void onBackPressed() {
			super.onBackPressed();
		}
	 @Override
	    public void onPause() {
	       super.onPause();       
	       // Pause and resume are forwarded to the analytics agent so it can track sessions for
	       // this screen.
	       MobclickAgent.onPause(this);
	    }

	    @Override
	    protected void onResume() {
	        MobclickAgent.onResume(this);
	        super.onResume();
	    }

	 
}
