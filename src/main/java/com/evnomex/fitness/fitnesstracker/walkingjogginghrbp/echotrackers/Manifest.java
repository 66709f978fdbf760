/*
 * Declares the app's custom C2D_MESSAGE permission name as a constant built from the application
 * id.
 */
package com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers;

@SuppressWarnings("all")
/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.permission.C2D_MESSAGE";
  }
}
