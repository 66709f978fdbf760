/*
 * Callback interface that hands a response string back to its caller.
 */
package com.example.runmain.utils;

public interface IApiUpdater {
public void onReponse(String response);
}
