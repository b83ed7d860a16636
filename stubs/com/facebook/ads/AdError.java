// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdError: nothing fails here, so it is never made.
package com.facebook.ads;

public class AdError {
}
