/*
 * Declares one callback that receives a long array of dates to refresh.
 */
package com.dravavik.dao;

public interface IDateUpdater
{
	public abstract void refreshDate(long[] l);
}
