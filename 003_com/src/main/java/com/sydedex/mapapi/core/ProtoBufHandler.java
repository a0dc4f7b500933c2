package com.sydedex.mapapi.core;

import java.net.Proxy;

/**
 * A map service request posted as protobuf bytes to hostName + hostPath, with the key sessionId.
 */
public abstract class ProtoBufHandler extends RequestHandler<Object> {
	protected String mKey;
	protected String serverReturnCode;

	public ProtoBufHandler(Object task, Proxy proxy, String hostName, String sessionId, String hostPath) {
		super(task, proxy, hostName, sessionId, hostPath);
		this.mKey = sessionId;
		initParams(task);
	}

	protected abstract void initParams(Object params);

	protected abstract byte[] makePostRequestBytes();

	protected abstract boolean parseProtoBufResponse(byte[] response) throws SydeDexException;

	@Override
	protected boolean getRequestType() {
		return false;
	}

	@Override
	protected String getUrl() {
		return hostName + hostPath;
	}

	@Override
	protected byte[] getPostBytes() {
		return makePostRequestBytes();
	}

	@Override
	protected Object onExceptionOccur() {
		return null;
	}

	protected void throwsProtoBufferSydeDexException() throws SydeDexException {
		throw new SydeDexException("service returned code " + serverReturnCode);
	}

	protected PoiEntity initPOIEntity(CommonProtoBuf$POI poi) {
		PoiEntity entity = new PoiEntity();
		entity.id = poi.getId();
		entity.x = poi.getX();
		entity.y = poi.getY();
		entity.title = poi.getTitle();
		entity.snippet = poi.getSnippet();
		entity.adCode = poi.getAdCode();
		entity.tel = poi.getTel();
		entity.typeCode = poi.getTypeCode();
		entity.type = poi.getType();
		entity.xmlNode = poi.getXmlNode();
		entity.distance = poi.getDistance();
		return entity;
	}
}
