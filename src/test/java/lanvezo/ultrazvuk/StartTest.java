/*
 * Checks that the first start on an empty folder shows the main screen with 2 capsules, the
 * default label text and a disabled switch. Values written and flushed during that run come back
 * when a new game starts on the same folder: 5 capsules, the saved word on the label, and an
 * enabled switch.
 */
package lanvezo.ultrazvuk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void firstRunShowsTheMenuAndSavedSettingsComeBackOnTheNextStart(@TempDir File preferences) throws Exception {
        try (RunningGame run = new RunningGame(preferences)) {
            MainScreen main = run.game.mainScreen;
            assertSame(main, run.onGame(run.game::getScreen));
            assertEquals("2", run.shown(main.BSuper::getText));
            assertEquals(main.text, run.shown(main.labelText::getText));
            assertTrue(run.onGame(main.PBOnOff::isDisabled));
            run.onGame(() -> {
                // The write goes through the game's own preferences object, on its thread, and is
                // flushed before close, so the second game reads it from the file.
                main.saveSettings.putInteger("super", 5).putString("text", "Sleep").putBoolean("textBoolean", true).flush();
                return null;
            });
        }
        try (RunningGame run = new RunningGame(preferences)) {
            MainScreen main = run.game.mainScreen;
            assertEquals("5", run.shown(main.BSuper::getText));
            assertEquals("Sleep", run.shown(main.labelText::getText));
            assertFalse(run.onGame(main.PBOnOff::isDisabled));
        }
    }
}
