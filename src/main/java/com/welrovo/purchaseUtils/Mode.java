package com.welrovo.purchaseUtils;

// mode used in user purchase status as per boxID
public enum Mode {
	SHOP
}
