/*
 * Replaces the contents of des with those of src while keeping the same des list object.
 */
package com.cyrovo.common.utils;

import java.util.List;

public class ListUtils {
    
    public static <T> void cleanAndCopy(List<T> des, List<T> src){
        des.clear();
        des.addAll(src);
    }
}
