package com.test.web;

import android.os.Bundle;

import com.quarilix.web.activity.SHSDKEntry;
import com.valtano.NGGamePad;

import net.qualeren.sdk.shareplus.SharePlus;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.PlatformHelper;

/**
 * The game's activity: hands its channel SDK to the engine bridge, starts the recorder and web
 * SDKs, and binds the gamepad while it is in front.
 */
public class GameActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameChannelSdk sdk = new GameChannelSdk();
		// The activity is set before the bridge gets the SDK, because login, pay, role info and
		// the meta-data getters all go through it.
		sdk._Qdinit(this);
		PlatformHelper.init(sdk, this);
		SharePlus.getInstance().init(this);
		SHSDKEntry.initSDK(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NGGamePad.Instance().onResume(this);
	}

	@Override
	protected void onPause() {
		// The gamepad is unbound before super.onPause, the reverse of onResume's order.
		NGGamePad.Instance().onPause(this);
		super.onPause();
	}
}
