/*
 * Tests the main menu through a running game: the start switch, the capsule count on BSuper
 * together with its saved value, the video reward, and the Russian texts. saveProgram writes a
 * program word and a capsule count to the preferences folder before a game starts there.
 * menuTouchable checks that five menu buttons share one touchable state.
 */
package lanvezo.ultrazvuk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import java.io.File;
import java.util.Locale;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainScreenTest {

    static void saveProgram(File preferences, int capsules) {
        // These are the keys that StartTest shows the game reading at start; flush writes them to
        // the file before the game is launched.
        RunningGame.saved(preferences).putString("text", "Sleep").putBoolean("textBoolean", true)
            .putInteger("super", capsules).flush();
    }

    static boolean menuTouchable(RunningGame run, Touchable state) throws Exception {
        MainScreen main = run.game.mainScreen;
        // The states are read inside onGame so that they are taken on the game's thread between
        // frames.
        return run.onGame(() -> main.PBBrain.getTouchable() == state && main.PBVideo.getTouchable() == state
            && main.BSuper.getTouchable() == state && main.PBLike.getTouchable() == state
            && main.PBHelp.getTouchable() == state);
    }

    @Test
    void startAsksForAProgramFirstThenSwitchesOnAndOff(@TempDir File preferences) throws Exception {
        try (RunningGame run = new RunningGame(preferences)) {
            MainScreen main = run.game.mainScreen;
            // With no program word saved, the switch stays unchecked and the dialog asks with
            // text1; answering yes leads to the word entry screen.
            run.touch(main.PBOnOff);
            assertFalse(run.onGame(main.PBOnOff::isChecked));
            assertTrue(run.onGame(main.window::isVisible));
            assertEquals(main.text1, run.shown(main.lableWindow::getText));
            run.touch(main.buttonYesWindow);
            assertSame(run.game.userText, run.onGame(run.game::getScreen));

            run.touch(run.game.userText.textField);
            run.type("Sleep");
            run.touch(run.game.userText.buttonYes);
            // Once a word is saved, the switch turns on and the five menu buttons cannot be
            // touched until it is switched off again.
            run.touch(main.PBOnOff);
            assertTrue(run.onGame(main.PBOnOff::isChecked));
            assertTrue(menuTouchable(run, Touchable.disabled));
            run.touch(main.PBOnOff);
            assertFalse(run.onGame(main.PBOnOff::isChecked));
            assertTrue(menuTouchable(run, Touchable.enabled));
        }
    }

    @Test
    void capsulesAreSpentGivenBackLostWithTheUltrasoundAndEarnedByVideo(@TempDir File preferences) throws Exception {
        saveProgram(preferences, 1);
        try (RunningGame run = new RunningGame(preferences)) {
            MainScreen main = run.game.mainScreen;
            // With one capsule and super mode off, BSuper asks with text4, and yes spends the
            // capsule, so 0 is both shown and saved. In super mode it asks with text2, and yes
            // gives the capsule back (1).
            run.touch(main.BSuper);
            assertEquals(main.text4, run.shown(main.lableWindow::getText));
            run.touch(main.buttonYesWindow);
            assertTrue(run.onGame(() -> main.superMode));
            assertEquals("0", run.shown(main.BSuper::getText));
            assertEquals(0, RunningGame.saved(preferences).getInteger("super", -1));

            run.touch(main.BSuper);
            assertEquals(main.text2, run.shown(main.lableWindow::getText));
            run.touch(main.buttonYesWindow);
            assertFalse(run.onGame(() -> main.superMode));
            assertEquals("1", run.shown(main.BSuper::getText));
            assertEquals(1, RunningGame.saved(preferences).getInteger("super", -1));

            run.touch(main.BSuper);
            run.touch(main.buttonYesWindow);
            // After spending the capsule again, switching the ultrasound on and off ends super
            // mode without returning it, so 0 stays saved.
            run.touch(main.PBOnOff);
            run.touch(main.PBOnOff);
            assertFalse(run.onGame(() -> main.superMode));
            assertEquals(0, RunningGame.saved(preferences).getInteger("super", -1));

            // The menu's one-second moves must finish first, or BSuper may not be at the spot
            // where the touch lands.
            run.settle();
            // With no capsules the dialog shows text3; after yes and one more frame, one capsule
            // is both shown and saved.
            run.touch(main.BSuper);
            assertEquals(main.text3, run.shown(main.lableWindow::getText));
            run.touch(main.buttonYesWindow);
            run.onGame(() -> null);
            assertEquals("1", run.shown(main.BSuper::getText));
            assertEquals(1, RunningGame.saved(preferences).getInteger("super", -1));
        }
    }

    @Test
    void videoRewardAddsASavedCapsule(@TempDir File preferences) throws Exception {
        try (RunningGame run = new RunningGame(preferences)) {
            MainScreen main = run.game.mainScreen;
            run.touch(main.PBVideo);
            run.onGame(() -> null);
            // A fresh folder starts with 2 capsules, as StartTest checks, and the ad controller
            // given to the game grants the video reward at once, so one frame after the touch the
            // count is 3.
            assertEquals("3", run.shown(main.BSuper::getText));
            assertEquals(3, RunningGame.saved(preferences).getInteger("super", -1));
        }
    }

    @Test
    void russianLocaleGivesRussianTexts(@TempDir File preferences) throws Exception {
        Locale before = Locale.getDefault();
        // The locale is changed before the game starts, since the texts are checked right after
        // start, and it is restored in finally so that later tests run under the old one.
        Locale.setDefault(new Locale("ru", "RU"));
        try (RunningGame run = new RunningGame(preferences)) {
            MainScreen main = run.game.mainScreen;
            assertEquals("СТАРТ", main.startBt);
            assertEquals("ДА", run.shown(main.buttonYesWindow::getText));
            assertTrue(run.shown(main.labelText::getText).startsWith("Точно сформулируй"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
