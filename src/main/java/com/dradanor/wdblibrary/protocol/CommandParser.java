/*
 * Decodes packets received from a device into GPS track points, sport summaries and sleep records,
 * and passes any other packet unchanged to an IReceiveListener. Each call first runs the bytes
 * through assemblePacket, which joins the chunks of a 0xB1 command and otherwise passes the packet
 * through, then dispatches on the first byte. State is kept across calls: reassembly counters, the
 * current position and timestamp, the collected track points and the pending sleep batches. A 0xB6
 * base record must come before 0xB7 increments, and a 0xB5 packet with status 0 hands over the
 * points collected so far. Sleep records are delivered in one batch by a Handler one second after
 * the last 0x24 packet.
 */
package com.dradanor.wdblibrary.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dradanor.wdblibrary.util.CoordinateConverter;
import com.dradanor.wdblibrary.util.BytesDateUtil;
import com.dradanor.wdblibrary.util.HexUtils;
import com.dradanor.wdblibrary.sdk.IReceiveListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances hold state between calls, so every chunk and record of one stream must go through the
 * same instance in arrival order. The handler field uses the no-argument Handler constructor, so
 * construction must happen on a thread that has a Looper, and sleep results arrive on that thread.
 */
public class CommandParser {

    private final static String TAG = "OplayerErrorLog";
    public static final int STATE_ONE = 1;

    // 当前指令尚未接收的字节数
    private int remaining = 0;
    // 完整解析的指令
    private byte[] buffer = null;
    // 标识是否解析完成
    private boolean isComplete = true;
    //用于保存当前偏移量的位置
    private int offset = 0;
    private Context context = null;


    public CommandParser(Context context){
        this.context = context;

    }

    /**
     * Running timestamp of the track: set from each 0xB6 base record and advanced by every 0xB7
     * increment.
     */
    private Date dateInfo = new Date();//设备基准数据
    // 睡眠
    List<Map<String,String>> maplist = new ArrayList<>();
    // GPS
    List<Map<String,Object>> maplistGps = new ArrayList<>();

    /**
     * Set only when a 0x24 sleep packet is stored, and read by the handler when it delivers the
     * batch.
     */
    IReceiveListener listener = null;

    /**
     * One map is reused for every sport summary; each 0xB5 packet overwrites its four keys in
     * place, so a listener holds the same object that later packets change.
     */
    HashMap<String,Object> sportInfo = new HashMap<>();
    /**
     * Shared formatter that round-trips device times through BytesDateUtil.formatUtcTime into Date
     * values.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**解析指令
     *
     * @param data  返回的原始数据
     * @param listener 返回接口
     */
    public void parseCommand(byte[] data, IReceiveListener listener){

        Log.d(TAG,"commandParse: Raw data  is \n "+ HexUtils.bytesToHex(data)) ;


        // Returns null while a 0xB1 command still waits for chunks, or when a chunk does not fit,
        // so such calls end here without notifying the listener.
        data = assemblePacket(data);
        if (data == null) return;
        // Labels are signed byte values: -74 is 0xB6 and -73 is 0xB7. A reassembled 0xB1 command
        // matches no label and reaches the default branch whole.
        switch (data[0]){

            // GPS 轨迹基准数据
            case -74:
                // One command byte, four time bytes and thirteen payload bytes; shorter packets
                // are ignored and change no state.
                if (data.length < 18) break;

                byte [] trainBuff = new byte[13];
                System.arraycopy(data, 5, trainBuff, 0, 13);
                //基准时间
                Calendar calendars = BytesDateUtil.bytesToCalendar(new byte[]{data[1],data[2],data[3],data[4]});

                // If the formatted time cannot be parsed, dateInfo keeps its previous value.
                String formatTimes = BytesDateUtil.formatUtcTime(sdf.format(calendars.getTimeInMillis()));
                try {
                    dateInfo =sdf.parse(formatTimes);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String sCavguinhalationRatevH = Integer.toHexString(trainBuff[8] & 0xFF);
                String sCavguinhalationRatevL = Integer.toHexString(trainBuff[9] & 0xFF);
                int avguinhalationRatev = Integer.parseInt(sCavguinhalationRatevH + sCavguinhalationRatevL,16);
                // 步数
                String s1 = Integer.toHexString(trainBuff[10] & 0xFF);
                // Only the low byte is zero-padded, which keeps the high byte in front: 0x01 and
                // 0x05 give "1"+"05", i.e. 0x105 = 261 steps.
                String s2 = String.format("%02x", trainBuff[11] & 0xFF);
                int stepv = Integer.parseInt(s1+s2, 16);

                // 心率
                String sheartRate = Integer.toHexString(trainBuff[12] & 0xFF);
                // Read as an unsigned byte, e.g. 0x48 gives 72.
                int heartRate = Integer.parseInt(sheartRate, 16);
                // 经纬度字节中出现 0xff 视为无效数据
                if(trainBuff[0] != (byte) 0xff
                        && trainBuff[1] != (byte) 0xff
                        && trainBuff[2] != (byte) 0xff
                        && trainBuff[3] != (byte) 0xff
                        && trainBuff[4] != (byte) 0xff
                        && trainBuff[5] != (byte) 0xff
                        && trainBuff[6] != (byte) 0xff
                        && trainBuff[7] != (byte) 0xff){

                    // A point is kept only when none of the eight coordinate bytes is 0xFF;
                    // clearing dataInvalid lets the following 0xB7 increments build on this
                    // position.
                    dataInvalid = false;

                    // Subtracting 90,000,000 and 180,000,000 from the raw four-byte values turns
                    // them into signed values that can be negative.
                    rawLat = BytesDateUtil.bytesToInt(new byte[]{trainBuff[0], trainBuff[1], trainBuff[2], trainBuff[3]})-90000000;

                    rawLng = BytesDateUtil.bytesToInt(new byte[]{trainBuff[4], trainBuff[5], trainBuff[6],trainBuff[7]})-180000000;



                    double lngD = BytesDateUtil.microToDegree(rawLng);
                    double latD = BytesDateUtil.microToDegree(rawLat);

                    // Takes longitude first and returns longitude in d[0] and latitude in d[1].
                    double[] d = CoordinateConverter.wgs84ToGcj02(lngD,latD);


                    // Consumers must read the exact keys used here, including the mixed-case
                    // "heaRtrate".
                    HashMap<String, Object> map = new HashMap<String, Object>();

                    map.put("lat",d[1]);
                    map.put("lng",d[0]);
                    map.put("step",stepv);
                    map.put("date",dateInfo);
                    map.put("heaRtrate",heartRate);
                    maplistGps.add(map);
                }else{
                    // Leaves rawLat and rawLng unchanged but blocks all increment records until
                    // the next valid base record.
                    dataInvalid = true;
                }
                break;
            case (byte) 0xB5:
                // Fields reach data[12], so shorter packets are ignored.
                if (data.length < 13) break;

                // data[1] is read as a signed byte; only the values 0, 1 and 2 select a branch.
                int statu = new Integer(data[1]);  //运动的状态・  0:结束  1:开始 (2:无数据)
                switch (statu){
                    case 0:
                        Log.d(TAG,"commandParse:   gps Receive Stop ");
                        // The listener is called before this packet's own fields are written
                        // below, so the summary it receives holds the values stored by the
                        // previous 0xB5 packet. This uses the listener argument, not the field.
                        listener.onReceiveData(-75, new Object[]{sportInfo, maplistGps});
                        // A new list is assigned instead of clearing the old one, so the list
                        // given to the listener keeps its points.
                        maplistGps = new ArrayList<>();
                        break;
                    case 1:
                        Log.d(TAG,"commandParse:  gps Receive Start ");
                        break;
                    case 2:
                        Log.d(TAG,"commandParse:  gps Not Data ");
                        break;
                }

                byte[] buff = new byte[4];

                buff[0] = data[2];
                buff[1] = data[3];
                buff[2] = data[4];
                buff[3] = data[5];

                Calendar mCalendar =    BytesDateUtil.bytesToCalendar(buff);



                //运动的总时长（秒）
                byte[] time = new byte[2];

                time[0] = data[6];
                time[1] = data[7];

                int sportSeconds = BytesDateUtil.bytesToInt(time);

                //运动的模式代码
                String sportModels = Integer.toHexString(data[8] & 0xFF);

                int week = BytesDateUtil.bytesToInt(new byte[]{data[9]});

                int state = BytesDateUtil.bytesToInt(new byte[]{data[10]});

                // 总步数
                byte[] stepBytes = new byte[2];
                stepBytes[0] = data[11];
                stepBytes[1] = data[12];

                int sportSteps = BytesDateUtil.bytesToInt(stepBytes);

                // 开始时间  结束时间
                long millis = sportSeconds*1000;

                String stratDate = BytesDateUtil.formatUtcTime(sdf.format(mCalendar.getTime()));



                // The duration is added in milliseconds: 90 s puts the end 90,000 ms after the
                // start, and the two-byte maximum of 65,535 s gives 65,535,000 ms, which fits in
                // an int.
                String strendDate = BytesDateUtil.formatUtcTime(sdf.format(mCalendar.getTimeInMillis() + millis));

                // If parsing fails, the start or end falls back to the current time.
                Date stratTime = new Date();
                try {
                    stratTime = sdf.parse(stratDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date endTime = new Date();
                try {
                    endTime = sdf.parse(strendDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                sportInfo.put("sportModel",sportModels);
                sportInfo.put("startDate",stratTime);
                sportInfo.put("endDate",endTime);
                sportInfo.put("stepSport",sportSteps);
                break;

            // GPS 轨迹增量数据
            case -73:
                // Increments are applied only on top of a valid base fix.
                if (!dataInvalid) {
                    // Each record needs nine bytes; byte 5 is not read.
                    for (byte[] item : BytesDateUtil.splitRecords(data)) {
                        if (item == null || item.length < 9) continue;
                        // 距离上一组数据的时间（秒）
                        int interval = BytesDateUtil.bytesToInt(new byte[]{item[0]});
                        String latOffset = BytesDateUtil.bytesToOffset(new byte[]{item[1], item[2]});
                        String lngOffset = BytesDateUtil.bytesToOffset(new byte[]{item[3], item[4]});
                        int steps = BytesDateUtil.bytesToInt(new byte[]{item[6], item[7]});
                        int heart = BytesDateUtil.bytesToInt(new byte[]{item[8]});
                        // Intervals add up: records with 5 and then 10 seconds are stamped base+5
                        // s and base+15 s, and dateInfo carries the last stamp into the next
                        // packet.
                        Date date = new Date(dateInfo.getTime() + interval * 1000);
                        dateInfo = date;
                        int newLat = BytesDateUtil.applyOffset(rawLat, latOffset);
                        int newLng = BytesDateUtil.applyOffset(rawLng, lngOffset);
                        // Old degrees are taken before rawLat and rawLng are overwritten, so the
                        // distance runs from the previous point to this one.
                        Double oldLatD = BytesDateUtil.microToDegree(rawLat);
                        Double oldLngD = BytesDateUtil.microToDegree(rawLng);
                        Double newLatD = BytesDateUtil.microToDegree(newLat);
                        Double newLngD = BytesDateUtil.microToDegree(newLng);
                        rawLat = newLat;
                        rawLng = newLng;
                        double distance = CoordinateConverter.getDistance(oldLatD.doubleValue(), oldLngD.doubleValue(),
                                newLatD.doubleValue(), newLngD.doubleValue());
                        // 无位移时按步数估算距离
                        if (distance <= 0.0 && steps > 0) {
                            distance = steps * 0.7;
                        }
                        double[] d = CoordinateConverter.wgs84ToGcj02(newLngD, newLatD);
                        Log.d(TAG,"receiveBTDada: dis  " + distance + " lat " + d[1] + " lng " + d[0] + "  time  " + date.toString());

                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("lat",d[1]);
                        map.put("lng",d[0]);
                        map.put("step",steps);
                        map.put("date",date);
                        map.put("heaRtrate",heart);
                        maplistGps.add(map);
                    }
                }
                break;

            case 0x24:
                /**
                 * 新睡眠只能会返回这里的数据，包含睡眠起始时间，与睡眠状态
                 */
                if (data.length < 7) break;
                Log.d(TAG,"commandParse: Combining historical data  is \n "+HexUtils.bytesToHex(data));
                //解析数据
                String hex = HexUtils.bytesToHex(data);
                // With two hex characters per byte, these offsets drop the first two bytes and the
                // last byte; the next four bytes are year, month, day and hour.
                String str = hex.substring(4,hex.length()-2);

                // 年
                int year = Integer.parseInt(str.substring(0,2),16);
                // 月
                int month = Integer.parseInt(str.substring(2,4),16);
                // 日
                int day = Integer.parseInt(str.substring(4,6),16);
                // 时
                int hour = Integer.parseInt(str.substring(6,8),16);
                // 单位时间内
                int allStep = 0;
                //一组数据
                List<String[]> sleepStrList = new ArrayList<>();
                //临时保存总睡眠集合
                Map<String,String> sleepMap= new HashMap<>();

                String sleepList = str.substring(8,str.length());
                // Each group is four hex characters (two bytes); a shorter trailing remainder is
                // skipped, e.g. 26 characters give six groups.
                for (int i = 0 ; i + 4 <= sleepList.length() ; i+=4){

                    String s = HexUtils.hexToBinary(sleepList.substring(i,i+4));

                    // The top two bits pick the kind: 00 adds steps from the remaining bits, 01
                    // carries a sleep state, and 10 and any other prefix are ignored.
                    switch (s.substring(0,2)){
                        case "00": {
                            allStep += Integer.parseInt(s.substring(2,s.length()),2);
                            String dateHour = "20"+year+"-"+month+"-"+day+" "+hour;
                            break;
                        }
                        case "10":
                            break;
                        case "01":
                            // States 1, 11 and 31 become codes "2", "1" and "0"; other values add
                            // no entry. The minute comes from the group's position via slpstatus.
                            int sleepState = Integer.parseInt(s.substring(2,s.length()),2);
                            if(sleepState==1){

                                String dateHour = "20"+year+"-"+month+"-"+day+" "+hour;
                                sleepStrList.add(new String[]{padDate(dateHour+":"+slpstatus(i)),"2"});
                            }else if(sleepState==11){

                                String dateHour = "20"+year+"-"+month+"-"+day+" "+hour;
                                sleepStrList.add(new String[]{padDate(dateHour+":"+slpstatus(i)),"1"});
                            }else if(sleepState==31){

                                String dateHour = "20"+year+"-"+month+"-"+day+" "+hour;
                                sleepStrList.add(new String[]{padDate(dateHour+":"+slpstatus(i)),"0"});
                            }
                            break;
                    }
                }


                // A zero year, month or day drops the packet's steps and sleep entries.
                if(year>0 && month >0 && day >0){

                    String sleepDateStr = "20"+ year+"-" + month+"-" + day+ " "+ hour+":00:00" ;
                    StringBuilder sleepArr = new StringBuilder();

                    // 深睡  轻睡  清醒
                    int deep = 0;int light = 0;int sober = 0;
                    // Each entry counts as ten minutes in its category, e.g. three deep entries
                    // give deep = 30; entries are joined as "time|code;".
                    for (String[] strings: sleepStrList) {
                        switch (strings[1]){
                            case "0":
                                sober+=10;
                                sleepArr.append(strings[0]+"|"+strings[1]+";");
                                break;
                            case "1":
                                light+=10;
                                sleepArr.append(strings[0]+"|"+strings[1]+";");
                                break;
                            case "2":
                                deep+=10;
                                sleepArr.append(strings[0]+"|"+strings[1]+";");
                                break;
                        }
                    }

                    Map<String, String> map = new HashMap<String,String>();
                    map.put("data",sleepDateStr);
                    map.put("step",String.valueOf(allStep));
                    map.put("light",String.valueOf(light));
                    map.put("deep",String.valueOf(deep));
                    map.put("sober",String.valueOf(sober));
                    map.put("sleepArr",sleepArr.toString());
                    maplist.add(map);
                    // Stored so the delayed handler can deliver the batch to this listener.
                    this.listener  = listener;


                    // Removing the pending message before posting a new one restarts the
                    // one-second wait, so a burst of 0x24 packets is delivered together once they
                    // stop.
                    handler.removeMessages(0x24);
                    Message message = new Message();
                    message.what = 0x24;
                    handler.sendMessageDelayed(message,1000);
                }

                break;
            default:
                listener.onReceiveData(data[0], data);
                break;
        }
    }

    /**
     * Runs on the Looper of the thread that built the parser.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x24:
                    if(maplist.size()>0 && listener !=null){

                        Map<String, Object> map = new HashMap<String,Object>();
                        int sp = 0 ;
                        int light = 0 ;
                        int deep = 0 ;
                        int sober = 0 ;
                        for (Map<String,String> mapString : maplist) {
                            // Values are the decimal strings written by the 0x24 branch.
                            sp += Integer.valueOf(mapString.get("step"));
                            light += Integer.valueOf(mapString.get("light"));
                            deep += Integer.valueOf(mapString.get("deep"));
                            sober += Integer.valueOf(mapString.get("sober"));
                        }

                        map.put("totalStep",String.valueOf(sp));
                        map.put("totalLight",String.valueOf(light));
                        map.put("totalDeep",String.valueOf(deep));
                        map.put("totalSober",String.valueOf(sober));

                        // The totals are strings, and the list sent is maplist itself; clear()
                        // below empties that same object after the listener returns, so a listener
                        // that keeps the entries must copy them.
                        listener.onReceiveData(0x24, new Object[]{map, maplist});
                        Log.d(TAG,"handleMessage:  maplist   " + maplist.size());
                        maplist.clear();
                    }
                    break;
                case 1:
                    break;

            }
        }
    };
    /**
     * Current position as signed integers after offset removal; 0xB6 sets them and each 0xB7
     * record moves them by its offsets.
     */
    private int rawLat;
    private int rawLng;

    /**
     * Starts true, so increments are ignored until a valid base record arrives.
     */
    private boolean dataInvalid = true;
    /**
     * Zero-pads one-digit month, day, hour and minute segments. The input needs at least two dashes or indexing
     * throws, and text after a third dash is dropped.
     */
    private String padDate(String date){
        String[] dateArray = date.split("-");
        String year = dateArray[0];
        String month = dateArray[1];
        String day = dateArray[2];
        String time = "";
        // Time part: each one-digit hour or minute is padded, e.g. " 5:0" becomes " 05:00".
        int sp = day.indexOf(' ');
        if (sp >= 0) {
            String[] hm = day.substring(sp + 1).split(":");
            day = day.substring(0, sp);
            StringBuilder sb = new StringBuilder(" ");
            for (int k = 0; k < hm.length; k++) {
                if (k > 0) sb.append(':');
                sb.append(hm[k].length() == 1 ? "0" + hm[k] : hm[k]);
            }
            time = sb.toString();
        }
        if (month.length()==1){
            month = "0"+month ;
        }
        if (day.length()==1){
            day = "0"+day ;
        }
        return year+"-"+month+"-"+day+time;
    }

    /**
     * 检测序号转换为分
     */
    private  int slpstatus(int i)
    {
        // Converts the hex-character offset of a group into its minute: 0 gives 0, 4 gives 10, up
        // to 20 giving 50; other offsets are returned unchanged, e.g. 24 stays 24.
        int min=i;

        switch(i) {
            case 0:
                min=0;
                break;

            case 4:
                min=10;
                break;

            case 8:
                min=20;
                break;

            case 12:
                min=30;
                break;

            case 16:
                min=40;
                break;

            case 20:
                min=50;
                break;
        }


        return min;
    }

    /**
     *    合并分包内容
     */
    private  byte[] assemblePacket(byte[] data) {
        // Null or empty input yields null, which parseCommand treats as nothing to do.
        if (data == null || data.length == 0) return null;
        // 判断是否为有效头
        if (data[0] == (byte) 0xB1) {
            if (data.length < 3) return null;
            // 当前需要解析的字节数
            remaining = (((data[1] & 0xFF) << 8)
                            | (data[2] & 0xFF)) + 4;
            // 重新实例化一个空字节集合
            buffer = new byte[remaining];
            offset = 0;
            try {
                // A first chunk longer than the declared total throws here; the chunk is dropped
                // and the next non-header packet is handled as a standalone packet.
                System.arraycopy(data, 0, buffer, offset, data.length);
            } catch (Exception e) {
                e.printStackTrace();
                isComplete = true;
                return null;
            }
            offset += data.length;
            remaining -= data.length;
            // For example, 12 of 20 bytes leaves 8 remaining, so null is returned until
            // continuation chunks arrive.
            if (remaining > 0) {
                isComplete = false;
                return null;
            } else {
                remaining = 0;
                offset = 0;
                isComplete = true;
            }
        } else {
            // Any chunk starting with 0xB1 restarts assembly above and discards a partial buffer.
            if (!isComplete) {
                // A continuation that would overflow the buffer abandons the whole command and
                // resets the counters.
                if (buffer == null || offset + data.length > buffer.length) {
                    isComplete = true;
                    remaining = 0;
                    offset = 0;
                    return null;
                }
                System.arraycopy(data, 0, buffer, offset, data.length);
                offset += data.length;
                remaining -= data.length;
                if (remaining > 0) {
                    return null;
                } else {
                    remaining = 0;
                    isComplete = true;
                    offset = 0;
                }
            } else {

                // A standalone packet is returned as is; buffer now refers to the caller's array.
                buffer = data;

            }
        }

        // The returned array stays in the field until the next call replaces it.
        return buffer;
    }


}
