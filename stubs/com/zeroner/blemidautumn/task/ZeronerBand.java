/* Part of the Zeroner band SDK stand-in: applies the commands of SendBluetoothCmdImpl (text form
 * "name;arg;...") to the shared simulated band and answers through SuperBleSDK's handlers
 * (onCommonSend, then onDataArrived with JSON for queries and syncs). */
package com.zeroner.blemidautumn.task;

import com.zeroner.blemidautumn.bluetooth.IDataReceiveHandler;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import bandsim.SimBand;

final class ZeronerBand {

    private static final String PREFIX = "zeroner.";

    private ZeronerBand() {
    }

    static void write(byte[] data) {
        SimBand band = SimBand.get();
        for (IDataReceiveHandler h : SuperBleSDK.handlers()) h.onCommonSend(data);
        if (!band.isConnected()) {
            for (IDataReceiveHandler h : SuperBleSDK.handlers()) h.noCallback();
            return;
        }
        String[] p = new String(data, Charset.forName("UTF-8")).split(";", -1);
        String name = p[0];
        try {
            switch (name) {
                case "getBattery":
                    SuperBleSDK.dataArrived(SuperBleSDK.DATA_POWER, new JSONObject().put("power", band.getBattery()).toString());
                    break;
                case "getFirmware":
                    SuperBleSDK.dataArrived(SuperBleSDK.DATA_FIRMWARE, new JSONObject()
                            .put("firmwareVersion", band.getFirmwareVersion()).put("model", band.getName()).toString());
                    break;
                case "unbind":
                    band.resetSettings();
                    band.disconnect();
                    break;
                case "syncData":
                    sync(band);
                    break;
                case "alarm":
                    band.putSetting(PREFIX + "alarm." + p[1], join(p, 2));
                    break;
                case "closeAlarm":
                    band.putSetting(PREFIX + "alarm." + p[1], null);
                    break;
                case "sedentary":
                    band.putSetting(PREFIX + "sedentary." + p[1], join(p, 2));
                    break;
                default:
                    band.putSetting(PREFIX + name, join(p, 1));
                    break;
            }
        } catch (JSONException e) {
            for (IDataReceiveHandler h : SuperBleSDK.handlers()) h.onBluetoothError();
        }
    }

    private static String join(String[] p, int from) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < p.length; i++) {
            if (i > from) sb.append(';');
            sb.append(p[i]);
        }
        return sb.toString();
    }

    /** Hands over every record on the band, one JSON array per kind. */
    private static void sync(SimBand band) throws JSONException {
        JSONArray a = new JSONArray();
        for (SimBand.StepRecord r : band.getSteps()) {
            a.put(new JSONObject().put("time", r.time).put("steps", r.steps).put("distance", r.distance).put("calorie", r.calories));
        }
        SuperBleSDK.dataArrived(SuperBleSDK.DATA_SPORT, a.toString());
        a = new JSONArray();
        for (SimBand.SleepRecord r : band.getSleeps()) {
            a.put(new JSONObject().put("start", r.start).put("minutes", r.minutes).put("type", r.state));
        }
        SuperBleSDK.dataArrived(SuperBleSDK.DATA_SLEEP, a.toString());
        a = new JSONArray();
        for (SimBand.ValueRecord r : band.getHeartRates()) a.put(new JSONObject().put("time", r.time).put("heart", r.a));
        SuperBleSDK.dataArrived(SuperBleSDK.DATA_HEART, a.toString());
        a = new JSONArray();
        for (SimBand.ValueRecord r : band.getBloodPressures()) {
            a.put(new JSONObject().put("time", r.time).put("sbp", r.a).put("dbp", r.b));
        }
        SuperBleSDK.dataArrived(SuperBleSDK.DATA_BP, a.toString());
        a = new JSONArray();
        for (SimBand.ValueRecord r : band.getSpo2()) a.put(new JSONObject().put("time", r.time).put("spo2", r.a));
        SuperBleSDK.dataArrived(SuperBleSDK.DATA_SPO2, a.toString());
    }
}
