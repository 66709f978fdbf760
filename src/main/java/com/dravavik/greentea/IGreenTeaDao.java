/*
 * Declares the green tea data access contract: inserting, updating, deleting and looking up cup
 * entries by local id, server id, date or position. The boolean on the insert and update methods
 * decides whether each write is also queued for server sync.
 */
package com.dravavik.greentea;

import java.util.ArrayList;
import java.util.HashSet;

public interface IGreenTeaDao {

    public HashSet<Long> getAllInitialGreenWeeks();

    public GreenEntity getAllGreenLogs(long[] date);

    public ArrayList<GreenEntity> getAllGreenLogs();

    public ArrayList<GreenEntity> getAllGreenLogsPerDay(long[] date);

    public boolean isDataExistsTime(String select_date);

    public long delete(GreenEntity greenEntity);

    public long insertGreen(GreenEntity greenEntity,boolean toppushToserver);

    public long updateGreenDetail(GreenEntity greenEntity,boolean toppushToserver,String dsc);

    public long isGreenExist(long greenTeaDate);

    public void insertGreenList(ArrayList<GreenEntity> greenList,boolean toppushToserver);

    public boolean isDataExists(long id);

    public GreenEntity getGreenDetail(long id);

    public GreenEntity getGreenDetailByDate(long id);


}
