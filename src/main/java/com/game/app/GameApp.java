/*
 * Application that stores its own instance, copies a bundled JSON asset into the files directory,
 * and then hands creation to HNCUnionSDK. Base-context attachment is forwarded as well. The
 * remaining overrides only call super.
 */
package com.game.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.game.utils.FileUtils;
import com.hn.union.hnu.pub.HNCUnionSDK;

public class GameApp extends Application {  
	  	private static GameApp mGameApp;
	    @Override  
	    public void onCreate() {  
	        super.onCreate();
            mGameApp = this;
			String packName = getApplicationContext().getPackageName();
			Log.d("xNative","attachBaseContext: " + packName);
			// A path under the app's files directory (/data/user/0/<package>/files for user 0); the
			// copy is attempted on every process start, before HNCUnionSDK.onApplicationCreate.
			String path = getFilesDir().getPath() + "/SayKit/config_cbcrfta_1.17.1.json";
			FileUtils.getInstance(getApplicationContext()).copyAssetsToSD("cbcrfta.json",path);

			HNCUnionSDK.onApplicationCreate(this);
	    }

        /**
         * Returns null until onCreate has run.
         */
        public static  GameApp getGameApp() {
            return mGameApp;
        }

	    @Override
	    public void attachBaseContext(Context base) {
	        super.attachBaseContext(base);
	        // Runs before onCreate, so HNCUnionSDK sees the application before mGameApp is set or
	        // the asset is copied.
	        HNCUnionSDK.attachBaseContext(this);
	    }
	   
	    @Override  
	    public void onConfigurationChanged(Configuration configuration) {  
	        super.onConfigurationChanged(configuration);  
	    }  
	  
	    @Override  
	    public void onTerminate() {  
	        super.onTerminate();  
	    }  
	  
	    @Override  
	    public void onLowMemory() {  
	        super.onLowMemory();  
	    }  
}
