/*
 * The application root shows the ad controller and builds all three screens once. It then switches
 * among them with the three methods, and screens share state through its fields.
 */
package lanvezo.ultrazvuk;

import com.badlogic.gdx.Game;

public class lanvezo_2 extends Game {

	MainScreen mainScreen;
	HelpScreen helpScreen;
	UserText userText;


	public lanvezo_2(AdsController ads) {
		adsController = ads;
	}

	private AdsController adsController;
	
	@Override
	public void create () {
		adsController.visible();
		// The main screen is created first because the UserText constructor reads its fields.
		mainScreen = new MainScreen(this, adsController);
		helpScreen = new HelpScreen(this);
		userText = new UserText(this);
		MainScreen();
	}

	public void MainScreen() {
		setScreen(mainScreen);
	}
	public void HelpScreen() { setScreen(helpScreen); }
	public void UserText() { setScreen(userText); }
}
