/* Stand-in for the ad SDK, which no registry serves: an ad that AdListener callbacks name. */
package com.google.ads;

public interface Ad {
}
