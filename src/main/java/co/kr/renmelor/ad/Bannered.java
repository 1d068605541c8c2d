/*
 * Show, hide, ask whether shown, and shut down a banner.
 */
package co.kr.renmelor.ad;

/** A banner ad over the game view. */
public interface Bannered {
    void showAd();

    void hideAd();

    boolean isShownAd();

    void shutdownAd();
}
