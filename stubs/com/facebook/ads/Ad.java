// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network, see README.
package com.facebook.ads;

/** An ad that loads; its listener hears of it. */
public interface Ad {
}
