/*
 * Shows the help text in a read-only text area inside a vertically scrolling pane, with a back
 * button below it, drawn over the main screen's background. The constructor reads the resolution,
 * banner height, styles, texts and click sound from game.mainScreen, so the main screen must
 * already exist when it runs. show() gives input to a multiplexer in which the stage sees each
 * event first and a key adapter then turns the BACK key into a return to the main screen. render()
 * clears the screen, draws the background, runs the stage, and then gives the text area one row
 * for each of its lines whenever line breaking has produced more lines than it shows.
 */
package lanvezo.ultrazvuk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Screen with the help text, scrolled by dragging, and a back button to the main screen.
 */
public class HelpScreen extends ScreenAdapter {

    lanvezo_2 game;
    float resY;
    float resX;
    OrthographicCamera cameraGL;
    SpriteBatch batch;
    FitViewport viewport;
    Stage stage;
    InputMultiplexer inputMultiplexer;

    TextButton buttonBack;
    MainScreen.TextAreaM textArea;
    ScrollPane scrollPane;

    public HelpScreen(final lanvezo_2 gam) {
        game = gam;
        // The camera and viewport use the main screen's virtual size, so every position below is
        // in those units, and FitViewport keeps their aspect on any window.
        resY = game.mainScreen.resY;
        resX = game.mainScreen.resX;

        cameraGL = new OrthographicCamera();
        cameraGL.setToOrtho(false, resX, resY);
        batch = new SpriteBatch();
        viewport = new FitViewport(resX, resY, cameraGL);
        stage = new Stage(viewport);

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(stage);
        // The stage is added first, so only keys it leaves unhandled reach this adapter; any key
        // other than BACK returns false and passes on.
        inputMultiplexer.addProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode != Input.Keys.BACK) return false;
                game.mainScreen.clickSound.play();
                game.MainScreen();
                return true;
            }
        });

        // The dialog buttons' style is the one UserText's buttons have.
        buttonBack = new TextButton(game.mainScreen.textBack, game.mainScreen.buttonStyleWindow);
        // The button sits 30 units above the banner, is 150 tall, and spans the middle 40% of the
        // width, from 30% to 70%.
        buttonBack.setPosition(resX * 0.3f, game.mainScreen.bannerHight+30);
        buttonBack.setHeight(150);
        buttonBack.setWidth(resX * 0.4f);
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.mainScreen.clickSound.play();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.MainScreen();
            }
        });

        // The text is only read here, so the area takes no focus and the keyboard stays closed.
        textArea = game.mainScreen.new TextAreaM(game.mainScreen.textHelp, game.mainScreen.textFieldStyle);
        textArea.setDisabled(true);
        scrollPane = new ScrollPane(textArea);
        // Horizontal scrolling is off and vertical is on, so the text only moves up and down.
        scrollPane.setScrollingDisabled(true, false);
        // The pane starts 30 units above the button's top. With a banner of 0 the bottom is 210,
        // and with resY 960 the height is 960-20-210 = 730, which leaves a 20-unit margin at the
        // top and at each side.
        float scrollBottom = game.mainScreen.bannerHight+30+150+30;
        scrollPane.setBounds(20, scrollBottom, resX-40, resY-20-scrollBottom);

        stage.addActor(scrollPane);
        stage.addActor(buttonBack);
    }

    @Override
    public void show() {
        // Catching BACK delivers it as a key event to the adapter above; the processor is set each
        // time the screen is shown, so returning here takes input back.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        batch.setProjectionMatrix(cameraGL.combined);
        batch.begin();
        batch.draw(game.mainScreen.fon, 0, 0, resX, resY);
        batch.end();

        stage.act();
        stage.draw();
        // The text area breaks its lines while it is drawn; then it gets a row for each line, so
        // the scroll pane can reach the end of the text.
        if (textArea.getLinesShowing() < textArea.getLines()) {
            textArea.setPrefRows(textArea.getLines());
            // Invalidating makes the scroll pane lay out again with the taller text, which takes
            // effect on a later frame, not the one just drawn.
            textArea.invalidateHierarchy();
        }
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
    }
}
