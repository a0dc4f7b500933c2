/*
 * Shows one image, named by a URL in the launching intent, in a TouchImageView. A bitmap already
 * in the static imageCache is shown at once. Otherwise the cache is emptied and a MyAsyncTask
 * downloads the image, shows it and caches it.
 */
package cn.lanvezo.boc.iforex.widget.imageviewer;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.R;

import java.util.HashMap;

public class ImgViewerActivity extends Activity {
	private static final String ImageUrlKey = "ImageUrl";
	
	/**
	 * Keyed by image URL and filled by MyAsyncTask after a successful download. Being static, it
	 * outlives any one activity, so reopening the same URL skips the network.
	 */
	public static HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        LayoutInflater factory = LayoutInflater.from(this);
        LinearLayout view = (LinearLayout)factory.inflate(R.layout.imageviewer, null);
        TouchImageView img = (TouchImageView)view.findViewById(R.id.image);

        setContentView(view);

        // If the intent carries no extras at all, getExtras returns null and this line throws.
        String url = this.getIntent().getExtras().getString(ImageUrlKey);    
        Bitmap cache = imageCache.get(url);
        if( null == cache)
        {
        	imageCache.clear();
            MyAsyncTask asyncTask = new MyAsyncTask(this, img, url);
            asyncTask.execute();
        }
        else
        {
            img.setImage(this, cache);
        }
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Toast.makeText(this, "Configuration.ORIENTATION_LANDSCAPE", 1000).show();
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Toast.makeText(this, "Configuration.ORIENTATION_PORTRAIT", 1000).show();
		} 
	}
    
}
