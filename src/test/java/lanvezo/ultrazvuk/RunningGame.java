/*
 * Starts the game on its own thread in an LWJGL3 window and lets a test act on it from outside.
 * The constructor blocks until create() has finished or the launch has thrown. onGame runs a job
 * on the game's thread and waits for its result, and touch, key and type are built on it. They
 * feed events straight into whatever input processor the current screen set last, so they reach
 * that screen's stage or adapter. close ends the app and waits for its thread.
 */
package lanvezo.ultrazvuk;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The game joined as DesktopLauncher joins it, running on its own thread with its preferences in
 * the given folder; the test drives it through the current screen's input processor.
 */
class RunningGame implements AutoCloseable {
    /**
     * Counted down once create() has run, or when the launch throws, so a failed start does not
     * hold the constructor for the full 60 seconds.
     */
    private final CountDownLatch created = new CountDownLatch(1);
    private volatile Throwable failure;
    private final Thread thread;
    /**
     * The subclass only adds a signal after the normal create(), so the game is built exactly as
     * it would be without it.
     */
    final lanvezo_2 game = new lanvezo_2(new AdsStandIn()) {
        @Override
        public void create() {
            super.create();
            created.countDown();
        }
    };

    RunningGame(File preferencesFolder) throws InterruptedException {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(540, 960);
        // Preferences go to the test's folder by absolute path, so each test starts with no saved
        // settings unless it writes them first.
        config.setPreferencesConfig(preferencesFolder.getAbsolutePath(), Files.FileType.Absolute);
        thread = new Thread(() -> {
            try {
                // This constructor runs the game loop and returns only when the app exits, which
                // is why it gets its own thread.
                new Lwjgl3Application(game, config);
            } catch (Throwable t) {
                failure = t;
                created.countDown();
            }
        });
        thread.start();
        assertTrue(created.await(60, SECONDS), "the game did not start");
        assertNull(failure);
    }

    /** The saved settings as they stand on disk. */
    static Preferences saved(File preferencesFolder) {
        // Each call builds a new object that reads the "SavesApp" file, so it sees what the game
        // has flushed so far.
        return new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(preferencesFolder, "SavesApp"), Files.FileType.Absolute));
    }

    /** Runs the job on the game's thread between two frames. */
    <T> T onGame(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        // The task runs on the render thread before a following frame, while get blocks the test
        // thread for at most 30 seconds.
        Gdx.app.postRunnable(task);
        try {
            return task.get(30, SECONDS);
        } catch (ExecutionException e) {
            // The cause is unwrapped so that the game-side failure is what the test reports.
            throw new AssertionError(e.getCause());
        }
    }

    String shown(Callable<CharSequence> text) throws Exception {
        return onGame(text).toString();
    }

    void touch(Actor actor) throws Exception {
        onGame(() -> {
            // The actor's centre is turned from local coordinates into stage coordinates, and then
            // into screen coordinates with y counted from the top, as input events expect.
            Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            actor.getStage().stageToScreenCoordinates(at);
            InputProcessor input = Gdx.input.getInputProcessor();
            // Down and up at the same point, both with pointer 0 and in one job, make a full click
            // that completes without a frame drawn in between.
            input.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
            input.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
            return null;
        });
    }

    void key(int keycode) throws Exception {
        onGame(() -> {
            Gdx.input.getInputProcessor().keyDown(keycode);
            Gdx.input.getInputProcessor().keyUp(keycode);
            return null;
        });
    }

    void type(String text) throws Exception {
        onGame(() -> {
            // Each character goes through keyTyped, so '\b' and '\n' reach the focused field the
            // same way as letters.
            for (char c : text.toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return null;
        });
    }

    /** Lets the menu's one-second moves finish. */
    void settle() throws Exception {
        // 1.3 seconds outlasts the one-second moves, and the empty job then waits for a frame
        // after them.
        Thread.sleep(1300);
        onGame(() -> null);
    }

    @Override
    public void close() throws InterruptedException {
        // exit asks the loop to stop, and join waits at most 30 seconds for the thread to end.
        Gdx.app.exit();
        thread.join(30000);
    }
}
