/*
 * Checks number packing, tag stripping, email validation and AjaxOutput's JSON form in Utils and
 * AjaxOutput.
 */
package com.quadeno.zing.lib;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;

public class UtilsTest {

    @Test
    public void packKeepsBothNumbers() {
        // -1 is the high half, to show a negative value comes back whole rather than mixed into
        // the low half.
        long packed = Utils.pack(7, -1);
        assertEquals(7, Utils.unpackLow(packed));
        assertEquals(-1, Utils.unpackHigh(packed));
    }

    @Test
    public void stripTagsKeepsLines() {
        // Tags are removed and script contents dropped, but the newline is kept.
        assertEquals("a b\nc", Utils.strip_tags("<b>a</b> b\n<script>x</script>c", ""));
        // Entity-encoded tags are stripped as well, while a lone "&lt;" stays encoded.
        assertEquals("x &lt; y", Utils.strip_tags("&lt;b&gt;x &lt; y&lt;/b&gt;", ""));
        assertTrue(Utils.validEmail("lan@example.com"));
        assertFalse(Utils.validEmail("lan@"));
    }

    @Test
    public void ajaxOutputIsJson() throws Exception {
        AjaxOutput out = new AjaxOutput(0, "ok");
        out.set("uid", 7);
        JSONObject json = new JSONObject(out.getJson());
        assertEquals(7, json.getInt("uid"));
        // The message given to the constructor comes out under the "data" key.
        assertEquals("ok", json.getString("data"));
    }
}
