package com.syrofen.beans;

import java.io.Serializable;

/** JSON block of the profile field settings (Fields); no member of it is read yet. */
public class CustomFeilds implements Serializable {
}
