package lanvezo.ultrazvuk;

/**
 * Stand-in for the ad service (banner and rewarded video), which is not rebuilt here. There is no
 * banner; a rewarded video is always ready, and showing it counts as watched at once.
 */
public class AdsStandIn implements AdsController {

    public AdsStandIn() {
        MainScreen.VideoADSLoad = true;
    }

    @Override
    public void visible() {
    }

    @Override
    public int hightBanner() {
        return 0;
    }

    @Override
    public void showVideo() {
        MainScreen.VideoADSRewarder = true;
        MainScreen.VideoADSLoad = true;
    }

    @Override
    public void hideButton() {
    }
}
