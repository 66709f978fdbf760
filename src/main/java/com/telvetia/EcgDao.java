/*
 * Declares ECG storage operations: checking that the table exists, inserting one reading, fetching
 * rows for a date or as entities, and deleting all rows of a date.
 */
package com.telvetia;

import com.telvetia.bean.EcgBean;
import com.telvetia.bean.EcgDataBaseBean;
import com.telvetia.updateapp.EcgEntity;

import java.util.ArrayList;

public interface EcgDao {
	
	
	public boolean doesTableExist();

	public   boolean insertData(String date, String time,String ecgdata,String timestamp,EcgBean ecgBean);
	public  ArrayList<EcgDataBaseBean> getAlldata(String date);

    ArrayList<EcgEntity> getAlldata();
	public void deletRow(String date);

	
	
}
