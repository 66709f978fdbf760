/* Stand-in for the CRP band SDK's CRPWeatherChangeListener (the band asks for weather). */
package com.caltenex.ble.conn.listener;


public interface CRPWeatherChangeListener {
    void onUpdateWeather();
}
