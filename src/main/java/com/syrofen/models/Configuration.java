package com.syrofen.models;

/** The engage platform's configuration for a screen; the blog list keeps a field of it and reads none. */
public class Configuration {
}
