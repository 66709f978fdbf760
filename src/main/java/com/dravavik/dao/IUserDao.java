/*
 * Declares the user profile's storage operations: fetch, insert, update and database id lookup.
 */
package com.dravavik.dao;

import com.dravavik.userlogin.UserDetailEntity;

public interface IUserDao {
    long getUserDBID();

    UserDetailEntity getUserDetail();

    long insertUserDetails(UserDetailEntity data);

    long updateUserDetail(UserDetailEntity data);
}
