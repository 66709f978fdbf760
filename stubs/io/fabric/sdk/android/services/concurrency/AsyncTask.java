/*
 * Stand-in for Fabric's concurrency AsyncTask: the app only subclasses it with the plain
 * android.os.AsyncTask contract, so it is that class under Fabric's name.
 */
package io.fabric.sdk.android.services.concurrency;

public abstract class AsyncTask<Params, Progress, Result>
        extends android.os.AsyncTask<Params, Progress, Result> {
}
