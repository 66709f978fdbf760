package com.syrofen.megobase.handler;

/** Helpers of the platform screens: the same checks as the shop screens' Utility. */
public class MeBaseUtility extends com.syrofen.megopublish.util.Utility {
}
