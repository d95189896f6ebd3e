/*
 * Null-tolerant emptiness checks for any List. listOk is true only for a non-null list with at
 * least one element, and listIsEmpty is its exact negation.
 */
package app.helper;

import java.util.List;

/**
 * list的工具类
 */
public class ListUtils {

    /**
     * 当list集合为null或者对象为空时返回 true
     * @param objects list集合
     */
    public static boolean listIsEmpty(List objects){
        if(!listOk(objects)){
            return true;
        }
        return false;
    }

    /**
     * 当list集合不为空并且size大于0时返回true
     * @param objects list集合
     */
    public static boolean listOk(List objects){
        if(objects != null && objects.size() != 0){
            return true;
        }
        return false;
    }
}
