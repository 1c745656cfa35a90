// Stand-in for Meta Audience Network's Ad.
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();

    void loadAd();
}
