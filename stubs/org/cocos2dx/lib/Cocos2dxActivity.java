package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity. The engine's GL thread is not rebuilt:
 * runOnGLThread runs the task at once on the caller's thread. Loading the class loads the stand-in
 * of the game's native side (stubs/native/game.c), which implements PlatformHelper's natives.
 */
public class Cocos2dxActivity extends Activity {

	static {
		System.loadLibrary("game");
	}

	/**
	 * Unlike cocos2d-x, which queues the task for its GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
