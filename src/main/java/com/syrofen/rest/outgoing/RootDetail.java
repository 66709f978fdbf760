package com.syrofen.rest.outgoing;

import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

/** Products of a shop category. */
public class RootDetail {
    public ArrayList<MecomMainView> mecomItems;
}
