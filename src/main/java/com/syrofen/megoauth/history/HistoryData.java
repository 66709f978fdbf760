package com.syrofen.megoauth.history;

/** One coin movement of the wallet history: what it was for, how many coins, when (ms). */
public class HistoryData {
    public String title;
    public int coins;
    public long date;
}
