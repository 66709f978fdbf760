/*
 * Holds activity totals together with the latest heart rate, sbp and dbp readings as plain public
 * fields. It is Serializable with a fixed serialVersionUID, so serialized copies stay compatible
 * while the fields stay the same. toString lists every field, which is useful for logs.
 */
package com.dravavik.homesynch.effects;

import java.io.Serializable;

public class LiveData implements Serializable{
	private static final long serialVersionUID = 1L;
	public int totalStep;
	public int totalCalories;
	public double totalDistances;
	public int totalActiveTime;
	public int heartRate;
	public int sbp;
	public int dbp;
	
	@Override
	public String toString() {
		return "LiveData{" +
				"totalStep=" + totalStep +
				", totalCalories=" + totalCalories +
				", totalDistances=" + totalDistances +
				", totalActiveTime=" + totalActiveTime +
				", heartRate=" + heartRate +
				", sbp=" + sbp +
				", dbp=" + dbp +
				'}';
	}
}
