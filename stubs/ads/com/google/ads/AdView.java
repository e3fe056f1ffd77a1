/*
 * Stand-in for the old AdMob SDK's banner (served nowhere): a plain dark grey box of the banner's
 * size, so that the layout places something that shows. It fetches and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize mSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		mSize = adSize;
		setBackgroundColor(Color.DKGRAY);
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mSize.width * density), Math.round(mSize.height * density));
	}
}
