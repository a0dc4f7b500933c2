/*
 * Runs the launch splash screen. One second after the layout is shown, a background task runs a
 * fixed series of startup steps. It fetches and parses the remote configuration into the
 * BocApplication object, prepares the splash and floating ads, reads local push-message state, and
 * requests push notifications and news-flash titles. When the task ends, the UI thread shows
 * either a network error dialog that exits the process, or the software update dialog. The
 * isDialogShown field links that result to focus handling, so the process exits once the window
 * regains focus after the post-load step.
 */
package cn.lanvezo.boc.iforex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import cn.lanvezo.boc.iforex.imgloader.DownloadAdsImageFile;
import cn.lanvezo.boc.iforex.more.GetPushMsgNotificationRunnable;
import cn.lanvezo.boc.iforex.news.flash.AutoScrollTextView;
import cn.lanvezo.boc.iforex.sqlite.sqliteManager;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetFloatingAdsHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetSplashAdsHandler;

import com.baidu.mobstat.StatActivity;
import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;

import java.io.File;
import java.net.URLEncoder;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplashActivity extends StatActivity {
    private static final String TAG = "SplashActivity";
    /**
     * Set to true only in onPostExecute and reset on create and on a new intent;
     * onWindowFocusChanged reads it to decide whether to exit the process.
     */
    private boolean isDialogShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isDialogShown = false;

        //
        //no title for this page
        //
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splash_screen);

        // The Handler is created on the UI thread, so the task is executed from that thread as
        // AsyncTask requires; the delay keeps the splash layout visible for at least one second
        // before loading starts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                final HomepageLoadingTask homepageLoadingTask = new HomepageLoadingTask();
                homepageLoadingTask.execute();

            }
        }, 1000);

    }

    /**
     * Any activity can close the whole app by sending an intent with APP_EXIT set to true; the
     * flag is reset first so a leftover true value cannot trigger an exit on the next focus
     * change.
     */
    protected void onNewIntent(Intent intent) {
        isDialogShown = false;
        if ( intent.getBooleanExtra("APP_EXIT",false) ) {
            finish();
            System.exit(0);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
        System.exit(0);
    }

    /**
     * Once onPostExecute has set isDialogShown, the next time this window regains focus the
     * process exits through onBackPressed. This happens, for example, when a dialog over it closes
     * or the user returns to this screen.
     */
    public void onWindowFocusChanged (boolean hasFocus) {
        if ( hasFocus && isDialogShown ) {
            onBackPressed();
        }
    }

    /* Return the application's version name */
    private String getVersionName() throws Exception{
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    /**
     * The three startup areas are each wrapped in their own try block, so one failing does not
     * stop the rest. Only a configuration failure or a push/news failure sets errFlag and leads to
     * the error dialog. Ad failures are only logged.
     */
    class HomepageLoadingTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written on the background thread in doInBackground and read on the UI thread in
         * onPostExecute, which AsyncTask runs after doInBackground returns.
         */
        private  boolean errFlag = false;

        protected void onPreExecute() {

        }

        protected Void doInBackground(Void... v)   {
            //
            //parse configuration
            //
            try{
                final OperationDataAdaptor operationDataAdaptor = new OperationDataAdaptor();
                operationDataAdaptor.setApplicationId(AndroidGlobalParams.APP_ID_OTHER);
                // An empty or absent IS_FRESH_INSTALL preference marks the first launch. The
                // current date-time is then stored in it, so every later launch reports "visit"
                // instead of "install".
                String freshInstallDate = Util.getSharedPrefByKey(SplashActivity.this,"IS_FRESH_INSTALL");
                if ( freshInstallDate==null || "".equals(freshInstallDate) ) {
                    //app is launched for the first time
                    operationDataAdaptor.setActionType("install");
                    Util.saveSharedPref(SplashActivity.this,"IS_FRESH_INSTALL",Util.formatDateTime(new Date()),true);
                } else {
                    operationDataAdaptor.setActionType("visit");
                }

                String displayedPushNotifications = Util.getSharedPrefByKey(SplashActivity.this,"DISPLAYED_MSG_IDS");
                // The IDs of push messages already displayed, as stored in preferences, travel
                // with the configuration request.
                operationDataAdaptor.setRsvdStr1(displayedPushNotifications);
                final String configrationXml = BocWsClient.getConfiguration(ClientAdaptor.getClientInfo(SplashActivity.this),
                        operationDataAdaptor);
                System.out.println( configrationXml );
                final ConfigurationParser configurationParser = new ConfigurationParser();
                // The parsed menus, message, flags and version list are stored on the application
                // object before the flags are read below, because the overrides that follow look
                // them up there.
                configurationParser.parse( configrationXml );
                ((BocApplication)getApplication()).setConfigrationXml(configrationXml);
                ((BocApplication)getApplication()).setMenus(configurationParser.getMenus());
                ((BocApplication)getApplication()).setSystemMsg(configurationParser.getMessage());
                ((BocApplication)getApplication()).setFlags(configurationParser.getFlags());
                ((BocApplication)getApplication()).setVersionList(configurationParser.getVersionList());

                // A non-empty endpoint URL flag replaces the global web service URL. This happens
                // before the ad, push and news requests further down in this same task.
                if ( ((BocApplication)getApplication()).getFlags().get("boc_flag_endpoint_url")!=null &&
                        !"".equals(((BocApplication)getApplication()).getFlags().get("boc_flag_endpoint_url")) ) {
                    AndroidGlobalParams.URL = (String) ((BocApplication) getApplication()).getFlags().get("boc_flag_endpoint_url");
                }

                if ( ((BocApplication)getApplication()).getFlags().get("boc_flag_alipay_receipt_handler")!=null &&
                        !"".equals(((BocApplication)getApplication()).getFlags().get("boc_flag_alipay_receipt_handler")) ) {
                    AndroidGlobalParams.ALIPAY_RECEIPT_HANDLER = (String) ((BocApplication) getApplication()).getFlags().get("boc_flag_alipay_receipt_handler");
                }

                // Only the exact string "1" enables statistics; nothing here turns the flag off
                // again once it is true.
                if ( "1".equals(((BocApplication)getApplication()).getFlags().get("boc_enable_baidutongji_function")) ) {
                    BocApplication.BaiDuTongJi_Flag = true;
                }

                //
                //send valid click info to BAIDU
                //
                if ( BocApplication.BaiDuTongJi_Flag ) {
                    StatService.onEvent(SplashActivity.this, "ProgramStart" , operationDataAdaptor.getActionType()==null?"visit":operationDataAdaptor.getActionType());
                }
            }catch (Exception ex){
                errFlag = true;
                Log.e(SplashActivity.TAG,"ERROR in parsing system configuration - " + ex.getMessage());
            }

            //get splash ads
            try{
                final OperationDataAdaptor operationDataAdaptor = new OperationDataAdaptor();
                final Post splashAds = GetSplashAdsHandler.getSplashAds(ClientAdaptor.getClientInfo(SplashActivity.this),
                        operationDataAdaptor);
                if(splashAds!=null){
                    Matcher m = Pattern.compile("<img.*src=\"?(.*?)(\"|>|\\s+) ").matcher(splashAds.getContent());
                    if ( m.find() ) {
                        String url = m.group(1);
                        String fileName = url.substring( url.lastIndexOf('/') + 1 );
                        String encUrl = url.substring(0,url.lastIndexOf('/')+1) + URLEncoder.encode(fileName);
                        splashAds.setMediaURL2(encUrl);
                    }
                    // The ad's link target comes from the href of an anchor in the same HTML;
                    // SplashAdsActivity opens it when the image is tapped.
                    m = Pattern.compile("<a.*href=\"?(.*?)(\"|>)").matcher(splashAds.getContent());
                    if ( m.find() ) {
                        splashAds.setMediaURL3(m.group(1));
                    }
                }
                String adsPath = Environment.getExternalStorageDirectory().getPath() + "/bocDownload/ads/ads.png";
                if ( splashAds!=null ) {
                    String curImageUrl = Util.getSharedPrefByKey(SplashActivity.this,"ADS_IMAGEURL");
                    if ( !splashAds.getMediaURL2().equals(curImageUrl) ) {
                        new DownloadAdsImageFile(splashAds.getMediaURL2()).start();
                        Util.saveSharedPref(SplashActivity.this,"ADS_IMAGEURL",splashAds.getMediaURL2(),true);
                    } else if ( !new File( adsPath ).exists() ) {
                        new DownloadAdsImageFile(splashAds.getMediaURL2()).start();
                        Util.saveSharedPref(SplashActivity.this,"ADS_IMAGEURL",splashAds.getMediaURL2(),true);
                    } else { //image is already cached in local
                        splashAds.setMediaURL2(adsPath);
                    }
                }
                String Version_local = Util.getSharedPrefByKey(SplashActivity.this,"APP_VERSIONNAME");
                String Version_app = getVersionName();
                System.out.println("APP_Vesion[xml:" + Version_local + "][app:" + Version_app + "]");
                // On the first launch after an install or upgrade, the new version is only
                // recorded and the splash ads are not placed on the application object. Only later
                // launches of the same version receive them.
                if ( !Version_app.equals(Version_local) ) {
                    Util.saveSharedPref(SplashActivity.this,"APP_VERSIONNAME",Version_app,true);
                } else {
                    ((BocApplication)getApplication()).setSplashAds(splashAds);
                }
            }catch (Exception ex){
                Log.e(SplashActivity.TAG,"ERROR in getting splash ads - " + ex.getMessage());
            }

            //get floating ads
            try{
                final OperationDataAdaptor operationDataAdaptor = new OperationDataAdaptor();
                final Post floatingAds = GetFloatingAdsHandler.getFloatingAds(ClientAdaptor.getClientInfo(SplashActivity.this),
                        operationDataAdaptor);
                ((BocApplication)getApplication()).setFloatingAds(floatingAds);
            }catch (Exception ex){
                Log.e(SplashActivity.TAG,"ERROR in getting floating ads - " + ex.getMessage());
            }

            // Stays 0 when the database query fails, and is then sent as the highest stored
            // message id in the push notification request.
            long latestMessageId = 0;
            Cursor cursor = null;
            try{
                String queryMaxMsgIdSql = "select max(msg_id) from pushmsgtb where status = 0" ;
                cursor = sqliteManager.getInstance().rawQuery(SplashActivity.this, queryMaxMsgIdSql, null);
                cursor.moveToFirst();
                if ( cursor.isFirst() ){
                    latestMessageId = cursor.getInt(0);
                    Log.i("maxMsgId",latestMessageId+"") ;
                }
                cursor.close();
                // The unread count is only logged here; it is not used further in this task.
                String querysql = "select count(*) from pushmsgtb where status = 0 and readStatus = 0" ;
                cursor = sqliteManager.getInstance().rawQuery(SplashActivity.this, querysql, null);
                cursor.moveToFirst();
                if ( cursor.isFirst() ){
                    int unReadCount = cursor.getInt(0);
                    Log.i("unReadCount", unReadCount+"") ;
                }
                cursor.close();
            } catch ( Exception e){
                Log.e(SplashActivity.TAG,"ERROR in querying push messages - " + e.getMessage());
                // Closes the cursor only if the failure happened while it was still open; the
                // normal path closes each cursor itself.
                if ( cursor!=null && !cursor.isClosed() ) {
                    cursor.close();
                }
            }
            //
            //get push message notifications
            //
            try{
                OperationDataAdaptor oda= new OperationDataAdaptor();
                oda.setApplicationId(BaseActivity.appId);
                oda.setRsvdLong1(latestMessageId);
                System.out.println("****maxMsgId" + latestMessageId);
                oda.setColumnId(AndroidGlobalParams.OPER_TYPE_GETPUSHNOTIFICATIONLIST);
    		    BocWsClient.getPushNotificationList(new ClientAdaptor(),oda);
                GetPushMsgNotificationRunnable getPushMsgNotificationRunnable = new GetPushMsgNotificationRunnable(SplashActivity.this);
                // Push notifications are also fetched on a separate thread that this task does not
                // wait for, so its result may arrive after onPostExecute.
                new Thread(getPushMsgNotificationRunnable).start();

                // get news flash message
                OperationDataAdaptor odae= new OperationDataAdaptor();
                odae.setApplicationId(BaseActivity.appId);
                // Requests entries 0 to 20 of the news-flash column.
                odae.setColumnId(6010);
                odae.setBegin(0L);
                odae.setEnd(20L);
                Post[] newsFlash_posts = BocWsClient.getPostList(ClientAdaptor.getClientInfo(SplashActivity.this),odae);
                StringBuffer newsFlashText = new StringBuffer();
                if(newsFlash_posts != null && newsFlash_posts.length > 0)
                {
                    // Each title is followed by three tabs. For example, titles A and B give
                    // "A\t\t\tB\t\t\t". If no posts are returned, the shared scrolling text keeps
                    // its previous value.
                    for(int  i =0 ; i < newsFlash_posts.length;i++){
                        newsFlashText.append(newsFlash_posts[i].getTitle() + "\t\t\t");
                    }

                    AutoScrollTextView.text = newsFlashText.toString();
                }
            }catch (Exception ex){
                errFlag = true;
                Log.e(SplashActivity.TAG,"ERROR in getting floating ads - " + ex.getMessage());
            }


            return null;
        }

        protected void onProgressUpdate(Void... values) {

        }

        protected void onPostExecute(Void result) {

            // The error dialog's only button ends the process, so a failed configuration or
            // push/news load never continues into the app.
            if ( errFlag ) {
                final AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(SplashActivity.this);
                alertbBuilder.setTitle(SplashActivity.this.getText(R.string.app_name))
                        .setMessage(SplashActivity.this.getText(R.string.network_error_for_app_launch))
                        .setPositiveButton(SplashActivity.this.getText(R.string.button_ok), new
                                DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        System.exit(0);
                                    }
                                }
                        ).create();
                alertbBuilder.show();
            } else {
                final SoftwareUpdateDialogBuilder dlg = new SoftwareUpdateDialogBuilder(SplashActivity.this);
                // The update dialog is skipped only when its message flag is exactly IGNORE.
                // isDialogShown is set either way, so the next focus gain exits.
                if ( !"IGNORE".equals(dlg.getMsgFlag()) ) {
                    dlg.show();  //软件更新初等检查
                }
                SplashActivity.this.isDialogShown=true;
            }
        }

    }

}
