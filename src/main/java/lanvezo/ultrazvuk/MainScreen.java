/*
 * Builds and runs the main screen: a round on/off button with five smaller buttons fanned below
 * it, a text label above, and a modal yes/no dialog, all laid out on a fixed-height virtual
 * canvas. The constructor picks Russian or English strings from the default locale. setRES then
 * sizes the camera, createMenuSettings loads textures, particle effects, sounds and fonts and
 * calls createButtons to build and place the actors, and loadSettings fills them from saved
 * preferences. The dialog is driven by the posIndef field: a button sets it along with the dialog
 * text, and the Yes button passes it to actionWindowOnYes. Each frame, render polls two static ad
 * flags, then draws the background, the waves while the generator is on, the stage, and the super
 * effect on top.
 */
package lanvezo.ultrazvuk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.Locale;

/**
 * All drawing and touch handling go through one Stage on a FitViewport over cameraGL, and every
 * position and size is in the virtual resX by resY space rather than in device pixels.
 */
public class MainScreen implements Screen {
    lanvezo_2 game;
    Stage stage;
    FitViewport viewport;
    Batch batch;
    OrthographicCamera cameraGL;
    /**
     * resY is fixed at 1280 and resX follows the device aspect ratio; deviceResX and deviceResY
     * hold the real pixel size read in setRES.
     */
    float resX, resY, deviceResX, deviceResY;

    TextureAtlas atlas;
    Skin skin;
    Texture fon;
    ParticleEffect round, wave, roundOnOff;

    Button PBOnOff, PBLike, PBVideo, PBHelp, PBBrain;
    Button.ButtonStyle StylePBOn, StylePBOff, StylePBLike, StylePBVideo, StylePBVideoGray, StylePBHelp, StylePBBrain;
    TextButton BSuper;
    TextButton.TextButtonStyle StyleBSuper;
    TextField.TextFieldStyle textFieldStyle;
    /**
     * Target corners of the five fanned buttons, computed once in createButtons; openButtons moves
     * the buttons back to these after closeButtons has gathered them at the centre point
     * posXstart, posYstart.
     */
    float xBrain, yBrain, xVideo, yVideo, xSuper, ySuper, xLike, yLike, xHelp, yHelp, posXstart, posYstart;
    Sound clickSound, enableSuper, enableRing;
    /**
     * Ids returned by Sound.play, kept so that the matching stop call ends just that playback
     * instance.
     */
    long idSoundSuper, idSoundRing, idSoundWave;

    BitmapFont font, fontButton, fontText;
    final String font_chars = "абвгдежзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;:,{}\"´`'<>";

    Window window;
    Window.WindowStyle windowStyle;
    TextButton buttonYesWindow, buttonNoWindow;
    TextButton.TextButtonStyle buttonStyleWindow;
    Label lableWindow;
    Label.LabelStyle labelStyleSmallFont, labelStyleBigFont;
    /**
     * Selects what the dialog's Yes button does: 0 picks a question, 1 enables super mode, 2
     * disables it, 3 asks for a program text and 4 shows a video ad, as handled in
     * actionWindowOnYes.
     */
    int posIndef = 0;
    /**
     * When playSoundRing is false, the ring sound must start on the next frame that draws waves;
     * render sets it back to true once it has played, so the ring starts once per switch-on.
     */
    boolean playSoundRing = true;
    boolean playSoundWave = true;

    /**
     * Count of super capsules, shown as BSuper's text and written to the "super" preference key
     * each time this screen changes it.
     */
    int superNumber;
    private AdsController adsController;
    Preferences saveSettings;
    Label labelText;
    /**
     * Static flags that render checks and clears every frame; being static, they can be raised
     * without a reference to this screen.
     */
    static boolean VideoADSLoad, VideoADSRewarder;

    public String userText;
    boolean superMode = false;
    /**
     * Decides in loadSettings whether the video button starts with its coloured or its gray style.
     */
    boolean loadingVideoAds;
    public String text5, text6, startBt, stopBt, textBack;
    public String textYes, textNo, text1,text2, text3, text4;
    public String text, textHelp;
    /**
     * True once a program text has been saved; it decides whether the on/off button is enabled and
     * which text and font the label uses.
     */
    boolean userTextBoolean;

    /**
     * The order of calls matters: setRES must run first because createMenuSettings sizes the
     * viewport, effects and buttons from resX, resY and bannerHight, and loadSettings must come
     * last because it writes into BSuper, labelText and PBVideo.
     */
    public MainScreen(lanvezo_2 game, AdsController adsController)
    {
        this.game = game;
        this.adsController = adsController;
        Gdx.app.log("START RES", "=ok");
        saveSettings = Gdx.app.getPreferences("SavesApp");
        setRES();
        Gdx.app.log("STOP RES", "ok");
        batch = new SpriteBatch();
        loadingVideoAds=false;

        Gdx.app.log("LANGUAGE", Locale.getDefault().toString());
        // The lowercased default locale string is searched for "ru", so a locale such as "ru_RU"
        // gets the Russian strings and any locale without those letters gets English.
        if (Locale.getDefault().toString().toLowerCase().contains("ru"))
        {
            //Русский
        text5 = "Моя программа внушения !!!";
        text6 ="Напиши здесь свою программу !!!";

        startBt ="СТАРТ";
        stopBt="СТОП";

        textBack ="НАЗАД";
        textYes ="ДА";
        textNo = "НЕТ";

        text1 = "Не заданна программа внушения! Не могу сгенерировать ультразвуковые импульсы! Задать программу ?";
        text2 = "Отключить супер силу ультразвука ?";
        text3 = "Отсутствуют капсулы супер энергии ультразвуковой материи. Посмотри видео для получения капсул !!!";
        text4 = "Активировать супер силу ультразвука ?";

        text = "Точно сформулируй и напиши свою программу внушения.\n" +
                "\n" +
                "Направь устройство динамиком на объект воздействия (живое существо).\n" +
                "\n" +
                "Нажми старт и жди результата.\n";

        textHelp = "Ультразвук - звуковые волны, имеющие частоту выше воспринимаемых человеческим ухом, обычно, под ультразвуком понимают частоты выше 20 000 герц. Человек просто не слышит такие ультразвуковые волны.\n" +
                "\n" +
                "Неслышимый звук может управлять поведением человека. Его, кстати, используют, чтобы разогнать толпы демонстрантов. И, говорят, помогает лучше поливальных машин и слезоточивого газа.\n" +
                "\n" +
                "Если воздействие инфразвуком будет сопровождаться каким-нибудь текстом, то вполне возможно внушить человеку установки, противоречащие его собственным, иными словами загипнотизировать человека по своему усмотрению. Причем человек не заметит, что к нему были применены какие-то воздействия или гипноз, и будет считать эти установки (программу внушения) своими собственными. Эту тактику давно и с успехом используют в секретных лабораториях.\n" +
                "\n" +
                "Используйте и Вы данную технологию в своих целях, чтобы управлять человеком или другим живым существом.\n" +
                "\n" +
                "Для этого нужно:\n" +
                "\n" +
                "1. Точно сформулируй и напиши свою программу внушения.\n" +
                "\n" +
                "2. Направь устройство динамиком на объект воздействия (живое существо)\n" +
                "\n" +
                "3. Нажми старт и жди результата.\n" +
                "\n" +
                "Программа по вашему тексту подберет необходимые ультразвуковые волны и будет генерировать их через динамик устройства.\n" +
                "\n" +
                "Попробуй внушить или загипнотизировать живое существо по своей программе. Проводи весело и задорно свое время. Шути с друзьями и знакомыми.\n" +
                "\n" +
                "Программа создана для развлекательных целей.\n";
        }
        else
        {
            //Английский
         text5 = "My suggestion program !!!";
         text6 ="Write your program here !!!";

         startBt ="START";
         stopBt="STOP";

         textBack ="BACK";
         textYes ="YES";
         textNo = "NO";

        text1 = "No prescription program is specified! I can not generate ultrasonic pulses! Set the program?";
        text2 = "Disable super ultrasound power?";
        text3 = "There are no capsules of super energy of ultrasonic matter. Watch the video to get the capsules !!!";
        text4 = "Activate super ultrasound power?";

        text = "Precisely formulate and write your program of suggestion.\n" +
                "\n" +
                "Direct the device with a speaker to the subject of the action (living creature).\n" +
                "\n" +
                "Press start and wait for the result.\n";

        textHelp = "Ultrasound - sound waves having a frequency higher than the ones perceived by the human ear, usually, by ultrasound, understand frequencies above 20,000 hertz. A person simply does not hear such ultrasonic waves.\n" +
                "\n" +
                "An inaudible sound can control a person's behavior. By the way, it is used to disperse crowds of demonstrators. And, they say, it helps better watering machines and tear gas.\n" +
                "\n" +
                "If the impact of infrasound will be accompanied by some text, it is quite possible to instill in the person installations that are contrary to his own, in other words to hypnotize a person at his discretion. And the person will not notice that some influences or hypnosis have been applied to him, and he will consider these settings (the suggestion program) his own. This tactic has long been used with success in secret laboratories.\n" +
                "\n" +
                "Use this technology for your own purposes to control a person or another living being.\n" +
                "\n" +
                "For this you need:\n" +
                "\n" +
                "1. Precisely formulate and write your program of suggestion.\n" +
                "\n" +
                "2. Direct the device with a speaker to the subject of the action (living creature)\n" +
                "\n" +
                "3. Press start and wait for the result.\n" +
                "\n" +
                "The program for your text will select the necessary ultrasonic waves and will generate them through the device's speaker.\n" +
                "\n" +
                "Try to instill or hypnotize a living being according to your program. Spend your time cheerfully and cheerfully. Shut with friends and acquaintances.\n" +
                "\n" +
                "The program is designed for entertainment purposes.\n";

        }

        createMenuSettings();
        loadSettings();
    }

    /**
     * Fixes the virtual height at 1280 and scales the width by the device aspect ratio, so a 1080
     * by 1920 screen gives resX = 1080 / 1920 × 1280 = 720. The banner height from adsController
     * is scaled the same way: 150 device pixels on that screen become 150 / 1920 × 1280 = 100
     * virtual units.
     */
    public void setRES()
    {
        deviceResX = Gdx.graphics.getWidth();
        deviceResY = Gdx.graphics.getHeight();
        Gdx.app.log("RES X=====", Float.toString(deviceResX));
        Gdx.app.log("RES Y=====", Float.toString(deviceResY));

        //РАБОЧЕЕ РАЗРЕШЕНИЕ
        float banner = adsController.hightBanner();
        resY=1280;
        resX= (deviceResX /deviceResY)*resY;
        bannerHight = (banner/deviceResY)*resY;
        cameraGL = new OrthographicCamera();
        // The camera spans the whole virtual canvas with y pointing up, so (0,0) is the
        // bottom-left corner.
        cameraGL.setToOrtho(false, resX, resY);
        Gdx.app.log("RES X=====", Float.toString(resX));
        Gdx.app.log("RES Y=====", Float.toString(resY));
    }

    /**
     * Banner height in virtual units, set in setRES and added to the centre's y in createButtons
     * and createMenuSettings so the button group sits above the banner.
     */
    float bannerHight;
    /**
     * Needs the skin drawables, fonts and sounds, so createMenuSettings must load those before
     * calling it. With resX = 720 and bannerHight = 100: butSize is 144, the on/off button is 360
     * square, the fan radius menuRad is 360 − 36 = 324, and the centre is at (360, 360 + 144 + 100
     * = 604).
     */
    public void createButtons() {
        textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.font = font;
        textFieldStyle.fontColor = Color.WHITE;
        textFieldStyle.messageFontColor = Color.RED;
        textFieldStyle.cursor = skin.getDrawable("likeUp");
        float butSize = resX/5;
        float menuSize = resX/2;
        float menuRad = resX/2-butSize/4;
        posXstart = resX/2;
        posYstart = resX/2 + butSize+bannerHight;

        StylePBOn = new TextButton.TextButtonStyle();
        StylePBOn.up = skin.getDrawable("on");
        StylePBOn.down = skin.getDrawable("onDown");
        StylePBOn.disabled = skin.getDrawable("gray");

        StylePBOff = new TextButton.TextButtonStyle();
        StylePBOff.up = skin.getDrawable("off");
        StylePBOff.down = skin.getDrawable("offDown");
        StylePBOff.disabled = skin.getDrawable("gray");

        PBOnOff = new Button(StylePBOff);
        // Offsetting the corner by half the size centres the on/off button on posXstart,
        // posYstart.
        PBOnOff.setPosition(posXstart-menuSize/2,posYstart-menuSize/2);
        PBOnOff.setHeight(menuSize);
        PBOnOff.setWidth(menuSize);

        PBOnOff.addListener(new InputListener(){
            // The button's own click toggle only happens on release, so isChecked here is still
            // the old state. Checked plus superMode means the generator is being switched off
            // while super mode runs, and super mode then ends without the capsule refund that case
            // 2 of actionWindowOnYes gives.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (PBOnOff.isDisabled())
                {
                    clickSound.play();
                    return true;
                }
                if (PBOnOff.isChecked()&&superMode)
                {
                    if (superMode) {
                        enableSuper.stop(idSoundSuper);
                    }
                    superMode= false;
                }
                clickSound.play();
                return true;
            }
            // Button's own click listener, added in its constructor, fires before this one and
            // flips the checked state, so isChecked here is already the new state. A disabled
            // button is not flipped; instead the dialog asks for a program text, and posIndef 3
            // makes Yes open that step.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (PBOnOff.isDisabled()){
                    lableWindow.setText(text1);
                    window.setVisible(true);
                    posIndef=3;
                    return;
                }

                // Switching on gathers the fan, and playSoundRing set to false lets render start
                // the ring once the gather finishes; switching off spreads the fan again and stops
                // the ring.
                if (PBOnOff.isChecked())
                {
                    PBOnOff.setStyle(StylePBOn);
                    closeButtons();
                    playSoundRing=false;
                    playSoundWave=false;

                }
                else
                {
                    PBOnOff.setStyle(StylePBOff);
                    openButtons();
                    enableRing.stop(idSoundRing);
                    playSoundRing=true;
                    playSoundWave=true;
                }
            }
        });


        // The vector starts as (1,0) and turns a further 30 degrees clockwise before each button,
        // placing the five buttons at −30, −60, −90, −120 and −150 degrees: an arc below the
        // centre, running right to left. With the numbers above, the −90 step puts Super at x = 0
        // × 324 + 360 − 72 = 288 and y = −324 + 604 − 72 = 208, straight below the centre.
        Vector2 tempV2 = new Vector2();

        tempV2.add(1f,0);
        tempV2.rotate(-30);
        xBrain = tempV2.x*menuRad+posXstart-butSize/2;
        yBrain = tempV2.y*menuRad+posYstart-butSize/2;

        tempV2.rotate(-30);
        xVideo = tempV2.x*menuRad+posXstart-butSize/2;
        yVideo = tempV2.y*menuRad+posYstart-butSize/2;

        tempV2.rotate(-30);
        xSuper = tempV2.x*menuRad+posXstart-butSize/2;
        ySuper = tempV2.y*menuRad+posYstart-butSize/2;

        tempV2.rotate(-30);
        xLike = tempV2.x*menuRad+posXstart-butSize/2;
        yLike = tempV2.y*menuRad+posYstart-butSize/2;

        tempV2.rotate(-30);
        xHelp = tempV2.x*menuRad+posXstart-butSize/2;
        yHelp = tempV2.y*menuRad+posYstart-butSize/2;

        StyleBSuper = new TextButton.TextButtonStyle();
        StyleBSuper.up = skin.getDrawable("superUp");
        StyleBSuper.down =  skin.getDrawable("superDown");
        StyleBSuper.font = fontButton;
        // loadSettings replaces the "12" with the saved capsule count.
        BSuper = new TextButton("12", StyleBSuper);
        BSuper.setPosition(xSuper, ySuper);
        BSuper.setHeight(butSize);
        BSuper.setWidth(butSize);
        BSuper.addListener(new InputListener(){
            // Passing 0 only picks the question and sets posIndef to 1, 2 or 4; the chosen step
            // runs later, when the dialog's Yes button is released.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                posIndef =0;
                actionWindowOnYes(posIndef);
                window.setVisible(true);
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });

        StylePBLike = new Button.ButtonStyle();
        StylePBLike.up = skin.getDrawable("likeUp");
        StylePBLike.down = skin.getDrawable("likeDown");
        PBLike = new Button(StylePBLike);
        PBLike.setPosition(xLike, yLike);
        PBLike.setHeight(butSize);
        PBLike.setWidth(butSize);
        PBLike.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.net.openURI("market://details?id=lanvezo.ultrazvuk");
            }
        });

        StylePBVideo = new Button.ButtonStyle();
        StylePBVideo.up = skin.getDrawable("videoUp");
        StylePBVideo.down = skin.getDrawable("videoDown");
        StylePBVideoGray = new Button.ButtonStyle();
        StylePBVideoGray.up = skin.getDrawable("videoGray");
        StylePBVideoGray.down = skin.getDrawable("videoDown");
        PBVideo = new Button(StylePBVideoGray);
        PBVideo.setPosition(xVideo, yVideo);
        PBVideo.setHeight(butSize);
        PBVideo.setWidth(butSize);
        PBVideo.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The request goes to adsController on release; any capsule reward is applied in
                // render once VideoADSRewarder is raised.
                adsController.showVideo();
            }
        });

        StylePBHelp = new Button.ButtonStyle();
        StylePBHelp.up = skin.getDrawable("help");
        StylePBHelp.down = skin.getDrawable("helpDown");
        PBHelp = new Button(StylePBHelp);
        PBHelp.setPosition(xHelp, yHelp);
        PBHelp.setHeight(butSize);
        PBHelp.setWidth(butSize);
        PBHelp.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.HelpScreen();
            }
        });

        StylePBBrain = new Button.ButtonStyle();
        StylePBBrain.up = skin.getDrawable("brain");
        StylePBBrain.down = skin.getDrawable("brainDown");
        PBBrain = new Button(StylePBBrain);
        PBBrain.setPosition(xBrain, yBrain);
        PBBrain.setHeight(butSize);
        PBBrain.setWidth(butSize);
        PBBrain.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.UserText();
            }
        });

        labelStyleSmallFont = new Label.LabelStyle();
        labelStyleSmallFont.font = font;
        labelStyleSmallFont.fontColor = Color.WHITE;

        labelStyleBigFont = new Label.LabelStyle();
        labelStyleBigFont.font = fontButton;
        labelStyleBigFont.fontColor = Color.WHITE;

        // The label fills the space above the on/off button. With the numbers above, its bottom is
        // at 100 + 144 + 360 + 180 + 36 = 820, and its height of 1280 − (820 + 36) = 424 leaves a
        // margin of 0.05 × resX at the top.
        labelText = new Label(text, labelStyleSmallFont);
        labelText.setPosition(resX*0.05f,bannerHight+butSize+ resX/2 + menuSize/2 + resX*0.05f);
        labelText.setHeight(resY-(bannerHight+butSize+resX/2 +menuSize/2 + resX*0.05f + resX*0.05f));
        labelText.setWidth(resX*0.9f);
        labelText.setWrap(true);
        labelText.setAlignment(Align.center);

        windowStyle = new Window.WindowStyle();
        windowStyle.background = skin.getDrawable("back");
        windowStyle.stageBackground = skin.getDrawable("backStage");
        windowStyle.titleFont = font;
        windowStyle.titleFontColor=Color.RED;
        // These two assignments replace the title font and colour set just above, so titles use
        // the 50-size font in white.
        windowStyle.titleFont = fontButton;
        windowStyle.titleFontColor=Color.WHITE;

        window = new Window("", windowStyle);
        window.setModal(true);
        window.setMovable(false);
        // The dialog is 0.8 × resX wide and 0.4 × resY high, centred horizontally and starting 30%
        // up the screen. Being modal, it blocks touches to the actors behind it while it is
        // visible.
        window.setPosition(resX*0.1f, resY*0.3f);
        window.setHeight(resY*0.4f);
        window.setWidth(resX*0.8f);
        window.setVisible(false);

        lableWindow = new Label("", labelStyleSmallFont);
        // Coordinates are local to the window: the label starts 250 units up, above the buttons,
        // and its height leaves 50 units free at the top.
        lableWindow.setPosition(50,250);
        lableWindow.setHeight(window.getHeight()-250-50);
        lableWindow.setWidth(window.getWidth()-100);
        lableWindow.setWrap(true);
        lableWindow.setAlignment(Align.center);

        buttonStyleWindow = new TextButton.TextButtonStyle();
        buttonStyleWindow.up = skin.getDrawable("button");
        buttonStyleWindow.down = skin.getDrawable("button");
        buttonStyleWindow.font = fontButton;

        buttonYesWindow = new TextButton(textYes, buttonStyleWindow);
        // The two 200-wide buttons split the remaining width into three equal gaps. In a 576-wide
        // window each gap is (576 − 400) / 3 ≈ 58.7, so Yes starts at 58.7 and No at 2 × 58.7 +
        // 200 ≈ 317.3.
        buttonYesWindow.setPosition((window.getWidth()-400)/3,50);
        buttonYesWindow.setHeight(150);
        buttonYesWindow.setWidth(200);
        buttonYesWindow.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Runs the step chosen when the dialog was opened, then hides the dialog.
                actionWindowOnYes(posIndef);
                window.setVisible(false);

            }
        });

        buttonNoWindow  = new TextButton(textNo, buttonStyleWindow);
        buttonNoWindow.setPosition((window.getWidth()-400)/3*2+200,50);
        buttonNoWindow.setHeight(150);
        buttonNoWindow.setWidth(200);
        buttonNoWindow.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                window.setVisible(false);
            }
        });
        window.addActor(lableWindow);
        window.addActor(buttonNoWindow);
        window.addActor(buttonYesWindow);
    }

    /**
     * Case 0 picks the next step from the current state: with super mode on it asks to disable it
     * (2), otherwise a nonzero capsule count asks to enable it (1), otherwise it offers a video
     * (4). For example, with 0 capsules and super mode off the dialog shows text3 and Yes opens
     * the video. Cases 1 and 2 move one capsule between the saved count and super mode and flush
     * at once, so the count survives a restart. The parameter shadows the field, so writes go
     * through this.posIndef.
     */
    public void actionWindowOnYes(int posIndef) {
        Gdx.app.log("POS",""+posIndef);
        switch (posIndef){
            //Выбор вопроса для диалога
            case 0:  if (superMode)
            {
                lableWindow.setText(text2);
                this.posIndef =2;
            }
            else
            if (superNumber!=0) {
                lableWindow.setText(text4);
                this.posIndef =1;
            }
            else
            {
                lableWindow.setText(text3);
                this.posIndef =4;
            }
                window.setVisible(true);
                break;
            //Включить супер силу Ультразвука
            case 1:  superNumber--;
                BSuper.setText(Integer.toString(superNumber));
                // The super effect restarts from its beginning each time super mode is enabled.
                round.reset();
                superMode= true;
                saveSettings.putInteger("super",superNumber);
                saveSettings.flush();
                idSoundSuper=enableSuper.play();
                break;
             //Отключить супер силу Ультразвука
            case 2:  superNumber++;
                BSuper.setText(Integer.toString(superNumber));
                superMode= false;
                saveSettings.putInteger("super",superNumber);
                saveSettings.flush();
                enableSuper.stop(idSoundSuper);
                break;

            //Задать программу внушения
            case 3:  game.UserText();
                break;
            //Посмотреть видео
            case 4:  adsController.showVideo();
                break;
        }
    }

    /**
     * Reads the capsule count, which defaults to 2 when nothing is saved, and the saved program
     * text with its flag. The label shows the user's text only when the flag is set and the
     * built-in instructions otherwise.
     */
    public void loadSettings(){
        superNumber = saveSettings.getInteger("super",2);
        userText =saveSettings.getString("text","");
        userTextBoolean=saveSettings.getBoolean("textBoolean",false);

        BSuper.setText(Integer.toString(superNumber));
        if (userTextBoolean) {
            labelText.setText(userText);
        }
        else labelText.setText(text);

        if (loadingVideoAds){
            PBVideo.setStyle(StylePBVideo);
        }
        else {
            PBVideo.setStyle(StylePBVideoGray);
        }
    }

    /**
     * Creates the stage over a FitViewport of the virtual size and loads all assets. The three
     * particle effects are placed at the same centre point that createButtons computes: resX/2 +
     * butSize + bannerHight above the bottom.
     */
    public void createMenuSettings() {
        viewport = new FitViewport(resX, resY, cameraGL);
        stage = new Stage(viewport);
        stage.clear();
        float butSize = resX/5;

        fon = new Texture(Gdx.files.internal("fon.jpg"));

        round = new ParticleEffect();
        // The second argument is the folder the effect's images are loaded from.
        round.load(Gdx.files.internal("effect/effect2"), Gdx.files.internal("effect"));
        round.setPosition(resX/2,resX/2+butSize+bannerHight);

        roundOnOff =new ParticleEffect();
        roundOnOff.load(Gdx.files.internal("effect/buttonOnOff"), Gdx.files.internal("effect"));
        roundOnOff.setPosition(resX/2,resX/2+butSize+bannerHight);

        wave =new ParticleEffect();
        wave.load(Gdx.files.internal("effect/wave"), Gdx.files.internal("effect"));
        wave.setPosition(resX/2,resX/2+butSize+bannerHight);

        atlas = new TextureAtlas("atlas/atlas.atlas");
        skin =  new Skin();
        skin.addRegions(atlas);

        clickSound=Gdx.audio.newSound(Gdx.files.internal("click.mp3"));
        enableSuper=Gdx.audio.newSound(Gdx.files.internal("super2.ogg"));
        enableRing=Gdx.audio.newSound(Gdx.files.internal("wave1.ogg"));

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // All three fonts are rasterised from this one parameter object, so only the glyphs listed
        // in font_chars can be drawn. Sizes are 30 for labels, 50 for buttons and titles, and 30
        // again for fontText.
        parameter.characters = font_chars;
        parameter.size = 30;
        parameter.color = Color.WHITE;
        parameter.borderWidth = 2;
        parameter.borderColor=Color.BLACK;
        parameter.borderStraight=false;
        font = generator.generateFont(parameter);

        parameter.size = 50;
        fontButton = generator.generateFont(parameter);

        parameter.size = 30;
        fontText = generator.generateFont(parameter);

        parameter.borderWidth=0;
        // The generator is only needed while generating; the fonts it returned stay usable and are
        // released in dispose.
        generator.dispose();

        createButtons();

        // Actors draw in the order they are added: the on/off button comes after the five fan
        // buttons so it covers them when they gather under it, and the window comes last so it
        // draws above everything else.
        stage.addActor(BSuper);
        stage.addActor(PBLike);
        stage.addActor(PBVideo);
        stage.addActor(PBHelp);
        stage.addActor(PBBrain);

        stage.addActor(PBOnOff);
        stage.addActor(labelText);
        stage.addActor(window);
    }


    /**
     * Sends the five buttons back to their fan positions over one second with a circleOut ease and
     * makes them touchable again. It also fades the label back in and resets the wave, ring and
     * super effects so they start fresh on the next switch-on.
     */
    public void openButtons() {
        PBBrain.addAction(Actions.moveTo(xBrain,yBrain, 1f, Interpolation.circleOut));
        PBVideo.addAction(Actions.moveTo(xVideo,yVideo, 1f, Interpolation.circleOut));
        BSuper.addAction(Actions.moveTo(xSuper,ySuper, 1f, Interpolation.circleOut));
        PBLike.addAction(Actions.moveTo(xLike,yLike, 1f, Interpolation.circleOut));
        PBHelp.addAction(Actions.moveTo(xHelp,yHelp, 1f, Interpolation.circleOut));

        PBBrain.setTouchable(Touchable.enabled);
        PBVideo.setTouchable(Touchable.enabled);
        BSuper.setTouchable(Touchable.enabled);
        PBLike.setTouchable(Touchable.enabled);
        PBHelp.setTouchable(Touchable.enabled);

        labelText.addAction(Actions.alpha(1f, 1f));

        wave.reset();
        round.findEmitter("super1").reset();
        roundOnOff.reset();
    }

    /**
     * Moves all five buttons to the same corner, the centre point offset by half a button, so they
     * stack under the on/off button. They are made untouchable at once, so a covered button cannot
     * take a tap during or after the move.
     */
    public void closeButtons() {
        float butSize = resX/5;
        PBBrain.addAction(Actions.moveTo(posXstart-butSize/2,posYstart-butSize/2, 1f));
        PBVideo.addAction(Actions.moveTo(posXstart-butSize/2,posYstart-butSize/2, 1f));
        BSuper.addAction(Actions.moveTo(posXstart-butSize/2,posYstart-butSize/2, 1f));
        PBLike.addAction(Actions.moveTo(posXstart-butSize/2,posYstart-butSize/2, 1f));
        PBHelp.addAction(Actions.moveTo(posXstart-butSize/2,posYstart-butSize/2, 1f));
        PBBrain.setTouchable(Touchable.disabled);
        PBVideo.setTouchable(Touchable.disabled);
        BSuper.setTouchable(Touchable.disabled);
        PBLike.setTouchable(Touchable.disabled);
        PBHelp.setTouchable(Touchable.disabled);
        labelText.addAction(Actions.alpha(0f, 1f));

    }

    /**
     * Text field whose wordUnderCursor returns the start and end index of the run of word
     * characters around the cursor.
     */
    class TextFieldM extends TextField {
        public TextFieldM(String text, Skin skin) {
            super(text, skin);
        }

        /**
         * Clamps the cursor to the text length, then scans right for the first non-word character
         * and left for the last one. For "hello world" with cursor 3, the right scan stops at the
         * space at index 5 and the left scan finds none, giving {0, 5}; an empty text gives {0,
         * 0}.
         */
        protected int[] wordUnderCursor (int cursor) {
            String text = this.text;
            int length = text.length();
            cursor = Math.min(length, cursor);
            int index = length;
            //Определяем границу справа где заканчивается слово
            for (int i = cursor; i < length; i++) {
                    if (!isWordCharacter(text.charAt(i))){
                    index = i;
                    break;
                }

            }
            //Определяем границу слева где начинается слово
            int left = 0;
            for (int i = cursor - 1; i > -1; i--) {
                if (!isWordCharacter(text.charAt(i))){
                   left = i + 1;
                    break;
                }
            }
            return new int[] {left, index};
        }
    }

    /**
     * Text area variant with the same word boundary search as TextFieldM.
     */
    class TextAreaM extends TextArea{
        public TextAreaM(String text, Skin skin, String styleName) {
            super(text, skin, styleName);
        }

        public TextAreaM(String text, Skin skin) {
            super(text, skin);
        }

        public TextAreaM(String text, TextField.TextFieldStyle style) {
            super(text, style);
        }

        /**
         * A cursor sitting on a boundary still finds the word before it: for "hello world" with
         * cursor 5, the right scan stops at index 5 at once, the left scan from index 4 reaches
         * the start, and the result is {0, 5}.
         */
        protected int[] wordUnderCursor(int cursor){
            String text=this.text;
            int length = text.length();
            cursor=Math.min(length,cursor);
            int index = length;
            //Определяем границу справа где заканчивается слово
            for (int i = cursor; i < length; i++) {
                if (!isWordCharacter(text.charAt(i))){
                    index = i;
                    break;
                }
            }
            //Определяем границу слева где начинается слово
            int left = 0;
            for (int i = cursor - 1; i > -1; i--) {
                 if (!isWordCharacter(text.charAt(i))){
                    left = i + 1;
                    break;
                }
            }
            return new int[] {left, index};
        }
    }

    /**
     * Runs when the screen becomes current and routes input to the stage. The saved-text flag, as
     * last read by loadSettings, decides whether the on/off button works and whether the label
     * uses the 50-size font for the user's text or the 30-size font for the instructions.
     */
    @Override
    public void show() {
        adsController.hideButton();

        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(false);
        if(userTextBoolean) PBOnOff.setDisabled(false);
        else PBOnOff.setDisabled(true);

        if(userTextBoolean) labelText.setStyle(labelStyleBigFont);
        else labelText.setStyle(labelStyleSmallFont);
    }

    /**
     * The reward branch runs before the load branch, so if both flags are raised in the same
     * frame, the video button ends up coloured and touchable.
     */
    @Override
    public void render(float delta) {

        if (VideoADSRewarder) {
            superNumber++;
            saveSettings.putInteger("super",superNumber);
            saveSettings.flush();
            BSuper.setText(Integer.toString(superNumber));
            VideoADSRewarder=false;
            PBVideo.setStyle(StylePBVideoGray);
            PBVideo.setTouchable(Touchable.disabled);
        }
        if (VideoADSLoad) {
            PBVideo.setStyle(StylePBVideo);
            PBVideo.setTouchable(Touchable.enabled);
            VideoADSLoad=false;
        }

        Gdx.gl.glClearColor(0f / 255f, 0f / 255f, 0f / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        batch.setProjectionMatrix(cameraGL.combined);
        cameraGL.update();


        batch.begin();
        batch.draw(fon,0, 0,resX,resY);
        batch.end();


        // Волны рисуются, когда кнопки уже собраны к центру
        if(PBOnOff.isChecked()&(PBVideo.getActions().size <= 0)) {
            batch.begin();

            // Starts the ring on the first wave frame after switch-on and keeps its id so
            // switching off can stop it.
            if (!playSoundRing){
                idSoundRing = enableRing.play();
                playSoundRing=true;
            }

            roundOnOff.update(Gdx.graphics.getDeltaTime());
            wave.update(Gdx.graphics.getDeltaTime());
            roundOnOff.findEmitter("green").draw(batch);
            wave.findEmitter("up").draw(batch);
            if (superMode)
            {
                //Down
                wave.findEmitter("down").draw(batch);
                //Left
                wave.findEmitter("left").draw(batch);
                //Right
                wave.findEmitter("right").draw(batch);
            }
            batch.end();
        }
        batch.begin();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        batch.end();
        // Drawn after the stage so the super effect appears over the buttons, and skipped while
        // the dialog is visible so it does not cover it.
        if (superMode&!window.isVisible()) {
            batch.begin();
            round.findEmitter("super1").update(Gdx.graphics.getDeltaTime());
            round.findEmitter("super1").draw(batch);
            batch.end();
        }

    }

    /**
     * The Stage constructor fitted the viewport to the window size when the stage was created;
     * nothing here refits it after later size changes.
     */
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

    @Override
    public void dispose() {
        // Disposal stops at the first exception, and the rest of the resources are then skipped
        // without any report. This screen also disposes the game.
        try {
            skin.dispose();
            atlas.dispose();
            fon.dispose();
            round.dispose();
            wave.dispose();
            roundOnOff.dispose();
            // The fonts were generated rather than added to the skin, which only received atlas
            // regions, so each font is released here on its own.
            font.dispose();
            fontButton.dispose();
            fontText.dispose();

            clickSound.dispose();
            enableSuper.dispose();
            enableRing.dispose();

            stage.dispose();
            batch.dispose();

            game.dispose();
        }catch (Exception e){}
    }
}
