/*
 * Character source that reads one value at a time and can unread values.
 */
package com.quadeno.zing.storage.propsparser.lexer;

import java.io.IOException;

public interface IPushbackReader {

    int read() throws IOException;

    void unread(int i) throws IOException;
}
