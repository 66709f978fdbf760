package com.syrofen.rest.incoming;

/** Asks the shop for the next level under a node: the items of a category or the detail of an item. */
public class GetNextPageDetail {
    public String action = "getNextLevelDetail";
    public String boxid;
    public String type;
    public String cubeid;
    public String page;

    public GetNextPageDetail(String boxid, String type, String cubeid, String page) {
        this.boxid = boxid;
        this.type = type;
        this.cubeid = cubeid;
        this.page = page;
    }
}
