/*
 * Declares readLine, clearEOL and a read into a byte buffer, each of which may throw IOException.
 */
package com.quadeno.zing.memcached.whalin.MemCached;

import java.io.IOException;

public interface LineInputStream
{
	public String readLine() throws IOException;

	public void clearEOL() throws IOException;

	public int read(byte[] buffer) throws IOException;
}
