package com.quadeno.zing.credits.compensation.util;

import com.quadeno.zing.stdprofile2.thrift.StdProfile2Service_Rd;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * Makes and closes profile service clients for the pool, each on its own socket to the given host
 * and port.
 */
public class STDProfile2Factory extends BasePoolableObjectFactory {

	private final String host;
	private final int port;

	public STDProfile2Factory(String host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public Object makeObject() throws Exception {
		TTransport socket = new TSocket(host, port);
		// Opened here, so a pooled client is connected from the start. A failed open throws, and
		// the pool gets no object.
		socket.open();
		return new StdProfile2Service_Rd.Client(new TBinaryProtocol(socket));
	}

	/**
	 * The client's input protocol sits on the socket that makeObject opened, so closing that
	 * transport closes the client's socket.
	 */
	@Override
	public void destroyObject(Object obj) throws Exception {
		((StdProfile2Service_Rd.Client) obj).getInputProtocol().getTransport().close();
	}
}
