/*
 * Replaces the privacy service's result struct (an outside service whose IDL can't be had): a
 * user's privacy bytes, one per privacy id.
 */
package com.privacy.thrift;

import java.util.List;

public class PrivacyResult {

    public List<Byte> data;

    public PrivacyResult(List<Byte> data) {
        this.data = data;
    }
}
