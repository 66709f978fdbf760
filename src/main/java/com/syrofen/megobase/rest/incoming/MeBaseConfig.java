package com.syrofen.megobase.rest.incoming;

import com.syrofen.megobase.beans.Appfunctions;

/** The stored platform configuration, as beans: its app functions (contact, gallery, pages...). */
public class MeBaseConfig {
    public Appfunctions appfunctions;
}
