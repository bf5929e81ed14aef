/*
 * Serializes a parameter map to a JSON string with fastjson, optionally pretty-printed.
 */
package com.jalnorex.yuzong.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * 描述：请求参数编码，整个参数表编码为 JSON 文本，作为表单字段 param 发送
 */
public class ParamEncoder {

    public static String encode(Map<String, ?> map) {
        return JSON.toJSONString(map);
    }

    /**
     * @param prettyFormat 是否格式化输出（换行缩进）
     */
    public static String encode(Map<String, ?> map, boolean prettyFormat) {
        return JSON.toJSONString(map, prettyFormat);
    }
}
