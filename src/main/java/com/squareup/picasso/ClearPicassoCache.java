package com.squareup.picasso;

public class ClearPicassoCache {
    // Placed in Picasso's package to reach its package-private cache
    public static void clearCache(Picasso picasso) {
        // Empties this Picasso instance's memory cache, so images load afresh next time.
        picasso.cache.clear();
    }
}
