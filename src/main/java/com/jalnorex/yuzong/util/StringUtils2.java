/*
 * Emptiness checks on arbitrary objects: null, zero-length character sequences and empty
 * collections count as empty, while everything else, including 0 and empty arrays, does not.
 */
package com.jalnorex.yuzong.util;

import java.util.Collection;

/**
 * 判空工具：null、空字符串、空集合为空；数字等其它对象只要不为 null 就不为空
 */
public class StringUtils2 {

    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        return false;
    }

    /**
     * 同 isEmpty，但只含空白的字符串也算空
     */
    public static boolean isBlank(Object o) {
        // A string of spaces such as "  " is not empty but is blank, because trim leaves length 0.
        return isEmpty(o) || (o instanceof CharSequence && o.toString().trim().isEmpty());
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
