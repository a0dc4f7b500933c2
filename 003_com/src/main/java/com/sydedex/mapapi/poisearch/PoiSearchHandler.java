/*
 * Builds the binary POI search request from the task's PoiSearchParams and turns the server's
 * reply into a list of PoiItem objects. Three request kinds are chosen from the search bound: no
 * bound searches by city, a "bound" shape searches around a center within a range, and a
 * "Rectangle" shape sends a spatial XML query. The batch, pageSize and pageNum fields feed the
 * request body. loadData reads the reply through parseStream, which has parseProtoBufResponse fill
 * the shared result field before toPoiItem converts each entity. getCount and getSpellCorrect read
 * that result afterwards, falling back to defaults before any reply is parsed.
 */
package com.sydedex.mapapi.poisearch;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sydedex.mapapi.core.ByteUtil;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$Common$Builder;
import com.sydedex.mapapi.core.CommonProtoBuf$POI;
import com.sydedex.mapapi.core.CoreUtil;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.mapapi.core.PoiEntity;
import com.sydedex.mapapi.core.PoiItem;
import com.sydedex.mapapi.core.ProtoBufHandler;
import com.sydedex.mapapi.core.XmlElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

class PoiSearchHandler extends ProtoBufHandler {
	/**
	 * Replaced with a fresh instance on every parseProtoBufResponse call, so it only ever reflects
	 * the latest reply.
	 */
	private PoiSearchResult result; // POI查询结果
	private int batch = 1; // 批次
	private int pageSize = 20; // 当前页面容量默认20
	private int pageNum = 0;// 当前第几页

	/**
	 * 构造新的搜索类。
	 * 
	 * @param searchParam
	 * @param proxy
	 * @param host_name
	 * @param session_id
	 * @param host_path
	 */
	public PoiSearchHandler(PoiSearchParams searchParam, Proxy proxy,
			String host_name, String session_id, String host_path) {
		super(searchParam, proxy, host_name, session_id, host_path);
	}

	@Override
	protected void initParams(Object params) {
		// The cast means params must be a PoiSearchParams, or a ClassCastException is thrown.
		applyParams((PoiSearchParams) params);
	}

	@Override
	protected String[] getRequestLines() {
		return null;
	}

	@Override
	protected int getServiceCode() {
		return 0;
	}

	private PoiItem toPoiItem(PoiEntity poiEntity) {
		// The entity's y is taken as latitude and x as longitude, both parsed as decimal text and
		// scaled to E6 integers; a null or non-numeric coordinate makes Double.parseDouble throw.
		GeoPoint geoPoint = new GeoPoint(CoreUtil.toE6(Double
				.parseDouble(poiEntity.y)), CoreUtil.toE6(Double
				.parseDouble(poiEntity.x)));
		PoiItem poiItem = new PoiItem(poiEntity.id, geoPoint, poiEntity.title,
				poiEntity.snippet);
		poiItem.setAdCode(poiEntity.adCode);
		poiItem.setTel(poiEntity.tel);
		if (poiEntity.typeCode != null && !poiEntity.typeCode.equals("")) {
			// Only the first four characters of the type code are kept, for example "050100"
			// becomes "0501".
			poiItem.setTypeCode(poiEntity.typeCode.substring(0, 4));
		}
		if (poiEntity.type != null
				&& poiEntity.type.indexOf(";") != -1) {
			// Only the first two semicolon-separated parts are joined, so "A;B;C" becomes "A - B"
			// and anything after the second part is dropped.
			poiItem.setTypeDes(poiEntity.type.split(";")[0]
					+ " - "
					+ poiEntity.type.split(";")[1]);
		}
		poiItem.setXmlNode(poiEntity.xmlNode);
		// A null or empty distance leaves the item's distance unset, while text that is not an
		// integer is stored as 0.
		if (poiEntity.distance != null && !poiEntity.distance.equals("")) {
			try {
				poiItem.setDistance(Integer.parseInt(poiEntity.distance));
			} catch (NumberFormatException nfe) {
				poiItem.setDistance(0);
			}
		}
		return poiItem;
	}

	protected ArrayList<PoiItem> parseStream(InputStream is)
			throws SydeDexException {
		ArrayList<PoiItem> poiItemList = new ArrayList<PoiItem>();
		byte[] result = ByteUtil.readStream(is);
		// Items are only converted when the reply's return code means success; otherwise the list
		// stays empty.
		if (parseProtoBufResponse(result)) {
			List<PoiEntity> poiEntityList = this.result.poiItems;
			int size = poiEntityList.size();
			for (int i = 0; i < size; i++) {
				poiItemList.add(toPoiItem(poiEntityList.get(i)));
			}
		}
		if (is != null) {
			try {
				// The stream is closed only after the whole body has been read and parsed; a
				// failure to close is rethrown as SydeDexException.
				is.close();
			} catch (IOException e) {
				throw new SydeDexException(
						"IO \u64cd\u4f5c\u5f02\u5e38 - IOException");
			}
		}
		return poiItemList;
	}

	@Override
	protected Object loadData(InputStream is) throws SydeDexException {
		return parseStream(is);
	}

	@Override
	protected byte[] makePostRequestBytes() {
		CommonProtoBuf$Common$Builder commonBuilder = CommonProtoBuf$Common
				.newBuilder();
		// These four common fields were filled in by applyParams, so it must have run before the
		// body is built.
		commonBuilder.setConfig(((PoiSearchParams) task).config);
		commonBuilder.setAK(((PoiSearchParams) task).ak);
		commonBuilder.setResType(((PoiSearchParams) task).resType);
		commonBuilder.setEnc(((PoiSearchParams) task).enc);
		byte[] jsonBytes = null;
		byte[] postRequestBodyBytes = null;
		if (null == ((PoiSearchParams) task).searchBound) {
			// 组装commonBuilder到搜索请求builder
			LocationSearchProtoBuf$LocationSearchRequest$Builder pbRequestBuilder = LocationSearchProtoBuf$LocationSearchRequest
					.newBuilder();
			pbRequestBuilder.setCommon(commonBuilder);
			// Each branch puts its own four-byte code in front of the body, which is joined to it
			// at the end of this method.
			jsonBytes = ByteUtil.intToBytes(1800);
			String cityCode = ((PoiSearchParams) task).query.getCity();
			if (CoreUtil.isEmpty(cityCode)) {
				// An empty city widens the search to "total", the same value the "bound" branch
				// always sends.
				pbRequestBuilder.setCityCode("total");
			} else {
				try {
					cityCode = URLEncoder.encode(cityCode,
							"GBK");
					// If GBK encoding fails the city code is left unset, whereas the query and
					// category below fall back to their unencoded text.
					pbRequestBuilder.setCityCode(cityCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String queryString = ((PoiSearchParams) task).query
					.getQueryString();
			try {
				queryString = URLEncoder.encode(queryString, "GBK");
			} catch (Exception e) {
				e.printStackTrace();
			}
			pbRequestBuilder.setSearchName(queryString);
			String queryType = ((PoiSearchParams) task).query
					.getCategory();
			try {
				queryType = URLEncoder.encode(queryType, "GBK");
			} catch (Exception e) {
				e.printStackTrace();
			}
			pbRequestBuilder.setSearchType(queryType);
			pbRequestBuilder.setNumber(String.valueOf(this.pageSize));
			pbRequestBuilder.setBatch(String.valueOf(this.batch));
			postRequestBodyBytes = pbRequestBuilder.build().toByteArray();
		} else {
			PoiSearch.SearchBound searchBound = ((PoiSearchParams) task).searchBound;
			if (searchBound.getShape().equals("bound")) {
				// 组装commonBuilder到搜索请求builder
				LocationSearchProtoBuf$LocationSearchRequest$Builder pbRequestBuilder = LocationSearchProtoBuf$LocationSearchRequest
						.newBuilder();
				pbRequestBuilder.setCommon(commonBuilder);
				jsonBytes = ByteUtil.intToBytes(1803);

				pbRequestBuilder.setCityCode("total");// cityCode=total

				String queryString = ((PoiSearchParams) task).query
						.getQueryString();
				try {
					queryString = URLEncoder.encode(queryString,
							"GBK");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				pbRequestBuilder.setSearchName(queryString);// 设置poi名
				String queryType = ((PoiSearchParams) task).query
						.getCategory();
				try {
					queryType = URLEncoder.encode(queryType,
							"GBK");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				pbRequestBuilder.setSearchType(queryType);// 设置poi类型
				// The E6 integer is turned back into degrees in float arithmetic, so a longitude
				// of 116397428 becomes roughly 116.39743 and loses digits beyond float precision.
				String x = String
						.valueOf(1.0f
								* ((PoiSearchParams) task).searchBound
										.getCenter().getlongLongitudeE6() / 1E6f);
				String y = String
						.valueOf(1.0f
								* ((PoiSearchParams) task).searchBound
										.getCenter().getlongLatitudeE6() / 1E6f);
				pbRequestBuilder.setCenX(x);
				pbRequestBuilder.setCenY(y);
				pbRequestBuilder.setNumber(String.valueOf(this.pageSize));
				pbRequestBuilder.setBatch(String.valueOf(this.batch));
				pbRequestBuilder
						.setRange(String
								.valueOf(((PoiSearchParams) task).searchBound
										.getRange()));// 设置半径
				postRequestBodyBytes = pbRequestBuilder.build().toByteArray();

			} else if ("Rectangle".equals(searchBound.getShape())) {
				// 组装commonBuilder到搜索请求builder
				SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder pbRequestBuilder = SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest
						.newBuilder();
				pbRequestBuilder.setCommon(commonBuilder);
				jsonBytes = ByteUtil.intToBytes(1820);

				// Unlike the other branches, the name and category are not URL-encoded here; they
				// travel as text inside the spatial XML.
				String searchName = ((PoiSearchParams) task).query.getQueryString();
				String searchType = ((PoiSearchParams) task).query.getCategory();

				String shape = searchBound.getShape();

				GeoPoint bl = searchBound.getLowerLeft();
				GeoPoint ru = searchBound.getUpperRight();

				double lowerLeftLat = CoreUtil.fromE6(bl.getlongLatitudeE6());
				double lowerLeftLon = CoreUtil.fromE6(bl.getlongLongitudeE6());
				double upperRightLat = CoreUtil.fromE6(ru.getlongLatitudeE6());
				double upperRightLon = CoreUtil.fromE6(ru.getlongLongitudeE6());

				String batch = String.valueOf(this.batch);
				String pageSize = String.valueOf(this.pageSize);
				String pageNum = String.valueOf(this.pageNum);

				XmlElement catalog = new XmlElement("spatial_request");
				catalog.addAttribute("method", "searchPoiInGeoObject");

				XmlElement catalog_searchName = new XmlElement("searchName");
				catalog_searchName.setText(searchName);
				catalog.addChild(catalog_searchName);

				XmlElement catalog_searchType = new XmlElement("searchType");
				catalog_searchType.setText(searchType);
				catalog.addChild(catalog_searchType);

				XmlElement catalog_pageNum = new XmlElement("pageNum");
				catalog_pageNum.setText(pageSize);
				catalog.addChild(catalog_pageNum);

				XmlElement catalog_batch = new XmlElement("batch");
				catalog_batch.setText(batch);
				catalog.addChild(catalog_batch);

				XmlElement catalog_spatial_geos = new XmlElement("spatial_geos");

				XmlElement catalog_spatial_geo = new XmlElement("spatial_geo");
				catalog_spatial_geo.addAttribute("type", shape);

				XmlElement bounds = new XmlElement("bounds");
				// The bounds text is lower-left longitude, lower-left latitude, upper-right
				// longitude, upper-right latitude, separated by semicolons, for example
				// "116.3;39.9;116.5;40.0".
				bounds.setText(new StringBuffer().append(lowerLeftLon).append(";").append(lowerLeftLat).append(";").append(upperRightLon).append(";").append(upperRightLat).toString());
				catalog_spatial_geo.addChild(bounds);

				XmlElement buffer = new XmlElement("buffer");
				// A buffer of zero keeps the query to the rectangle itself.
				buffer.setText(Integer.valueOf(0));
				catalog_spatial_geo.addChild(buffer);

				catalog_spatial_geos.addChild(catalog_spatial_geo);

				catalog.addChild(catalog_spatial_geos);

				String spatial_xml = catalog.toXml();

				pbRequestBuilder.setSpatialXml(spatial_xml);

				postRequestBodyBytes = pbRequestBuilder.build().toByteArray();

			}
		}
		// The body is the code prefix followed directly by the protobuf bytes.
		byte[] para = new byte[jsonBytes.length + postRequestBodyBytes.length];
		System.arraycopy(jsonBytes, 0, para, 0, jsonBytes.length);
		System.arraycopy(postRequestBodyBytes, 0, para, jsonBytes.length,
				postRequestBodyBytes.length);

		return para;

	}

	@Override
	protected boolean parseProtoBufResponse(byte[] response)
			throws SydeDexException {
		boolean returnStatus = true;
		result = new PoiSearchResult();
		// 前4字节为返回码的长度
		byte[] codeByte = new byte[4];
		System.arraycopy(response, 0, codeByte, 0,
				4);
		int codeLength = ByteUtil
				.bytesToInt(codeByte);
		byte[] newCodeByte = new byte[codeLength];
		System.arraycopy(response,
				4,
				newCodeByte, 0, codeLength);

		// The code bytes are decoded with the platform default charset.
		serverReturnCode = new String(newCodeByte);

		// Only "000000" counts as success; any other code goes through
		// throwsProtoBufferSydeDexException and the method reports false.
		if (!"000000"
				.equals(serverReturnCode)) {
			throwsProtoBufferSydeDexException();
			returnStatus = false;
		} else {
			// For example, with N = 6 the body starts at offset 10 and runs to the end of the
			// reply.
			byte[] returnByte = new byte[response.length
					- 4
					- codeLength];
			System.arraycopy(response,
					4
							+ codeLength, returnByte, 0, returnByte.length);

			// The response type must match the request that makePostRequestBytes built, so the
			// same shape test decides which message to parse.
			if (((PoiSearchParams) this.task).searchBound != null
					&& ((PoiSearchParams) this.task).searchBound
							.getShape().equals(
									"Rectangle")) {
				SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse searchResponse = null;
				try {
					searchResponse = SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse
							.parseFrom(returnByte);
				} catch (InvalidProtocolBufferException e2) {
					throw new SydeDexException(
							"protobuf\u89e3\u6790\u9519\u8bef - InvalidProtocolBufferException");
				}

				// Each field is copied only when the reply carries it, so absent fields keep the
				// defaults of the new PoiSearchResult.
				if (searchResponse.hasCount()) {
					result.count = searchResponse.getCount();
				}
				if (searchResponse.hasCache()) {
					result.cache = searchResponse.getCache();
				}
				if (searchResponse.hasSearchtime()) {
					result.searchTime = searchResponse.getSearchtime();
				}
				if (searchResponse.hasRecord()) {
					result.record = searchResponse.getRecord();
				}
				if (searchResponse.hasBounds()) {
					result.bounds = searchResponse.getBounds();
				}
				if (searchResponse.hasTotal()) {
					result.total = searchResponse.getTotal();
				}

				if (searchResponse.hasCenpoi()) {
					CommonProtoBuf$POI centerPOI = searchResponse.getCenpoi();
					result.centerPoi = initPOIEntity(centerPOI);
				}

				if (searchResponse.hasSearchResult()) {
					List<CommonProtoBuf$POI> poiLists = searchResponse
							.getSearchResult().getPoiList();
					int size = poiLists.size();
					for (int i = 0; i < size; i++) {
						CommonProtoBuf$POI poi = poiLists.get(i);
						PoiEntity POIEntity = initPOIEntity(poi);
						result.poiItems.add(POIEntity);

					}
				}
				if (searchResponse.hasSpellcorrect()) {
					result.spellCorrect = searchResponse.getSpellcorrect()
							.getDataList();
				}
			} else {
				LocationSearchProtoBuf$LocationSearchResponse searchResponse = null;
				try {
					searchResponse = LocationSearchProtoBuf$LocationSearchResponse
							.parseFrom(returnByte);
				} catch (InvalidProtocolBufferException e) {
					throw new SydeDexException(
							"protobuf\u89e3\u6790\u9519\u8bef - InvalidProtocolBufferException");
				}

				// Same field-by-field copy as the Rectangle branch, applied to the location search
				// response.
				if (searchResponse.hasCount()) {
					result.count = searchResponse.getCount();
				}
				if (searchResponse.hasCache()) {
					result.cache = searchResponse.getCache();
				}
				if (searchResponse.hasSearchtime()) {
					result.searchTime = searchResponse.getSearchtime();
				}
				if (searchResponse.hasRecord()) {
					result.record = searchResponse.getRecord();
				}
				if (searchResponse.hasBounds()) {
					result.bounds = searchResponse.getBounds();
				}
				if (searchResponse.hasTotal()) {
					result.total = searchResponse.getTotal();
				}
				if (searchResponse.hasCenpoi()) {
					CommonProtoBuf$POI centerPOI = searchResponse.getCenpoi();
					result.centerPoi = initPOIEntity(centerPOI);
				}
				if (searchResponse.hasSearchResult()) {
					List<CommonProtoBuf$POI> poiLists = searchResponse
							.getSearchResult().getPoiList();
					int size = poiLists.size();
					for (int i = 0; i < size; i++) {
						CommonProtoBuf$POI poi = poiLists.get(i);
						PoiEntity POIEntity = initPOIEntity(poi);
						result.poiItems.add(POIEntity);
					}

				}
				if (searchResponse.hasSpellcorrect()) {
					result.spellCorrect = searchResponse.getSpellcorrect()
							.getDataList();
				}
			}

		}
		return returnStatus;
	}

	/**
	 * 应用搜索参数到搜索请求。
	 * 
	 * @param searchParams
	 */
	protected void applyParams(PoiSearchParams searchParams) {
		// The config choice is read from this.task's search bound but written into the argument; a
		// shape other than "bound" or "Rectangle" leaves config unchanged.
		if (((PoiSearchParams) this.task).searchBound == null) {
			searchParams.config = "BESN";
		} else {
			PoiSearch.SearchBound searchBound = ((PoiSearchParams) this.task).searchBound;
			String shape = searchBound.getShape();

			if (shape.equals("bound")) {
				searchParams.config = "BELSBXY";
			} else if (shape.equals("Rectangle")) {
				searchParams.config = "SPAS";
			}
		}
		// The response type "buf" tells the server to answer in the binary format that
		// parseProtoBufResponse expects.
		searchParams.ak = mKey;
		searchParams.resType = "buf";
		searchParams.enc = "UTF-8";
	}

	/**
	 * 设置搜索批次。
	 * 
	 * @param requestBatch
	 *            批次
	 */
	public void setBatch(int requestBatch) {
		// Takes effect on the next request body; no range check is made.
		batch = requestBatch;
	}

	/**
	 * 返回搜索总数。
	 * 
	 * @return poi总数
	 */
	public int getCount() {
		// Returns 0 until a reply has been parsed.
		return result != null ? result.count : 0;
	}

	/**
	 * 获取搜索分页的每页容量。
	 * 
	 * @return 返回每页容量
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置当前第几页。
	 * 
	 * @param requestPageNum
	 *            页码
	 */
	public void setPageNum(int requestPageNum) {
		// Stored for the Rectangle request; the other two request kinds send only the batch and
		// page size.
		pageNum = requestPageNum;
	}

	/**
	 * 获取用户输入的查询关键字错误之处和纠正建议。
	 * 
	 * @return 返回List<String>
	 */
	public List<String> getSpellCorrect() {
		// Before any reply is parsed, a new empty list is returned rather than null.
		return result != null ? result.spellCorrect : new ArrayList<String>();
	}

	/**
	 * 设置搜索分页的每页容量。
	 * 
	 * @param requestPageSize
	 *            设置每页容量 从1 到 20
	 */
	public void setPageSize(int requestPageSize) {
		// Values from 1 to 20 are kept and all others become 20, so 15 stays 15 while 0 and 35
		// both give 20.
		if (requestPageSize <= 20) {
			pageSize = requestPageSize > 0 ? requestPageSize : 20;
		} else {
			pageSize = 20;
		}
	}

	/**
	 * 获取用户期望查询的结果。
	 * 
	 * @return 返回PoiSearch.Query
	 */
	public PoiSearch.Query getQuery() {
		return ((PoiSearchParams) this.task).query;
	}

	/**
	 * 获取查询区域
	 * 
	 * @return 返回PoiSearch.SearchBound
	 */
	public PoiSearch.SearchBound getSearchBound() {
		return ((PoiSearchParams) this.task).searchBound;
	}
}
