/*
 * Declares an empty class with no fields or methods.
 */
package com.altedor;

public class MyContentProvider {
}
