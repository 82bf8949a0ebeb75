/*
 * Checks the two server reply parsers, RetTemplate (through both Jackson and Gson) and BgsRetCode.
 * Unknown fields such as "extra" are ignored. Empty, null, blank or malformed input gives null
 * rather than an exception.
 */
package com.yf.iaparam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ResponseParsingTest {

    @Test
    public void retTemplateParsesServerJsonAndRejectsBadInput() {
        RetTemplate<Object> ret = RetTemplate.jacksonToRetTemplate("{\"retCode\":\"fail\",\"retValue\":\"-1004\",\"extra\":1}");
        assertEquals("fail", ret.getRetCode());
        assertEquals("-1004", ret.getRetValue());
        assertNull(RetTemplate.jacksonToRetTemplate(""));
        assertNull(RetTemplate.jacksonToRetTemplate("not json"));
        assertEquals("success", RetTemplate.gsonToRetTemplate("{\"retCode\":\"success\",\"retValue\":\"0\"}").getRetCode());
        assertNull(RetTemplate.gsonToRetTemplate(null));
    }

    @Test
    public void bgsRetCodeParsesAndGivesNullForBlankOrBadJson() {
        BgsRetCode code = BgsRetCode.toBgsRetCode("{\"retCode\":\"fail\",\"retValue\":\"0x8005\"}");
        assertEquals("fail", code.getRetCode());
        // A retValue of 0x8005 equals BgsRetCode.SSO_KICKOUT_STR.
        assertEquals(BgsRetCode.SSO_KICKOUT_STR, code.getRetValue());
        assertNull(BgsRetCode.toBgsRetCode("  "));
        assertNull(BgsRetCode.toBgsRetCode("{oops"));
    }
}
