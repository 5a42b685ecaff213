// Stand-in for the Audience Network SDK's ad type, which the ad service's real SDK provides.
package com.facebook.ads;

public interface Ad {
}
