/*
 * Holds one queued outgoing packet: its callback, sequence number, bytes and a ready flag.
 * QueueFlushTask sends only ready entries; the three-argument constructor leaves ready false and
 * the four-argument one sets it true.
 */
package app.protocol;

import app.baseclass.ResultCallback;

final class PendingPacket
{
	protected   ResultCallback session;
	protected   short sequence;
	protected   byte payload[];
	protected   boolean ready;
	
	protected PendingPacket(ResultCallback session, short sequence, byte payload[])
	{
		this.session = session;
		this.sequence = sequence;
		this.payload = payload;
		this.ready=false;	
	}
	  
	protected PendingPacket(ResultCallback session, short sequence,byte bytes[],byte inValidLoginRecords)
	{
		this.session = session;
		this.sequence = sequence;
	    this.payload = bytes;
	    this.ready=true;
	}
}
