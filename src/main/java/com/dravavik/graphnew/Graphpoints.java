/*
 * Holds one graph point as a public pair of float coordinates.
 */
package com.dravavik.graphnew;

public class Graphpoints {
    public float xPoint;
    public float yPoint;
    public Graphpoints(float xPoint, float yPoint){
        this.xPoint = xPoint;
        this.yPoint = yPoint;
    }
}
