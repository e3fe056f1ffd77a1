/*
 * Sets up a full-screen Android window with no title bar, turns a MyGdxGame instance into a view
 * through the libGDX Android backend, and lays a banner ad over that view in one RelativeLayout.
 * The window flags are set before any content view exists, and setContentView runs last, once both
 * children are in the layout.
 */
package com.solbenex.dordatra.flyinghotdog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		RelativeLayout RelLayout = new RelativeLayout(this);
		android.widget.RelativeLayout.LayoutParams lp;
		// Window features must be requested before setContentView, and this call comes before it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        View viewGame = initializeForView(new MyGdxGame());
		AdView adView = new AdView(this,AdSize.BANNER,"ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
			adView.loadAd(new AdRequest());
		
		// The game view is added before the banner, so the banner is drawn on top of it.
		RelLayout.addView(viewGame);
		// banner in the bottom right corner over the game view
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		RelLayout.addView(adView,lp);

		setContentView(RelLayout);		
    }
}
