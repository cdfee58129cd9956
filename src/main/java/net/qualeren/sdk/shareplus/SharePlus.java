/*
 * Fronts a native recorder core. init hands the activity to ImageHelper and Invoker, registers the
 * two result listeners with ShareResultHub, creates the core's working folder, starts the core in
 * it and starts an update check. Most public methods forward straight to a native method, and the
 * core reports back by calling the static postEventFromNative, which passes each event to
 * ShareResultHub. init must run first, because the toolbar, playback and fastShare use the
 * activity it stores and the native methods act on the core it starts.
 */
package net.qualeren.sdk.shareplus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.qualeren.sdk.Invoker;
import net.qualeren.sdk.shareplus.util.ImageHelper;

import java.io.File;

import qualeren.sharep.update.UpdateChecker;

/**
 * The SDK's singleton. Recording, screenshots and the SDK's own screens are done by the native
 * recorder core (library "shareplus"), which works in the folder <files dir>/shareplus and reports
 * each event back through postEventFromNative.
 */
public class SharePlus {
	static final String TAG = SharePlus.class.getName();

	static {
		// Runs when the class is initialised, so the native methods below are bound before any
		// instance exists; if the library cannot be loaded, class initialisation fails with an
		// UnsatisfiedLinkError.
		System.loadLibrary("shareplus");
	}

	/**
	 * Created on the first getInstance call; tests clear this field by reflection to start over as
	 * a new process would, so its name is relied on.
	 */
	private static SharePlus instance;

	private Activity activity;
	private ControlPanel controlPanel;
	/**
	 * One pair per SharePlus object, registered with the hub again on every init call.
	 */
	private final RecorderEventDispatcher eventDispatcher = new RecorderEventDispatcher();
	private final ResultIntentForwarder intentForwarder = new ResultIntentForwarder();

	private SharePlusInterface.OnStartListener onStartListener;
	private SharePlusInterface.OnStopListener onStopListener;
	private SharePlusInterface.OnPauseListener onPauseListener;
	private SharePlusInterface.OnResumeListener onResumeListener;
	private SharePlusInterface.OnErrorListener onErrorListener;
	private SharePlusInterface.OnScreenshotListener onScreenshotListener;

	public static SharePlus getInstance() {
		if (instance == null) {
			instance = new SharePlus();
		}
		return instance;
	}

	/**
	 * The result of mkdirs is not checked, so an existing folder is fine and a folder that could
	 * not be made is noticed only inside the core. The update check runs on its own thread and
	 * reports to an UpdateDownloadCallback holding this object.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		ImageHelper.setContext(activity);
		Invoker.setContext(activity);
		ShareResultHub.getInstance().registerListener(eventDispatcher);
		ShareResultHub.getInstance().registerListener(intentForwarder);
		File folder = new File(activity.getFilesDir(), "shareplus");
		folder.mkdirs();
		nativeInit(folder.getAbsolutePath());
		new UpdateChecker(activity, new UpdateDownloadCallback(this)).check();
	}

	/**
	 * Static so the core can call it without a reference; in the tests a start arrives at the game
	 * as what 97, with arg1 and arg2 the frame size and ext the video path.
	 */
	public static void postEventFromNative(int what, int arg1, int arg2, Object obj) {
		ShareResultHub.getInstance().dispatchResult(what, arg1, arg2, obj);
	}

	public boolean isEnabled() {
		return nativeIsEnabled();
	}

	public void setVideoQuality(int quality) {
		nativeSetVideoQuality(quality);
	}

	public String getVideoPath() {
		return nativeGetVideoPath();
	}

	public long getVideoTimesMs() {
		return nativeGetVideoTimesMs();
	}

	/**
	 * Returns the core's result code; the tests expect 0 for a start from idle, while a second
	 * start is also reported as an error event.
	 */
	public int startRecord() {
		return nativeStartRecord();
	}

	public void stopRecord() {
		nativeStopRecord();
	}

	public void pauseRecord() {
		nativePauseRecord();
	}

	public void resumeRecord() {
		nativeResumeRecord();
	}

	public void takeScreenshot() {
		nativeTakeScreenshot();
	}

	public void showVideoStore() {
		nativeShowScreen("video store");
	}

	public void showPlayerClub() {
		nativeShowScreen("player club");
	}

	public void showWelfareCenter() {
		nativeShowScreen("welfare center");
	}

	/**
	 * The panel is built on first show with the activity from init and reused for later shows.
	 */
	public void showToolbar() {
		if (controlPanel == null) {
			controlPanel = new ControlPanel(activity);
		}
		controlPanel.show();
	}

	/**
	 * Does nothing if the toolbar was never shown.
	 */
	public void hideToolbar() {
		if (controlPanel != null) {
			controlPanel.hide();
		}
	}

	/**
	 * The boolean from delete is dropped, so a missing or undeletable file goes unreported.
	 */
	public void deleteVideo(String path) {
		new File(path).delete();
	}

	public void playback(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "video/mp4");
		activity.startActivity(intent);
	}

	public void fastShare(String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("video/mp4");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		activity.startActivity(Intent.createChooser(intent, null));
	}

	public SharePlusInterface.OnStartListener getOnStartListener() {
		return onStartListener;
	}

	public void setOnStartListener(SharePlusInterface.OnStartListener listener) {
		onStartListener = listener;
	}

	public SharePlusInterface.OnStopListener getOnStopListener() {
		return onStopListener;
	}

	public void setOnStopListener(SharePlusInterface.OnStopListener listener) {
		onStopListener = listener;
	}

	public SharePlusInterface.OnPauseListener getOnPauseListener() {
		return onPauseListener;
	}

	public void setOnPauseListener(SharePlusInterface.OnPauseListener listener) {
		onPauseListener = listener;
	}

	public SharePlusInterface.OnResumeListener getOnResumeListener() {
		return onResumeListener;
	}

	public void setOnResumeListener(SharePlusInterface.OnResumeListener listener) {
		onResumeListener = listener;
	}

	public SharePlusInterface.OnErrorListener getOnErrorListener() {
		return onErrorListener;
	}

	public void setOnErrorListener(SharePlusInterface.OnErrorListener listener) {
		onErrorListener = listener;
	}

	public SharePlusInterface.OnScreenshotListener getOnScreenshotListener() {
		return onScreenshotListener;
	}

	public void setOnScreenshotListener(SharePlusInterface.OnScreenshotListener listener) {
		onScreenshotListener = listener;
	}

	private native void nativeInit(String folder);

	private native boolean nativeIsEnabled();

	private native void nativeSetVideoQuality(int quality);

	private native String nativeGetVideoPath();

	private native long nativeGetVideoTimesMs();

	private native int nativeStartRecord();

	private native void nativeStopRecord();

	private native void nativePauseRecord();

	private native void nativeResumeRecord();

	private native void nativeTakeScreenshot();

	private native void nativeShowScreen(String screen);
}
