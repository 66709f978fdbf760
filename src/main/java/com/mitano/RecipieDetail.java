package com.mitano;

/**
 * Recipe-detail settings shared by the recipe lists: whether tile ads are shown between recipes.
 */
public class RecipieDetail {
    /** Tile ads stay off unless something turns them on. */
    public static boolean isTileAds = false;
}
