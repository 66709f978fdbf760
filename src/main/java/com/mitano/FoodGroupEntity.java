package com.mitano;

/**
 * One restaurant (food group) of getFoodGroupName, read with Gson by field name.
 */
public class FoodGroupEntity {
	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
