/*
 * Turns data received from a watch into maps, lists and plain values and hands them to an
 * IReceiveListener under numeric codes. d2a_MTK_command reads comma-separated text replies and
 * dispatches on their verb to the GET, SET, SEND and RET handlers. d2a_command_Parse reads binary
 * frames from PacketDecoder and dispatches on their group and command bytes. Both paths share one
 * scratch list that is filled, passed to the listener and cleared right after. Some replies span
 * several packets, so text buffers and GPS counters carry state between calls, and every packet of
 * one transfer must reach the single instance in arrival order.
 */
package com.valbelia.command;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Keeps no Context or listener of its own; both are passed on each call, and only the parse
 * buffers, the GPS counters and the pending summary persist between calls.
 */
public class KCTBluetoothCommand {

    /**
     * Created on the first getInstance call; nothing in this class resets it, so the buffers and
     * GPS state below live as long as it does.
     */
    private static KCTBluetoothCommand instance;
    /**
     * Scratch list shared by every handler. Each handler adds one map per record, passes this same
     * object to the listener and clears it after onReceive returns, so a listener that keeps the
     * reference instead of copying it will later find it empty or refilled.
     */
    private ArrayList<HashMap<String,Object>> records = new ArrayList<>();

    /**
     * Joins GET 11 payloads until the packet whose index equals the header arrives; emptied when
     * packet 1 arrives and again once a completed transfer has been split.
     */
    private StringBuffer sportPacketBuffer = new StringBuffer();
    /**
     * Joins GET 13 payloads under the same rules as sportPacketBuffer.
     */
    private StringBuffer modePacketBuffer = new StringBuffer();
    /**
     * Collects GET 18 payloads across packets. Unlike the two buffers above, it is not emptied
     * when a first packet arrives, only after a complete summary has been reported.
     */
    private StringBuffer sportSummaryBuffer = new StringBuffer();

    /**
     * Set between a 0xa5 summary that announces a positive GPS point count and the arrival of the
     * last of those points. While it is set, 0xa5 payloads whose length is a multiple of 16 are
     * read as GPS points rather than exercise records.
     */
    private boolean gpsPending = false;
    /**
     * Point count taken from the summary. gpsReceived counts points across packets, and the
     * summary is reported when the two are equal, after which the counters, the flag, the list and
     * sportSummary are all reset.
     */
    private int gpsTotal = 0;
    private int gpsReceived = 0;
    /**
     * Each GPS point as one '|'-joined string. The list is stored in sportSummary under 'gpsList'
     * and cleared after reporting, so the list inside the reported map is emptied as well.
     */
    private ArrayList<String> gpsList = new ArrayList<>();
    /**
     * Summary from a 0xa5 frame, held until its GPS points are complete and null while no transfer
     * is pending. The GET 18 handler declares a local of the same name and never touches this
     * field.
     */
    HashMap<String,Object> sportSummary = null;

    /**
     * The static method is synchronized on the class, which is the same lock the inner block
     * takes. So only one caller at a time runs the null checks, and at most one instance is ever
     * built.
     */
    public static synchronized KCTBluetoothCommand getInstance(){
        if (instance == null){
            synchronized (KCTBluetoothCommand.class){
                if (instance == null){
                    instance = new KCTBluetoothCommand();
                }
            }
        }
        return instance;
    }

    /**
     * MTK 解析命令
     *
     * @param packet
     */
    public void d2a_MTK_command(byte[] packet, IReceiveListener listener) {

        // Bytes are decoded with the platform default charset. The text needs at least five
        // space-separated tokens, and everything from the fifth token on is the command. Example:
        // 'a b c d GET,10,x|y' gives five tokens and the command 'GET,10,x|y'.
        String res = new String(packet);
        // Text without any space is dropped silently, before the shorter-than-five check that
        // would log it.
        if (res.indexOf(" ")==-1) return;
        String[] array = res.split(" ");
        if (array.length < 5) {
            Log.d("KCTBluetoothCommand","the command is error");
            return;
        }
        int len = array.length;
        String str ="";
        // Rejoins tokens 5 onward with single spaces. This restores repeated spaces, because split
        // keeps the empty tokens between them, but trailing spaces are lost because split drops
        // trailing empty strings.
        for (int i = 4; i < len; i++) {
            str = (i==len-1)?str+array[i]:str+array[i]+" ";
        }
        // At least one comma is required, so a bare verb with no fields is rejected.
        if (str.indexOf(",")==-1) {
            Log.d("KCTBluetoothCommand","the command is error");
            return;
        }

        // String.split drops trailing empty fields, so 'GET,10,' yields two elements, not three.
        // The length checks in the handlers therefore count only up to the last non-empty field.
        String[] commands = str.split(",");

        // A command made only of commas, such as ',', splits into an empty array; this check
        // rejects it before commands[0] is read.
        if (commands.length < 1) return;

        // Verb matching is case-sensitive, and any other verb is ignored without a log entry.
        if ("GET".equals(commands[0])){
            handleGetResponse(commands,listener);
        } else if ("SET".equals(commands[0])){
            handleSetResponse(commands,listener);
        } else if ("SEND".equals(commands[0])){
            handleSendResponse(commands,listener);
        } else if ("RET".equals(commands[0])) {
            handleRetResponse(commands,listener);
        }

    }

    /**
     * Dispatches on commands[1]. Subcommands 0, 10, 11, 13, 14, 17 and 18 report under their own
     * number, while 51 and 52 report under 19 and 20. A record-list branch reports '' when too few
     * fields follow the subcommand, and reports nothing when its completed payload holds no '|'
     * record.
     */
    private void handleGetResponse(String[] commands, IReceiveListener listener) {

        if (commands.length < 2) return;

        // Subcommand 0 is a positional record in which field n fills one value. A field past the
        // end of the array keeps its default: '0' for pedometer, sleep, heart and sit, and '' for
        // the rest. So a shorter reply still reports every key.
        if ("0".equals(commands[1])) {
        String name = "";
        String version = "";
        String openPermission = "";
        String pedometer = "0";
        String sleep = "0";
        String heart = "0";
        String sit = "0";
        String goal = "";
        String sex = "";
        String height = "";
        String weight = "";
        String birth = "";
        String alarm = "";
        String alertType = "";
        String battery = "";
        String btAddress = "";
        String softWare = "";
        String bp = "";
        String blo = "";
        String adaptList = "";
        String crc = "";
        String heartSet = "";
        String drinkSet = "";
        String motionSet = "";

        if (commands.length >= 3) {
            name = commands[2];
        }
        if (commands.length >= 4) {
            version = commands[3];
        }
        if (commands.length >= 5) {
            openPermission = commands[4];
        }
        // Fields 5 and 6 carry a '|' pair, and only the part after the bar is kept; without a bar
        // the default '0' stays. Example: '1|3' gives '3'.
        if (commands.length >= 6) {
            if (commands[5].contains("|")) {
                pedometer = commands[5].split("\\|")[1];
            }
        }
        if (commands.length >= 7) {
            if (commands[6].contains("|")) {
                sleep = commands[6].split("\\|")[1];
            }
        }
        if (commands.length >= 8) {
            heart = commands[7];
        }
        if (commands.length >= 9) {
            sit = commands[8];
        }
        // Field 9 packs several '|'-separated parts. Parts 0 to 3 fill goal, sex, height and
        // weight, part 7 fills birth, and parts 4 to 6 are not read. Example:
        // '8000|1|175|70|a|b|c|d' gives goal '8000' and birth 'd'.
        if (commands.length >= 10) {
            if (commands[9].contains("|")) {
                String[] infos = commands[9].split("\\|");
                if (infos.length >= 1) {
                    goal = infos[0];
                }
                if (infos.length >= 2) {
                    sex = infos[1];
                }
                if (infos.length >= 3) {
                    height = infos[2];
                }
                if (infos.length >= 4) {
                    weight = infos[3];
                }
                if (infos.length >= 8) {
                    birth = infos[7];
                }
            }
        }
        if (commands.length >= 11) {
            alarm = commands[10];
        }
        if (commands.length >= 12) {
            alertType = commands[11];
        }
        if (commands.length >= 13) {
            battery = commands[12];
        }
        if (commands.length >= 14) {
            btAddress = commands[13];
        }
        if (commands.length >= 15) {
            softWare = commands[14];
        }
        if (commands.length >= 16) {
            bp = commands[15];
        }
        if (commands.length >= 17) {
            blo = commands[16];
        }
        if (commands.length >= 18) {
            adaptList = commands[17];
        }
        if (commands.length >= 19) {
            crc = commands[18];
        }
        if (commands.length >= 20) {
            heartSet = commands[19];
        }
        if (commands.length >= 21) {
            drinkSet = commands[20];
        }
        if (commands.length >= 22) {
            motionSet = commands[21];
        }
        // Some keys differ from the variable names: openPermission is stored as 'display', blo as
        // 'oxygen', bp as 'bloodpress' and alertType as 'alart_type'. The listener receives only
        // the keys, spelled exactly as written here.
        HashMap<String,Object> watchBaseInfo = new HashMap<>();
        watchBaseInfo.put("name",name);
        watchBaseInfo.put("version",version);
        watchBaseInfo.put("display",openPermission);
        watchBaseInfo.put("pedometer",pedometer);
        watchBaseInfo.put("sleep",sleep);
        watchBaseInfo.put("heart",heart);
        watchBaseInfo.put("sit",sit);
        watchBaseInfo.put("goal",goal);
        watchBaseInfo.put("sex",sex);
        watchBaseInfo.put("height",height);
        watchBaseInfo.put("weight",weight);
        watchBaseInfo.put("birth",birth);
        watchBaseInfo.put("alarm",alarm);
        watchBaseInfo.put("alart_type",alertType);
        watchBaseInfo.put("battery",battery);
        watchBaseInfo.put("bt_address",btAddress);
        watchBaseInfo.put("software_version",softWare);
        watchBaseInfo.put("bloodpress",bp);
        watchBaseInfo.put("oxygen",blo);
        watchBaseInfo.put("adaptlist",adaptList);
        watchBaseInfo.put("crc",crc);
        watchBaseInfo.put("heart_set",heartSet);
        watchBaseInfo.put("drink_set",drinkSet);
        watchBaseInfo.put("motion_set",motionSet);
        listener.onReceive(0,true,watchBaseInfo);
    } else if ("10".equals(commands[1])) {
        if (commands.length >= 3) {
            for (int i = 2;i < commands.length;i ++) {
                if (commands[i].contains("|")) {
                    HashMap<String,Object> stepDay = new HashMap<>();
                    String[] info = commands[i].split("\\|");
                    String date = "";
                    String step = "";
                    String calorie = "";
                    String distance = "";
                    String time = "";
                    if (info.length >= 1) {
                        date = info[0];
                    }
                    if (info.length >= 2) {
                        step = info[1];
                    }
                    if (info.length >= 3) {
                        calorie = info[2];
                    }
                    if (info.length >= 4) {
                        distance = info[3];
                    }
                    if (info.length >= 5) {
                        time = info[4];
                    }
                    stepDay.put("date",date);
                    stepDay.put("step",step);
                    stepDay.put("calorie",calorie);
                    stepDay.put("distance",distance);
                    stepDay.put("time",time);
                    records.add(stepDay);
                }
            }

            // Returns without calling the listener when no field held a '|'; records is still
            // empty then, so nothing carries over into the next reply.
            if (records.size() <= 0) return;
            listener.onReceive(10,true,records);
            records.clear();
        } else {
            listener.onReceive(10,true,"");
        }
    } else if ("11".equals(commands[1])) {

        // A packet reads 'GET,11,header,index,payload...'. Its payload fields are rejoined with
        // commas and appended to sportPacketBuffer. While the index differs from the header, the
        // listener gets only (11, header, index) as progress. Example: with header '3', packets 1
        // and 2 give progress and packet 3 yields the records.
        if (commands.length >= 5) {
            String header = commands[2];
            String currPacketIndex = commands[3];
            // Packet "1" starts a new transfer, so a transfer cut off before its final packet
            // leaves nothing behind.
            if ("1".equals(currPacketIndex)) sportPacketBuffer.delete(0,sportPacketBuffer.length());
            for (int i = 4;i < commands.length;i ++) {
                sportPacketBuffer.append((i==commands.length - 1)?commands[i]:commands[i] + ",");
            }
            // Compared as strings, so '03' does not match '3'. A progress call returns before
            // parsing and leaves the payload in the buffer for the next packet.
            if (!currPacketIndex.equals(header)) {
                listener.onReceive(11,true,header,currPacketIndex);
                return;
            }
            String[] sportArray = sportPacketBuffer.toString().split(",");
            // The buffer is emptied once its payload has been split.
            sportPacketBuffer.delete(0,sportPacketBuffer.length());
            // Each entry is date|time|step|distance|calorie|delta_time. Every record map also
            // carries the header and the final index as packet_sum and packet_index, so all
            // records of one transfer hold the same two values.
            for (int j = 0;j < sportArray.length;j ++) {
                if (sportArray[j].contains("|")) {
                    HashMap<String,Object> sportDay = new HashMap<>();
                    String[] info = sportArray[j].split("\\|");
                    String date = "";
                    String time = "";
                    String step = "";
                    String distance = "";
                    String calorie = "";
                    String deltaTime = "";
                    if (info.length >= 1) {
                        date = info[0];
                    }
                    if (info.length >= 2) {
                        time = info[1];
                    }
                    if (info.length >= 3) {
                        step = info[2];
                    }
                    if (info.length >= 4) {
                        distance = info[3];
                    }
                    if (info.length >= 5) {
                        calorie = info[4];
                    }
                    if (info.length >= 6) {
                        deltaTime = info[5];
                    }
                    sportDay.put("packet_sum",header);
                    sportDay.put("packet_index",currPacketIndex);
                    sportDay.put("date",date);
                    sportDay.put("time",time);
                    sportDay.put("step",step);
                    sportDay.put("distance",distance);
                    sportDay.put("calorie",calorie);
                    sportDay.put("delta_time",deltaTime);
                    records.add(sportDay);
                }
            }

            if (records.size() <= 0) return;
            listener.onReceive(11,true,records);
            records.clear();
        } else {
            listener.onReceive(11,true,"");
        }

    } else if ("13".equals(commands[1])) {

        // Uses the same multi-packet scheme as subcommand 11, but with modePacketBuffer and
        // three-part records date|time|mode. Progress is reported as (13, header, index).
        if (commands.length >= 5) {
            String header = commands[2];
            String currPacketIndex = commands[3];
            // Packet "1" starts a new transfer, so a transfer cut off before its final packet
            // leaves nothing behind.
            if ("1".equals(currPacketIndex)) modePacketBuffer.delete(0,modePacketBuffer.length());
            for (int i = 4;i < commands.length;i ++) {
                modePacketBuffer.append((i==commands.length - 1)?commands[i]:commands[i] + ",");
            }
            if (!currPacketIndex.equals(header)) {
                listener.onReceive(13,true,header,currPacketIndex);
                return;
            }

            String[] modeArray = modePacketBuffer.toString().split(",");
            // Emptied before parsing, so the next transfer starts from an empty buffer even when
            // this one yields no records.
            modePacketBuffer.delete(0,modePacketBuffer.length());
            for (int j = 0;j < modeArray.length;j ++) {
                if (modeArray[j].contains("|")) {
                    HashMap<String,Object> sportMode = new HashMap<>();
                    String[] info = modeArray[j].split("\\|");
                    String date = "";
                    String time = "";
                    String mode = "";

                    if (info.length >= 1) {
                        date = info[0];
                    }
                    if (info.length >= 2) {
                        time = info[1];
                    }
                    if (info.length >= 3) {
                        mode = info[2];
                    }
                    sportMode.put("date",date);
                    sportMode.put("time",time);
                    sportMode.put("mode",mode);
                    records.add(sportMode);
                }
            }

            if (records.size() <= 0) return;
            listener.onReceive(13,true,records);
            records.clear();
        } else {
            listener.onReceive(13,true,"");
        }

    } else if ("14".equals(commands[1])) {

        // Each field is date|frequency, and the frequency is reported under the key 'heart'.
        // Fields without a bar are skipped.
        if (commands.length >= 3) {
            for (int i = 2;i < commands.length;i ++) {
                if (commands[i].contains("|")) {
                    HashMap<String,Object> heartDay = new HashMap<>();
                    String[] info = commands[i].split("\\|");
                    String date = "";
                    String frequency = "";
                    if (info.length >= 1) {
                        date = info[0];
                    }
                    if (info.length >= 2) {
                        frequency = info[1];
                    }
                    heartDay.put("date",date);
                    heartDay.put("heart",frequency);
                    records.add(heartDay);
                }
            }

            if (records.size() <= 0) return;
            listener.onReceive(14,true,records);
            records.clear();
        } else {
            listener.onReceive(14,true,"");
        }

    } else if ("17".equals(commands[1])) {
        // The comma split broke this payload apart, so every field after the subcommand is
        // rejoined with commas and passed as one string. Example: 'GET,17,a,b,c' reports 'a,b,c'.
        if (commands.length >= 3) {
            String[] warning = new String[commands.length - 2];
            System.arraycopy(commands,2,warning,0,commands.length - 2);
            StringBuffer st = new StringBuffer();
            for (int i = 0;i < warning.length;i ++) {
                st.append((i==warning.length-1)?warning[i]:warning[i]+",");
            }
            listener.onReceive(17,true,st.toString());
        } else {
            listener.onReceive(17,true,"");
        }
    } else if ("18".equals(commands[1])) {

        // A packet reads 'GET,18,header,packSum,index,payload...', and the header field is read
        // but never reported. Payloads are appended to sportSummaryBuffer. Progress (18, packSum,
        // index) is reported until the index equals packSum, and then the buffer is read as one
        // comma-separated summary.
        if (commands.length >= 6) {
            String header = commands[2];
            String packSum = commands[3];
            String currPacketIndex = commands[4];

            for (int i = 5;i < commands.length;i ++) {
                sportSummaryBuffer.append((i==commands.length - 1)?commands[i]:commands[i] + ",");
            }

            // Compared as strings, so '03' and '3' do not match, and the transfer keeps waiting.
            if (!packSum.equals(currPacketIndex)) {
                listener.onReceive(18,true,packSum,currPacketIndex);
                return;
            }

            // Positions 0 to 20 of the joined buffer fill the summary. The array fields such as
            // heartArray stay as single strings, and any missing position stays ''.
            String[] summaryArray = sportSummaryBuffer.toString().split(",");
            String sportType = "";
            String sportStartTime = "";
            String sportTime = "";
            String sportDistance = "";
            String sportCalorie = "";
            String sportPace = "";
            String sportSpeed = "";
            String sportFrequency = "";
            String sportStepLen = "";
            String heightAltitude = "";
            String avgBlood = "";
            String motionTime = "";
            String motionNumber = "";
            String strideHigh = "";
            String strideAvg = "";
            String heartArray = "";
            String stepArray = "";
            String speedArray = "";
            String paceArray = "";
            String altitudeArray = "";
            String locationArray = "";
            if (summaryArray.length >= 1) sportType = summaryArray[0];
            if (summaryArray.length >= 2) sportStartTime = summaryArray[1];
            if (summaryArray.length >= 3) sportTime = summaryArray[2];
            if (summaryArray.length >= 4) sportDistance = summaryArray[3];
            if (summaryArray.length >= 5) sportCalorie = summaryArray[4];
            if (summaryArray.length >= 6) sportPace = summaryArray[5];
            if (summaryArray.length >= 7) sportSpeed = summaryArray[6];
            if (summaryArray.length >= 8) sportFrequency = summaryArray[7];
            if (summaryArray.length >= 9) sportStepLen = summaryArray[8];
            if (summaryArray.length >= 10) heightAltitude = summaryArray[9];
            if (summaryArray.length >= 11) avgBlood = summaryArray[10];
            if (summaryArray.length >= 12) motionTime = summaryArray[11];
            if (summaryArray.length >= 13) motionNumber = summaryArray[12];
            if (summaryArray.length >= 14) strideHigh = summaryArray[13];
            if (summaryArray.length >= 15) strideAvg = summaryArray[14];
            if (summaryArray.length >= 16) heartArray = summaryArray[15];
            if (summaryArray.length >= 17) stepArray = summaryArray[16];
            if (summaryArray.length >= 18) speedArray = summaryArray[17];
            if (summaryArray.length >= 19) paceArray = summaryArray[18];
            if (summaryArray.length >= 20) altitudeArray = summaryArray[19];
            if (summaryArray.length >= 21) locationArray = summaryArray[20];

            // This local map shadows the sportSummary field, so the 0xa5 GPS state is untouched
            // here. Several keys differ from the locals: position 8 goes to 'steps', 10 to
            // 'heart', 11 and 12 to 'pauseTime' and 'pauseNumber', 14 to 'minStride' and 16 to
            // 'frequencyArray'.
            HashMap<String,Object> sportSummary = new HashMap<String,Object>();
            sportSummary.put("pack_sum",packSum);
            sportSummary.put("pack_index",currPacketIndex);
            sportSummary.put("sportType",sportType);
            sportSummary.put("startTime",sportStartTime);
            sportSummary.put("time",sportTime);
            sportSummary.put("distance",sportDistance);
            sportSummary.put("calorie",sportCalorie);
            sportSummary.put("pace",sportPace);
            sportSummary.put("speed",sportSpeed);
            sportSummary.put("frequency",sportFrequency);
            sportSummary.put("steps",sportStepLen);
            sportSummary.put("altitude",heightAltitude);
            sportSummary.put("heart",avgBlood);
            sportSummary.put("pauseTime",motionTime);
            sportSummary.put("pauseNumber",motionNumber);
            sportSummary.put("maxStride",strideHigh);
            sportSummary.put("minStride",strideAvg);

            sportSummary.put("heartArray",heartArray);
            sportSummary.put("frequencyArray",stepArray);
            sportSummary.put("speedArray",speedArray);
            sportSummary.put("paceArray",paceArray);
            sportSummary.put("altitudeArray",altitudeArray);
            sportSummary.put("trajectoryArray",locationArray);
            listener.onReceive(18,true,sportSummary);
            // Cleared only after the listener returns; this is the only place where this buffer is
            // reset.
            sportSummaryBuffer.delete(0,sportSummaryBuffer.length());
        } else {
            listener.onReceive(18,true,"");
        }

    } else if ("51".equals(commands[1])) {

            // Subcommand 51 reports under code 19, and each field is date|highBp|lowBp.
            if (commands.length >= 3) {
                for (int j = 2;j < commands.length;j ++) {
                    if (commands[j].contains("|")) {
                        HashMap<String,Object> bpHeight = new HashMap<>();
                        String[] info = commands[j].split("\\|");
                        String date = "";
                        String highBp = "";
                        String lowBp = "";
                        if (info.length >= 1) {
                            date = info[0];
                        }
                        if (info.length >= 2) {
                            highBp = info[1];
                        }
                        if (info.length >= 3) {
                            lowBp = info[2];
                        }
                        bpHeight.put("date",date);
                        bpHeight.put("highBp",highBp);
                        bpHeight.put("lowBp",lowBp);
                        records.add(bpHeight);
                    }
                }

                if (records.size() <= 0) return;
                listener.onReceive(19,true,records);
                records.clear();
            } else {
                listener.onReceive(19,true,"");
            }

    } else if ("52".equals(commands[1])) {

        // Subcommand 52 reports under code 20, and each field is date|oxy.
        if (commands.length >= 3) {
            for (int j = 2;j < commands.length;j ++) {
                if (commands[j].contains("|")) {
                    HashMap<String,Object> bloHeight = new HashMap<>();
                    String[] info = commands[j].split("\\|");
                    String date = "";
                    String oxy = "";
                    if (info.length >= 1) {
                        date = info[0];
                    }
                    if (info.length >= 2) {
                        oxy = info[1];
                    }
                    bloHeight.put("date",date);
                    bloHeight.put("oxy",oxy);
                    records.add(bloHeight);
                }
            }

            if (records.size() <= 0) return;
            listener.onReceive(20,true,records);
            records.clear();
        } else {
            listener.onReceive(20,true,"");
        }

    }
    }

    /**
     * SET replies map subcommand 10 to code 21 and 14 to code 22, while 35, 40 and 43 keep their
     * own number. Any other subcommand, or a reply with no subcommand, produces no callback.
     */
    private void handleSetResponse(String[] commands, IReceiveListener listener) {
        if (commands.length >= 2) {
            if ("10".equals(commands[1])) {
                if (commands.length >= 3) {
                    // A goal|sex|height|weight field is reported as a map. A field without '|'
                    // ends the call with no callback at all, unlike a missing field, which reports
                    // ''.
                    if (commands[2].contains("|")) {
                        HashMap<String,Object> userInfo = new HashMap<>();
                        String[] inf = commands[2].split("\\|");
                        String goal = "";
                        String sex = "";
                        String height = "";
                        String weight = "";
                        if (inf.length >= 1) {
                            goal = inf[0];
                        }
                        if (inf.length >= 2) {
                            sex = inf[1];
                        }
                        if (inf.length >= 3) {
                            height = inf[2];
                        }
                        if (inf.length >= 4) {
                            weight = inf[3];
                        }

                        userInfo.put("goal",goal);
                        userInfo.put("sex",sex);
                        userInfo.put("height",height);
                        userInfo.put("weight",weight);
                        listener.onReceive(21,true,userInfo);
                    } else {
                        return;
                    }
                } else {
                    listener.onReceive(21,true,"");
                }
            } else if ("14".equals(commands[1])) {
                if (commands.length >= 3) {
                    listener.onReceive(22,true,commands[2]);
                } else {
                    listener.onReceive(22,true,"");
                }
            } else if ("35".equals(commands[1])) {
                // Subcommand 35 needs two values and passes them as separate arguments. With only
                // one value present, it reports '' rather than that single value.
                if (commands.length >= 4) {
                    listener.onReceive(35,true,commands[2],commands[3]);
                } else {
                    listener.onReceive(35,true,"");
                }
            } else if ("40".equals(commands[1])) {
                if (commands.length >= 3) {
                    listener.onReceive(40,true,commands[2]);
                } else {
                    listener.onReceive(40,true,"");
                }
            } else if ("43".equals(commands[1])) {
                if (commands.length >= 3) {
                    listener.onReceive(43,true,commands[2]);
                } else {
                    listener.onReceive(43,true,"");
                }
            }
        }
    }

    /**
     * SEND replies map subcommands 10, 12, 51 and 52 to codes 23 to 26. In each branch, a first
     * field without '|' produces no callback, while a missing field reports ''.
     */
    private void handleSendResponse(String[] commands,IReceiveListener listener) {
        if (commands.length >= 2) {
            if ("10".equals(commands[1])) {
                if (commands.length >= 3) {
                    // Same date|step|calorie|distance|time layout as a GET 10 day, but reported as
                    // a single map rather than a list.
                    if (commands[2].contains("|")) {
                        HashMap<String,Object> dashBoard = new HashMap<>();
                        String[] inf = commands[2].split("\\|");
                        String date = "";
                        String step = "";
                        String calorie = "";
                        String distance = "";
                        String time = "";
                        if (inf.length >= 1) {
                            date = inf[0];
                        }
                        if (inf.length >= 2) {
                            step = inf[1];
                        }
                        if (inf.length >= 3) {
                            calorie = inf[2];
                        }
                        if (inf.length >= 4) {
                            distance = inf[3];
                        }
                        if (inf.length >= 5) {
                            time = inf[4];
                        }
                        dashBoard.put("date",date);
                        dashBoard.put("step",step);
                        dashBoard.put("calorie",calorie);
                        dashBoard.put("distance",distance);
                        dashBoard.put("time",time);
                        listener.onReceive(23,true,dashBoard);
                    } else {
                        return;
                    }
                } else {
                    listener.onReceive(23,true,"");
                }
            } else if ("12".equals(commands[1])) {
                // Type and status go to the listener as two separate arguments, not as a map.
                if (commands.length >= 3) {
                    if (commands[2].contains("|")) {
                        String[] inf = commands[2].split("\\|");
                        String sportType = "";
                        String sportStatus = "";
                        if (inf.length >= 1) {
                            sportType = inf[0];
                        }
                        if (inf.length >= 2) {
                            sportStatus = inf[1];
                        }
                        listener.onReceive(24,true,sportType,sportStatus);
                    } else {
                        return;
                    }
                } else {
                    listener.onReceive(24,true,"");
                }
            } else if ("51".equals(commands[1])) {
                // high|low|heart are passed as three separate arguments, and missing parts are ''.
                if (commands.length >= 3) {
                    if (commands[2].contains("|")) {
                        String[] inf = commands[2].split("\\|");
                        String highBlo = "";
                        String lowBlo = "";
                        String heart = "";
                        if (inf.length >= 1) {
                            highBlo = inf[0];
                        }
                        if (inf.length >= 2) {
                            lowBlo = inf[1];
                        }
                        if (inf.length >= 3) {
                            heart = inf[2];
                        }
                        listener.onReceive(25,true,highBlo,lowBlo,heart);
                    } else {
                        return;
                    }
                } else {
                    listener.onReceive(25,true,"");
                }
            } else if ("52".equals(commands[1])) {
                // oxyBlo|heart are passed as two separate arguments.
                if (commands.length >= 3) {
                    if (commands[2].contains("|")) {
                        String[] inf = commands[2].split("\\|");
                        String oxyBlo = "";
                        String heart = "";
                        if (inf.length >= 1) {
                            oxyBlo = inf[0];
                        }
                        if (inf.length >= 2) {
                            heart = inf[1];
                        }
                        listener.onReceive(26,true,oxyBlo,heart);
                    } else {
                        return;
                    }
                } else {
                    listener.onReceive(26,true,"");
                }
            }
        }
    }

    /**
     * RET replies carry the acknowledged subcommand in commands[2], and commands[1] is not
     * examined. Each is reported with an empty payload under the code the matching SET reply uses:
     * 10 goes to 21, 14 to 22, and 35 and 40 keep their number.
     */
    private void handleRetResponse(String[] commands,IReceiveListener listener) {
        if (commands.length > 2) {
            if (commands[2].equals("10")) {
                listener.onReceive(21,true,"");
            } else if (commands[2].equals("40")) {
                listener.onReceive(40,true,"");
            } else if (commands[2].equals("14")) {
                listener.onReceive(22,true,"");
            } else if (commands[2].equals("35")) {
                listener.onReceive(35,true,"");
            } else {
                return;
            }
        }
    }

    /**
     * The frame from PacketDecoder.decode is read with the group byte at 0, the command byte at 2,
     * a big-endian payload length in bytes 3 and 4 for variable-length replies, and the payload
     * from byte 5. The command byte is a signed byte, so 0xa2 reaches the listener as -94.
     * mContext is used only for 0xa3.
     */
    public void d2a_command_Parse(Context mContext,byte[] src, IReceiveListener listener) {

        byte[] wrapper;

        wrapper = PacketDecoder.decode(src);

        // A null frame from the decoder is dropped with no callback.
        if (wrapper == null) return;

        switch (wrapper[0]) {
            case 0x01:
                // Group 0x01 reports only commands 0x11 and 0x13; any other command in this group
                // produces no callback.
                switch (wrapper[2]) {
                    case 0x11:
                        if (wrapper.length >= 6) {
                            // The byte is widened with its sign, so values above 0x7f come out
                            // negative.
                            listener.onReceive(wrapper[2],true,(int) wrapper[5]);
                        } else {
                            listener.onReceive(wrapper[2],true,"");
                        }
                       break;
                    case 0x13:
                        if (wrapper.length >= 12) {
                            // Builds the version text from three bytes; for example, bytes 1, 2
                            // and 3 give 'v1.2.3'.
                            String deviceVersion = "v" + (int)wrapper[5] + "." + (int)wrapper[6] + "." + (int)wrapper[7];
                            int uiVersion = wrapper[8];
                            // Three bytes combine big-endian into one int. & binds tighter than |,
                            // so each shifted byte is masked before the OR. Example: 0x00, 0x01,
                            // 0x02 give 0x000102 = 258.
                            int deviceLanguage = (wrapper[9] << 16) & (0x00ff0000) | (wrapper[10] << 8) & 0xff00 | wrapper[11] & 0x00ff;
                            listener.onReceive(wrapper[2],true,deviceVersion,uiVersion,deviceLanguage);
                        } else {
                            listener.onReceive(wrapper[2],true, "");
                        }
                        break;
                }
                break;
            case 0x02:
                // The settings block needs at least 79 bytes, because its last block, three bytes
                // at offset 76, ends at byte 78. Blocks lie back to back: 25 alarm bytes at 5,
                // then 8 at 30, 8 at 38, 1 at 46, 5 at 47, 6 at 52, 4 at 58, 8 at 62, 2 at 70, 4
                // at 72 and 3 at 76.
                if (wrapper[2] == 0x2F && wrapper.length >= 79) {
                    byte[] alarmArray = new byte[25];
                    byte[] historyAlarmInfoArray = new byte[8];
                    byte[] sportGoalSetArray = new byte[8];
                    byte[] shutdownModeArray = new byte[1];
                    byte[] deviceModeArray = new byte[5];
                    byte[] autoMonitorArray = new byte[6];
                    byte[] deviceSystemArray = new byte[4];
                    byte[] inactivityReminderArray = new byte[8];
                    byte[] drinkWaterArray = new byte[2];
                    byte[] autoHeartArray = new byte[4];
                    byte[] wristParamArray = new byte[3];

                    System.arraycopy(wrapper,5,alarmArray,0,alarmArray.length);
                    System.arraycopy(wrapper,30,historyAlarmInfoArray,0,historyAlarmInfoArray.length);
                    System.arraycopy(wrapper,38,sportGoalSetArray,0,sportGoalSetArray.length);
                    System.arraycopy(wrapper,46,shutdownModeArray,0,shutdownModeArray.length);
                    System.arraycopy(wrapper,47,deviceModeArray,0,deviceModeArray.length);
                    System.arraycopy(wrapper,52,autoMonitorArray,0,autoMonitorArray.length);
                    System.arraycopy(wrapper,58,deviceSystemArray,0,deviceSystemArray.length);
                    System.arraycopy(wrapper,62,inactivityReminderArray,0,inactivityReminderArray.length);
                    System.arraycopy(wrapper,70,drinkWaterArray,0,drinkWaterArray.length);
                    System.arraycopy(wrapper,72,autoHeartArray,0,autoHeartArray.length);
                    System.arraycopy(wrapper,76,wristParamArray,0,wristParamArray.length);

                    // Five alarms of five bytes each: hour, minute, repeat bits, type, and an
                    // enable flag that is true only for the byte value 1. Alarm i starts at
                    // alarmArray[i*5], so alarm 2 reads bytes 10 to 14.
                    for (int i = 0;i<alarmArray.length/5;i++) {
                        HashMap<String,Object> device = new HashMap<>();
                        device.put("hour",alarmArray[i*5] & 0x00ff);
                        device.put("minute",alarmArray[i*5 + 1] & 0x00ff);
                        device.put("repeat", ByteUtil2.byteToBits(alarmArray[i*5 + 2]));
                        device.put("type",alarmArray[i*5 + 3] & 0x00ff);
                        device.put("enable",alarmArray[i*5 + 4] == 1);
                        records.add(device);
                    }

                    HashMap<String,Object> historyAlarmInfo = new HashMap<>();
                    historyAlarmInfo.put("enable",historyAlarmInfoArray[0] == 1);
                    historyAlarmInfo.put("start",historyAlarmInfoArray[1] & 0x00ff);
                    historyAlarmInfo.put("end",historyAlarmInfoArray[2] & 0x00ff);
                    historyAlarmInfo.put("repeat",ByteUtil2.byteToBits(historyAlarmInfoArray[3]));
                    // A 16-bit big-endian value: the high byte is shifted left 8 and masked, the
                    // low byte is masked, and the two are ORed. Example: 0x01 and 0x2C give 300.
                    historyAlarmInfo.put("time",(historyAlarmInfoArray[4] << 8) & 0xff00 | historyAlarmInfoArray[5] & 0x00ff);
                    historyAlarmInfo.put("threshold",(historyAlarmInfoArray[6] << 8) & 0xff00 | historyAlarmInfoArray[7] & 0x00ff);


                    HashMap<String,Object> sportGoalSet = new HashMap<>();
                    sportGoalSet.put("sex",sportGoalSetArray[0] & 0x00ff);
                    sportGoalSet.put("age",sportGoalSetArray[1] & 0x00ff);
                    sportGoalSet.put("height",sportGoalSetArray[2] & 0x00ff);
                    sportGoalSet.put("weight",sportGoalSetArray[3] & 0x00ff);
                    // The goal is read by ByteUtil2.readInt starting at offset 4 of this
                    // eight-byte block.
                    sportGoalSet.put("goal",ByteUtil2.readInt(sportGoalSetArray,4));

                    // Kept as a signed int, unlike the other single-byte values, which are masked
                    // to 0 to 255.
                    int shutdownMode = shutdownModeArray[0];

                    HashMap<String,Object> deviceMode = new HashMap<>();
                    deviceMode.put("enable",deviceModeArray[0] == 1);
                    deviceMode.put("startHour",deviceModeArray[1] & 0x00ff);
                    deviceMode.put("startMin",deviceModeArray[2] & 0x00ff);
                    deviceMode.put("endHour",deviceModeArray[3] & 0x00ff);
                    deviceMode.put("endMin",deviceModeArray[4] & 0x00ff);

                    HashMap<String,Object> autoMonitor = new HashMap<>();
                    autoMonitor.put("enable",autoMonitorArray[0] == 1);
                    autoMonitor.put("startHour",autoMonitorArray[1] & 0x00ff);
                    autoMonitor.put("startMin",autoMonitorArray[2] & 0x00ff);
                    autoMonitor.put("endHour",autoMonitorArray[3] & 0x00ff);
                    autoMonitor.put("endMin",autoMonitorArray[4] & 0x00ff);
                    autoMonitor.put("interval",autoMonitorArray[5] & 0x00ff);

                    HashMap<String,Object> deviceSystem = new HashMap<>();
                    deviceSystem.put("language",deviceSystemArray[0] & 0x00ff);
                    deviceSystem.put("hour",deviceSystemArray[1] & 0x00ff);
                    deviceSystem.put("screen",deviceSystemArray[2] & 0x00ff);
                    deviceSystem.put("pair",deviceSystemArray[3] & 0x00ff);

                    HashMap<String,Object> inactivityReminder = new HashMap<>();
                    inactivityReminder.put("enable",inactivityReminderArray[0] == 1);
                    inactivityReminder.put("startHour",inactivityReminderArray[1] & 0x00ff);
                    inactivityReminder.put("startMin",inactivityReminderArray[2] & 0x00ff);
                    inactivityReminder.put("endHour",inactivityReminderArray[3] & 0x00ff);
                    inactivityReminder.put("endMin",inactivityReminderArray[4] & 0x00ff);
                    inactivityReminder.put("repeat",ByteUtil2.byteToBits(inactivityReminderArray[5]));
                    // Uses the same 16-bit big-endian combination as the history block; drinkWater
                    // below is built the same way from its two bytes.
                    inactivityReminder.put("interval",(inactivityReminderArray[6] << 8) & 0xff00 | inactivityReminderArray[7] & 0x00ff);

                    int drinkWater = (drinkWaterArray[0] << 8) & 0xff00 | drinkWaterArray[1] & 0x00ff;

                    HashMap<String,Object> wristParam = new HashMap<>();
                    wristParam.put("hand",wristParamArray[0] & 0x00ff);
                    wristParam.put("raise",(wristParamArray[1] & 0x00ff) == 1);
                    wristParam.put("wrist",(wristParamArray[2] & 0x00ff) == 1);

                    // All blocks go in one call in a fixed argument order. records is cleared
                    // after the call returns, so the alarm list passed as the third argument is
                    // emptied too.
                    listener.onReceive(wrapper[2],true,records,historyAlarmInfo,sportGoalSet,shutdownMode,
                            deviceMode,autoMonitor,deviceSystem,inactivityReminder,drinkWater,wristParam);
                    records.clear();
                } else {
                    listener.onReceive(wrapper[2],true,"");
                }
                // falls through to the 0x30 check of case 0x03
            case 0x03:
                if (wrapper[2] == 0x30) {
                    listener.onReceive(wrapper[2],true,"");
                }
                break;
            case 0x04:

                // Command 0x41 with at least 7 bytes passes bytes 5 and 6 as signed ints; every
                // other command in group 0x04 reports ''.
                if (wrapper[2] == 0x41 && wrapper.length >= 7) {
                    listener.onReceive(wrapper[2],true,(int)wrapper[5],(int)wrapper[6]);
                } else {
                    listener.onReceive(wrapper[2],true,"");
                }
                break;
            case 0x05:
                // Groups 0x05 to 0x09 only acknowledge, reporting the command byte with an empty
                // payload.
                listener.onReceive(wrapper[2],true,"");
                break;
            case 0x06:
                listener.onReceive(wrapper[2],true,"");
                break;
            case 0x07:
                listener.onReceive(wrapper[2],true,"");
                break;
            case 0x08:
                listener.onReceive(wrapper[2],true,"");
                break;
            case 0x09:
                listener.onReceive(wrapper[2],true,"");
                break;
            case 0x0a:
                switch (wrapper[2]) {
                    case (byte)0xa2:
                        // The sleep length in bytes 3 and 4 covers a three-byte date plus three
                        // bytes per record. So it must be at least 3, (length - 3) must be a
                        // multiple of 3, and the frame must hold all of it.
                        if (wrapper.length <= 5) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        int sleepDay = (wrapper[3] << 8) & 0xff00 | wrapper[4] & 0x00ff;
                        if (sleepDay < 3 || wrapper.length < 5 + sleepDay) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }

                        // The year is printed as '20' followed by the two-digit byte value and
                        // then parsed back. Month and day go through the same format and parse,
                        // which leaves their values unchanged.
                        int recordYear = Integer.parseInt(String.format("20%02d",wrapper[5] & 0x00ff));
                        int recordMonth = Integer.parseInt(String.format("%02d",wrapper[6] & 0x00ff));
                        int recordDay = Integer.parseInt(String.format("%02d",wrapper[7] & 0x00ff));

                        // Example: length 9 gives (9 - 3) / 3 = 2 records, read from bytes 8 to 10
                        // and 11 to 13 as mode, hour and minute.
                        int recordLen = (sleepDay - 3)/3;
                        if ((sleepDay - 3)%3!=0) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        for (int i = 0;i<recordLen;i++) {
                            HashMap<String,Object> sleep = new HashMap<>();
                            sleep.put("sleepMode",wrapper[8 + i*3] & 0x00ff);
                            sleep.put("sleepHour",wrapper[9 + i*3] & 0x00ff);
                            sleep.put("sleepMinute",wrapper[10 + i*3] & 0x00ff);
                            records.add(sleep);
                        }
                        // The date parts and the record list go as separate arguments, and records
                        // is cleared after the call.
                        listener.onReceive(wrapper[2],true,recordYear,recordMonth,recordDay,records);
                        records.clear();
                        break;
                    case (byte)0xa3:
                        if (wrapper.length <= 5) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        // The length covers four header bytes (date in 5 to 7, byte 8 unread) plus
                        // four bytes per hour. Example: length 100 gives 24 entries with hours 0
                        // to 23, entry i read at byte 9 + 4i. Length 4 reports an empty list, and
                        // lengths 1 to 3 leave a negative remainder and are rejected.
                        int byteLen = (wrapper[3] << 8) & 0xff00 | wrapper[4] & 0x00ff;
                        if (byteLen == 0 || wrapper.length < 5 + byteLen) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        int heartLen = (byteLen - 4)/4;
                        if ((byteLen - 4)%4!=0) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        for (int i = 0;i<heartLen;i++) {
                            HashMap<String,Object> heart = new HashMap<>();
                            int step = ByteUtil2.readInt(wrapper,9 + i*4);
                            int height;
                            // Stored height and weight are read through ByteUtil2.loadObject for
                            // every entry. When nothing is stored, they fall back to 170 and 60.
                            if (ByteUtil2.loadObject(mContext, "height") == null) {
                                height = 170;
                            } else {
                                height = (int) ByteUtil2.loadObject(mContext, "height");
                            }
                            int weight;
                            if (ByteUtil2.loadObject(mContext, "weight") == null) {
                                weight = 60;
                            } else {
                                weight = (int) ByteUtil2.loadObject(mContext, "weight");
                            }
                            // Rounded to two decimals by formatting and reparsing; Locale.ENGLISH
                            // keeps '.' as the decimal mark, which Double.parseDouble requires.
                            // Example with the defaults and 2000 steps: 2000 * (0.000693 * 45 +
                            // 0.005895) = 74.16.
                            double calorie = Double.parseDouble(String.format(Locale.ENGLISH, "%1$.2f", step * (0.000693 * (weight - 15) + 0.005895)));
                            // With the default height, the stride is 170 * 0.415 = 70.55. For 2000
                            // steps, the distance is 2000 * 70.55 / 100000 = 1.411, stored as
                            // 1.41.
                            double strace = height * 0.415;
                            double distance = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", step * strace / 100000));
                            heart.put("year", Integer.parseInt(String.format("20%02d", wrapper[5] & 0x00ff)));
                            heart.put("month", Integer.parseInt(String.format("%02d",wrapper[6] & 0x00ff)));
                            heart.put("day",Integer.parseInt(String.format("%02d",wrapper[7] & 0x00ff)));
                            heart.put("hour",i);
                            heart.put("step",step);
                            heart.put("calorie",calorie);
                            heart.put("distance",distance);
                            records.add(heart);
                        }
                        listener.onReceive(wrapper[2],true,records);
                        records.clear();
                        break;
                    case (byte)0xa4:
                        if (wrapper.length <= 5) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        // Live heart samples are seven bytes each: year, month, day, hour, minute,
                        // second and the heart value. The length must be a non-zero multiple of 7.
                        // Example: length 14 gives two samples starting at bytes 5 and 12.
                        int heartLength = (wrapper[3] << 8) & 0xff00 | wrapper[4] & 0x00ff;
                        if (heartLength == 0 || wrapper.length < 5 + heartLength) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        int recordTimes = heartLength/7;
                        if (heartLength%7!=0) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }

                        for (int i = 0;i<recordTimes;i++) {
                            HashMap<String,Object> liveHeart = new HashMap<>();
                            liveHeart.put("year",Integer.parseInt(String.format("20%02d", wrapper[5 + i*7])));
                            liveHeart.put("month",Integer.parseInt(String.format("%02d", wrapper[6 + i*7])));
                            liveHeart.put("day",Integer.parseInt(String.format("%02d", wrapper[7 + i*7])));
                            liveHeart.put("hour",Integer.parseInt(String.format("%02d", wrapper[8 + i*7])));
                            liveHeart.put("minute",Integer.parseInt(String.format("%02d", wrapper[9 + i*7])));
                            liveHeart.put("second",Integer.parseInt(String.format("%02d", wrapper[10 + i*7])));
                            liveHeart.put("heart",wrapper[11 + i*7] & 0x00ff);
                            records.add(liveHeart);
                        }
                        listener.onReceive(wrapper[2],true,records);
                        records.clear();
                        break;
                    case (byte)0xa5:
                        if (wrapper.length <= 5) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        // Three kinds of payload share this command and are told apart by length.
                        // A length that is not a multiple of 16 is a summary. A multiple of 16
                        // holds GPS points while gpsPending is set, and exercise records
                        // otherwise.
                        int exerciseLength = (wrapper[3] << 8) & 0xff00 | wrapper[4] & 0x00ff;
                        if (exerciseLength == 0 || wrapper.length < 5 + exerciseLength) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        if (exerciseLength%16!=0) {
                            // Summaries shorter than 49 bytes end the call with no callback.
                            // Fields sit at fixed offsets: type at 5, start time at 6 to 11,
                            // readInt values at 12, 16, 20 and 24, heart bytes at 28 to 30, six
                            // 16-bit big-endian values at 31 to 42, and the GPS count at 43.
                            if (exerciseLength >= 49) {
                                sportSummary = new HashMap<>();
                                sportSummary.put("type",wrapper[5] & 0x00ff);
                                sportSummary.put("year", Integer.parseInt(String.format("20%02d", wrapper[6])));
                                sportSummary.put("month", Integer.parseInt(String.format("%02d", wrapper[7])));
                                sportSummary.put("day",  Integer.parseInt(String.format("%02d", wrapper[8])));
                                sportSummary.put("hour", Integer.parseInt(String.format("%02d", wrapper[9])));
                                sportSummary.put("minute", Integer.parseInt(String.format("%02d", wrapper[10])));
                                sportSummary.put("second", Integer.parseInt(String.format("%02d", wrapper[11])));
                                sportSummary.put("sportTime", ByteUtil2.readInt(wrapper, 12));
                                sportSummary.put("sportDistance", ByteUtil2.readInt(wrapper, 16));
                                sportSummary.put("sportCalorie", ByteUtil2.readInt(wrapper, 20));
                                sportSummary.put("sportStep", ByteUtil2.readInt(wrapper, 24));
                                sportSummary.put("maxHeart", wrapper[28] & 0x00ff);
                                sportSummary.put("avgHeart", wrapper[29] & 0x00ff);
                                sportSummary.put("minHeart", wrapper[30] & 0x00ff);
                                sportSummary.put("maxFrequency", (wrapper[31] << 8) & 0xff00 | wrapper[32] & 0x00ff);
                                sportSummary.put("avgFrequency", (wrapper[33] << 8) & 0xff00 | wrapper[34] & 0x00ff);
                                sportSummary.put("minFrequency", (wrapper[35] << 8) & 0xff00 | wrapper[36] & 0x00ff);
                                sportSummary.put("maxPace", (wrapper[37] << 8) & 0xff00 | wrapper[38] & 0x00ff);
                                sportSummary.put("avgPace", (wrapper[39] << 8) & 0xff00 | wrapper[40] & 0x00ff);
                                sportSummary.put("minPace", (wrapper[41] << 8) & 0xff00 | wrapper[42] & 0x00ff);
                                sportSummary.put("gpsNumber", ByteUtil2.readInt(wrapper, 43));

                                gpsTotal = ByteUtil2.readInt(wrapper, 43);

                                // With no GPS points, the summary is reported at once and all
                                // transfer state is reset. Otherwise gpsPending is set and the
                                // call ends at the break below without a callback, leaving the
                                // summary in the field until the points arrive.
                                if (gpsTotal <= 0) {
                                    listener.onReceive(wrapper[2],true,sportSummary);
                                    gpsReceived = 0;
                                    gpsTotal = 0;
                                    gpsPending = false;
                                    gpsList.clear();
                                    sportSummary = null;
                                    return;
                                } else gpsPending = true;
                            } else return;
                        } else {
                            if (gpsPending) {
                                int lInt;
                                int lLong;
                                byte[] params = new  byte[4];
                                // Each 16-byte group is one point. It holds the date and time in
                                // group bytes 0 to 5, a 16-bit big-endian value in bytes 6 and 7,
                                // and two ints from ByteUtil2.bytesToInt in bytes 8 to 11 and 12
                                // to 15, each divided by 1,000,000. Example: 31230416 becomes
                                // 31.230416.
                                int groupTimes = exerciseLength/16;
                                if (groupTimes > 0) {
                                    for (int i = 0;i<groupTimes;i++) {
                                        System.arraycopy(wrapper,13 + i*16,params,0,4);
                                        lInt = ByteUtil2.bytesToInt(params);
                                        System.arraycopy(wrapper,17 + i*16,params,0,4);
                                        lLong = ByteUtil2.bytesToInt(params);
                                        String gpsString = String.format("20%02d", wrapper[5 + i*16]) + "|"
                                                + String.format("%02d", wrapper[6 + i*16]) + "|"
                                                + String.format("%02d", wrapper[7 + i*16]) + "|"
                                                + String.format("%02d", wrapper[8 + i*16]) + "|"
                                                + String.format("%02d", wrapper[9 + i*16]) + "|"
                                                + String.format("%02d", wrapper[10 + i*16]) + "|"
                                                + ((wrapper[11 + i*16] << 8) & 0xff00 | wrapper[12 + i*16] & 0x00ff) + "|"
                                                + ((double)lInt / 1000000) + "|" + ((double)lLong / 1000000);
                                        gpsList.add(gpsString);
                                        gpsReceived++;
                                        // The count spans packets: five points sent as packets of
                                        // four and one groups are reported after the second
                                        // packet's group. The gpsList stored in the map is the
                                        // same object cleared just after, so the listener must
                                        // copy it to keep the points.
                                        if (gpsReceived == gpsTotal) {
                                            gpsReceived = 0;
                                            gpsTotal = 0;
                                            gpsPending = false;
                                            if (sportSummary != null) {
                                                sportSummary.put("gpsList",gpsList);
                                                listener.onReceive(wrapper[2],true,sportSummary);
                                            }
                                            gpsList.clear();
                                            sportSummary = null;
                                        }
                                    }
                                }
                            } else {
                                // no GPS transfer pending: the packet holds exercise records
                                int exerciseTimes = exerciseLength/16;
                                // Each 16-byte group is one exercise: date at bytes 0 to 2, start
                                // and end hour and minute at 3 to 6, type at 7, steps from byte 8,
                                // and a calorie value from byte 12. The calorie is rounded to two
                                // decimals, so 12.3456 becomes round(1234.56) / 100 = 12.35.
                                for (int i = 0;i<exerciseTimes;i++) {
                                    HashMap<String,Object> exercise = new HashMap<>();
                                    exercise.put("year", Integer.parseInt(String.format("20%02d", wrapper[5 + i*16])));
                                    exercise.put("month", Integer.parseInt(String.format("%02d", wrapper[6 + i*16])));
                                    exercise.put("day", Integer.parseInt(String.format("%02d", wrapper[7 + i*16])));
                                    exercise.put("startHour", wrapper[8 + i*16] & 0x00ff);
                                    exercise.put("startMin", wrapper[9 + i*16] & 0x00ff);
                                    exercise.put("endHour", wrapper[10 + i*16] & 0x00ff);
                                    exercise.put("endMin", wrapper[11 + i*16] & 0x00ff);
                                    exercise.put("type", wrapper[12 + i*16] & 0x00ff);
                                    exercise.put("step", ByteUtil2.readInt(wrapper, 13 + i*16));
                                    exercise.put("calorie", Math.round(ByteUtil2.readCalorie(wrapper, 17 + i*16) * 100.0F) / 100.0F);
                                    records.add(exercise);
                                }
                                listener.onReceive(wrapper[2],true,records);
                                records.clear();
                            }
                            // Every payload whose length is a multiple of 16 returns here. So only
                            // a summary that sets gpsPending reaches the break.
                            return;
                        }
                        break;
                    case (byte)0xa7:
                        // Commands 0xa7, 0xab and 0xb2 each pass byte 5 unsigned, and 0xb1 passes
                        // bytes 5 and 6. A frame that is too short reports ''.
                        if (wrapper.length >= 6) {
                            listener.onReceive(wrapper[2],true,wrapper[5] & 0x00ff);
                        } else {
                            listener.onReceive(wrapper[2],true,"");
                        }
                        break;
                    case (byte)0xab:
                        if (wrapper.length >= 6) {
                            listener.onReceive(wrapper[2],true,wrapper[5] & 0x00ff);
                        } else {
                            listener.onReceive(wrapper[2],true,"");
                        }
                        break;
                    case (byte)0xb1:
                        if (wrapper.length >= 7) {
                            listener.onReceive(wrapper[2],true,wrapper[5] & 0x00ff,wrapper[6] & 0x00ff);
                        } else {
                            listener.onReceive(wrapper[2],true,"");
                        }
                        break;
                    case (byte)0xb2:
                        if (wrapper.length >= 6) {
                            listener.onReceive(wrapper[2],true,wrapper[5] & 0x00ff);
                        } else {
                            listener.onReceive(wrapper[2],true,"");
                        }
                        break;
                    case (byte)0xac:
                        // Reads an int at 5 and floats at 9 and 13, so the frame must reach byte
                        // 16.
                        if (wrapper.length >= 17) {
                            int sportTime = ByteUtil2.readInt(wrapper, 5);
                            float distance = ByteUtil2.readFloat(wrapper, 9);
                            float calorie = ByteUtil2.readFloat(wrapper, 13);
                            listener.onReceive(wrapper[2],true,sportTime,distance,calorie);
                        } else {
                            listener.onReceive(wrapper[2],true,"");
                        }
                        break;
                    case (byte)0xad:
                        if (wrapper.length <= 5) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }
                        int pressLength = (wrapper[3] << 8) & 0xff00 | wrapper[4] & 0x00ff;
                        if (pressLength == 0 || wrapper.length < 5 + pressLength) {
                            listener.onReceive(wrapper[2],true,"");
                            return;
                        }

                        // Eight-byte records hold a six-byte timestamp, then the two values stored
                        // as heightBlood and minBlood. A length not divisible by 8 drops the
                        // leftover bytes, so 20 gives 2 records. A length under 8 reports ''.
                        int pressTimes = pressLength/8;
                        if (pressTimes > 0) {
                            for (int i = 0;i < pressTimes;i++) {
                                HashMap<String,Object> pressRecord = new HashMap<>();
                                int pressYear = Integer.parseInt(String.format("20%02d", wrapper[5 + i*8] & 0x00ff));
                                int pressMonth = Integer.parseInt(String.format("%02d", wrapper[6 + i*8] & 0x00ff));
                                int pressDay = Integer.parseInt(String.format("%02d", wrapper[7 + i*8] & 0x00ff));
                                int pressHour = Integer.parseInt(String.format("%02d", wrapper[8 + i*8] & 0x00ff));
                                int pressMin = Integer.parseInt(String.format("%02d", wrapper[9 + i*8] & 0x00ff));
                                int pressSec = Integer.parseInt(String.format("%02d", wrapper[10 + i*8] & 0x00ff));
                                // Turning the masked byte into a string and parsing it back leaves
                                // its unsigned value unchanged.
                                int pressHeight = Integer.parseInt("" + (wrapper[11 + i*8] & 0x00ff));
                                int pressAvg = Integer.parseInt("" + (wrapper[12 + i*8] & 0x00ff));
                                pressRecord.put("year",pressYear);
                                pressRecord.put("month",pressMonth);
                                pressRecord.put("day",pressDay);
                                pressRecord.put("hour",pressHour);
                                pressRecord.put("minute",pressMin);
                                pressRecord.put("second",pressSec);
                                pressRecord.put("heightBlood",pressHeight);
                                pressRecord.put("minBlood",pressAvg);
                                records.add(pressRecord);
                            }
                            if (records.size() > 0) {
                                listener.onReceive(wrapper[2],true,records);
                                records.clear();
                            } else {
                                listener.onReceive(wrapper[2],true,"");
                            }
                        } else {
                            listener.onReceive(wrapper[2],true,"");
                        }
                        break;
                }
                break;
            case 0x0b:
                // In group 0x0b, frames too short for 0xb1 or 0xb2 produce no callback at all,
                // unlike the same commands in group 0x0a. Other commands report ''.
                switch (wrapper[2]) {
                    case (byte)0xb1:
                        if (wrapper.length >= 7) {
                            int bloProgress = wrapper[5] & 0x00ff;
                            int bloResult = wrapper[6] & 0x00ff;
                            listener.onReceive(wrapper[2],true,bloProgress,bloResult);
                        }
                        break;
                    case (byte)0xb2:
                        if (wrapper.length >= 6) {
                            int bloResult = wrapper[5] & 0x00ff;
                            listener.onReceive(wrapper[2],true,bloResult);
                        }
                        break;
                    default:
                        listener.onReceive(wrapper[2],true,"");
                        break;
                }
                break;
            case 0x0c:
                // Groups 0x0c to 0x0f only acknowledge with an empty payload. A group byte not
                // listed in this switch produces no callback.
                listener.onReceive(wrapper[2],true,"");
                break;
            case 0x0d:
                listener.onReceive(wrapper[2],true,"");
                break;
            case 0x0e:
                listener.onReceive(wrapper[2],true,"");
                break;
            case 0x0f:
                listener.onReceive(wrapper[2],true,"");
                break;
        }


    }

}
