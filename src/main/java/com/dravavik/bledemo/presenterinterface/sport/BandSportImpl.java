/*
 * Keeps a per-device-type catalogue of sports in the ISportsImp store and, for some types, pushes
 * those sports to a band or clears them. The int type picks every branch. The constructor seeds
 * the store through getAllSportList, and getSelectedSport reads it back. callAddSportApi and
 * callDeleteSportApi rewrite the checked flags, and for type 4 they rebuild the shared byte buffer
 * list and drive SuperBleSDK. For type 1 the three-argument constructor registers
 * iConnectListener, so band packets flow from onCommand_d2a through KCTBluetoothCommand into
 * iReceiveCallback; getBandSportData requests them.
 */
package com.dravavik.bledemo.presenterinterface.sport;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.eldaren.SportsGPSDataImpl;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.command.BLEBluetoothManager;
import com.valbelia.command.IReceiveListener;
import com.valbelia.command.KCTBluetoothCommand;
import com.dravavik.MessageEvent;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.sport.ISportsImp;
import com.dravavik.sport.SelectSportsEntity;
import com.dravavik.sport.SportModel;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zeroner.blemidautumn.task.BackgroundThreadManager;
import com.zeroner.blemidautumn.task.BleWriteDataTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BandSportImpl {

    /**
     * Recreated by each method that reads or writes sports, so every call works through a new
     * ISportsImp built on context.
     */
    private ISportsImp iSportsImp;
    private Context context;


    /**
     * Device family selector fixed at construction; branches compare it with 1, 3, 4, 5 or 6, and
     * any other value yields an empty catalogue from getAllSportList, no mandatory sports, no band
     * commands and a maxSport of 0.
     */
    private int type;
    /**
     * Byte buffer for the type 4 sport command, made of three-byte entries. It stays null until
     * getMandatrySport runs with type 4, which replaces it with a new list holding only the
     * Running entry, so callsportApi, addSportsByte and setSportdata depend on that call coming
     * first.
     */
    private ArrayList<Byte> list;
    /**
     * Set only by the three-argument constructor; it stays null when the two-argument constructor
     * is used.
     */
    private BandSportDataCallBack bandSportDataCallBack;

    /**
     * Building the object also seeds the sport store for this type, since getAllSportList inserts
     * any missing catalogue entry, and for type 4 it allocates list through getMandatrySport.
     */
    public BandSportImpl(Context mcontext, int type) {
        this.context = mcontext;
        this.type = type;
        getAllSportList();
    }

    /**
     * Only this constructor, and only for type 1, registers iConnectListener; unregisterListener
     * removes it. Incoming band data reaches iReceiveCallback only through that registration.
     */
    public BandSportImpl(Context mcontext, int type, BandSportImpl.BandSportDataCallBack listner) {
        this.context = mcontext;
        this.type = type;
        this.bandSportDataCallBack = listner;
        if (this.type == 1) {
            //get data from band
            KCTBluetoothManager.getInstance().registerListener(iConnectListener);

        }
        getAllSportList();
    }

    /**
     * For types other than 1 nothing was registered, so this does nothing.
     */
    public void unregisterListener() {
        if (this.type == 1) {
            KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);
        }
    }

    /**
     * Only a type 6 band consults SportsGPSDataImpl for the file at filePath; every other type
     * returns false without reading the path.
     */
    public boolean getGpsPath(String filePath) {
        boolean flag = false;
        if (bandHasGps()) {
            flag = new SportsGPSDataImpl(context).isGPSData(filePath);
        }
        return flag;
    }

    public boolean bandHasGps() {
        if (type == 6) {
            return true;
        }
        return false;
    }

    /**
     * Builds the fixed sport names for the current type, with type 4 further split by the
     * isBoldDevice preference. It then inserts a store row for each name not yet present,
     * unchecked unless the sport is mandatory. Rows that already exist are left untouched, so
     * earlier choices survive repeated calls. Example: type 3 returns Running, Walking, Climbing
     * and Ridding, and on an empty store it inserts Running as checked and the other three as
     * unchecked.
     */
    public ArrayList<String> getAllSportList() {
        ArrayList<String> sportsList = new ArrayList<>();

        if (type == 1) {
            sportsList.add("Running");
            sportsList.add("Walking");
            sportsList.add("Climbing");
            sportsList.add("Cycling");
            sportsList.add("Swimming");
        } else if (type == 3) {
            sportsList.add("Running");
            sportsList.add("Walking");
            sportsList.add("Climbing");
            sportsList.add("Ridding");
        } else if (type == 4) {
            if (new FitSharedPrefreces(context).isBoldDevice()) {
                sportsList.add("Running");
                sportsList.add("Cycling");
                sportsList.add("Badminton");
                sportsList.add("Football");
                sportsList.add("Basketball");
                sportsList.add("TableTennis");
                sportsList.add("Tennis");
            } else {
                sportsList.add("Running");
                sportsList.add("SitUp");
                sportsList.add("Football");
                sportsList.add("Push Up");
                sportsList.add("Rope Skipping");
                sportsList.add("Cycling");
                sportsList.add("Pull Up");
                sportsList.add("Badminton");
            }

        } else if (type == 6) {
            sportsList.add("Walking");
            sportsList.add("Running");
            sportsList.add("Cycling");
            sportsList.add("Mountain Climbing");
            sportsList.add("Basket Ball");
            sportsList.add("FootBall");
        } else if (type == 5) {
            sportsList.add("Walking");
            sportsList.add("Running");
            sportsList.add("Cycling");
            sportsList.add("Skipping");
            sportsList.add("Badminton");
            sportsList.add("Basketball");
            sportsList.add("FootBall");
        }

        iSportsImp = new ISportsImp(context);
        ArrayList<SelectSportsEntity> sportEntities = new ArrayList<SelectSportsEntity>();

        // For type 4 this call also resets list to its Running entry as a side effect.
        ArrayList<String> mandatorySports = getMandatrySport();

        for (int i = 0; i < sportsList.size(); i++) {
            SelectSportsEntity selectSportsEntity = new SelectSportsEntity();
            // Fills the date from Utils.getTodayInitialDate for the current time when the new
            // entity carries none.
            if (selectSportsEntity.getDate() == null) {
                selectSportsEntity.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
            }
            selectSportsEntity.setSportsname(sportsList.get(i));
            selectSportsEntity.setSportscheck("false");
            for (int j = 0; j < mandatorySports.size(); j++) {
                if (sportsList.get(i).equals(mandatorySports.get(j))) {
                    selectSportsEntity.setSportscheck("true");
                }
            }
            // A returned id of 0 means no row has this name; only then is the entity inserted.
            if (iSportsImp.isSportsDataExists(sportsList.get(i)) == 0)
                iSportsImp.insertSportsEntity(selectSportsEntity, false);
        }
        return sportsList;
    }

    /**
     * Returns the names that are always checked for this type: Running for types 1, 3 and 4, and
     * none for the others. For type 4 it also replaces list with a new buffer holding the Running
     * entry, which is how callAddSportApi and callDeleteSportApi start each band command from a
     * clean buffer.
     */
    public ArrayList<String> getMandatrySport() {
        ArrayList<String> sportsList = new ArrayList<>();
        if (type == 1) {
            sportsList.add("Running");
        }
        if (type == 3) {
            sportsList.add("Running");
        } else if (type == 4) {
            sportsList.add("Running");
            list = new ArrayList<>();
            setRunning();
        }

        return sportsList;
    }

    /**
     * Appends the Running entry, the same three-byte layout that addSportToList writes, with a
     * last byte of 1.
     */
    private void setRunning() {
        list.add((byte) 0xB8);
        list.add((byte) 0x00);
        list.add((byte) 0x01);
    }

    /**
     * Maps a stored sport name, ignoring case, to the id appended to list. At most one branch
     * matches because the names differ. Names with no branch, such as Basketball or TableTennis,
     * add nothing. Because case is ignored, Pull up still matches the catalogue entry Pull Up.
     */
    private void callsportApi(String sportsname) {
        if (sportsname.equalsIgnoreCase("SitUp")) {
            addSportToList(2);
        }
        if (sportsname.equalsIgnoreCase("Push Up")) {
            addSportToList(3);
        }
        if (sportsname.equalsIgnoreCase("Rope Skipping")) {
            addSportToList(4);
        }
        if (sportsname.equalsIgnoreCase("Cycling")) {
            addSportToList(136);
        }
        if (sportsname.equalsIgnoreCase("Pull up")) {
            addSportToList(6);
        }
        if (sportsname.equalsIgnoreCase("Badminton")) {
            addSportToList(128);
        }
        if (sportsname.equalsIgnoreCase("Football")) {
            addSportToList(130);
        }
        if (sportsname.equalsIgnoreCase("Tennis")) {
            addSportToList(135);
        }
        if (sportsname.equalsIgnoreCase("Yoga")) {
            addSportToList(144);
        }

    }

    /**
     * Ids above 127 wrap when cast to byte: 136 for Cycling is stored as -120 and 128 for
     * Badminton as -128, keeping the same bit pattern.
     */
    private void addSportToList(int sportid) {
        list.add((byte) 0xB8);
        list.add((byte) 0x00);
        list.add((byte) sportid);
    }

    /**
     * When hasFixSport is true, every stored name is returned whatever its check flag. Otherwise
     * only rows whose check flag is the string true are returned, in the order getAllSportsLogs
     * gives.
     */
    public ArrayList<String> getSelectedSport() {
        ArrayList<String> sportsList = new ArrayList<>();

        iSportsImp = new ISportsImp(context);
        ArrayList<SelectSportsEntity> sportEntities = new ArrayList<SelectSportsEntity>();
        sportEntities = iSportsImp.getAllSportsLogs();

        for (int i = 0; i < sportEntities.size(); i++) {
            if (hasFixSport()) {
                sportsList.add(sportEntities.get(i).getSportsname());
            } else {
                if (sportEntities.get(i).getSportscheck().equals("true"))
                    sportsList.add(sportEntities.get(i).getSportsname());
            }
        }
        return sportsList;
    }

    /**
     * True means the type has a fixed sport set; for type 4 it depends on the isBoldDevice
     * preference, and unmatched types give false.
     */
    public boolean hasFixSport() {
        if (type == 1) {
            return true;
        } else if (type == 3) {
            return true;
        } else if (type == 4) {
            return new FitSharedPrefreces(context).isBoldDevice();
        } else if (type == 5) {
            return true;
        } else if (type == 6) {
            return true;
        }

        return false;
    }

    /**
     * This returns 0 for unmatched types and for a type 4 device that is neither a
     * drive, slim nor slim HR device.
     */
    public int maxSport() {
        if (type == 1) {
            return 5;
        } else if (type == 3) {
            return 4;
        } else if (type == 4) {
            FitSharedPrefreces preferences = new FitSharedPrefreces(context);
            if (preferences.isDriveDevice()) {
                return 4;
            } else {
                if (preferences.isSlimHRDevice() || preferences.isSlimDevice()) {
                    return 2;
                }

            }
        } else if (type == 5) {
            return 7;
        } else if (type == 6) {
            return 6;
        }
        return 0;
    }

    public void setSportData() {

        if (type == 6) {

        }
    }


    /**
     * Upserts each given entity by name, copying its check flag but forcing mandatory sports to
     * true. For type 4 it then rebuilds the band buffer from every checked stored sport and sends
     * it. Example: with Running, Cycling and Tennis checked, list holds the Running entry and then
     * the Cycling and Tennis entries in store order. That makes nine bytes before addSportsByte
     * prefixes the weekday byte.
     */
    public void callAddSportApi(ArrayList<SelectSportsEntity> sportsList) {
        iSportsImp = new ISportsImp(context);

        // Besides giving the mandatory names, for type 4 this resets list to the Running entry
        // that the loop further down builds on.
        ArrayList<String> mandatorySports = getMandatrySport();

        for (int i = 0; i < sportsList.size(); i++) {
            SelectSportsEntity selectSportsEntity = new SelectSportsEntity();
            if (selectSportsEntity.getDate() == null) {
                selectSportsEntity.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
            }
            selectSportsEntity.setSportsname(sportsList.get(i).getSportsname());
            selectSportsEntity.setSportscheck(sportsList.get(i).getSportscheck());
            for (int j = 0; j < mandatorySports.size(); j++) {
                if (sportsList.get(i).getSportsname().equals(mandatorySports.get(j))) {
                    selectSportsEntity.setSportscheck("true");
                }
            }
            // A non-zero id updates the existing row under that id, so the store keeps one row per
            // name; zero inserts a new row.
            long existingId = iSportsImp.isSportsDataExists(sportsList.get(i).getSportsname());
            if (existingId != 0) {
                selectSportsEntity.setId(existingId);
                iSportsImp.updateSportsDetail(selectSportsEntity, true, "saveSedentryDetail");
            } else {
                iSportsImp.insertSportsEntity(selectSportsEntity, true);
            }

        }

        ArrayList<SelectSportsEntity> sportEntities = new ArrayList<SelectSportsEntity>();
        sportEntities = iSportsImp.getSportsEntityList();

        if (type == 4) {

            for (int i = 0; i < sportEntities.size(); i++) {

                // Running is skipped because getMandatrySport already put its entry in list, so it
                // is not added twice.
                if (!sportEntities.get(i).getSportsname().equalsIgnoreCase("Running") && sportEntities.get(i).getSportscheck().equalsIgnoreCase("true")) {
                    callsportApi(sportEntities.get(i).getSportsname());
                    MyLogger.println("sportsList>>>>>>>1>" + sportEntities.get(i).getSportscheck() + "===" + sportEntities.get(i).getSportsname() + "===" + i);
                }
            }
            addSportsByte();
        }

    }

    /**
     * Unchecks every stored sport except the mandatory ones, which are set to true, and writes
     * each back by name. For type 4 it then resets list to the Running entry and tells the band to
     * clear its sports through clearAllSport. The reset buffer is not sent here.
     */
    public void callDeleteSportApi() {
        iSportsImp = new ISportsImp(context);
        ArrayList<SelectSportsEntity> sportEntities = iSportsImp.getAllSportsLogs();
        ArrayList<String> mandatoryList = getMandatrySport();
        for (int i = 0; i < sportEntities.size(); i++) {
            SelectSportsEntity selectSportsEntity = new SelectSportsEntity();
            if (selectSportsEntity.getDate() == null) {
                selectSportsEntity.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
            }
            selectSportsEntity.setSportsname(sportEntities.get(i).getSportsname());
            selectSportsEntity.setSportscheck("false");

            for (int j = 0; j < mandatoryList.size(); j++) {
                if (sportEntities.get(i).getSportsname().equals(mandatoryList.get(j))) {
                    selectSportsEntity.setSportscheck("true");
                }
            }

            long existingId = iSportsImp.isSportsDataExists(sportEntities.get(i).getSportsname());
            if (existingId != 0) {
                selectSportsEntity.setId(existingId);
                iSportsImp.updateSportsDetail(selectSportsEntity, true, "saveSedentryDetail");
            } else {
                iSportsImp.insertSportsEntity(selectSportsEntity, true);
            }

        }

        // Toast.makeText must run on a thread with a Looper, in practice the main thread, or
        // Android throws; the same holds for addSportsByte.
        if (type == 4) {
            setSportdata();
            SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).clearAllSport(context.getApplicationContext());
            Toast.makeText(context.getApplicationContext(), "Selected sports deleted from band", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Acts only for type 1 and only when KCTBluetoothManager reports connect state 3, sending a
     * sync command for today's date formatted yyyy-MM-dd. No result comes back here: the reply
     * arrives later through iConnectListener.onCommand_d2a, which is registered only by the
     * three-argument constructor.
     */
    public void getBandSportData() {

        if (type == 1) {
            if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                String today = dayFormat.format(new Date());
                byte[] datasport = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(4, today);
                KCTBluetoothManager.getInstance().sendCommand_a2d(datasport);
                MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> getBandSportData ");
            }
        }

    }

    /**
     * Inserts one weekday byte at the front of list and sends the whole buffer: Sunday 0, Saturday
     * 1, Friday 2, down to Monday 6. On a Friday with Running and Cycling entries, the list passed
     * to setSportGole holds seven bytes starting with 2. Each call adds another prefix, so it must
     * follow a fresh getMandatrySport. The task is handed to BackgroundThreadManager and the toast
     * is shown without checking its result.
     */
    private void addSportsByte() {
        Calendar now = Calendar.getInstance();
        int day_of_week = now.get(Calendar.DAY_OF_WEEK);
        if (day_of_week == Calendar.SUNDAY) {
            list.add(0, (byte) 0);
        }
        if (day_of_week == Calendar.MONDAY) {
            list.add(0, (byte) 6);


        }
        if (day_of_week == Calendar.TUESDAY) {
            list.add(0, (byte) 5);

        }
        if (day_of_week == Calendar.WEDNESDAY) {
            list.add(0, (byte) 4);

        }
        if (day_of_week == Calendar.THURSDAY) {
            list.add(0, (byte) 3);

        }
        if (day_of_week == Calendar.FRIDAY) {
            list.add(0, (byte) 2);

        }
        if (day_of_week == Calendar.SATURDAY) {
            list.add(0, (byte) 1);

        }
        MyLogger.println("sportsList>>>>>>>2>" + list.size());

        byte[] b =  SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setSportGole(list);
        BleWriteDataTask mTask = new BleWriteDataTask(context.getApplicationContext(),b);
        BackgroundThreadManager.getInstance().addTask(mTask);

        Toast.makeText(context.getApplicationContext(), "Selected sports set on the band.Long press on the four sqaure icon to view the same", Toast.LENGTH_LONG).show();
    }

    /**
     * Clears list and puts back only the Running entry; list must already exist, which the earlier
     * getMandatrySport call in callDeleteSportApi ensures for type 4.
     */
    private void setSportdata() {
        list.clear();
        setRunning();
    }

    /**
     * Receives commands parsed from band packets by KCTBluetoothCommand; its type parameter
     * shadows the field of the same name. The values it reads are only printed to the console, not
     * stored or forwarded.
     */
    private IReceiveListener iReceiveCallback = new IReceiveListener() {
        @Override
        public void onReceive(int type, boolean results, Object... values) {
            if (results) {
                MyLogger.println("Synergy"+" "+type +" "+"alarm responce ");
                switch (type) {

                    // sport history data returned by the band
                    case (byte) 0xA5: {
                        // values[0] is one of three forms: an empty string when there are no
                        // records, an ArrayList of maps for several summary records, or a single
                        // HashMap for one detailed record. The case label is (byte) 0xA5, which as
                        // an int is -91, so only that type value reaches this branch.
                        if(values[0] instanceof String && values[0].equals("")) {
                            MyLogger.println("No data");
                        } else if (values[0] instanceof ArrayList) {
                            ArrayList<HashMap<String, Object>> dataList = (ArrayList<HashMap<String, Object>>) values[0];
                            for(int i=0;i<dataList.size();i++) {
                                HashMap<String, Object> stringObjectHashMap = dataList.get(i);
                                // Each (int) or (float) cast unboxes the map value, so a missing
                                // key throws NullPointerException and a value of another boxed
                                // type throws ClassCastException.
                                int sportYear = (int) stringObjectHashMap.get("year");
                                int sportMonth = (int) stringObjectHashMap.get("month");
                                int sportDay = (int) stringObjectHashMap.get("day");
                                int sportStartHour = (int) stringObjectHashMap.get("startHour");
                                int sportStartMin = (int) stringObjectHashMap.get("startMin");
                                int sportEndHour =(int) stringObjectHashMap.get("endHour");
                                int sportEndMin = (int) stringObjectHashMap.get("endMin");
                                int sportType = (int) stringObjectHashMap.get("type");
                                int sportStep = (int) stringObjectHashMap.get("step");
                                float sportCalorie = (float) stringObjectHashMap.get("calorie");
                                System.out.println("sportSportYear = " + sportYear + " ;  sportMonth = " + sportMonth + " ;  sportDay = " + sportDay + " ;  sportStartHour = " +
                                        sportStartHour + " ; sportStartMin = " + sportStartMin + " ; sportEndHour = " + sportEndHour + " ;  sportEndMin = " + sportEndMin + " ;  sportType = " + sportType + " ;  sportStep = " + sportStep + " ;  sportCalorie = " + sportCalorie);
                            }
                        } else if (values[0] instanceof HashMap) {
                            HashMap<String, Object> stringObjectHashMap = (HashMap<String, Object>) values[0];
                            int sportType = (int) stringObjectHashMap.get("type");
                            int sportSportYear = (int) stringObjectHashMap.get("year");
                            int sportMonth = (int) stringObjectHashMap.get("month");
                            int sportDay = (int) stringObjectHashMap.get("day");
                            int sportStartHour = (int) stringObjectHashMap.get("hour");
                            int sportStartMin = (int) stringObjectHashMap.get("minute");
                            // In this single-record form the start time comes from the hour and
                            // minute keys, and sportEndHour is read from the second key.
                            int sportEndHour =(int) stringObjectHashMap.get("second");
                            int sportTime = (int) stringObjectHashMap.get("sportTime");
                            int sportDistance =(int)  stringObjectHashMap.get("sportDistance");
                            int sportCalorie = (int) stringObjectHashMap.get("sportCalorie");
                            int sportStep =(int)  stringObjectHashMap.get("sportStep");
                            int sportMaxHeart = (int) stringObjectHashMap.get("maxHeart");
                            int sportAvgHeart = (int) stringObjectHashMap.get("avgHeart");
                            int sportMinHeart = (int) stringObjectHashMap.get("minHeart");
                            int sportMaxFrequency = (int) stringObjectHashMap.get("maxFrequency");
                            int sportAvgFrequency = (int) stringObjectHashMap.get("avgFrequency");
                            int sportMinFrequency = (int) stringObjectHashMap.get("minFrequency");
                            int sportMaxPace = (int) stringObjectHashMap.get("maxPace");
                            int sportAvgPace = (int) stringObjectHashMap.get("avgPace");
                            int sportMinPace = (int) stringObjectHashMap.get("minPace");
                            int sportGPSNumber = (int) stringObjectHashMap.get("gpsNumber");
                            System.out.println("type = "+sportType+" ;  year = " + sportSportYear + " ;  month = " + sportMonth + " ;  day = " + sportDay + " ; hour = " +
                                    sportStartHour + " ; minute = " + sportStartMin + " ;  second = " + sportEndHour + " ;  sportTime = " + sportTime +
                                    " ;  sportDistance = " + sportDistance + " ;  sportCalorie = " + sportCalorie + " ;  sportStep = " + sportStep + " ;  maxHeart = " + sportMaxHeart +
                                    " ;  avgHeart = " + sportAvgHeart + " ; minHeart = " + sportMinHeart + " ; maxFrequency = " + sportMaxFrequency + " ;  avgFrequency = " + sportAvgFrequency +
                                    " ;  minFrequency = " + sportMinFrequency + " ;  maxPace = " + sportMaxPace + " ;  avgPace = " + sportAvgPace + " ; minPace = " + sportMinPace+
                                    " ;  gpsNumber = "+sportGPSNumber);

                            // gpsList must be present; a missing key gives null and the size call
                            // in the loop throws NullPointerException.
                            final ArrayList<String> gpsList = (ArrayList<String>) stringObjectHashMap.get("gpsList");

                            for (int i = 0; i < gpsList.size(); i++) {
                                String gpsLatLongTime = gpsList.get(i);

                            }

                        }

                    }
                    break;

                    // Any other command type is logged and ignored; when results is false nothing
                    // happens at all.
                    default:
                        MyLogger.println("Synergy"+type);
                        break;
                }
            }
        }

    };


    /**
     * Registered only for type 1, it relays connection events from KCTBluetoothManager to EventBus
     * subscribers as MessageEvent objects keyed connect_device, connect_state and receive_data.
     */
    private IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnectDevice(BluetoothDevice device) {
            // Saves the device address and name under the keys address and addressName in the
            // private bluetooth preferences. commit writes synchronously before the event is
            // posted, so subscribers reacting to connect_device can already read them.
            SharedPreferences sp = context.getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("address", device.getAddress());
            editor.putString("addressName", device.getName());
            editor.commit();
            EventBus.getDefault().post(new MessageEvent("connect_device", device));
        }

        @Override
        public void onScanDevice(BluetoothLeDevice device) {

        }

        @Override
        public void onConnectState(int state) {
            EventBus.getDefault().post(new MessageEvent("connect_state", Integer.valueOf(state)));
        }

        @Override
        public void onCommand_d2a(byte[] bytes) {
            // Raw bytes are posted before parsing, so subscribers see every packet even when
            // parsing throws or the command type is not handled.
            EventBus.getDefault().post(new MessageEvent("receive_data", bytes));
            KCTBluetoothCommand.getInstance().d2a_command_Parse(context, bytes, iReceiveCallback);

        }
    };
    /**
     * Callback contract for sport details, the full sport catalogue and the selected sports as
     * SportModel lists; the three-argument constructor stores an implementation in
     * bandSportDataCallBack.
     */
    public interface BandSportDataCallBack {
        void getBandSportDataList(ArrayList<SportDetail> sportDetails);
        void getAllSport(ArrayList<SportModel> allSportList);
        void getSelectedSport(ArrayList<SportModel> selectedSportList);

    }

}
