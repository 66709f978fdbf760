/*
 * Declares an empty class with no fields or methods.
 */
package com.dravavik.dao;

public class BandHeartServerDaoImpl {
}
