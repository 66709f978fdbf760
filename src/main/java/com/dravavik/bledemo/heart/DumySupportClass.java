/*
 * Holder whose only member is a public list of heart readings.
 */
package com.dravavik.bledemo.heart;

import com.dravavik.dao.BandHeartEntity;

import java.util.List;

public class DumySupportClass {

    public  List<BandHeartEntity> hearts;


}
