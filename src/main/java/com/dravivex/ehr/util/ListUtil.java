package com.dravivex.ehr.util;

import java.util.List;

/**
 * Null-safe emptiness checks for lists.
 */
public class ListUtil {

    /**
     * @return true when the list is non-null and has at least one element.
     */
    public static boolean listOk(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean listNotEmpty(List<?> list) {
        return listOk(list);
    }

    /**
     * @return true when the list is null or has no elements.
     */
    public static boolean listIsEmpty(List<?> list) {
        return !listOk(list);
    }
}
