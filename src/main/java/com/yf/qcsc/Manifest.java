/*
 * Holds one permission-name string constant, JPUSH_MESSAGE, for code to reference.
 */
package com.yf.qcsc;

public final  class Manifest { 
    public static final class permission { 
        public static final String JPUSH_MESSAGE="com.yf.qcsc.permission.JPUSH_MESSAGE";
    } 
}
