// Stand-in for the ad service's request, which is not rebuilt here: AdView.loadAd takes it and
// loads nothing.
package com.google.ads;

/**
 * Empty here, unlike the library's class, which holds request options such as keywords.
 */
public class AdRequest {
}
