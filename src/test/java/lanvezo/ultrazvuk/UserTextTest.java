/*
 * Tests the word entry screen reached from PBBrain. Yes with a typed word saves it, sets
 * textBoolean, shows the word on the main label and enables the switch. No, or yes on an emptied
 * field, clears all three. BACK returns to the main screen without saving.
 */
package lanvezo.ultrazvuk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UserTextTest {

    @Test
    void yesSavesTheTypedWordNoOrAnEmptiedFieldClearsItAndBackSavesNothing(@TempDir File preferences) throws Exception {
        try (RunningGame run = new RunningGame(preferences)) {
            MainScreen main = run.game.mainScreen;
            UserText entry = run.game.userText;

            run.touch(main.PBBrain);
            assertSame(entry, run.onGame(run.game::getScreen));
            // Touching the field gives it keyboard focus, so the typed characters go into it.
            run.touch(entry.textField);
            run.type("Sleep");
            run.touch(entry.buttonYes);
            assertSame(main, run.onGame(run.game::getScreen));
            assertEquals("Sleep", RunningGame.saved(preferences).getString("text"));
            assertTrue(RunningGame.saved(preferences).getBoolean("textBoolean"));
            assertEquals("Sleep", run.shown(main.labelText::getText));
            assertFalse(run.onGame(main.PBOnOff::isDisabled));

            run.touch(main.PBBrain);
            run.touch(entry.buttonNo);
            assertEquals("", RunningGame.saved(preferences).getString("text"));
            assertFalse(RunningGame.saved(preferences).getBoolean("textBoolean"));
            assertEquals(main.text, run.shown(main.labelText::getText));
            assertTrue(run.onGame(main.PBOnOff::isDisabled));

            run.touch(main.PBBrain);
            run.touch(entry.textField);
            run.type("Sleep");
            run.touch(entry.buttonYes);
            run.touch(main.PBBrain);
            // Opening the screen again shows the saved word in the field.
            assertEquals("Sleep", run.onGame(entry.textField::getText));
            run.touch(entry.textField);
            // END puts the cursor after the last letter, so five backspaces erase all five letters
            // of "Sleep".
            run.key(Input.Keys.END);
            run.type("\b\b\b\b\b");
            run.touch(entry.buttonYes);
            assertEquals("", RunningGame.saved(preferences).getString("text"));
            assertFalse(RunningGame.saved(preferences).getBoolean("textBoolean"));
            assertTrue(run.onGame(main.PBOnOff::isDisabled));

            // Enter closes the keyboard, then BACK leaves without saving the word.
            run.touch(main.PBBrain);
            run.touch(entry.textField);
            run.type("Walk\n");
            // The word stays unsaved, the label keeps its default text, and on reopening the field
            // no longer holds "Walk".
            run.key(Input.Keys.BACK);
            assertSame(main, run.onGame(run.game::getScreen));
            assertFalse(RunningGame.saved(preferences).getBoolean("textBoolean"));
            assertEquals(main.text, run.shown(main.labelText::getText));
            run.touch(main.PBBrain);
            assertEquals("", run.onGame(entry.textField::getText));
        }
    }
}
