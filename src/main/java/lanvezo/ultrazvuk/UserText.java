/*
 * A screen where the user types a custom word to replace the main screen's default label text.
 * Typing updates textNow, the userTextBoolean flag and the upper label. Each time the screen is
 * shown, show() reloads the word and flag from the main screen. Pressing Yes saves the word and
 * flag to preferences, and releasing it copies them into main screen fields and switches back. No
 * does the same with an empty word and a false flag. Back returns without saving anything.
 */
package lanvezo.ultrazvuk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class UserText implements Screen {

    //главный класс
    lanvezo_2 game;
    //высота и ширина телефона
    float resY;
    float resX;
    //Задний фон
    OrthographicCamera cameraGL;
    SpriteBatch batch;
    FitViewport viewport;
    Stage stage;

    //шрифт
    BitmapFont font;
    //InputMultiPlexer
    InputMultiplexer inputMultiplexer;
    //кнопки
    TextButton.TextButtonStyle buttonStyle;
    TextButton buttonYes;
    TextButton buttonNo;

    //label Пользовательского слова в поле ввода слова
    Label.LabelStyle labelStyle;
    Label label;

    //поле ввода слова
    TextField.TextFieldStyle textFieldStyle;
    TextField textField;
    //флаг о том что есть слово
    Boolean userTextBoolean;
    //старое слово
    String textOld;
    //текущее слово
    String textNow;

    //конструктор
    public UserText(final lanvezo_2 gam) {
        Gdx.app.log("HELP SCREEN=", "start");

        //ссылка на главный клас
        game = gam;

        //размеры экрана
        resY = game.mainScreen.resY;
        // Sizes, fonts, skin and texts are read from game.mainScreen, so the main screen must
        // already exist when this constructor runs.
        resX = game.mainScreen.resX;

        //Задний фон
        cameraGL = new OrthographicCamera();
        // With y pointing up, every setPosition below measures from the bottom-left corner of a
        // resX by resY world.
        cameraGL.setToOrtho(false, resX, resY);
        batch = new SpriteBatch();
        //создание камеры
        viewport = new FitViewport(resX, resY, cameraGL);
        //создание stage
        stage = new Stage(viewport);
        stage.clear();

        font = game.mainScreen.fontText;

        //ввод на stage
        Gdx.input.setInputProcessor(stage);
        // The stage is added first, so widgets see each event before MyInput. This multiplexer
        // only becomes active in show().
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(new MyInput());

        // стили для кнопоки
        buttonStyle = new TextButton.TextButtonStyle();
        // стиль кнопоки, отпущена
        buttonStyle.up = game.mainScreen.skin.getDrawable("button");
        // нажатие кнопоки
        buttonStyle.down = game.mainScreen.skin.getDrawable("button");
        // шрифт для текста на кнопке
        buttonStyle.font = game.mainScreen.fontButton;

        // кнопка
        buttonYes = new TextButton(game.mainScreen.textYes, buttonStyle);
        //угол окна где будет находится кнопка
        buttonYes.setPosition(resX * 0.15f, game.mainScreen.bannerHight+30);
        //высота и ширина кнопки
        buttonYes.setHeight(150);
        // The two buttons are each 0.275 of the width, placed at 0.15 and 0.575. That leaves 0.15
        // of the width at the left edge, between the buttons (0.575 - 0.425) and at the right edge
        // (1 - 0.85).
        buttonYes.setWidth(resX * 0.275f);
        //обработчик
        buttonYes.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Settings are written on press. Returning true below makes scene2d send the
                // matching touchUp to this listener, which does the screen switch.
                game.mainScreen.clickSound.play();
                //в настройки заносим флаг о том что есть слово
                if (userTextBoolean) {
                    // Without a word, an empty string is stored, so the saved text and flag always
                    // agree.
                    game.mainScreen.saveSettings.putString("text", textNow);
                } else {
                    game.mainScreen.saveSettings.putString("text", "");
                }
                game.mainScreen.saveSettings.putBoolean("textBoolean", userTextBoolean);
                game.mainScreen.saveSettings.flush();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The keyboard is closed and focus dropped before leaving, so they do not carry
                // over to the main screen.
                textField.getOnscreenKeyboard().show(false);
                stage.setKeyboardFocus(null);
                if (userTextBoolean) {
                    // With a word, the main screen label shows it; otherwise it falls back to the
                    // default text.
                    game.mainScreen.labelText.setText(textNow);
                    game.mainScreen.userText=textNow;
                } else {
                    game.mainScreen.labelText.setText(game.mainScreen.text);
                    game.mainScreen.userText="";
                }
                //общий по дсем окнам флаг
                game.mainScreen.userTextBoolean = userTextBoolean;
                game.MainScreen();
            }
        });

        buttonNo = new TextButton(game.mainScreen.textNo, buttonStyle);
        buttonNo.setPosition(resX * 0.575f, game.mainScreen.bannerHight+30);
        buttonNo.setHeight(150);
        buttonNo.setWidth(resX * 0.275f);
        buttonNo.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.mainScreen.clickSound.play();
                // Forcing the flag to false here makes touchUp copy false into the shared flag,
                // whatever was typed.
                userTextBoolean=false;
                game.mainScreen.saveSettings.putString("text", "");
                game.mainScreen.saveSettings.putBoolean("textBoolean", userTextBoolean);
                game.mainScreen.saveSettings.flush();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                textField.getOnscreenKeyboard().show(false);
                stage.setKeyboardFocus(null);
                game.mainScreen.labelText.setText(game.mainScreen.text);
                //общий по дсем окнам флаг
                game.mainScreen.userTextBoolean=userTextBoolean;
                game.mainScreen.userText = "";
                game.MainScreen();
            }
        });

        //label
        labelStyle = new Label.LabelStyle();
        labelStyle.font = game.mainScreen.fontButton;
        labelStyle.fontColor = Color.WHITE;
        label = new Label("", labelStyle);
        label.setText(game.mainScreen.text5);
        // The label fills the upper half: it starts at resY/2 and is resY/2 - 20 tall, with 20
        // pixels of margin at each side.
        label.setPosition(20, resY/2);
        label.setWidth(resX-40);
        label.setHeight(resY/2-20);
        label.setWrap(true);
        label.setAlignment(Align.center);

        //poleborvoda
        textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.font = game.mainScreen.fontButton;
        textFieldStyle.fontColor = Color.WHITE;
        textFieldStyle.messageFont=font;
        textFieldStyle.cursor = game.mainScreen.skin.getDrawable("cursor");
        textFieldStyle.background = game.mainScreen.skin.getDrawable("back");
        textField = new TextField("", textFieldStyle);
        textField.setMessageText(game.mainScreen.text6);
        textField.setAlignment(Align.center);
        // The field sits just under the middle, lowered by 1.1 times the cap height of the shared
        // text font.
        textField.setPosition(40, resY/2-font.getCapHeight()*1.1f);
        textField.setWidth(resX-80);
        textField.setHeight(game.mainScreen.fontButton.getCapHeight()*1.5f);
        textField.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                Gdx.app.log("UserBooleanTF=", textField.getText());
                // Enter only closes the keyboard; the checks below still run for this keystroke.
                if (c=='\n' || c == '\r') {
                    textField.getOnscreenKeyboard().show(false);
                    stage.setKeyboardFocus(null);
                }
                // Clearing the field resets the flag but leaves textNow at its last non-empty
                // value. Only the flag decides whether that value is used.
                if (textField.getText().isEmpty()) {
                    label.setText(game.mainScreen.text5);
                    userTextBoolean=false;
                } else {
                    textNow = textField.getText();
                    label.setText(textNow);
                    userTextBoolean=true;
                }
            }
        });

        //кладем на stage
        stage.addActor(label);
        stage.addActor(textField);
        stage.addActor(buttonYes);
        stage.addActor(buttonNo);

        // The flag starts from the main screen value, so the unboxing in the listeners and render
        // never sees null.
        userTextBoolean=game.mainScreen.userTextBoolean;
    }

    @Override
    public void show() {
        //установка пользовательского обработчика нажатий
        Gdx.input.setCatchBackKey(true);
        // Catching Back stops the system from closing the app, so the key reaches MyInput through
        // the multiplexer.
        Gdx.input.setInputProcessor(inputMultiplexer);

        // Both old and current word start as the saved word, so pressing Yes without typing keeps
        // it unchanged.
        textOld=game.mainScreen.userText;
        userTextBoolean=game.mainScreen.userTextBoolean;
        textNow = game.mainScreen.userText;

        if (userTextBoolean) {
            textField.setText(textOld);
            label.setText(textOld);
        } else {
            textField.setText("");
            label.setText(game.mainScreen.text5);
        }
    }

    @Override
    public void render(float delta) {
        if (userTextBoolean) {
            Gdx.app.log("USER=", "ok");
        } else {
            Gdx.app.log("USER=", "false");
        }

        //обрабатываем нажатие на кнопку НАЗАД
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            textField.getOnscreenKeyboard().show(false);
            stage.setKeyboardFocus(null);
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        //рисуем фон
        batch.setProjectionMatrix(cameraGL.combined);
        cameraGL.update();
        batch.begin();
        // The background is stretched to fill the whole resX by resY area, behind the stage.
        batch.draw(game.mainScreen.fon, 0, 0, resX, resY);
        batch.end();

        //Stage
        batch.begin();
        stage.act();
        stage.draw();
        batch.end();
    }

    /**
     * MyInput only handles Back. It returns false for every event, so nothing is marked as
     * consumed.
     */
    class MyInput implements InputProcessor {

        @Override
        public boolean keyDown(int i) {
            //обрабатываем нажатие на кнопку НАЗАД
            if (i == Input.Keys.BACK) {
                game.mainScreen.clickSound.play();
                // Back leaves without touching preferences or shared fields. The field contents
                // are replaced by show() on the next visit.
                game.MainScreen();
            }
            return false;
        }

        @Override
        public boolean keyUp(int i) {
            return false;
        }

        @Override
        public boolean keyTyped(char c) {
            return false;
        }

        @Override
        public boolean touchDown(int i, int i1, int i2, int i3) {
            return false;
        }

        @Override
        public boolean touchUp(int i, int i1, int i2, int i3) {
            return false;
        }

        @Override
        public boolean touchDragged(int i, int i1, int i2) {
            return false;
        }

        @Override
        public boolean mouseMoved(int i, int i1) {
            return false;
        }

        @Override
        public boolean scrolled(float amountX, float amountY) {
            return false;
        }
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * The releases run in order inside one try block. If any call throws, the remaining calls are
     * skipped and the exception is discarded.
     */
    @Override
    public void dispose() {
        try {
            game.dispose();

            batch.dispose();
            stage.dispose();
            font.dispose();

        } catch (Exception ignored) {
        }
    }
}
