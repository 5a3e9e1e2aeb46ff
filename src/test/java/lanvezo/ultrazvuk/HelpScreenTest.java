/*
 * Opens the help screen from the main menu's help button in a running game, checks that the whole
 * help text is laid out and that its lower part can be scrolled to, then leaves the screen once
 * with the back button and once with the BACK key.
 */
package lanvezo.ultrazvuk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpScreenTest {

    @Test
    void helpButtonShowsAllOfTheHelpTextAndBackButtonOrKeyReturns(@TempDir File preferences) throws Exception {
        try (RunningGame run = new RunningGame(preferences)) {
            MainScreen main = run.game.mainScreen;
            HelpScreen help = run.game.helpScreen;
            run.touch(main.PBHelp);
            assertSame(help, run.onGame(run.game::getScreen));
            // This empty job waits one more frame, because the text area gains its rows while it
            // is drawn and the pane lays out again only afterwards.
            run.onGame(() -> null);
            assertEquals(main.textHelp, run.onGame(help.textArea::getText));
            // Every line is laid out, and the part below the screen is reached by scrolling.
            assertEquals((int) run.onGame(help.textArea::getLines), (int) run.onGame(help.textArea::getLinesShowing));
            // A max Y above zero means the text is taller than the pane, so there is something to
            // scroll to.
            assertTrue(run.onGame(help.scrollPane::getMaxY) > 0);

            run.touch(help.buttonBack);
            assertSame(main, run.onGame(run.game::getScreen));
            run.touch(main.PBHelp);
            run.key(Input.Keys.BACK);
            assertSame(main, run.onGame(run.game::getScreen));
        }
    }
}
