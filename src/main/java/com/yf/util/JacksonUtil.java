/*
 * Both converters share the one lazily made mapper. Each turns any failure into null after
 * printing its stack trace.
 */
package com.yf.util;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * One Jackson mapper for the server's JSON; fields the classes lack are ignored.
 */
public class JacksonUtil {
    private static ObjectMapper _mapper;

    /**
     * Synchronized, so the mapper is made and configured only once before any caller gets it.
     */
    public static synchronized ObjectMapper getObjMapperInst() {
        if (_mapper == null) {
            _mapper = new ObjectMapper();
            _mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
        return _mapper;
    }

    /** null when the object can't be written. */
    public static String obj2Json(Object obj) {
        try {
            return getObjMapperInst().writeValueAsString(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** null when the JSON can't be read as that class. */
    public static <T> T json2Obj(String json, Class<T> cls) {
        // A null return means either bad JSON or a type mismatch; callers cannot tell the two
        // apart.
        try {
            return getObjMapperInst().readValue(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
