package com.syrofen.theme.bean;

import java.util.ArrayList;

/** Detail of one shop product: its pictures and availability ("1"/"0"). */
public class MegoBaseItem {
    public ArrayList<String> media = new ArrayList<>();
    public String is_available;
}
