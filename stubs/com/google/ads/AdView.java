// Stand-in for the ad service's banner view, which is not rebuilt here: it takes no room and
// shows no ads. Layouts declare it by its full class name.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/**
	 * The library's view reads its ad unit and size from layout attributes; this one reads none
	 * beyond View's own.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request) {
	}
}
