/*
 * Shows the splash advertisement prepared by the splash loading task and then moves on to the
 * quote screen. The image is loaded from the network when mediaURL2 holds an http or https
 * address, and from a local file otherwise. After three seconds the quote screen opens. A tap
 * instead opens the quote screen followed by the ad link. Leaving the screen cancels the pending
 * redirect and finishes this activity.
 */
package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.lanvezo.boc.iforex.quote.QuoteActivity;

import com.dranobex.boc.pojo.data.Post;
import com.google.android.imageloader.ImageLoader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SplashAdsActivity extends Activity {

    private static final String TAG = "SplashAdsActivity";

    private Activity context = this;

    private Post splashAds = null;

    private ImageView image = null;

    private final Handler handler = new Handler();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(SplashAdsActivity.TAG, "Hi, I'm here!");

        //
        //no title for this page
        //
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splash_ads);

        splashAds = ((BocApplication)getApplication()).getSplashAds();

        image = (ImageView) findViewById(R.id.splashAds);

        // The splash task replaces mediaURL2 with a local file path when the image is already
        // cached, so a missing scheme means a file read.
        if(splashAds.getMediaURL2().contains("http://") || splashAds.getMediaURL2().contains("https://")) {
            ImageLoader imageLoader = ImageLoader.get(this);
            imageLoader.clearErrors();
            imageLoader.bind(image, splashAds.getMediaURL2(),
                    null);
        } else {
            FileInputStream fis  = null;
            try {
                fis  = new FileInputStream(splashAds.getMediaURL2());
                Bitmap bitmap  = BitmapFactory.decodeStream(fis);
                image.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        image.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick (View v ) {
                // Cancels the three-second redirect so the quote screen is not opened a second
                // time. The ad link is started last, so it appears above the quote screen.
                handler.removeCallbacksAndMessages(null);
                startActivity(new Intent(SplashAdsActivity.this , QuoteActivity.class));
                final Intent targetIntent = new Intent(Intent.ACTION_VIEW);
                targetIntent.setData(Uri.parse(splashAds.getMediaURL3()));
                context.startActivity(targetIntent);
            }
        });

        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(SplashAdsActivity.this , QuoteActivity.class);
                startActivity(intent);
            }
        }, 3000);


    }

    protected void onNewIntent(Intent intent) {
        if ( intent.getBooleanExtra("APP_EXIT",false) ) {
            finish();
            System.exit(0);
        }
        super.onNewIntent(intent);
    }

    /**
     * Finishing here means this screen is never returned to with Back; clearing the handler also
     * drops a redirect still pending when the user leaves early.
     */
    protected void onStop(){
        super.onStop();
        handler.removeCallbacksAndMessages(null);
        image.setOnClickListener(null);
        image.setBackgroundDrawable(null);
        image.setImageBitmap(null);
        finish();
        System.gc();
    }

}
