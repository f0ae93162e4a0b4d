/*
 * Keeps a static map from service level to the set of car class keys in that level, and tells
 * whether two car classes share any service level. setServiceLevelCarClassMap replaces the whole
 * map at once. CarClassKey compares by company id and car class id, so keys built separately still
 * match the ones stored in the map.
 */
package com.sellarel.jlimomapprototype.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CarClassUtils {

    private static Map<String, Set<CarClassKey>> serviceLevelCarClassMap = new HashMap<>();

    public static synchronized void setServiceLevelCarClassMap(Map<String, Set<CarClassKey>> map) {
        serviceLevelCarClassMap = map;
    }

    /**
     * Returns true as soon as one service level contains both keys. An empty map gives false, and
     * passing the same key twice gives true if any level contains it.
     */
    public static boolean compareByServiceLevel(CarClassKey firstCarClass, CarClassKey secondCarClass) {


        for (String serviceLevel : serviceLevelCarClassMap.keySet()) {
            if (serviceLevelCarClassMap.get(serviceLevel).contains(firstCarClass) &&
                    serviceLevelCarClassMap.get(serviceLevel).contains(secondCarClass)) {
                return true;
            }
        }
        return false;
    }

    public static class CarClassKey {
        private final String compId;
        private final String carClassId;

        public CarClassKey(String compId, String carClassId) {
            this.compId = compId;
            this.carClassId = carClassId;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final CarClassKey that = (CarClassKey) o;

            // Null fields are equal only to null, so [null,A] equals [null,A] but not ["1",A].
            if (compId != null ? !compId.equals(that.compId) : that.compId != null) return false;
            return carClassId != null ? carClassId.equals(that.carClassId) : that.carClassId == null;

        }

        @Override
        public int hashCode() {
            // Null fields hash as 0, which keeps the hash consistent with equals, where two null
            // fields count as equal.
            int result = compId != null ? compId.hashCode() : 0;
            result = 31 * result + (carClassId != null ? carClassId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "[" + compId + "," + carClassId + "]";
        }
    }
}
