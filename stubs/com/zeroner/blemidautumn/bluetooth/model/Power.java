/* Stand-in for the Zeroner band SDK's Power model (battery JSON {"power":N}). */
package com.zeroner.blemidautumn.bluetooth.model;

public class Power {
    private int power;

    public Power() {
    }

    public Power(int power) {
        this.power = power;
    }

    public int getPower() {
        return power;
    }
}
