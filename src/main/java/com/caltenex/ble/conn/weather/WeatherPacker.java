/*
 * Encodes weather info into framed byte packets, passing the payload to PacketFrame.build with
 * code 66 for the forecast and 67 for today's weather. The forecast payload is a fixed 21 bytes,
 * three per day. The today payload is a short header followed by a lunar or festival text field
 * and then the city name. Both text fields are encoded as UTF-16 big-endian without a byte-order
 * mark. Both public methods return null when their input is missing.
 */
package com.caltenex.ble.conn.weather;

import android.text.TextUtils;

import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo.FutureBean;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class WeatherPacker {

    private WeatherPacker() {
    }

    public static byte[] encodeFutureWeather(CRPFutureWeatherInfo futureWeatherInfo) {
        if (futureWeatherInfo == null || futureWeatherInfo.getFuture() == null) {
            return null;
        }

        // Seven days at three bytes each; the index check stops filling once the buffer is full,
        // so later entries are ignored. Missing days stay zero; for example, two entries fill
        // bytes 0 to 5 and leave 6 to 20 as 0.
        int dataLength = 21;
        List<FutureBean> futureList = futureWeatherInfo.getFuture();

        byte[] packageData = new byte[dataLength];
        int index = 0;
        for (int i = 0; i < futureList.size(); i++) {
            if (index < dataLength) {
                FutureBean futureBean = futureList.get(i);
                int lowTemp = futureBean.getLowTemperature();
                int highTemp = futureBean.getHighTemperature();
                int weatherId = futureBean.getWeatherId();

                // Each int is cast to byte, keeping its low 8 bits, so a low of -5 is sent as
                // 0xFB.
                packageData[index++] = (byte) weatherId;
                packageData[index++] = (byte) lowTemp;
                packageData[index++] = (byte) highTemp;
            }
        }

        return PacketFrame.build(66, packageData);
    }

    public static byte[] encodeTodayWeather(CRPTodayWeatherInfo todayWeatherInfo) {
        if (todayWeatherInfo == null) {
            return null;
        }

        String city = todayWeatherInfo.getCity();
        String festival = todayWeatherInfo.getFestival();
        String lunar = todayWeatherInfo.getLunar();
        int pm25 = todayWeatherInfo.getPm25();
        int nowTemp = todayWeatherInfo.getTemp();
        int weatherId = todayWeatherInfo.getWeatherId();

        byte[] cityArray;
        byte[] lunarFestivalArray;

        // A null or empty city produces no packet.
        if (TextUtils.isEmpty(city)) {
            return null;
        } else {
            lunarFestivalArray = encodeLunarFestival(lunar, festival);

            cityArray = encodeCity(city);
        }

        byte[] packageData;
        int srcPosition;
        // Byte 0 flags PM2.5. A value of 0 gives a 3-byte header. A value of 1 gives a 5-byte
        // header whose bytes 3 and 4 are the first two bytes of ByteUtils.intToBytes(pm25).
        // Example: no PM2.5, the 8-byte text field and city "北京市" trimmed to 4 bytes give 3 + 8 +
        // 4 = 15 bytes.
        if (pm25 <= 0) {
            packageData = new byte[3 + lunarFestivalArray.length + cityArray.length];
            packageData[0] = 0x00;
            srcPosition = 3;
        } else {
            packageData = new byte[5 + lunarFestivalArray.length + cityArray.length];
            packageData[0] = 0x01;
            byte[] bytes = ByteUtils.intToBytes(pm25);
            System.arraycopy(bytes, 0, packageData, 3, 2);
            srcPosition = 5;
        }
        packageData[1] = (byte) weatherId;
        packageData[2] = (byte) nowTemp;

        System.arraycopy(lunarFestivalArray, 0, packageData, srcPosition, lunarFestivalArray.length);

        System.arraycopy(cityArray, 0, packageData, srcPosition + lunarFestivalArray.length, cityArray.length);

        return PacketFrame.build(67, packageData);
    }

    /**
     * 城市编码：unicodebigunmarked
     * 去掉末尾的“市”，超出4个字符取前4个字符
     */
    private static byte[] encodeCity(String city) {
        byte[] cityArray = null;

        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }

        // The city is not padded, so its field is 0 to 8 bytes; a city of just "市" becomes empty.
        if (city.length() > 4) {
            city = city.substring(0, 4);
        }

        try {
            cityArray = city.getBytes("unicodebigunmarked");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cityArray;
    }

    /**
     * 农历节日编码：unicodebigunmarked
     * 不足4个字符前面补空格，超出4个字符取前4个字符
     */
    private static byte[] encodeLunarFestival(String lunar, String festival) {
        // A non-empty festival takes priority over the lunar date.
        String lunarFestival = TextUtils.isEmpty(festival) ? lunar : festival;

        if (!TextUtils.isEmpty(lunarFestival) && lunarFestival.length() > 4) {
            lunarFestival = lunarFestival.substring(0, 4);
        }
        // After truncating and left padding, the text is exactly 4 chars, so the field comes to 8
        // bytes.
        lunarFestival = padLeft(lunarFestival, 4);

        byte[] lunarFestivalArray = null;
        try {
            lunarFestivalArray = lunarFestival.getBytes("unicodebigunmarked");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return lunarFestivalArray;
    }

    /**
     * 左补位
     */
    private static String padLeft(String s, int length) {
        StringBuilder sb = new StringBuilder();
        // A null or empty s counts as length 0, so padLeft(null, 4) gives four spaces. A longer s
        // gets no padding because the loop count goes negative. Example: padLeft("春节", 4) gives "
        // 春节".
        int len = s != null && (s.length() > 0) ? s.length() : 0;
        len = length - len;
        for (int i = 0; i < len; i++)
            sb.append(" ");
        sb.append(s == null ? "" : s);
        return sb.toString();
    }
}
