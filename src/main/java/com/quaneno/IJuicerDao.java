/*
 * Declares the store for logged meals and juices: listing recent entries of one meal/juice type,
 * inserting, reading by id and deleting.
 */
package com.quaneno;

import java.util.ArrayList;

/**
 * Logged meals/juices (JuicerTable), implemented by JuicerDaoImpl.
 */
public interface IJuicerDao {

    ArrayList<JuicerEntity> getAllRecentData(MealJuiceType mealJuiceType);

    long insertJuice(JuicerEntity juicerEntity, boolean isDontSync);

    JuicerEntity getJuiceByID(long juiceerID);

    int deleteMyMeal(JuicerEntity juicerEntity, boolean shouldSync);
}
