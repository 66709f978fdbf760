/*
 * Declares an empty class with no fields or methods.
 */
package com.dravavik.userlogin;

public class PreDataFetcher
{
}
