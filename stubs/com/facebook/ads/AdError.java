// Stand-in for Meta Audience Network's AdError; the stand-in AdView never fails.
package com.facebook.ads;

public class AdError {
}
