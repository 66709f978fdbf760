/*
 * Contract for pedometer log storage. It covers reading all logs, reading details by ids or per
 * day, reading one log or its summary by id, reading the last summary for a date, inserting and
 * updating details, reading step counts and listing initial week values.
 */
package com.example.runmain.utils;

import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.models.PedoLogsEntity.PedoLogsDetail;

import java.util.ArrayList;
import java.util.HashSet;

public interface IPedometerDao {

	public ArrayList<PedoLogsEntity> getAllPedoLogs();
	public ArrayList<PedoLogsDetail> getAllPedoLogs(long ids[]);
	public ArrayList<PedoLogsDetail> getAllPedoLogsPerDay();
	public PedoLogsDetail getPedometer(long id);
	public long isPedoExist(long id);
	public PedoLogsDetail getLastSummary(String date);
	public HashSet<Long> getAllInitialStepWeeks();
	public long insertPedoLog(PedoLogsDetail pedolog,boolean isNewEntry);
	public long getPedoSteps(long dbId);
	public PedoLogsDetail getPedoSummary(long id);
	public long updatePedoDetail(PedoLogsDetail pedoEntityLogEntity);
}
