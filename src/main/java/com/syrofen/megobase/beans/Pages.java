package com.syrofen.megobase.beans;

import java.io.Serializable;

/** JSON block of the app configuration (Appfunctions); no member of it is read yet. */
public class Pages implements Serializable {
}
