/*
 * Stand-in for the ad SDK, which no registry serves: a full-screen ad. A load answers later on the
 * main looper, as the SDK does, so a listener set just after loadAd still hears of it; showing it
 * prints "ad shown".
 */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onReceiveAd(InterstitialAd.this);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Only prints. The SDK's show opens the ad full-screen.
	 */
	public void show() {
		System.out.println("ad shown");
	}
}
