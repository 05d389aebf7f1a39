/*
 * A Java handle on a value held by the Go side through go.Seq. refnum identifies the value, and
 * trackGoRef and incGoRef keep Seq's record of its uses.
 */
package solralia;

import go.Seq;

/**
 * Java handle of a native session filter, passed to MobileNode.listConsumerSessions.
 */
public final class SessionFilter implements Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	SessionFilter(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
}
