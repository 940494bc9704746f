/*
 * Groups health records into a map keyed by creation tick, keeping each group's records in input
 * order.
 */
package com.cyrovo.health.utils;

import com.cyrovo.health.bean.healthdata.HealthDataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthUtils {
	public static Map<String, List<HealthDataEntity>> sortCategoryByString(List<HealthDataEntity> list) {
		// 按创建时间分组
		Map<String, List<HealthDataEntity>> map = new HashMap<String, List<HealthDataEntity>>();
		for (HealthDataEntity category : list) {
			// 获取该类型的分类是否存在
			List<HealthDataEntity> healthDataList = map.get(category.getCreateTick());
			// The first record for a tick starts a new list, which the put below stores; an empty
			// input yields an empty map.
			if (healthDataList == null) {
				healthDataList = new ArrayList<>();
			}
			healthDataList.add(category);
			map.put(category.getCreateTick(), healthDataList);
		}
		return map;
	}
}
