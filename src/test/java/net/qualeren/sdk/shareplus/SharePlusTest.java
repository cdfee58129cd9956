/*
 * Drives SharePlus through the static SharePlusInterface under Robolectric, with SdkServer serving
 * the update host so the SDK's update check gets an answer. Each test records listener callbacks
 * as short strings in events and reads what the game received as broadcasts through results. The
 * codes seen are 97 for start and 98 for stop, each with width, height and path, 99 for pause, 100
 * for resume, 101 for an error and 133 for an update. Listeners and broadcasts arrive
 * asynchronously, so checks wait on the main looper.
 */
package net.qualeren.sdk.shareplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.test.web.TestSupport;
import com.test.web.server.SdkServer;

import net.qualeren.sdk.Invoker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qualeren.sharep.update.UpdateChecker;

@RunWith(RobolectricTestRunner.class)
public class SharePlusTest {
	private SdkServer server;
	private Activity game;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void startGame() throws Exception {
		server = TestSupport.startServer("update.shareplus.example");
		game = TestSupport.startGame().get();
		// Set after startGame, which has just cleared the SharePlus singleton.
		SharePlusInterface.setOnStartListener((w, h, path) -> events.add("start " + w + "x" + h + " " + path));
		SharePlusInterface.setOnStopListener((w, h, path) -> events.add("stop " + w + "x" + h + " " + path));
		SharePlusInterface.setOnPauseListener(() -> events.add("pause"));
		SharePlusInterface.setOnResumeListener(() -> events.add("resume"));
		SharePlusInterface.setOnErrorListener(code -> events.add("error " + code));
		SharePlusInterface.setOnScreenshotListener(path -> events.add("screenshot " + path));
	}

	@After
	public void stop() {
		// The recorder core lives as long as the process: leave it idle for the next test.
		SharePlusInterface.stopRecord();
		server.stop();
		System.setOut(TestSupport.CONSOLE);
	}

	/** The results the game received as broadcasts, as "what arg1 arg2 ext". */
	private List<String> results() {
		List<String> results = new ArrayList<String>();
		// Every broadcast since the game started, in order; each must carry ACTION_RESULT, and a
		// missing ext shows as null.
		for (Intent intent : shadowOf(game.getApplication()).getBroadcastIntents()) {
			Bundle extras = intent.getExtras();
			assertEquals(Invoker.ACTION_RESULT, intent.getAction());
			results.add(extras.getInt("what") + " " + extras.getInt("arg1") + " " + extras.getInt("arg2") + " "
					+ extras.getString("ext"));
		}
		return results;
	}

	@Test
	public void recordsAtTheChosenQuality() throws Exception {
		assertTrue(SharePlusInterface.isEnabled());
		// High quality records at 1280x720, as the start and stop events show.
		SharePlusInterface.setVideoQuality(SharePlusInterface.SP_HIGH_VIDEO_QUALITY);
		assertEquals(0, SharePlusInterface.startRecord());
		String path = SharePlusInterface.getVideoPath();
		// Lets at least 50 ms of video accumulate for the duration check.
		Thread.sleep(50);
		SharePlusInterface.pauseRecord();
		SharePlusInterface.resumeRecord();
		SharePlusInterface.stopRecord();
		TestSupport.waitUntil(() -> events.size() == 4);
		assertEquals(Arrays.asList("start 1280x720 " + path, "pause", "resume", "stop 1280x720 " + path), events);
		assertTrue(SharePlusInterface.getVideoTimesMs() >= 50);
		// The video lands in the folder init gave the core.
		assertEquals(new File(game.getFilesDir(), "shareplus"), new File(path).getParentFile());
		assertTrue(new File(path).exists());
	}

	@Test
	public void toolbarDrivesTheRecorderAndFollowsIt() throws Exception {
		SharePlusInterface.showToolbar();
		PopupWindow popup = shadowOf(game.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup rows = (ViewGroup) popup.getContentView();
		// Row 0 holds the quality choices and row 1 the start/stop and pause/resume toggles; the
		// first quality button gives 853x480 and the third, picked later, 1920x1080.
		Button start = (Button) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
		Button pause = (Button) ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
		((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
		start.performClick();
		pause.performClick();
		assertEquals("Resume", pause.getText());
		pause.performClick();
		assertEquals("Pause", pause.getText());
		assertEquals("Stop", start.getText());
		start.performClick();
		assertEquals("Start", start.getText());
		// Four broadcasts, start, pause, resume and stop, with the size repeated in start and
		// stop.
		TestSupport.waitUntil(() -> results().size() == 4);
		assertTrue(results().get(0).startsWith("97 853 480 "));
		assertEquals(Arrays.asList("99 0 0 null", "100 0 0 null"), results().subList(1, 3));
		assertTrue(results().get(3).startsWith("98 853 480 "));

		((ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();
		// Facade calls also change the panel's labels, so the panel follows the recorder's events
		// and not only its own clicks.
		SharePlusInterface.startRecord();
		TestSupport.waitUntil(() -> "Stop".equals(start.getText().toString()));
		assertTrue(results().get(4).startsWith("97 1920 1080 "));
		SharePlusInterface.pauseRecord();
		TestSupport.waitUntil(() -> "Resume".equals(pause.getText().toString()));
		SharePlusInterface.resumeRecord();
		TestSupport.waitUntil(() -> "Pause".equals(pause.getText().toString()));
		SharePlusInterface.stopRecord();
		TestSupport.waitUntil(() -> "Start".equals(start.getText().toString()));
		SharePlusInterface.hideToolbar();
		assertFalse(popup.isShowing());
	}

	@Test
	public void screenshotIsAFile() throws Exception {
		SharePlusInterface.takeScreenshot();
		TestSupport.waitUntil(() -> events.size() == 1);
		assertTrue(events.get(0).startsWith("screenshot "));
		assertTrue(new File(events.get(0).substring("screenshot ".length())).isFile());
	}

	@Test
	public void wrongStatesAreErrorsAndLeaveThePanel() throws Exception {
		SharePlusInterface.showToolbar();
		ViewGroup controls = (ViewGroup) ((ViewGroup) shadowOf(game.getApplication()).getLatestPopupWindow()
				.getContentView()).getChildAt(1);
		Button start = (Button) controls.getChildAt(0);
		// The recorder is started behind the panel's back, so the panel still offers Start.
		SharePlusInterface.setOnStartListener(null);
		// With the panel unaware, its start click is a second start and comes back as error -1.
		assertEquals(0, SharePlusInterface.startRecord());
		start.performClick();
		assertEquals("Start", start.getText());
		SharePlusInterface.stopRecord();
		SharePlusInterface.pauseRecord();
		SharePlusInterface.resumeRecord();
		SharePlusInterface.stopRecord();
		TestSupport.waitUntil(() -> events.size() == 4);
		// Exactly one -1 followed by three -2 errors is expected from these calls.
		assertEquals(Arrays.asList("error -1", "error -2", "error -2", "error -2"), events);
	}

	@Test
	public void videoFileIsPlayedSharedAndDeleted() throws Exception {
		SharePlusInterface.startRecord();
		SharePlusInterface.stopRecord();
		File video = new File(SharePlusInterface.getVideoPath());
		// playback starts a VIEW of the file Uri typed video/mp4, and fastShare starts a chooser
		// wrapping a SEND with the same Uri as its stream.
		SharePlusInterface.playback(video.getPath());
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(video), view.getData());
		assertEquals("video/mp4", view.getType());
		SharePlusInterface.fastShare(video.getPath());
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(video.exists());
		// The file exists until deleteVideo removes it.
		SharePlusInterface.deleteVideo(video.getPath());
		assertFalse(video.exists());
	}

	@Test
	public void sdkScreensAreShownByTheCore() {
		// The core prints one line for each screen it is asked to show.
		java.io.ByteArrayOutputStream out = TestSupport.captureOut();
		SharePlusInterface.showVideoStore();
		SharePlusInterface.showPlayerClub();
		SharePlusInterface.showWelfareCenter();
		assertEquals("shareplus: video store screen\nshareplus: player club screen\nshareplus: welfare center screen\n",
				out.toString());
	}

	@Test
	public void everyRecorderEventIsBroadcastToTheGame() throws Exception {
		// Fluency quality gives 640x360.
		SharePlusInterface.setVideoQuality(SharePlusInterface.SP_FLUENCY_VIDEO_QUALITY);
		SharePlusInterface.startRecord();
		String path = SharePlusInterface.getVideoPath();
		// A second start while recording is broadcast as 101 with arg1 -1 and leaves the path
		// unchanged.
		SharePlusInterface.startRecord();
		SharePlusInterface.stopRecord();
		TestSupport.waitUntil(() -> results().size() == 3);
		assertEquals(Arrays.asList("97 640 360 " + path, "101 -1 0 null", "98 640 360 " + path), results());
	}

	@Test
	public void onlyANewerDirectUpdateIsPosted() throws Exception {
		// Version 1 is not newer and version 2 without direct yields no broadcast, so only version
		// 2 with direct yields 133.
		for (String update : new String[] { "{\"version\":1,\"direct\":true}", "{\"version\":2,\"direct\":false}",
				"{\"version\":2,\"direct\":true}" }) {
			server.setUpdateJson(update);
			new UpdateChecker(game, new UpdateDownloadCallback(SharePlus.getInstance())).check();
			// Lets each check finish before the next descriptor is set.
			Thread.sleep(300);
		}
		TestSupport.waitUntil(() -> results().size() == 1);
		// Waits again, so a late second broadcast would still fail the check.
		Thread.sleep(300);
		TestSupport.waitUntil(() -> results().equals(Arrays.asList("133 0 0 null")));
	}
}
