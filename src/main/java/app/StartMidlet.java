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

/**
 * Entry point. The constructor builds every screen, startApp loads the sound and vibration flags
 * and the per-slot scores from RMS, and destroyApp saves the flags again.
 */
public class StartMidlet extends MIDlet {
  public Display display;
  public MenuCanvas settings;
  SplashCanvas menuCanvas;
  GameImages data;
  MainCanvas stateHelper;
  public ButtonGroup game;
  ThumbnailGrid levels;
  RecordStorage store;
  public LevelCanvas sound;
  public int frameDelay;
  SoundPlayer input;
  ResultCanvas board;
  LevelSelectCanvas canvas;
  public int[] firstLevels;
  public int[] dbScores;
  public int[] oneTouchScores;
  public int[] oneScores;
  public int[] virusScores;
  public int[] touchScores;
  public int[] dataScores;
  private int loadedDb;
  private int loadedOneTouch;
  private int loadedOne;
  private int loadedVirus;
  private int loadedTouch;
  private int loadedData;
  public static int screenWidth;
  public static int screenHeight;
  public boolean soundEnabled = false;
  public boolean vibrateEnabled;
  public boolean exitPending = false;
  int tickCount = 0;
  int frameCount = 0;
  protected int selectedLevel = -1;
  protected int selectedMode = -1;
  protected int levelSlots = 4;
  protected int[] levelCounts;

  private DeviceUtil platform;
  public StartMidlet() {
    frameDelay = 0;

    screenWidth = 360;
    screenHeight = 640;
    display = Display.getDisplay(this);
    data = new GameImages();
    input = new SoundPlayer(this);
    firstLevels = new int[levelSlots];
    dbScores = new int[levelSlots];
    virusScores = new int[levelSlots];
    oneTouchScores = new int[levelSlots];
    touchScores = new int[levelSlots];
    oneScores = new int[levelSlots];
    dataScores = new int[levelSlots];
    sound = new LevelCanvas(this);
    board = new ResultCanvas(this);
    levelCounts = new int[levelSlots];

     // Every slot allows as many levels as there are level-selected images.
     for(int i = 0; i < levelSlots; i++)
       levelCounts[i] = data.levelSelectedImages.length;

    // All scores start at 1. The RMS loaders only replace a slot with a saved value that is at
    // least as large, so a slot with no saved record stays at 1.
    for(int i = 0; i < levelSlots; i++){

        firstLevels[i] = 1;
        dbScores[i] = firstLevels[i];
        virusScores[i] = firstLevels[i];
        oneTouchScores[i] = firstLevels[i];
        touchScores[i] = firstLevels[i];
        oneScores[i] = firstLevels[i];
        dataScores[i] = firstLevels[i];
    }
    store = new RecordStorage();

   // The order matters. settings needs data, LevelSelectCanvas reads levels.font and
   // settings.screenWidth in its constructor, and DeviceUtil is given settings. So data, settings
   // and levels must exist before canvas and platform are built.
   menuCanvas = new SplashCanvas(this);
    settings = new MenuCanvas(this, data);
    stateHelper = new MainCanvas(this);
       game = new ButtonGroup(this);
    levels = new ThumbnailGrid(data, this);
    ButtonGroup gameRef = game;
    canvas = new LevelSelectCanvas(this);
    StartMidlet midlet = this;
    platform = new DeviceUtil(midlet, midlet.settings);

    // DeviceUtil is configured for the fixed 360x640 layout that the canvases also assume.
    DeviceUtil.setBannerArea(360, 640, 2, 640);
    DeviceUtil.setBottomBannerSize(360, 640);
    DeviceUtil.setTopBannerSize(360, 640);
    DeviceUtil.setScreenSize(360 , 640);
    DeviceUtil.setBackgroundColor(0xFC98E0);
    DeviceUtil.setBorderColor(0xF929DA);
    DeviceUtil.setTextColor(0x0716F0);

    // frameDelay is 15 when DeviceUtil is enabled and 30 otherwise.
    if (DeviceUtil.isEnabled()) {
      frameDelay = 15;
    }
    else {
      frameDelay = 30;
    }
  }

/**
 * For each of the four slots, opens store.oneTouchDbNames[i], creating it if absent. Each record
 * is read as one leading int. Records are enumerated by that int, ascending, so the last one, the
 * highest, ends up in savedValue.
 */
private void loadOneTouchDb(){
    for (int i = 0; i < 4; i++) {
      try {
        RecordStore recordStore = RecordStore.openRecordStore( store.oneTouchDbNames[i], true);
        RecordEnumeration enumeration = recordStore.enumerateRecords(null,store,true);
        store.recordCount = recordStore.getNumRecords();
        while (enumeration.hasNextElement()) {
          int recordID = enumeration.nextRecordId();

          ByteArrayInputStream bais = new ByteArrayInputStream( recordStore.getRecord(recordID));
          DataInputStream dis = new DataInputStream(bais);
          // A record shorter than four bytes makes readInt throw, and the catch skips the rest of
          // this slot's records.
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
      // recordCount of 0 means nothing was read, so the slot keeps its current value. Otherwise
      // the score is only raised, never lowered.
      if(store.recordCount > 0){
        loadedDb = store.savedValue;
        if(loadedDb >= dbScores[i])
            dbScores[i] = loadedDb;
      }
    }
}

/**
 * Same scheme as loadOneTouchDb, reading virusDbNames into virusScores.
 */
private void loadOneTouchVirusDb(){
  for (int i = 0; i < 4; i++) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore( store.virusDbNames[i], true);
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
    if(store.recordCount > 0){
      loadedVirus = store.savedValue;
      if(loadedVirus >= virusScores[i])
          virusScores[i] = loadedVirus;
    }
  }
}

/**
 * Same scheme, reading oneTouchNames into oneTouchScores.
 */
private void loadOneTouchScores(){
    for (int i = 0; i < 4; i++) {
      try {
        RecordStore recordStore = RecordStore.openRecordStore( store.oneTouchNames[i], true);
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
        loadedOneTouch = store.savedValue;
        if(loadedOneTouch >= oneTouchScores[i])
            oneTouchScores[i] = loadedOneTouch;
      }
    }
}

/**
 * Same scheme, reading touchNames into touchScores.
 */
private void loadTouchScores(){
  for (int i = 0; i < 4; i++) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore( store.touchNames[i], true);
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
      loadedTouch = store.savedValue;
      if(loadedTouch >= touchScores[i])
          touchScores[i] = loadedTouch;
    }
  }
}

/**
 * Same scheme, reading oneNames into oneScores.
 */
private void loadOneScores(){
  for (int i = 0; i < 4; i++) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore( store.oneNames[i], true);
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
      loadedOne = store.savedValue;
      if(loadedOne >= oneScores[i])
          oneScores[i] = loadedOne;
    }
  }
}

/**
 * Same scheme, reading dataNames into dataScores.
 */
private void loadDataScores(){
  for (int i = 0; i < 4; i++) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore( store.dataNames[i], true);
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
      loadedData = store.savedValue;
      if(loadedData >= dataScores[i])
          dataScores[i] = loadedData;
    }
  }
}

  /**
   * Saves the sound flag, then the vibration flag, as one two-boolean record. notifyDestroyed runs
   * even when the save fails.
   */
  public void destroyApp(boolean destroy) {
      System.gc();
    // Save the sound and vibration settings into the RMS
    RecordStorage storageRef = store;
    boolean soundOn = settings.soundOn;
    boolean vibrationOn = settings.vibrationOn;
    boolean soundCopy = soundOn;
    RecordStorage storage = storageRef;
    try {
      storage.store = RecordStore.openRecordStore(storage.soundStoreName, true);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      // The write order must match startApp: the first boolean is read into isPresent (sound) and
      // the second into isComplete (vibration).
      dos.writeBoolean(soundCopy);
      dos.writeBoolean(vibrationOn);
      dos.flush();
      byte[] record = baos.toByteArray();
      // The record that startApp applied is overwritten, so the store keeps one record. Only the
      // first exit, with no record yet, adds one.
      if (RecordStorage.savedIds.length > 0)
        storage.store.setRecord(RecordStorage.savedIds[0], record, 0, record.length);
      else
        storage.store.addRecord(record, 0, record.length);
      baos.reset();
      baos.close();
      dos.close();
      storage.store.closeRecordStore();
    }
    catch (Exception ex) {
      System.out.println("Exception in saving record into RMS.");
    }
    notifyDestroyed();
  }

  protected void pauseApp() {

  }

  /**
   * Reads every saved settings record, applies the first one to the menu, then loads all score
   * families and shows the splash, which hands on to the help canvas.
   */
  protected void startApp() {
    RecordStorage storage = store;
    try {
      storage.store = RecordStore.openRecordStore(storage.soundStoreName, true);
      RecordEnumeration enumeration = storage.store.enumerateRecords(null, null, true);
      int numRecords = storage.countRecords();
      storage.isPresent = null;
      RecordStorage.savedIds = null;
      storage.isComplete = null;
      // The arrays are sized from the record count before enumerating, and count indexes them in
      // enumeration order.
      RecordStorage.savedIds = new int[numRecords];
      storage.isPresent = new boolean[numRecords];
      storage.isComplete = new boolean[numRecords];
      int count = 0;
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream(storage.store.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        RecordStorage.savedIds[count] = recordID;
        storage.isPresent[count] = dis.readBoolean();
        storage.isComplete[count] = dis.readBoolean();
        count++;

      }
      storage.store.closeRecordStore();
    }
    catch (Exception ex) {
      System.out.println("Exception in reading record from RMS." + ex);
    }
    // With no saved record, the menu keeps its own sound and vibration defaults.
    if (store.isPresent.length > 0) {
      settings.soundOn = store.isPresent[0];
      settings.vibrationOn = store.isComplete[0];
    }
    // The score loaders run after the constructor has filled every slot with 1, which they compare
    // against.
    loadOneTouchDb();
    loadOneTouchVirusDb();
    loadOneTouchScores();
    loadTouchScores();
    loadOneScores();
    loadDataScores();
    display.setCurrent(menuCanvas);
  }

  /**
   * These three only forward to DeviceUtil's static methods.
   */
  public final void updatePlatform() {
    DeviceUtil device = platform;
    DeviceUtil.update();
  }

  public static void stepPlatform() {
    DeviceUtil.step();
  }

  public static void resetPlatform() {
    DeviceUtil.reset();
  }
}
