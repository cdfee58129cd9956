/*
 * Result listener that copies each result bundle into the extras of a new Intent and hands it to
 * Invoker.invoke with a null second argument.
 */
package net.qualeren.sdk.shareplus;

import android.content.Intent;
import android.os.Bundle;

import net.qualeren.sdk.Invoker;
import net.qualeren.sdk.listener.ResultListener;

public class ResultIntentForwarder extends ResultListener {
	private static final String TAG = ResultIntentForwarder.class.getName();

	@Override
	public void onResult(Bundle result) {
		Intent data = new Intent();
		data.putExtras(result);
		Invoker.invoke(data, null);
	}
}
