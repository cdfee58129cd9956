/*
 * Static facade over the SharePlus singleton: each method fetches SharePlus.getInstance() and
 * forwards its arguments and return value, and the facade holds no state of its own. Callers drive
 * recording with startRecord, pauseRecord, resumeRecord and stopRecord. They learn the outcomes
 * through the nested listener interfaces, which RecorderEventDispatcher invokes when matching
 * result codes arrive.
 */
package net.qualeren.sdk.shareplus;

/**
 * share plus interface
 *
 */
@SuppressWarnings("unused")
public class SharePlusInterface {
	/**
	 * Quality levels run from 1 to 4 in declaration order; ControlPanel's SVQ, HVQ and UVQ buttons
	 * pass 2, 3 and 4 to setVideoQuality.
	 */
	public final static int SP_FLUENCY_VIDEO_QUALITY  = 1;
	public final static int SP_STANDARD_VIDEO_QUALITY = 2;
	public final static int SP_HIGH_VIDEO_QUALITY     = 3;
	public final static int SP_SUPER_VIDEO_QUALITY    = 4;
	

	public static boolean isEnabled() {
		return SharePlus.getInstance().isEnabled();
	}
	
	public static void setVideoQuality(int quality) {
		SharePlus.getInstance().setVideoQuality(quality);
	}

	public static String getVideoPath() {
		return SharePlus.getInstance().getVideoPath();
	}
	
	/**
	 * RecordToggleClickListener logs this value just before it calls stopRecord.
	 */
	public static long getVideoTimesMs() {
		return SharePlus.getInstance().getVideoTimesMs();
	}
	
	/**
	 * RecordToggleClickListener treats a return of 0 as a successful start and any other value as
	 * a failure.
	 */
	public static int startRecord() {
		return SharePlus.getInstance().startRecord();
	}
	
	public static void stopRecord() {
		SharePlus.getInstance().stopRecord();
	}

	public static void pauseRecord() {
		SharePlus.getInstance().pauseRecord();
	}
	
	public static void resumeRecord() {
		SharePlus.getInstance().resumeRecord();
	}
	
	public static void showVideoStore() {
		SharePlus.getInstance().showVideoStore();
	}
	
	public static void showToolbar() {
		SharePlus.getInstance().showToolbar();
	}

	public static void hideToolbar() {
		SharePlus.getInstance().hideToolbar();
	}
	
	public static void takeScreenshot() {
		SharePlus.getInstance().takeScreenshot();
	}
	
	public static void deleteVideo(String path) {
		SharePlus.getInstance().deleteVideo(path);
	}
	
	public static void fastShare(String path) {
		SharePlus.getInstance().fastShare(path);
	}
	
	public static void playback(String path) {
		SharePlus.getInstance().playback(path);
	}
	
	public static void showPlayerClub() {
		SharePlus.getInstance().showPlayerClub();
	}

	public static void showWelfareCenter() {
		SharePlus.getInstance().showWelfareCenter();
	}
	
	/**
	 * ControlPanel registers its own start, stop, pause and resume listeners through the same
	 * SharePlus setters that these methods forward to.
	 */
	public static void setOnStartListener(OnStartListener listener) {
		SharePlus.getInstance().setOnStartListener(listener);
	}
	
	public static void setOnStopListener(OnStopListener listener) {
		SharePlus.getInstance().setOnStopListener(listener);
	}
	
	public static void setOnPauseListener(OnPauseListener listener) {
		SharePlus.getInstance().setOnPauseListener(listener);
	}
	
	public static void setOnResumeListener(OnResumeListener listener) {
		SharePlus.getInstance().setOnResumeListener(listener);
	}
	
	public static void setOnErrorListener(OnErrorListener listener) {
		SharePlus.getInstance().setOnErrorListener(listener);
	}
	
	public static void setOnScreenshotListener(OnScreenshotListener listener) {
		SharePlus.getInstance().setOnScreenshotListener(listener);
	}

	/**
	 * Width, height and path come from arg1, arg2 and ext of the start result; OnStopListener
	 * receives the same three fields for a stop.
	 */
	public interface OnStartListener {
		void onStart(int width, int height, String path);
	}
	
	public interface OnStopListener {
		void onStop(int width, int height, String path);
	}
	
	public interface OnPauseListener {
		void onPause();
	}
	
	public interface OnResumeListener {
		void onResume();
	}

	public interface OnErrorListener {
		void onError(int errCode);
	}
	
	public interface OnScreenshotListener {
		void onScreenshot(String path);
	}

	public interface OnCodeListener {
		void onCode(int code);
	}
}
