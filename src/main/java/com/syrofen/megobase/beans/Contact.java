package com.syrofen.megobase.beans;

import java.io.Serializable;
import java.util.ArrayList;

/** The business's contact block of the app configuration: name, website, email, phone, addresses with opening times, map and social links. */
public class Contact implements Serializable {
    public String name;
    public String website;
    public String email;
    public String contact;
    public ArrayList<Address> address;
    public String maps;
    public ArrayList<String> socialcontact;

    public static class Address implements Serializable {
        public String address;
        public ArrayList<String> starttime;
        public ArrayList<String> endtime;
    }
}
