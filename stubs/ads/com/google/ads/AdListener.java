/* Stand-in for the ad SDK, which no registry serves: the callbacks an ad makes. */
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);
}
