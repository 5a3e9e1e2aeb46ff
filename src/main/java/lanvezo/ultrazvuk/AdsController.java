package lanvezo.ultrazvuk;

/**
 * The ad service as the game sees it: a banner at the bottom of the screen and a rewarded video.
 * The platform's launcher hands an implementation to {@link lanvezo_2}.
 */
public interface AdsController {
    /** Shows the banner. */
    void visible();

    /** The banner's height in device pixels. */
    int hightBanner();

    /** Shows a rewarded video; the reward arrives through {@link MainScreen#VideoADSRewarder}. */
    void showVideo();

    void hideButton();
}
