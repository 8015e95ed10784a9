/*
 * Entry point of the MIDlet: the constructor builds shared images, sound, canvases and the store
 * name tables in a fixed order, then sets DeviceUtil's banner sizes and colours. startApp reads
 * the saved sound and vibration settings, raises each mode's per-slot unlocked level from the
 * record stores, and shows the splash canvas. destroyApp writes the settings back and exits. Other
 * canvases reach shared state through this object's fields, such as menuCanvas, buttonGroup,
 * display and soundPlayer. Each of the six level arrays holds four slots that start at 1, and
 * loading can only raise them.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.DeviceUtil;

public class StartMidlet extends MIDlet {
  public Display display;
  public MenuCanvas menuCanvas;
  SplashCanvas splashCanvas;
  GameImages gameImages;
  MainCanvas mainCanvas;
  public ButtonGroup buttonGroup;
  ThumbnailGrid levelGrid;
  RecordStorage store;
  public LevelCanvas levelCanvas;
  public int footerHeight;
  SoundPlayer soundPlayer;
  ResultCanvas resultCanvas;
  LevelSelectCanvas helpCanvas;
  /**
   * The starting unlocked level per slot; the constructor copies it into all six level arrays.
   */
  public int[] unlockedCount;
  /**
   * The highest unlocked level for each mode, indexed by slot 0 to 3, which matches the index of
   * the store names in RecordStorage.
   */
  public int[] levelsENormal;
  public int[] levelsCNormal;
  public int[] levelsMNormal;
  public int[] levelsESurvival;
  public int[] levelsCSurvival;
  public int[] levelsMSurvival;
  /**
   * Hold the last value read by the matching loader; each is used only within that loader's
   * comparison.
   */
  private int loadedENormal;
  private int loadedCNormal;
  private int loadedMNormal;
  private int loadedESurvival;
  private int loadedCSurvival;
  private int loadedMSurvival;
  public static int screenWidth;
  public static int screenHeight;
  public boolean resetPressed = false;
  public boolean backPressed;
  public boolean exitPending = false;
  int topMargin = 0;
  int bottomMargin = 0;
  protected int selectedLevel = -1;
  protected int selectedMode = -1;
  /**
   * Sizes every per-slot array here. The loaders hard-code 4 and RecordStorage builds four names
   * per mode, so all three must change together.
   */
  protected int levelSlots = 4;
  protected int[] levelCounts;

  private DeviceUtil platform;
  public StartMidlet() {
    footerHeight = 0;

    screenWidth = 360;
    screenHeight = 640;
    display = Display.getDisplay(this);
    gameImages = new GameImages();
    soundPlayer = new SoundPlayer(this);
    unlockedCount = new int[levelSlots];
    levelsENormal = new int[levelSlots];
    levelsESurvival = new int[levelSlots];
    levelsCNormal = new int[levelSlots];
    levelsCSurvival = new int[levelSlots];
    levelsMNormal = new int[levelSlots];
    levelsMSurvival = new int[levelSlots];
    levelCanvas = new LevelCanvas(this);
    resultCanvas = new ResultCanvas(this);
    levelCounts = new int[levelSlots];

     // Every slot gets the same level count, the number of levelSelectedImages.
     for(int i = 0; i < levelSlots; i++)
       levelCounts[i] = gameImages.levelSelectedImages.length;

    for(int i = 0; i < levelSlots; i++){

        unlockedCount[i] = 1;
        levelsENormal[i] = unlockedCount[i];
        levelsESurvival[i] = unlockedCount[i];
        levelsCNormal[i] = unlockedCount[i];
        levelsCSurvival[i] = unlockedCount[i];
        levelsMNormal[i] = unlockedCount[i];
        levelsMSurvival[i] = unlockedCount[i];
    }
    // Must exist before startApp, because every loader reads store names and shares recordCount
    // and savedValue through it.
    store = new RecordStorage();

   // The order matters. menuCanvas needs gameImages, LevelSelectCanvas reads levelGrid.font and
   // menuCanvas.screenWidth in its constructor, and DeviceUtil is given menuCanvas. So gameImages,
   // menuCanvas and levelGrid must exist before helpCanvas and platform are built.
   splashCanvas = new SplashCanvas(this);
    menuCanvas = new MenuCanvas(this, gameImages);
    mainCanvas = new MainCanvas(this);
       buttonGroup = new ButtonGroup(this);
    levelGrid = new ThumbnailGrid(gameImages, this);
    helpCanvas = new LevelSelectCanvas(this);
    platform = new DeviceUtil(this, menuCanvas);

    // DeviceUtil is configured with the same fixed 360x640 size that is assigned to screenWidth
    // and screenHeight above.
    DeviceUtil.setBannerArea(360, 640, 2, 640);
    DeviceUtil.setBottomBannerSize(360, 640);
    DeviceUtil.setTopBannerSize(360, 640);
    DeviceUtil.setScreenSize(360 , 640);
    DeviceUtil.setBackgroundColor(0xFC98E0);
    DeviceUtil.setBorderColor(0xF929DA);
    DeviceUtil.setTextColor(0x0716F0);

    // footerHeight is 15 when DeviceUtil is enabled and 30 otherwise.
    if (DeviceUtil.isEnabled()) {
      footerHeight = 15;
    }
    else {
      footerHeight = 30;
    }
  }

/**
 * For each of the four slots, opens store.easyNormalStores[i], creating it if absent. Each record
 * is read as one leading int. Records are enumerated by that int, ascending, so the last one, the
 * highest, ends up in savedValue.
 */
private void loadLevelsENormal(){
    for (int i = 0; i < 4; i++) {
      try {
        RecordStore recordStore = RecordStore.openRecordStore( store.easyNormalStores[i], true);
        RecordEnumeration enumeration = recordStore.enumerateRecords(null,store,true);
        // Set before reading, so the check after the try refers to this slot's store.
        store.recordCount = recordStore.getNumRecords();
        while (enumeration.hasNextElement()) {
          int recordID = enumeration.nextRecordId();

          ByteArrayInputStream bais = new ByteArrayInputStream( recordStore.getRecord(recordID));
          DataInputStream dis = new DataInputStream(bais);
          // Each record overwrites savedValue; because enumeration runs in ascending order, the
          // highest value remains.
          store.savedValue = dis.readInt();
          bais.reset();
          bais.close();
          dis.close();
        }
        recordStore.closeRecordStore();
      }

      catch (Exception ex) {
        System.out.println("Problen in Read Scheduled ... DB= ");
      }
      // An empty store leaves the slot unchanged, and a stored value can only raise it. For
      // example, a saved 3 over the initial 1 gives 3, while a saved 0 keeps 1.
      if(store.recordCount > 0){
        loadedENormal = store.savedValue;
        if(loadedENormal >= levelsENormal[i])
            levelsENormal[i] = loadedENormal;
      }
    }
}

/**
 * Same scheme as loadLevelsENormal, reading easySurvivalStores into levelsESurvival.
 */
private void loadLevelsESurvival(){
  for (int i = 0; i < 4; i++) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore( store.easySurvivalStores[i], true);
      RecordEnumeration enumeration = recordStore.enumerateRecords(null,store,true);
      store.recordCount = recordStore.getNumRecords();
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream( recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        store.savedValue = dis.readInt();
        bais.reset();
        bais.close();
        dis.close();
      }
      recordStore.closeRecordStore();
    }

    catch (Exception ex) {
      System.out.println("Problen in Read Scheduled ... DB= ");
    }
    // As in loadLevelsENormal, a lower saved value never lowers the unlocked level.
    if(store.recordCount > 0){
      loadedESurvival = store.savedValue;
      if(loadedESurvival >= levelsESurvival[i])
          levelsESurvival[i] = loadedESurvival;
    }
  }
}

/**
 * Same scheme, reading challengerNormalStores into levelsCNormal.
 */
private void loadLevelsCNormal(){
    for (int i = 0; i < 4; i++) {
      try {
        RecordStore recordStore = RecordStore.openRecordStore( store.challengerNormalStores[i], true);
        RecordEnumeration enumeration = recordStore.enumerateRecords(null,store,true);
        store.recordCount = recordStore.getNumRecords();
        while (enumeration.hasNextElement()) {
          int recordID = enumeration.nextRecordId();

          ByteArrayInputStream bais = new ByteArrayInputStream( recordStore.getRecord(recordID));
          DataInputStream dis = new DataInputStream(bais);
          store.savedValue = dis.readInt();
          bais.reset();
          bais.close();
          dis.close();
        }
        recordStore.closeRecordStore();
      }

      catch (Exception ex) {
        System.out.println("Problen in Read Scheduled ... DB= " + ex);
      }
      if(store.recordCount > 0){
        loadedCNormal = store.savedValue;
        if(loadedCNormal >= levelsCNormal[i])
            levelsCNormal[i] = loadedCNormal;
      }
    }
}

/**
 * Same scheme, reading challengerSurvivalStores into levelsCSurvival.
 */
private void loadLevelsCSurvival(){
  for (int i = 0; i < 4; i++) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore( store.challengerSurvivalStores[i], true);
      RecordEnumeration enumeration = recordStore.enumerateRecords(null,store,true);
      store.recordCount = recordStore.getNumRecords();
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream( recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        store.savedValue = dis.readInt();
        bais.reset();
        bais.close();
        dis.close();
      }
      recordStore.closeRecordStore();
    }

    catch (Exception ex) {
      System.out.println("Problen in Read Scheduled ... DB= " + ex);
    }
    if(store.recordCount > 0){
      loadedCSurvival = store.savedValue;
      if(loadedCSurvival >= levelsCSurvival[i])
          levelsCSurvival[i] = loadedCSurvival;
    }
  }
}

/**
 * Same scheme, reading masterNormalStores into levelsMNormal.
 */
private void loadLevelsMNormal(){
  for (int i = 0; i < 4; i++) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore( store.masterNormalStores[i], true);
      RecordEnumeration enumeration = recordStore.enumerateRecords(null,store,true);
      store.recordCount = recordStore.getNumRecords();
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream( recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        store.savedValue = dis.readInt();
        bais.reset();
        bais.close();
        dis.close();
      }

      recordStore.closeRecordStore();
    }

    catch (Exception ex) {
      System.out.println("Problen in Read Scheduled ... DB= " + ex);
    }
    if(store.recordCount > 0){
      loadedMNormal = store.savedValue;
      if(loadedMNormal >= levelsMNormal[i])
          levelsMNormal[i] = loadedMNormal;
    }
  }
}

/**
 * Same scheme, reading masterSurvivalStores into levelsMSurvival.
 */
private void loadLevelsMSurvival(){
  for (int i = 0; i < 4; i++) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore( store.masterSurvivalStores[i], true);
      RecordEnumeration enumeration = recordStore.enumerateRecords(null,store,true);
      store.recordCount = recordStore.getNumRecords();
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream( recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        store.savedValue = dis.readInt();
        bais.reset();
        bais.close();
        dis.close();
      }
      recordStore.closeRecordStore();
    }

    catch (Exception ex) {
      System.out.println("Problen in Read Scheduled ... DB= " + ex);
    }
    if(store.recordCount > 0){
      loadedMSurvival = store.savedValue;
      if(loadedMSurvival >= levelsMSurvival[i])
          levelsMSurvival[i] = loadedMSurvival;
    }
  }
}

  /**
   * The settings are saved first, and notifyDestroyed runs after the try, so the MIDlet exits even
   * if saving fails.
   */
  public void destroyApp(boolean destroy) {
      System.gc();
    // Save the sound and vibration settings into the RMS
    try {
      store.soundStore = RecordStore.openRecordStore(store.soundStoreName, true);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      // The write order must match startApp: the first boolean is read into soundFlags (sound) and
      // the second into vibrationFlags (vibration).
      dos.writeBoolean(menuCanvas.soundOn);
      dos.writeBoolean(menuCanvas.vibrationOn);
      // The flush ensures both booleans are in the buffer before toByteArray copies it.
      dos.flush();
      byte[] record = baos.toByteArray();
      // The record that startApp applied is overwritten, so the store keeps one record. Only the
      // first exit, with no record yet, adds one.
      if (RecordStorage.settingsRecordIds.length > 0)
        store.soundStore.setRecord(RecordStorage.settingsRecordIds[0], record, 0, record.length);
      else
        store.soundStore.addRecord(record, 0, record.length);
      baos.reset();
      baos.close();
      dos.close();
      // The store is closed so the written record is not left open.
      store.soundStore.closeRecordStore();
    }
    catch (Exception ex) {
      System.out.println("Exception in saving record into RMS.");
    }
    notifyDestroyed();
  }

  /**
   * Nothing is released or saved on pause; settings are written only in destroyApp.
   */
  protected void pauseApp() {

  }

  /**
   * Reads every saved settings record, applies the first one to the menu, then loads all score
   * families and shows the splash, which hands on to the help canvas.
   */
  protected void startApp() {
    try {
      store.soundStore = RecordStore.openRecordStore(store.soundStoreName, true);
      // With no filter and no comparator, "first" below means first in the order RMS enumerates.
      RecordEnumeration enumeration = store.soundStore.enumerateRecords(null, null, true);
      // The record count sizes the three parallel arrays filled by the loop.
      int numRecords = store.countRecords();
      store.soundFlags = null;
      RecordStorage.settingsRecordIds = null;
      store.vibrationFlags = null;
      RecordStorage.settingsRecordIds = new int[numRecords];
      store.soundFlags = new boolean[numRecords];
      store.vibrationFlags = new boolean[numRecords];
      int count = 0;
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream(store.soundStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        RecordStorage.settingsRecordIds[count] = recordID;
        store.soundFlags[count] = dis.readBoolean();
        store.vibrationFlags[count] = dis.readBoolean();
        count++;

      }
      store.soundStore.closeRecordStore();
    }
    catch (Exception ex) {
      System.out.println("Exception in reading record from RMS." + ex);
    }
    // With no saved record, the menu keeps its default sound and vibration values.
    if (store.soundFlags.length > 0) {
      menuCanvas.soundOn = store.soundFlags[0];
      menuCanvas.vibrationOn = store.vibrationFlags[0];
    }
    // Each loader writes only its own level array, so their order does not matter, but all of them
    // finish before the splash appears.
    loadLevelsENormal();
    loadLevelsESurvival();
    loadLevelsCNormal();
    loadLevelsCSurvival();
    loadLevelsMNormal();
    loadLevelsMSurvival();
    display.setCurrent(splashCanvas);
  }

  /**
   * Forwards the per-frame update to DeviceUtil.
   */
  public final void updatePlatform() {
    DeviceUtil.update();
  }

  /**
   * Static forwarder to DeviceUtil.step, callable without an instance.
   */
  public static void stepPlatform() {
    DeviceUtil.step();
  }

  /**
   * Static forwarder to DeviceUtil.reset.
   */
  public static void resetPlatform() {
    DeviceUtil.reset();
  }
}
