/*
 * A single-method contract for objects that report a type as a string.
 */
package com.evrevo;

public interface MySet {
    String getType();
}
