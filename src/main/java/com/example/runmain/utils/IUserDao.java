/*
 * Contract for storing, reading and updating user details, and for reading the user's database id.
 */
package com.example.runmain.utils;

import com.example.runmain.models.UserDetailEntity;

public interface IUserDao {

	public long insertUserDetails(UserDetailEntity userDetailEntity);
	public UserDetailEntity getUserDetail();
	public long getUserDBID();
	public long updateUserDetail(UserDetailEntity userDetailEntity);
}
