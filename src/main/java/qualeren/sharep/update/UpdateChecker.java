/*
 * Fetches a small JSON descriptor over HTTP on a new thread for each check call and, when its
 * version is above VERSION, posts its direct flag to the listener on the context's main looper.
 * Any failure is only logged, and the listener is not called.
 */
package qualeren.sharep.update;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the SDK's update descriptor, {"version":N,"direct":true|false}, in the background and
 * tells the listener on the main thread when N is newer than this SDK.
 */
public class UpdateChecker {
	private static final String TAG = UpdateChecker.class.getName();
	static final String UPDATE_URL = "http://update.shareplus.example/sdk/update.json";
	// The SDK's own version number.
	static final int VERSION = 1;

	public interface UpdateListener {
		void onUpdateOk(boolean bDirectDownload);
	}

	private final Handler handler;
	private final UpdateListener listener;

	public UpdateChecker(Context context, UpdateListener listener) {
		this.handler = new Handler(context.getMainLooper());
		this.listener = listener;
	}

	public void check() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(UPDATE_URL).openStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					// Reads to the end of the stream, where read returns -1.
					for (int n; (n = in.read(buffer)) > 0;) {
						body.write(buffer, 0, n);
					}
					in.close();
					JSONObject update = new JSONObject(body.toString("UTF-8"));
					// A missing or non-numeric version throws into the catch, and a missing direct
					// reads as false. Example: version 2 against VERSION 1 posts, version 1 does
					// not.
					if (update.getInt("version") > VERSION) {
						final boolean direct = update.optBoolean("direct");
						handler.post(new Runnable() {
							@Override
							public void run() {
								listener.onUpdateOk(direct);
							}
						});
					}
				} catch (Exception e) {
					Log.w(TAG, "update check failed: " + e);
				}
			}
		}).start();
	}
}
