/*
 * Holds the record store names and static arrays for saved per-mode scores, and serves as the
 * RecordComparator that orders records when they are enumerated. The constructor builds six sets
 * of four store names, which StartMidlet's level loaders open by slot index. Each load method
 * opens one store named by a prefix plus an id, reads every record as two ints into parallel key
 * and value arrays, and writes the shared recordCount. The settings store is opened here by
 * countRecords and by StartMidlet, which also fills soundFlags, vibrationFlags and
 * settingsRecordIds. The key and value arrays are static, so all instances share them and each
 * load replaces the previous arrays.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordStorage implements RecordComparator {
    /**
     * Each array holds four names, indexed by slot 0 to 3 to match the level arrays in
     * StartMidlet; for example, easyNormalStores[2] is "OneTouchDB2".
     */
    final String[] easyNormalStores;
    final String[] easySurvivalStores;
    final String[] challengerNormalStores;
    final String[] challengerSurvivalStores;
    final String[] masterNormalStores;
    final String[] masterSurvivalStores;

  String soundStoreName = "sounds";
  /**
   * Ids of the settings records in enumeration order, filled by startApp; destroyApp overwrites
   * entry 0.
   */
  public static int[] settingsRecordIds;
  private static int[] mNormalKeys;
  /**
   * Each ...Values array runs parallel to its ...Keys array: entry k of both comes from the same
   * record.
   */
  public static int[] mNormalValues;
  public static int[] easyNormalKeys;
  public static int[] easyNormalValues;
  private static int[] easySurvivalKeys;
  public static int[] easySurvivalValues;
  private static int[] cNormalKeys;
  public static int[] cNormalValues;
  private static int[] cSurvivalKeys;
  public static int[] cSurvivalValues;
  private static int[] mSurvivalKeys;
  public static int[] mSurvivalValues;
  /**
   * Set to the record count of the store last opened by a loader here or in StartMidlet;
   * StartMidlet tests it to decide whether savedValue came from the current store.
   */
  int recordCount = 0;
  /**
   * Both arrays run parallel to settingsRecordIds and hold the first and second boolean of each
   * settings record.
   */
  public boolean[] soundFlags;
  public boolean[] vibrationFlags;
  /**
   * The most recently opened handle on the settings store; countRecords leaves it open.
   */
  RecordStore soundStore;
  /**
   * The last int read by StartMidlet's loaders, which is the highest because of the ordering in
   * compare.
   */
  int savedValue;
  public RecordStorage() {
    easyNormalStores = new String[4];
    easySurvivalStores = new String[4];
    challengerNormalStores = new String[4];
    masterNormalStores = new String[4];
    challengerSurvivalStores = new String[4];
    masterSurvivalStores = new String[4];
    for(int i = 0; i < easyNormalStores.length; i++){
        easyNormalStores[i] = "OneTouchDB"+i;
        easySurvivalStores[i] = "OneTouchVirus"+i;
        challengerNormalStores[i] = "OneTouch"+i;
        challengerSurvivalStores[i] = "Touch"+i;
        masterNormalStores[i] = "One"+i;
        masterSurvivalStores[i] = "Data"+i;
    }

  }

  /**
   * Opens the sound store, creating it if absent, keeps it in soundStore, and returns its record count.
   * Returns 0 if the open throws.
   */
  public final int countRecords() {
       // This local shadows the recordCount field, so counting settings records never disturbs the
       // loaders' count.
       int recordCount =0 ;
    try {
      soundStore = RecordStore.openRecordStore(soundStoreName, true);
      recordCount = soundStore.getNumRecords();
    }

    catch (Exception ex) {

    }
    return recordCount;
  }

  /**
   * Opens "ESurvival" + id, creating it if absent. Each record must hold two big-endian ints, a
   * key then a value. The arrays are sized to the record count, so a new, empty store leaves
   * zero-length arrays. Any exception is caught and only reported on the console.
   */
  public final void loadEasySurvival(int id) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore("ESurvival" + id, true);
      // Passing this object as the comparator yields records in ascending key order, so keys
      // ascend with the index.
      RecordEnumeration enumeration = recordStore.enumerateRecords(null, this, true);
      int numRecords = recordStore.getNumRecords();
      recordCount = numRecords;
      easySurvivalKeys = new int[numRecords];
      easySurvivalValues = new int[numRecords];

      int count = 0;
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();
        ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
         easySurvivalKeys[count] = dis.readInt();
        easySurvivalValues[count] = dis.readInt();
        count++;
        // Each record gets its own streams, which are closed before the next record is read.
        bais.reset();
        bais.close();
        dis.close();
        System.out.println("Inside the easy survival mode");
      }
      recordStore.closeRecordStore();
    }

    catch (Exception ex) {
      System.out.println("Problem in the reading of moves Easy-Survival ");
    }
  }

  /**
   * Same two-int format as loadEasySurvival, from store "CNormal" + id into cNormalKeys and
   * cNormalValues.
   */
  public final void loadCNormal(int id) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore("CNormal" + id, true);
      RecordEnumeration enumeration = recordStore.enumerateRecords(null, this, true);
      int numRecords = recordStore.getNumRecords();
      recordCount = numRecords;
      cNormalKeys = new int[numRecords];
      cNormalValues = new int[numRecords];

      int count = 0;
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        cNormalKeys[count] = dis.readInt();
        cNormalValues[count] = dis.readInt();
        count++;
        bais.reset();
        bais.close();
        dis.close();
      }

      recordStore.closeRecordStore();
    }

    catch (Exception ex) {
      System.out.println("Problem in the reading of moves Easy-Survival ");
    }
  }

  /**
   * Same two-int format, from store "CSurvival" + id into cSurvivalKeys and cSurvivalValues.
   */
  public final void loadCSurvival(int id) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore("CSurvival" + id, true);
      RecordEnumeration enumeration = recordStore.enumerateRecords(null, this, true);
      int numRecords = recordStore.getNumRecords();
      recordCount = numRecords;
      cSurvivalKeys = new int[numRecords];
      cSurvivalValues = new int[numRecords];

      int count = 0;
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        cSurvivalKeys[count] = dis.readInt();
         cSurvivalValues[count] = dis.readInt();
        count++;
        bais.reset();
        bais.close();
        dis.close();
      }
      recordStore.closeRecordStore();
    }

    catch (Exception ex) {
      System.out.println("Problem in the reading of moves Easy-Survival ");
    }
  }

  /**
   * Same two-int format, from store "MNormal" + id into mNormalKeys and mNormalValues.
   */
  public final void loadMNormal(int id) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore("MNormal" + id, true);
      RecordEnumeration enumeration = recordStore.enumerateRecords(null, this, true);
      int numRecords = recordStore.getNumRecords();
      recordCount = numRecords;
      mNormalKeys = new int[numRecords];
      mNormalValues = new int[numRecords];

      int count = 0;
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        mNormalKeys[count] = dis.readInt();
        mNormalValues[count] = dis.readInt();
        count++;
        bais.reset();
        bais.close();
        dis.close();
      }
      recordStore.closeRecordStore();

    }

    catch (Exception ex) {
      System.out.println("Problem in the reading of moves Easy-Survival ");
    }
  }

  /**
   * Same two-int record format, from store "MSurvival"+id into mSurvivalKeys and mSurvivalValues.
   */
  public final void loadMSurvival(int id) {
    try {
      RecordStore recordStore = RecordStore.openRecordStore("MSurvival" + id, true);
      RecordEnumeration enumeration = recordStore.enumerateRecords(null, this, true);
      int numRecords = recordStore.getNumRecords();
      recordCount = numRecords;
      mSurvivalKeys = new int[numRecords];
      mSurvivalValues = new int[numRecords];

      int count = 0;
      while (enumeration.hasNextElement()) {
        int recordID = enumeration.nextRecordId();

        ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(recordID));
        DataInputStream dis = new DataInputStream(bais);
        mSurvivalKeys[count] = dis.readInt();
        mSurvivalValues[count] = dis.readInt();
        count++;
        bais.reset();
        bais.close();
        dis.close();
      }
      recordStore.closeRecordStore();
    }

    catch (Exception ex) {
      System.out.println("Problem in the reading of moves Master-Survival ");
    }
  }

  /**
   * Orders records by their leading int, ascending, so the score loaders read them in a defined
   * order.
   */
  public final int compare(byte[] first, byte[] second) {
    // Compares the first four bytes as a big-endian int. The first byte is signed, so negatives
    // sort first, and the other three are unsigned. For example, -1 (first byte FF read as -1)
    // precedes 1 (first byte 0). Every record must be at least four bytes long.
    for (int i = 0; i < 4; i++) {
      int a = i == 0 ? first[i] : first[i] & 0xFF;
      int b = i == 0 ? second[i] : second[i] & 0xFF;
      if (a != b)
        return a < b ? PRECEDES : FOLLOWS;
    }
    return EQUIVALENT;
  }
}
