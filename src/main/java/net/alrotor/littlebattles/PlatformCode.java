/*
 * Hooks the shared game calls for browser links, URL prompts and ads.
 */
package net.alrotor.littlebattles;

public interface PlatformCode {

	public void openBrowser(String url);
	
	public void alertBoxUrl(String url, String msg);
	
	public void showFullAd();
}
