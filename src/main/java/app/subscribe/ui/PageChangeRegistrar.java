package app.subscribe.ui;

/**
 * Lets a holder accept a BannerScrollAnimator as a page change listener.
 */
public interface PageChangeRegistrar {
    void addOnPageChangeListener(BannerScrollAnimator listener);
}
