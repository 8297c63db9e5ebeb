/*
 * Android side of the game's platform hooks: opening a URL in the browser, an OK/Cancel prompt
 * that opens a URL, and a full-screen interstitial ad. Showing the dialog and building the ad are
 * both posted to the UI thread of `game`, which must be non-null before any call. The class
 * listens to its own ad and shows the interstitial once it loads. The other ad callbacks do
 * nothing.
 */
package net.alrotor.littlebattles;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class AndroidCode implements PlatformCode, AdListener {
	MainActivity game;
	/**
	 * Static and replaced on every showFullAd call, so onReceiveAd shows only the most recently
	 * created ad.
	 */
	public static InterstitialAd interstitial;
	public void openBrowser(String url) {
		game.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(url)));
	}
	
	public void alertBoxUrl(final String url, String msg) {
		// The builder is set up on the calling thread; only show() is posted to the UI thread.
		final AlertDialog.Builder alertbox = new AlertDialog.Builder(game);

		// set the message to display
		alertbox.setMessage(msg);
		alertbox.setCancelable(true);

		alertbox.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertbox.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						openBrowser(url);
					}
				});
		game.runOnUiThread(new Runnable() {
	         public void run() {
	        	 alertbox.show();
	        	 
	             }
	        });
		
	}
	
	public void showFullAd(){
		
		game.runOnUiThread(new Runnable() {
	         public void run() {
	     		interstitial = new InterstitialAd(game,"ca-app-pub-0000000000000000/0000000000");

	     		// Create ad request
	     		AdRequest adRequest = new AdRequest();

	     		// Begin loading your interstitial
	     		interstitial.loadAd(adRequest);
	     		interstitial.setAdListener(AndroidCode.this);
	     			
	             }
	        });
	
	}

	@Override
	public void onReceiveAd(Ad ad) {
		 // The identity check ignores any ad other than the current interstitial.
		 if (ad == interstitial) {
			 interstitial.show();
		    }
		
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}
}
