/*
 * Checks under Robolectric that MainActivity opens full screen with no title bar. Its content is a
 * RelativeLayout holding the game's GLSurfaceView and a banner AdView, with the banner placed in
 * the bottom-right corner.
 */
package com.solbenex.dordatra.flyinghotdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchesFullScreenWithTheBannerBottomRight() {
		Phone.launch();
		MainActivity activity = Phone.activity;
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

		// The content frame's first child is the activity's own root layout.
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Exactly two children, with the game view first, so the banner is drawn over the game.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		View banner = layout.getChildAt(1);
		assertTrue(banner instanceof AdView);
		float density = activity.getResources().getDisplayMetrics().density;
		// The banner is 320 by 50 dp, converted to pixels; at density 1.5 that is 480 by 75.
		assertEquals(Math.round(320 * density), banner.getWidth());
		assertEquals(Math.round(50 * density), banner.getHeight());
		// A right edge equal to the layout width and a bottom edge equal to the layout height
		// together pin the banner to the bottom-right corner.
		assertEquals(layout.getWidth(), banner.getRight());
		assertEquals(layout.getHeight(), banner.getBottom());
	}
}
