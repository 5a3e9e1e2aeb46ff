package lanvezo.ultrazvuk;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Desktop start: a portrait window of phone proportions in place of the phone. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // 540 by 960 is a 9:16 portrait window, the same size RunningGame opens for the tests.
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new lanvezo_2(new AdsStandIn()), config);
    }
}
