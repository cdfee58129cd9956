/*
 * Animation listener that sets its view to GONE when the animation ends, so the view no longer
 * takes layout space. Start and repeat events are ignored.
 */
package com.quarilix.web.other;

import android.view.View;
import android.view.animation.Animation;

final class ViewHideAnimationListener implements Animation.AnimationListener {

	private View targetView;
	
	ViewHideAnimationListener(View targetView) {
		this.targetView = targetView;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		targetView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

}
