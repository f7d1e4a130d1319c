package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.bean.Node;
import com.daltator.shishiyaowen.bean.Result;
import com.daltator.shishiyaowen.styletype.TemplateStyle;
import com.daltator.shishiyaowen.ui.subscribe.AllAreaBean;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn server JSON replies into beans; the private constructor keeps the class
 * from being instantiated.
 */
public class JsonParser {

	private JsonParser() {
	}

	/**
	 * Shared Gson instance; dates are read and written as year-month-day followed by 24-hour time
	 * with seconds.
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private static char firstE = 'A';
	private static char lastE = 'Z';
	private static int firstEnglish = 65;

	/**
	 * A missing array and an empty one are treated the same, so callers take one branch for both.
	 */
	private static boolean isEmptyJSONArray(JSONArray array) {
		return array == null || array.length() == 0;
	}

	/**
	 * Never returns null. Empty input gives a Result with default fields. Both "suc" and "message"
	 * are read before either setter runs, so a reply missing "message" leaves suc unset too.
	 */
	public static Result getResult(String json) {
		Result result = new Result();
		if (TextUtils.isEmpty(json)) {
			return result;
		}
		try {
			JSONObject rootObj = new JSONObject(json);
			int isSuc = rootObj.getInt("suc");
			String msg = rootObj.getString("message");
			result.setSuc(isSuc);
			result.setMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 返回对应数据
	 */
	public static String getTemplateStyle(String json, String key) {
		// Falls back to "" when the reply has no data.templateStyle or no such key.
		String data = "";
		try {
			data = filterData(json).getJSONObject("templateStyle").getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Every list parser reads its payload from this nested "data" object; a reply without it
	 * throws JSONException here.
	 */
	public static JSONObject filterData(String json) throws JSONException {
		return new JSONObject(json).getJSONObject("data");
	}

	public static JSONObject filterDataList(String json) throws JSONException {
		return new JSONObject(json).getJSONObject("data");
	}

	/**
	 * 获取请求成功与否状态码
	 */
	public static int getSuc(String json) {
		// -88 is what comes back when the text is not JSON or has no "suc" key.
		int suc = -88;
		try {
			JSONObject object = new JSONObject(json);
			suc = object.getInt("suc");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return suc;
	}

	/**
	 * 返回list总条数
	 */
	public static Integer listTotal(String json) {
		// Returns 0 when data.total is absent or the reply fails to parse.
		int total = 0;
		try {
			total = filterData(json).getInt("total");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return total;
	}

	/**
	 * 分数
	 */
	public static int getPoints(String json) {
		if (TextUtils.isEmpty(json)) {
			return 0;
		}
		int points = 0;
		try {
			JSONObject object = new JSONObject(json);
			int isSuc = object.getInt("suc");
			// Points are read only when suc is 1; any other status, or any parse failure, yields
			// 0.
			if (isSuc == 1) {
				points = filterData(json).getInt("points");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return points;
	}

	/**
	 * 启动广告
	 */
	public static List<Image> getStartAd(String json) {
		// Null covers empty input, a missing data object and an empty startPics array alike.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Image> imgs = null;
		try {
			JSONArray startPics = filterData(json).getJSONArray("startPics");
			// An exception part-way through this loop leaves imgs holding the ads parsed so far,
			// so the caller gets a shorter list rather than null.
			if (!isEmptyJSONArray(startPics)) {
				imgs = new ArrayList<Image>();
				for (int j = 0; j < startPics.length(); j++) {
					JSONObject jsonStartAdObj = startPics.getJSONObject(j);
					String picUrl = jsonStartAdObj.getString("picUrl");
					int duration = jsonStartAdObj.getInt("duration");
					int type = jsonStartAdObj.getInt("type");
					Image img = new Image();
					img.setImgUrl(picUrl);
					img.setDuration(duration);
					img.setType(type);
					// Type 2 opens in-app content and needs resultContent; every other type needs
					// linkUrl. The contentId value fills both id and contentId.
					if (type == 2) {
						JSONObject resultContent = jsonStartAdObj.getJSONObject("resultContent");
						Content content = new Content();
						content.setContentId(resultContent.getInt("contentId"));
						content.setId(resultContent.getInt("contentId"));
						content.setContentType(resultContent.getInt("contentType"));
						img.setContent(content);
					} else {
						String linkUrl = jsonStartAdObj.getString("linkUrl");
						img.setLinkUrl(linkUrl);
					}
					imgs.add(img);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgs;
	}

	public static List<Column> getHomePageData(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Column> columns = null;
		try {
			JSONArray listDatas = filterData(json).getJSONArray("list");
			// Returns null, not an empty list, when there are no columns.
			if (isEmptyJSONArray(listDatas)) {
				return columns;
			}
			columns = new ArrayList<Column>();
			for (int i = 0; i < listDatas.length(); i++) {
				Column column = new Column();
				JSONObject channelObj = listDatas.getJSONObject(i);
				channelObj.getInt("style");
				int columnId = channelObj.getInt("columnId");
				String columnName = channelObj.getString("columnName");
				column.setId(columnId);
				column.setName(columnName);
				JSONObject templateStyleObj = channelObj.getJSONObject("templateStyle");
				// An empty templateStyle object "{}" skips the style fields, which would otherwise
				// be required.
				if (templateStyleObj != null && !templateStyleObj.toString().equals("{}")) {
					TemplateStyle ts = new TemplateStyle();
					String style = templateStyleObj.getString("style");
					int contentCount = templateStyleObj.getInt("contentCount");
					boolean isDisplayTitle = templateStyleObj.getBoolean("isDisplayTitle", true);
					boolean isDisplayMore = templateStyleObj.getBoolean("isDisplayMore", false);
					ts.setStyle(style);
					ts.setContentCount(contentCount);
					ts.setIsDisplayTitle(isDisplayTitle);
					ts.setIsDisplayMore(isDisplayMore);
				}
				// The column is added before its contentList is read, so a JSONException in its
				// content still leaves it in the returned list along with the earlier columns.
				// Only JSONException is caught here; other exceptions reach the caller.
				columns.add(column);
				List<Content> contents;
				Content content;
				JSONObject contentObj;
				JSONArray contentList = channelObj.getJSONArray("contentList");
				if (!isEmptyJSONArray(contentList)) {
					contents = new ArrayList<Content>();
					for (int j = 0; j < contentList.length(); j++) {
						content = new Content();
						contentObj = contentList.getJSONObject(j);
						int cType = contentObj.getInt("contentType");
						int id = contentObj.getInt("id");
						int contentId = contentObj.getInt("contentId");
						int commentCount = contentObj.getInt("commentCount");
						int playCount = contentObj.getInt("playCount");
						String title = contentObj.getString("title");
						String summary = contentObj.getString("summary");
						String appPublishTime = contentObj.getString("appPublishTime");
						// Keys checked with has() below are optional and default to "" or 0; the
						// keys read above without a check are required.
						String city = "";
						if (contentObj.has("city")) {
							city = contentObj.getString("city");
						}
						String shareUrl = "";
						if (contentObj.has("shareUrl")) {
							shareUrl = contentObj.getString("shareUrl");
						}
						int status = 0;
						if (contentObj.has("status")) {
							status = contentObj.getInt("status");
						}
						int participantsNumber = 0;
						if (contentObj.has("participantsNumber")) {
							participantsNumber = contentObj.getInt("participantsNumber");
						}
						if (contentObj.has("createdTime")) {
							contentObj.getString("createdTime");
						}
						String startTime = "";
						if (contentObj.has("startTime")) {
							startTime = contentObj.getString("startTime");
						}
						String endTime = "";
						if (contentObj.has("endTime")) {
							endTime = contentObj.getString("endTime");
						}
						String duration = "";
						if (contentObj.has("duration")) {
							duration = contentObj.getString("duration");
						}
						int topCount = 0;
						if (contentObj.has("topCount")) {
							topCount = contentObj.getInt("topCount");
						}
						int imgCount = 0;
						if (contentObj.has("imgCount")) {
							imgCount = contentObj.getInt("imgCount");
						}
						content.setId(id);
						content.setContentId(contentId);
						content.setContentType(cType);
						content.setSummary(summary);
						content.setPublishTime(appPublishTime);
						content.setPlayCount(playCount);
						content.setPartCount(playCount);
						content.setCommentCount(commentCount);
						content.setTitle(title);
						content.setCity(city);
						content.setShareUrl(shareUrl);
						content.setStatus(status);
						content.setParticipantsNumber(participantsNumber);
						content.setStartTime(startTime);
						content.setEndTime(endTime);
						content.setDuration(duration);
						content.setTopCount(topCount);
						content.setImgCount(imgCount);
						contents.add(content);
						// imgList is required for every item. Setting images after add() still
						// reaches the list, because it holds the same Content object.
						String imgListStr = contentObj.getJSONArray("imgList").toString();
						List<Image> imgLists = parseImgList(imgListStr);
						content.setImages(imgLists);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columns;
	}

	/**
	 * 获取节点
	 */
	public static List<Node> listNode(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Node> nodes = null;
		try {
			JSONArray jsonArray = filterData(json).getJSONArray("list");
			if (!isEmptyJSONArray(jsonArray)) {
				nodes = new ArrayList<Node>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					String node_code = object.getString("nodeCode");
					String name = object.getString("name");
					String mmsurl = object.getString("mmsurl");
					String mmstoken = object.getString("mmsToken");
					Node node = new Node();
					node.setNodeCode(node_code);
					node.setName(name);
					node.setMmsUrl(mmsurl);
					node.setMmsToken(mmstoken);
					nodes.add(node);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nodes;
	}
	
	/**
	 * Unlike most parsers here, this one passes JSONException on to the caller. A null return
	 * means empty input or an empty list. The given nodeCode is copied onto every column.
	 */
	public static List<Column> listSubscribeColumn(String json, String nodeCode) throws JSONException {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		JSONArray listDatas = filterData(json).getJSONArray("list");
		if (isEmptyJSONArray(listDatas)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		for (int i = 0; i < listDatas.length(); i++) {
			JSONObject subscribeColumnObj = listDatas.getJSONObject(i);
			int id = subscribeColumnObj.getInt("columnId");
			String name = subscribeColumnObj.getString("columnName");
			subscribeColumnObj.getBoolean("defaultSubscribe");
			subscribeColumnObj.getInt("contentType");
			String imgUrl = subscribeColumnObj.getString("imageUrl");
			boolean hasChild = subscribeColumnObj.getBoolean("existSubcolumn");
			Column column = new Column();
			column.setId(id);
			column.setName(name);
			column.setNodeCode(nodeCode);
			column.setColumn_img(imgUrl);
			column.setExistSubcolumn(hasChild);
			columns.add(column);
		}

		return columns;
	}
	
	/**
	 * Parses the same keys, in the same order, as listSubscribeColumn.
	 */
	public static List<Column> listSubscribeColumnByNew(String json, String nodeCode) throws JSONException {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		JSONArray listDatas = filterData(json).getJSONArray("list");
		if (isEmptyJSONArray(listDatas)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		for (int i = 0; i < listDatas.length(); i++) {
			JSONObject subscribeColumnObj = listDatas.getJSONObject(i);
			int id = subscribeColumnObj.getInt("columnId");
			String name = subscribeColumnObj.getString("columnName");
			subscribeColumnObj.getBoolean("defaultSubscribe");
			subscribeColumnObj.getInt("contentType");
			String imgUrl = subscribeColumnObj.getString("imageUrl");
			boolean hasChild = subscribeColumnObj.getBoolean("existSubcolumn");
			Column column = new Column();
			column.setId(id);
			column.setName(name);
			column.setNodeCode(nodeCode);
			column.setColumn_img(imgUrl);
			column.setExistSubcolumn(hasChild);
			columns.add(column);
		}

		return columns;
	}

	public static List<Column> listChannelByParentId(String json, String nodeCode) {
		List<Column> columns = null;
		try {
			if (TextUtils.isEmpty(json)) {
				return null;
			}
			JSONArray listDatas = filterData(json).getJSONArray("list");
			if (isEmptyJSONArray(listDatas)) {
				return null;
			}
			columns = new ArrayList<Column>();
			for (int i = 0; i < listDatas.length(); i++) {
				JSONObject subscribeColumnObj = listDatas.getJSONObject(i);
				int id = subscribeColumnObj.getInt("columnId");
				String name = subscribeColumnObj.getString("columnName");
				int contentType = subscribeColumnObj.getInt("contentType");
				String imgUrl = subscribeColumnObj.getString("imageUrl");
				boolean hasChild = subscribeColumnObj.getBoolean("existSubcolumn");
				int subscribed = subscribeColumnObj.getInt("subscribed");
				int tag = subscribeColumnObj.getInt("tag");
				Column column = new Column();
				column.setId(id);
				column.setContentType(contentType);
				column.setName(name);
				column.setNodeCode(nodeCode);
				column.setColumn_img(imgUrl);
				column.setExistSubcolumn(hasChild);
				column.setSubscribed(subscribed);
				column.setUseLocation("home");
				column.setTag(tag);
				columns.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply yields an empty list, while empty input or an empty list yields
			// null, so callers can tell the two cases apart.
			columns = new ArrayList<Column>();
		}
		return columns;
	}
	public static List<Column> getColumnListByKey(String json, String key) {
		List<Column> columns = null;
		try {
			if (TextUtils.isEmpty(json)) {
				return null;
			}
			JSONArray listDatas = filterData(json).getJSONArray(key);
			if (isEmptyJSONArray(listDatas)) {
				return null;
			}
			columns = new ArrayList<Column>();
			for (int i = 0; i < listDatas.length(); i++) {
				JSONObject subscribeColumnObj = listDatas.getJSONObject(i);
				int id = subscribeColumnObj.getInt("columnId");
				String name = subscribeColumnObj.getString("columnName");
				int contentType = subscribeColumnObj.getInt("contentType");
				String imgUrl = subscribeColumnObj.getString("imageUrl");
				boolean hasChild = subscribeColumnObj.getBoolean("existSubcolumn");
				int subscribed = subscribeColumnObj.getInt("subscribed");
				int tag = subscribeColumnObj.getInt("tag");
				Column column = new Column();
				column.setId(id);
				column.setContentType(contentType);
				// Channel type follows the array key: "array" gives 0, "cityArray" 1 and
				// "areaArray" 2; any other key leaves it untouched.
				if (key.equals("array")) {
					column.setChannelType(0);
				} else if (key.equals("cityArray")) {
					column.setChannelType(1);
				} else if (key.equals("areaArray")) {
					column.setChannelType(2);
				}
				column.setName(name);
				column.setColumn_img(imgUrl);
				column.setExistSubcolumn(hasChild);
				column.setSubscribed(subscribed);
				column.setUseLocation("home");
				column.setTag(tag);
				columns.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			columns = new ArrayList<Column>();
		}
		return columns;
	}
	
	public static List<AllAreaBean> getAllAreaList(String json) {
		List<AllAreaBean> columns = null;
		try {
			if (TextUtils.isEmpty(json)) {
				return null;
			}
			JSONArray listDatas = filterData(json).getJSONArray("areaArray");
			if (isEmptyJSONArray(listDatas)) {
				return null;
			}
			columns = new ArrayList<AllAreaBean>();
			for (int i = 0; i < listDatas.length(); i++) {
				JSONObject subscribeColumnObj = listDatas.getJSONObject(i);
				int id = subscribeColumnObj.getInt("columnId");
				String name = subscribeColumnObj.getString("columnName");
				AllAreaBean allAreaBean = new AllAreaBean();
				allAreaBean.setColumnId(id);
				allAreaBean.setColumnName(name);
				// childArray is required for each area; an empty one gives an area with an empty
				// child list. Every child is marked channel type 3.
				JSONArray listChildDatas = subscribeColumnObj.getJSONArray("childArray");
				List<Column> childList = new ArrayList<Column>();
				for (int j = 0; j < listChildDatas.length(); j++) {
					JSONObject subscribeChildColumnObj = listChildDatas.getJSONObject(j);
					int childId = subscribeChildColumnObj.getInt("columnId");
					String childName = subscribeChildColumnObj.getString("columnName");
					
					int contentType = subscribeChildColumnObj.getInt("contentType");
					String imgUrl = subscribeChildColumnObj.getString("imageUrl");
					boolean hasChild = subscribeChildColumnObj.getBoolean("existSubcolumn");
					int subscribed = subscribeChildColumnObj.getInt("subscribed");
					int tag = subscribeChildColumnObj.getInt("tag");
					Column column = new Column();
					column.setId(childId);
					column.setContentType(contentType);
					column.setChannelType(3);
					column.setName(childName);
					column.setColumn_img(imgUrl);
					column.setExistSubcolumn(hasChild);
					column.setSubscribed(subscribed);
					column.setUseLocation("home");
					column.setTag(tag);
					childList.add(column);
				}
				allAreaBean.setChildArray(childList);
				columns.add(allAreaBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			columns = new ArrayList<AllAreaBean>();
		}
		return columns;
	}

	/**
	 * 获取地区
	 */
	public static List<Column> getChildrenByParentIdByDistrict(String json, String nodeCode) throws JSONException {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		JSONArray listDatas = filterData(json).getJSONArray("list");
		if (isEmptyJSONArray(listDatas)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		for (int i = 0; i < listDatas.length(); i++) {
			JSONObject subscribeColumnObj = listDatas.getJSONObject(i);
			// District entries use "id" and "name" rather than "columnId" and "columnName", and
			// are tagged with use location "district".
			int id = subscribeColumnObj.getInt("id");
			int tag=subscribeColumnObj.getInt("tag");
			String name = subscribeColumnObj.getString("name");
			subscribeColumnObj.getInt("contentType");
			String provinceCode = subscribeColumnObj.getString("localProvince");
			String cityCode = subscribeColumnObj.getString("localCity");
			String countyCode = subscribeColumnObj.getString("localCounty");
			
			Column column = new Column();
			column.setId(id);
			column.setName(name);
			column.setNodeCode(nodeCode);
			column.setLocalProvince(provinceCode);
			column.setLocalCity(cityCode);
			column.setLocalCounty(countyCode);
			column.setUseLocation("district");
			column.setTag(tag);
			columns.add(column);
		}

		return columns;
	}

	public static List<Column> getChildrenByParentId(String json, String nodeCode) throws JSONException {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		JSONArray array = filterData(json).getJSONArray("list");
		if (isEmptyJSONArray(array)) {
			return null;
		}
		List<Column> cols = new ArrayList<Column>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			int id = obj.getInt("columnId");
			String name = obj.getString("columnName");
			int contentType = obj.getInt("contentType");
			String imgUrl = obj.getString("imageUrl");
			List<Column> childCols = new ArrayList<Column>();
			// Only one level of children is read. Each child takes the caller's nodeCode, and
			// childColumns is an empty list rather than null when there are none.
			JSONArray childArray = obj.getJSONArray("children");
			if (!isEmptyJSONArray(childArray)) {
				for (int j = 0; j < childArray.length(); j++) {
					JSONObject childObj = childArray.getJSONObject(j);
					Column col = new Column();
					int childId = childObj.getInt("columnId");
					String childName = childObj.getString("columnName");
					int childContentType = childObj.getInt("contentType");
					String childImgUrl = childObj.getString("imageUrl");
					col.setId(childId);
					col.setName(childName);
					col.setNodeCode(nodeCode);
					col.setColumn_img(childImgUrl);
					col.setContentType(childContentType);
					childCols.add(col);
				}
			}
			Column col = new Column();
			col.setId(id);
			col.setName(name);
			col.setNodeCode(nodeCode);
			col.setColumn_img(imgUrl);
			col.setChildColumns(childCols);
			col.setContentType(contentType);
			cols.add(col);
		}
		return cols;
	}

	public static List<Content> getColumnHomePageDataForTop(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Content> contents = null;
		try {
			JSONObject rootObj = filterData(json);
			// Only style 1 carries a focusList; any other style returns null.
			if (rootObj.getInt("style") == 1) {
				JSONArray databaseProduct = rootObj.getJSONArray("focusList");
				if (!isEmptyJSONArray(databaseProduct)) {
					contents = new ArrayList<Content>();
					for (int i = 0; i < databaseProduct.length(); i++) {
						JSONObject hotspots = databaseProduct.getJSONObject(i);
						int contentType = hotspots.getInt("contentType");
						int specialType = hotspots.getInt("specialType");
						int id = hotspots.getInt("id");
						int contentId = hotspots.getInt("contentId");
						String title = hotspots.getString("title");
						String bigImgUrl = hotspots.getString("imgUrl");
						int status = hotspots.getInt("status");
						Content content = new Content();
						content.setId(id);
						content.setContentId(contentId);
						content.setTitle(title);
						content.setContentType(contentType);
						content.setSpecialType(specialType);
						content.setImgUrl(bigImgUrl);
						content.setStatus(status);
						contents.add(content);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}
}
