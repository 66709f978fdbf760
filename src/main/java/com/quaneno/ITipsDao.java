package com.quaneno;

import java.util.ArrayList;

/**
 * Saved health tips (tips_Table), implemented by TipsDaoImpl.
 */
public interface ITipsDao {

	long insertTip(HealthyTipsEntity tipsEntity, boolean isDataSync);

	ArrayList<HealthyTipsEntity> getAllTips();

	HealthyTipsEntity getTips(long id);
}
