/* Stand-in for the ad SDK, which no registry serves: a request for an ad. */
package com.google.ads;

public class AdRequest {
	/** Why an ad failed to load; this stand-in never fails. */
	public enum ErrorCode {
	}
}
