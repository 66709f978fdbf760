package com.example.runmain.models;

/**
 * The run tracker's view of the signed-in user: the app's own user profile (same stored data,
 * same single instance, static getInstance(Context) and getWeight()).
 */
public class UserDetailEntity extends com.dravavik.userlogin.UserDetailEntity {
}
