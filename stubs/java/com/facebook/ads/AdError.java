// Stand-in for the Audience Network SDK's load error; this stand-in's loads never fail.
package com.facebook.ads;

public class AdError {
}
