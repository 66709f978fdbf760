/*
 * Empty class with no fields, constructors beyond the default, or methods.
 */
package com.dravavik.newsocial;

public class SocialAdapter {
}
