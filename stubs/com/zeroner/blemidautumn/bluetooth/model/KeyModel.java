/* Stand-in for the Zeroner band SDK's KeyModel (band key press JSON {"keyCode":N}; 1 = camera shutter). */
package com.zeroner.blemidautumn.bluetooth.model;

public class KeyModel {
    private int keyCode;

    public KeyModel() {
    }

    public KeyModel(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
