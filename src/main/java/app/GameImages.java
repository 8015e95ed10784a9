/*
 * Loads every image the application shows from the JAR resources with Image.createImage, once,
 * when the object is constructed. Most images go into static fields that other classes read
 * directly through the class. The rest are instance fields reached through the constructed object.
 * All loads run in one try block in a fixed order, so the first resource that fails to load ends
 * the constructor and leaves that field and every field after it null, without any exception
 * reaching the caller. Constructing a second instance loads everything again and replaces the
 * static images.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class is used to load the resources at the start of the application...
 * The image can be accessed across the application
 * images are loaded once at the start of application...  *
 */
public final class GameImages {
	
	/*
	 * Game Resources, images used across the application can be singleton static
	 * resource instance
	 */
	
	static Image boardEasy;
	/**
	 * Static fields from here to grid8x8 are assigned by the constructor and read as GameImages
	 * fields without an instance. They stay null until a GameImages object has been built.
	 */
	static Image boardMedium;
	static Image boardHard;
	static Image boardExpert;
	static Image transparentBg;
	static Image dot1;
	static Image dot2;
	static Image dot3;
	static Image dot4;
	static Image dot5;
	static Image dot6;
	static Image dot7;
	static Image dot9;
	static Image dot10;
	static Image homeIcon;
	static Image homeIconSelected;
	static Image nextIcon;
	static Image nextIconSelected;
	static Image removeAdsUnselected;
	static Image removeAdsSelected;
	static Image backIconSelected;
	static Image backIcon;
	static Image easyLevel;
	static Image easyLevelSelected;
	static Image challengerUnselected;
	static Image challengerSelected;
	static Image removeAdsPage;
	static Image levelCompleteModeImage;
	static Image splashImage;
	static Image gamePlayScreen;
	static Image exitSelected;
	static Image exitButton;
	static Image masterProSelected;
	static Image masterProUnselected;
	static Image modeBackground;
	static Image selectMode;
	static Image starImage;
	static Image iconBackground;
	static Image gameOverImage;
	static Image gameBackground;
	static Image background;
	static Image  buttonBackground;
	static Image menuBackground;
	static Image menuButton;
	static Image menuButtonSelected;
	static Image menuButtonUnselected;
	static Image normalMode;
	static Image normalModeSelected;
	static Image survivalMode;
	static Image survivalModeSelected;
	
	static Image refreshIcon;
	static Image refreshIconSelected;



	/**
	 * Each grid size has an unselected and a selected image, kept as separate static fields rather
	 * than arrays.
	 */
	static Image grid5x5Unselected;
	static Image grid5x5Selected;
	static Image grid6x6Unselected;
	static Image grid6x6Selected;
	static Image grid7x7Unselected;
	static Image grid7x7Selected;
	static Image grid8x8Unselected;
	static Image grid8x8Selected;
	
	static Image gridEasy;
	static Image grid6x6;
	static Image grid7x7;
	static Image grid8x8;


	
	
	/**
	 * Instance fields from here to helpSkip belong to one GameImages object, so code must hold the
	 * constructed instance to reach them.
	 */
	Image vibrationOnSelected, vibrationOffSelected;
	Image soundOnSelected, soundOffSelected;
	Image aboutSelected;
	
	
	Image mainBackground;
	Image mainMenu;
	
	Image optionsButton;
	Image exitMenuButton;
	
	Image lockIcon;
	
	Image levelSelectBackground;
	Image levelBackground;
	
	/**
	 * Two-element arrays: index 0 holds the _1 image and index 1 the _3 image of the same button.
	 */
	Image[] optionButtons;
	Image[] moreAppsButtons;
	Image[] playButtons;
	
	Image helpSelected, helpButton, aboutOn;
	

	/**
	 * Index i holds the images for level i + 1, so index 0 is level 1 and index 49 is level 50.
	 */
	Image [] levelSelectedImages;
	Image [] levelUnselectedImages;

	Image resetBackSelected, resetBack, resetSelected, resetButton;
	Image  resetBackground; 
	Image logo;
	
	
	
	/**
	 * Index i holds help page i + 1, loaded from /Help/(i + 1).png.
	 */
	Image[] helpPages;
	Image helpNextSelected, helpNext, helpSkipSelected, helpSkip;
	
	/**
	 * Static again: images for the prompt dialogs and their buttons, shared the same way as the
	 * static fields above.
	 */
	static Image okPromptBackground;
	static Image okButtonSelected;  
	static Image okButtonUnselected; 
	static Image cancelPromptBackground;  
	static Image cancelButtonSelected;  
	static Image cancelButtonUnselected;

	static Image keepPlayingSelected;  
	static Image keepPlayingUnselected;  
	
	static Image levelPrompt;
	static Image normalPrompt;
	static Image skipSelected;
	static Image skipUnselected;
	
	static Image survivalPrompt;
	
	/**
	 * Loads image at the time of app start up
	 * Creation of this object will load the images requires at loading time
	 * of the application...
	 */
	public GameImages() {

		/*
		 * initializing of images...
		 */
		try {
			// The arrays are created before any image load, so after a failed load they still
			// exist, with null elements wherever loading did not reach.
			optionButtons = new Image[2];
			moreAppsButtons = new Image[2];
			playButtons = new Image[2];
			levelSelectedImages = new Image[50];
			levelUnselectedImages = new Image[50];
			helpPages = new Image[5];
			
			/*
			 * loading predefined image at the start, so that Image.createImage is called once
			 * and the images are used all around
			 */
			background = Image.createImage("/background.jpg");
			gameBackground = Image.createImage("/Game_BG.jpg");
			levelBackground = Image.createImage("/Level_Background.jpg");
			gamePlayScreen = Image.createImage("/game-play-screen.jpg");
			levelCompleteModeImage = Image.createImage("/LevelComplete/mode-complete.png");
			starImage =  Image.createImage("/LevelComplete/star.png");
			transparentBg  = Image.createImage("/transparent-bg.png");
			mainMenu = Image.createImage("/Option_Screen/Main_menu.png");
			mainBackground =Image.createImage("/BG.png");
			removeAdsPage = Image.createImage("/Remove-ads_page.png");
			// Loads run strictly in source order, so moving a line changes which fields remain
			// null when a resource earlier in the list is missing.
			dot1 = Image.createImage("/dotsimages/1.png");
			dot2 = Image.createImage("/dotsimages/2.png");
			dot3 = Image.createImage("/dotsimages/3.png");
			dot4 = Image.createImage("/dotsimages/4.png");
			dot5 = Image.createImage("/dotsimages/5.png");
			dot6 = Image.createImage("/dotsimages/6.png");
			dot10 = Image.createImage("/dotsimages/10.png");
			dot7 = Image.createImage("/dotsimages/7.png");
			dot9 = Image.createImage("/dotsimages/9.png");	
			removeAdsUnselected =  Image.createImage("/Menu_Screen/Remove-Ads_un.png");
			removeAdsSelected =   Image.createImage("/Menu_Screen/Remove-Ads_se.png");
			homeIcon =      Image.createImage("/iconimages/home.png");
			homeIconSelected=Image.createImage("/iconimages/home_s.png");
			nextIcon = Image.createImage("/iconimages/next.png");
			nextIconSelected = Image.createImage("/iconimages/next_s.png");
			refreshIcon =		Image.createImage("/iconimages/refresh_un.png");
			refreshIconSelected = Image.createImage("/iconimages/refresh_se.png");
			iconBackground = Image.createImage("/iconimages/bg.png");
			gameOverImage = Image.createImage("/iconimages/Game-Over.png");
			backIcon =Image.createImage("/iconimages/back_un.png");
			backIconSelected =Image.createImage("/iconimages/back_s.png");
			easyLevel =	Image.createImage("/levelselectimages/easy.png");
			easyLevelSelected =Image.createImage("/levelselectimages/easy_s.png");
			challengerUnselected =Image.createImage("/levelselectimages/Challenger_un.png");
			challengerSelected =Image.createImage("/levelselectimages/Challenger_se.png");
			masterProUnselected=Image.createImage("/levelselectimages/Master-Pro-us.png");
			masterProSelected=Image.createImage("/levelselectimages/Master-Pro-s.png");
			modeBackground=Image.createImage("/levelselectimages/mode-bg.png");
			selectMode=Image.createImage("/levelselectimages/Select-Mode.png");	
			buttonBackground = Image.createImage("/Menu_Screen/button-bg.png");
			exitSelected =   Image.createImage("/Menu_Screen/exit_s.png");
			exitButton = Image.createImage("/Menu_Screen/exit.png");
			optionsButton = Image.createImage("/Menu_Screen/Options.png");
			
			Image.createImage("/Menu_Screen/Free_Apps.png");
			// optionButtons, moreAppsButtons and playButtons are filled at fixed indices 0 and 1,
			// matching their length of 2; a longer array would keep null elements.
			optionButtons[0] = Image.createImage("/Menu_Screen/Option_1.png");
			optionButtons[1] = Image.createImage("/Menu_Screen/Option_3.png");
			moreAppsButtons[0] = Image.createImage("/Menu_Screen/More_App_1.png");
			moreAppsButtons[1] = Image.createImage("/Menu_Screen/More_App_3.png");
			playButtons[0] = Image.createImage("/Menu_Screen/Play_1.png");
			playButtons[1] = Image.createImage("/Menu_Screen/Play_3.png");
			helpSelected = Image.createImage("/Menu_Screen/Help_2.png");
			helpButton = Image.createImage("/Menu_Screen/Help.png");
			splashImage = Image.createImage("/Menu_Screen/splash.jpg");
			
			
			exitSelected =   Image.createImage("/Menu_Screen/exit_s.png");
			exitMenuButton = Image.createImage("/Menu_Screen/exit.png");
			
			menuBackground = Image.createImage("/Menu_Screen/menu_bg.png");
			menuButton = Image.createImage("/Menu_Screen/Menu.png");
			menuButtonUnselected = Image.createImage("/Menu_Screen/Menu_Unsel.png");
			menuButtonSelected = Image.createImage("/Menu_Screen/Menu_sel.png");
			
			aboutOn =   Image.createImage("/Option_Screen/About_On.png");
			vibrationOffSelected =   Image.createImage("/Option_Screen/vibr.off_s.png");
			vibrationOnSelected =   Image.createImage("/Option_Screen/vibr.on_s.png");
			aboutSelected = Image.createImage("/Option_Screen/about_S.png");
			soundOffSelected = Image.createImage("/Option_Screen/Sound-off_s.png");
			soundOnSelected = Image.createImage("/Option_Screen/Sound-on_S.png");	
			
			
			okPromptBackground = Image.createImage("/prompt/ok_bg.png");
			okButtonSelected = Image.createImage("/prompt/Ok_ser.png");  
			okButtonUnselected = Image.createImage("/prompt/Ok_un.png"); 
			cancelPromptBackground = Image.createImage("/prompt/cancelBG.png");  
			cancelButtonUnselected = Image.createImage("/prompt/Cancel_un.png");
			cancelButtonSelected = Image.createImage("/prompt/Cancel_se.png");
			keepPlayingUnselected = Image.createImage("/prompt/Keep-Playing-un.png");
			keepPlayingSelected = Image.createImage("/prompt/Keep-Playing-se.png");
			skipUnselected = Image.createImage("/prompt/Skip-un.png");
			skipSelected = Image.createImage("/prompt/Skip-se.png");
			
			levelPrompt = Image.createImage("/prompt/levelPrompt.png");
			normalPrompt = Image.createImage("/prompt/normalPrompt.png");
			survivalPrompt = Image.createImage("/prompt/survivalPrompt.png");
			
			
			lockIcon = Image.createImage("/Level_Selection_Sceen/lock.png");
			
			levelSelectBackground = Image.createImage("/Level_Selection_Sceen/BG.png");
			normalMode = Image.createImage("/levelselectimages/Normal.png");
			normalModeSelected = Image.createImage("/levelselectimages/NormalSel.png");
			survivalMode = Image.createImage("/levelselectimages/Survival.png");
			survivalModeSelected = Image.createImage("/levelselectimages/SurvivalSel.png");
			
			
			// The bound comes from levelSelectedImages but also indexes levelUnselectedImages, so
			// both arrays must keep the same length. For i = 0 the paths are
			// /Level_Selection_Sceen/1_S.png and 1_US.png, and i = 49 gives 50_S.png and
			// 50_US.png, so all 100 files must exist for the loads after this loop to run.
			for(int i = 0; i < levelSelectedImages.length; i++) {
				levelSelectedImages[i] = Image.createImage("/Level_Selection_Sceen/" + (i + 1) + "_S.png");
				levelUnselectedImages[i] = Image.createImage("/Level_Selection_Sceen/" + (i + 1) + "_US.png");
			}
			
			// Resource paths are used exactly as written, including the space in the directory
			// name.
			resetBackSelected = Image.createImage("/Reset Screen/back_s.png");
			resetBack = Image.createImage("/Reset Screen/back.png");
			resetSelected = Image.createImage("/Reset Screen/reset_s.png");
			resetButton = Image.createImage("/Reset Screen/reset.png");
			
			Image.createImage("/Reset Screen/Yes_S.png");
			Image.createImage("/Reset Screen/No_S.png");
			
			Image.createImage("/Reset Screen/Yes_US.png");
			Image.createImage("/Reset Screen/No_US.png");
			
			resetBackground = Image.createImage("/Reset Screen/BG.png");
			
			Image.createImage("/Reset Screen/Text.png");

			
			
			logo = Image.createImage("/logo640X360.png");
			
			
			
			boardEasy =  Image.createImage("/easy_board.png");
			boardMedium = Image.createImage("/medium_board.png");
			boardHard =Image.createImage("/hard_board.png");
			boardExpert = Image.createImage("/expert_board.png");
			
			/*
			 * n*n selection screen 
			 */
			
			grid5x5Unselected = Image.createImage("/grid_selection/5x5_un.png");
			grid5x5Selected = Image.createImage("/grid_selection/5x5_sel.png");
			grid6x6Unselected = Image.createImage("/grid_selection/6x6_un.png");
			grid6x6Selected = Image.createImage("/grid_selection/6x6_sel.png");
			grid7x7Unselected = Image.createImage("/grid_selection/7x7_un.png");
			grid7x7Selected = Image.createImage("/grid_selection/7x7_sel.png");
			grid8x8Unselected = Image.createImage("/grid_selection/8x81_un.png");
			grid8x8Selected = Image.createImage("/grid_selection/8x8_sel.png");
			
			
			// These four grid images have no selected counterpart and are loaded only after all
			// eight grid-selection images above succeeded.
			gridEasy = Image.createImage("/grid_selection/easy.png");
			grid6x6 = Image.createImage("/grid_selection/6x6.png");
			grid7x7 = Image.createImage("/grid_selection/7x7.png");
			grid8x8 = Image.createImage("/grid_selection/8x8.png");
			

			
			
			// Help Image..help
			helpNextSelected = Image.createImage("/Help/Next2.png");
			helpNext = Image.createImage("/Help/Next1.png");
			helpSkipSelected = Image.createImage("/Help/Skip2.png");
			helpSkip = Image.createImage("/Help/Skip1.png");
			
			// The bound 5 is written out rather than taken from helpPages.length. Raising it past
			// 5 throws ArrayIndexOutOfBoundsException, which the IOException handler below does
			// not catch, so that exception would leave the constructor.
			for (int i = 0; i < 5; i++) {
				helpPages[i] = Image.createImage("/Help/" + (i + 1) + ".png");
			}
			
			
			// This line is reached only when every load above succeeded. On an IOException the
			// catch below ends the constructor and prints the failure.
			System.out.println(",,,,,,,final complete,,,,,,,,,,,,,,,,,");

		} catch (IOException e) {
			// The handler only prints, so the constructor returns normally and callers cannot tell
			// from the object whether all images loaded. Any field after the failing one must be
			// treated as possibly null.
			System.out.println("Problem in loading the images " + e);

		}
		

	}
}
