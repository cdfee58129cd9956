package net.qualeren.sdk.listener;

import android.os.Bundle;

/**
 * Receives each result of the recorder as a Bundle with the ints "what", "arg1", "arg2" and the
 * String "ext".
 */
public abstract class ResultListener {

	/**
	 * Under ResultReceiver this runs on the main thread. "ext" is absent when the event carried no
	 * object.
	 */
	public abstract void onResult(Bundle result);
}
