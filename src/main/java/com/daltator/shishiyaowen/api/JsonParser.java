/*
 * Turns the JSON text sent by the server into the app's bean objects. It covers news columns and
 * content, comments, votes, live rooms and raffles, TV channels and schedules, activities,
 * disclosure posts, users, shop products and orders, questionnaires and circle posts. Most entry
 * points take the raw response string and return early on an empty string, then unwrap the
 * top-level data object through filterData and copy each field into a new bean through setters.
 * Errors are mostly caught and printed, so callers get null, an empty list or a partly filled
 * object, each method choosing its own mix. A few methods declare JSONException and let it
 * through, and a few hand the whole payload to Gson. Helpers such as isEmptyJSONArray,
 * parseImgList, parseImgListBYBaoLIao and getUpperChar are shared by the content parsers;
 * JSONObject and JSONArray here are the app's own utils classes, while JSONException is
 * org.json's.
 */
package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.daltator.shishiyaowen.bean.Ad;
import com.daltator.shishiyaowen.bean.Channel;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Huodong;
import com.daltator.shishiyaowen.bean.HuodongDetail;
import com.daltator.shishiyaowen.bean.HuodongListItem;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.bean.Integral;
import com.daltator.shishiyaowen.bean.Node;
import com.daltator.shishiyaowen.bean.ParkingInfo;
import com.daltator.shishiyaowen.bean.Program;
import com.daltator.shishiyaowen.bean.Result;
import com.daltator.shishiyaowen.bean.Segment;
import com.daltator.shishiyaowen.bean.Special;
import com.daltator.shishiyaowen.bean.SponsorUrlListItem;
import com.daltator.shishiyaowen.bean.Stream;
import com.daltator.shishiyaowen.bean.ThirdPlatform;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.bean.UserBookInData;
import com.daltator.shishiyaowen.bean.UserReceiveAddress;
import com.daltator.shishiyaowen.bean.Vote;
import com.daltator.shishiyaowen.bean.VoteItem;
import com.daltator.shishiyaowen.styletype.TemplateStyle;
import com.daltator.shishiyaowen.ui.baoliao.bean.BaoLVideo;
import com.daltator.shishiyaowen.ui.baoliao.bean.BaoliaoContent;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoContent;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoDetail;
import com.daltator.shishiyaowen.ui.baoliao.bean.SocketConfig;
import com.daltator.shishiyaowen.ui.huodong.bean.AdVideoItem;
import com.daltator.shishiyaowen.ui.huodong.bean.ContentDetailBean;
import com.daltator.shishiyaowen.ui.huodong.bean.CustomeItem;
import com.daltator.shishiyaowen.ui.huodong.bean.CustomeItemFile;
import com.daltator.shishiyaowen.ui.huodong.bean.HuodongVote;
import com.daltator.shishiyaowen.ui.integral.bean.Category;
import com.daltator.shishiyaowen.ui.integral.bean.Order;
import com.daltator.shishiyaowen.ui.integral.bean.Product;
import com.daltator.shishiyaowen.ui.liveroom.bean.Flower;
import com.daltator.shishiyaowen.ui.liveroom.bean.LiveRoomTabBean;
import com.daltator.shishiyaowen.ui.liveroom.bean.Reward;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.MyShowListBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.SearchResultListJsonBean;
import com.daltator.shishiyaowen.ui.subscribe.AllAreaBean;
import com.daltator.shishiyaowen.ui.user.bean.ListScoreRuleBean;
import com.daltator.shishiyaowen.ui.user.bean.ThirdPlatformUser;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Every member is static and no parser keeps state between calls. The annotation suppresses
 * deprecation warnings for the whole class.
 */
@SuppressWarnings("deprecation")
public class JsonParser {

	/**
	 * Private so the class is never instantiated; callers always go through the static methods,
	 * for example JsonParser.filterData(json).
	 */
	private JsonParser() {
	}

	/**
	 * Shared Gson that reads and writes Date fields with the pattern yyyy-MM-dd HH:mm:ss. It is
	 * public and non-final, so any caller can use or replace it. The Gson-based parsers further
	 * down each build a plain new Gson rather than using this instance, so this pattern does not
	 * apply to them.
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private static char firstE = 'A';
	private static char lastE = 'Z';
	/**
	 * Code point of the letter A. getUpperChar adds an option index to it to label questionnaire
	 * choices, so index 0 yields A, 1 yields B and 25 yields Z.
	 */
	private static int firstEnglish = 65;

	/**
	 * Treats a null array and a zero-length array alike, so each parser can guard list allocation
	 * and looping with a single call. Example: a response whose list is [] has length 0, so the
	 * caller skips building a list and, depending on the method, returns null or an empty list.
	 */
	private static boolean isEmptyJSONArray(JSONArray array) {
		return array == null || array.length() == 0;
	}

	public static Result getResult(String json) {
		// A Result is always returned, never null. For empty input, or when parsing fails, it
		// keeps whatever values a new Result starts with.
		Result result = new Result();
		if (TextUtils.isEmpty(json)) {
			return result;
		}
		try {
			JSONObject rootObj = new JSONObject(json);
			// suc and message are read from the root object, not from data. Both are read before
			// either setter runs, so if reading message fails the Result receives neither value,
			// not just the missing one.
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
		// Starts as the empty string and is replaced only when data.templateStyle yields the
		// requested key. Only JSONException is caught, so any other runtime failure reaches the
		// caller. Example: key "style" with data {"templateStyle":{"style":"x"}} returns "x".
		String data = "";
		try {
			data = filterData(json).getJSONObject("templateStyle").getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Parses the whole response and returns its data object, the envelope that almost every parser
	 * below unwraps first. A JSONException from parsing or from the lookup is thrown to the
	 * caller, which is why the callers wrap this call in their own try blocks.
	 */
	public static JSONObject filterData(String json) throws JSONException {
		return new JSONObject(json).getJSONObject("data");
	}

	/**
	 * Behaves exactly like filterData: the response is parsed and its data object returned, with
	 * JSONException thrown to the caller.
	 */
	public static JSONObject filterDataList(String json) throws JSONException {
		return new JSONObject(json).getJSONObject("data");
	}

	/**
	 * 获取请求成功与否状态码
	 */
	public static int getSuc(String json) {
		// -88 is returned when parsing or reading suc throws, so callers can tell an unreadable
		// response apart from a status code the server sent. suc is read from the root object
		// here, whereas addBallotData and boundOrRemoveBoundOpenid read a suc nested inside data.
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
		// total is read from inside data. Any JSONException leaves 0, so an unreadable response
		// looks the same to the caller as an empty list; the int is boxed into the Integer return
		// type.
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
		// Empty input returns 0 immediately, the same value every failure below produces, so
		// callers cannot tell empty input from a failed read.
		if (TextUtils.isEmpty(json)) {
			return 0;
		}
		int points = 0;
		try {
			JSONObject object = new JSONObject(json);
			int isSuc = object.getInt("suc");
			// Points are read only when the root suc equals 1; any other status leaves 0. The
			// response is parsed twice, once here for suc and again inside filterData for
			// data.points. Example: {"suc":1,"data":{"points":5}} returns 5, while suc 0 returns 0
			// without looking at data at all.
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
		// Empty input returns null, and so does a startPics array that is missing or empty, so
		// callers must test for null rather than for an empty list.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Image> imgs = null;
		try {
			JSONArray startPics = filterData(json).getJSONArray("startPics");
			if (!isEmptyJSONArray(startPics)) {
				// The list is created before the loop, so if a later element fails to parse the
				// catch below returns the images already added instead of null.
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
					// Type 2 entries open content inside the app: their resultContent object
					// supplies contentId, copied into both contentId and id, plus contentType.
					// Every other type is treated as an outside link and reads linkUrl instead. A
					// read failure in either branch ends the loop, and the catch returns the
					// images added before it.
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

	/**
	 * Returns null for empty input or an empty data.list. Each list element becomes one Column
	 * holding columnId and columnName. The list is created before the loop and the catch only
	 * prints, so a failure returns the columns built up to that point.
	 */
	public static List<Column> getHomePageData(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Column> columns = null;
		try {
			JSONArray listDatas = filterData(json).getJSONArray("list");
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
				// The template style is parsed only when templateStyle is non-null and its text is
				// not the empty object {}. isDisplayTitle and isDisplayMore are read with true and
				// false as their fallback arguments.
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
				// The column is added before its content list is read, so a failure inside
				// contentList still leaves this column in the returned list.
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
						// The keys checked with has() are optional: a missing city, shareUrl,
						// startTime, endTime or duration becomes the empty string, and a missing
						// status, participantsNumber, topCount or imgCount becomes 0. The keys
						// read above without has() are expected on every item.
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
						// The participation count is filled from playCount here, not from
						// participantsNumber, which only goes into its own field below.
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
						// Images are parsed after the Content has already been added to the list.
						// The list holds the same object, so setting images afterwards still
						// reaches the stored entry. imgList is read for every item.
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
		// Stays null unless data.list has entries, so empty input and an empty list both return
		// null. Each entry maps nodeCode, name, mmsurl and mmsToken onto a Node, with the keys
		// read exactly as spelled.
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
	 * This parser declares JSONException and does not catch it, so a malformed item aborts the
	 * call with an exception instead of returning a partial list. Null is returned for empty input
	 * or an empty data.list. Every column carries the caller's nodeCode and keeps its id, name,
	 * image url and existSubcolumn flag.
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
	 * Performs the same mapping as listSubscribeColumn line for line: the same keys, the same null
	 * cases, and JSONException again propagating to the caller.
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

	/**
	 * Three outcomes are possible: null for empty input or an empty data.list, a filled list on
	 * success, and a fresh empty list after a JSONException. Every column is tagged with
	 * useLocation "home" and carries the caller's nodeCode together with the subscribed and tag
	 * values.
	 */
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
			// Replacing the partial list means that once parsing has started the caller sees
			// either every column or none of them.
			columns = new ArrayList<Column>();
		}
		return columns;
	}
	/**
	 * Reads the array named by key from data and maps each entry to a Column. It has the same null
	 * and empty-list outcomes as listChannelByParentId, but sets no nodeCode.
	 */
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
				// The array key picks the channel type: "array" gives 0, "cityArray" gives 1 and
				// "areaArray" gives 2. Any other key still parses the items but leaves channelType
				// at the value a new Column starts with. Example: getColumnListByKey(json,
				// "cityArray") marks every returned column as type 1.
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
	
	/**
	 * Builds a two-level area list from data.areaArray: each area keeps its columnId and
	 * columnName, and the entries of its childArray become Columns. Null is returned for empty
	 * input or an empty areaArray, and a JSONException replaces any partial result with an empty
	 * list.
	 */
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
				// childArray is read for every area without an emptiness guard; for an empty array
				// the loop runs zero times and the area gets an empty child list.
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
					// Children of an area are always channel type 3, after the types 0 to 2 used
					// by getColumnListByKey, and are tagged with the "home" location like those
					// columns.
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
			// Tagged "district" instead of the "home" used by the channel parsers above.
			column.setUseLocation("district");
			column.setTag(tag);
			columns.add(column);
		}

		return columns;
	}

	/**
	 * Builds columns with one level of children from data.list. Each parent and each child gets
	 * the caller's nodeCode, and a parent without children still gets an empty, non-null child
	 * list. JSONException is declared and propagates, and null is returned for empty input or an
	 * empty list.
	 */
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
			// The child list is created before the children array is checked, so setChildColumns
			// below always receives a list.
			List<Column> childCols = new ArrayList<Column>();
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
			// The parent Column is created only after all of its children have parsed, so a
			// failure in a child never leaves a half-built parent in the result.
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
		// Stays null for empty input, for any style other than 1, for an empty focusList, and for
		// a failure before the list is created. A failure in the middle of the loop returns the
		// focus items already added.
		List<Content> contents = null;
		try {
			JSONObject rootObj = filterData(json);
			// Only a style 1 response has its focusList read; for any other style value the array
			// is never touched.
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



    /**
     * Parses a column's home page in which data.style decides which fields each contentList item
     * carries. Styles 1 to 4 each have their own branch, and any other style returns null.
     * isHasTopView is copied onto style 1 items only. An empty contentList returns null for every
     * handled style, and once the list exists a failure returns the items parsed so far.
     */
    public static List<Content> getColumnHomePageData(String jsonData, boolean isHasTopView) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        List<Content> contentList = null;
        try {
            JSONObject object = filterData(jsonData);
            int style = object.getInt("style");
            JSONArray contentArray = object.getJSONArray("contentList");
            // each style carries a different set of fields per item
            if (style == 1) {
                if (isEmptyJSONArray(contentArray)) {
                    return null;
                }

                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.getJSONObject(i);

                    int contentType = jsonObject.getInt("contentType");
                    int specialType = jsonObject.getInt("specialType");
                    int styleType = jsonObject.getInt("styleType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String summary = jsonObject.getString("summary");
                    int commentCount = jsonObject.getInt("commentCount");
                    int participantsNumber = jsonObject.getInt("participantsNumber");
                    int playCount = jsonObject.getInt("playCount");
                    String publishTime = jsonObject.getString("publishTime");
                    String startDate = jsonObject.getString("startDate");
                    String endDate = jsonObject.getString("endDate");
                    String startTime = jsonObject.getString("startTime");
                    String endTime = jsonObject.getString("endTime");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String introduction = jsonObject.getString("introduction");
                    String address = jsonObject.getString("address");
                    String memberNickname = jsonObject.getString("memberNickname");
                    String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                    String description = jsonObject.getString("description");
                    // reporter, editorName and isExistStream are optional and fall back to the
                    // empty string and false; every other key in this branch is read for each
                    // item.
                    String reporter = jsonObject.has("reporter") ? jsonObject.getString("reporter") : "";
                    String editorName = jsonObject.has("editorName") ? jsonObject.getString("editorName") : "";
                    boolean isExistStream = jsonObject.has("isExistStream") ? jsonObject.getBoolean("isExistStream", false) : false;
                    int stickStatus = jsonObject.getInt("stickStatus");
                    int contentTag = jsonObject.getInt("contentTag");
                    int imgCount = jsonObject.getInt("imgCount");
                    int status = jsonObject.getInt("status");
                    String style1 = jsonObject.getString("style");
                    String source = jsonObject.getString("source");
                    int isSpecialContent = jsonObject.getInt("isSpecialContent");
                    // Each style 1 item carries a channelJson object whose lconImagePath and name
                    // become the media avatar and media name of the item.
                    JSONObject channelObject = jsonObject.getJSONObject("channelJson");
                    String channelPicUrl = channelObject.getString("lconImagePath");
                    String mediaName = channelObject.getString("name");
                    Content content = new Content();
                    content.setIsSpecialContent(isSpecialContent);
                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(channelPicUrl);
                    content.setId(id);
                    content.setSource(source);
                    content.setReporter(reporter);
                    content.setEditorName(editorName);
                    content.setIsHasTopView(isHasTopView);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setSingleStyle(style1);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    // subTitle, duration, topCount and shareUrl are set only in this block.
                    // playCount and commentCount are read again here with the same keys as above,
                    // so they end up with the same values.
                    content.setSubtitle(jsonObject.getString("subTitle"));
                    content.setDuration(jsonObject.getString("duration"));
                    content.setPlayCount(jsonObject.getInt("playCount"));
                    content.setTopCount(jsonObject.getInt("topCount"));
                    content.setCommentCount(jsonObject.getInt("commentCount"));
                    content.setShareUrl(jsonObject.getString("shareUrl"));
                    // playInfo is an optional JSON string rather than a nested object. When
                    // present and non-empty it is parsed separately to fill a PlayInfoBean with
                    // the play url and the video's height and width.
                    String playInfo = jsonObject.has("playInfo") ? jsonObject.getString("playInfo") : "";
                    if (!TextUtils.isEmpty(playInfo)) {
                        String playUrl = null;
                        int videoHeight = 0;
                        int videoWidth = 0;
                        JSONObject playObject = new JSONObject(playInfo);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        playUrl = playObject.getString("playUrl");
                        videoHeight = playObject.getInt("videoHeight");
                        videoWidth = playObject.getInt("videoWidth");
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jsonObject.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setExistStream(isExistStream);
                    // Unlike getHomePageData, the participation count here is taken from
                    // participantsNumber.
                    content.setPartCount(participantsNumber);
                    String jsonArray = jsonObject.getJSONArray("imgList").toString();
                    // Content type 16 stores arrays of image urls inside each imgList entry, so it
                    // uses the flattening parser; every other type reads one url and bigUrl per
                    // entry. Example: a type 16 item with one entry holding two urls yields two
                    // Images.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(jsonArray));
                    } else {
                        content.setImages(parseImgList(jsonArray));
                    }
                    // pictureUrls is a plain array of url strings kept alongside the Image list;
                    // an empty array gives null from parsePictureUrlsList.
                    content.setPictureUrls(parsePictureUrlsList(jsonObject.getJSONArray("pictureUrls").toString()));
                    contentList.add(content);
                }
            } else if (style == 2) {
                if (isEmptyJSONArray(contentArray)) {
                    return null;
                }
                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.getJSONObject(i);
                    Content content = new Content();
                    // Style 2 items carry a smaller field set: no summary, no participant or image
                    // counts, and no image list. The share link in this branch is read from the
                    // key spelled shareUlr.
                    int styleType = jsonObject.getInt("styleType");
                    content.setContentType(jsonObject.getInt("contentType"));
                    content.setStyleType(styleType);
                    content.setId(jsonObject.getInt("id"));
                    content.setContentId(jsonObject.getInt("contentId"));
                    content.setTitle(jsonObject.getString("title"));
                    content.setSubtitle(jsonObject.getString("subTitle"));
                    content.setDuration(jsonObject.getString("duration"));
                    content.setImgUrl(jsonObject.getString("imgUrl"));
                    content.setIntroduction(jsonObject.getString("introduction"));
                    content.setPublishTime(jsonObject.getString("publishTime"));
                    content.setPlayCount(jsonObject.getInt("playCount"));
                    content.setTopCount(jsonObject.getInt("topCount"));
                    content.setCommentCount(jsonObject.getInt("commentCount"));
                    content.setShareUrl(jsonObject.getString("shareUlr"));
                    contentList.add(content);
                }
            } else if (style == 3) {
                if (isEmptyJSONArray(contentArray)) {
                    return null;
                }
                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.getJSONObject(i);
                    // Style 3 items are picture-led: title, cover, image count, play and comment
                    // counts, and the parsed imgList.
                    int styleType = jsonObject.getInt("styleType");
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String imgUrl = jsonObject.getString("imgUrl");
                    int imgCount = jsonObject.getInt("imgCount");
                    int commentCount = jsonObject.getInt("commentCount");
                    int playCount = jsonObject.getInt("playCount");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    String jsonArray = jsonObject.getJSONArray("imgList").toString();
                    content.setImages(parseImgList(jsonArray));
                    contentList.add(content);
                }
            } else if (style == 4) {
                if (isEmptyJSONArray(contentArray)) {
                    return null;
                }
                contentList = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.getJSONObject(i);
                    // Style 4 items add a subtitle, introduction, duration and channelPicUrl, and
                    // again read the share link from shareUlr.
                    int styleType = jsonObject.getInt("styleType");
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String shareUrl = jsonObject.getString("shareUlr");
                    String subtitle = jsonObject.getString("subTitle");
                    String publishTime = jsonObject.getString("publishTime");
                    String introduction = jsonObject.getString("introduction");
                    int commentCount = jsonObject.getInt("commentCount");
                    int playCount = jsonObject.getInt("playCount");
                    String duration = jsonObject.getString("duration");
                    String channelPicUrl = jsonObject.getString("channelPicUrl");
                    Content content = new Content();
                    content.setId(id);
                    content.setIntroduction(introduction);
                    content.setContentId(contentId);
                    content.setSubtitle(subtitle);
                    content.setTitle(title);
                    content.setPublishTime(publishTime);
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setShareUrl(shareUrl);
                    content.setChannelPicUrl(channelPicUrl);
                    contentList.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }

    /**
     * Maps an array already taken from a response to Content. The result is never null: a null or
     * empty array gives an empty list. JSONException is declared, so one bad item aborts the call
     * and the list built so far is lost. Every item is marked as having a top view and as special
     * content with flag 1.
     */
    public static List<Content> parseCompositeByDust(JSONArray jsonArray, int rowViewType) throws JSONException {
        List<Content> contentList = new ArrayList<>();
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                // The source key fills setSource, and the title comes from contentTitle rather
                // than title.
                String reporter = jsonObject.getString("source");
                String contentTitle = jsonObject.getString("contentTitle");
                String summary = jsonObject.getString("summary");
                int commentCount = jsonObject.getInt("commentCount");
                int participantsNumber = jsonObject.getInt("participantsNumber");
                int playCount = jsonObject.getInt("playCount");
                int imgCount = jsonObject.getInt("imgCount");
                String appPublishTime = jsonObject.getString("appPublishTime");
                String startDate = jsonObject.getString("startDate");
                String endDate = jsonObject.getString("endDate");
                String startTime = jsonObject.getString("startTime");
                String endTime = jsonObject.getString("endTime");
                String imgUrl = jsonObject.getString("imgUrl");
                String introduction = jsonObject.getString("introduction");
                String address = jsonObject.getString("address");
                String memberNickname = jsonObject.getString("memberNickname");
                String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                // description is filled from introduction, so both fields hold the same text;
                // isExistStream is read with false as the fallback argument.
                String description = jsonObject.getString("introduction");
                boolean isExistStream = jsonObject.getBoolean("isExistStream", false);
                int stickStatus = jsonObject.getInt("stickStatus");
                int contentTag = jsonObject.getInt("contentTag");
                int status = jsonObject.getInt("status");
                String style1 = jsonObject.getString("style");
                Content content = new Content();
                content.setId(id);
                // Forced to true for every item here, whereas parsePoliticalByHuiXin takes the
                // value from its parameter.
                content.setIsHasTopView(true);
                content.setContentId(contentId);
                content.setTitle(contentTitle);
                content.setSource(reporter);
                content.setImgCount(imgCount);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(appPublishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style1);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsSpecialContent(1);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(jsonObject.getString("subTitle"));
                content.setDuration(jsonObject.getString("duration"));
                content.setPlayCount(jsonObject.getInt("playCount"));
                content.setTopCount(jsonObject.getInt("topCount"));
                content.setCommentCount(jsonObject.getInt("commentCount"));
                content.setShareUrl(jsonObject.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(jsonObject.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
                content.setPartCount(participantsNumber);
                String jsonArray1 = jsonObject.getJSONArray("imgList").toString();

                // Type 16 again selects the flattening image parser, whose entries hold arrays of
                // urls rather than url and bigUrl pairs.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(jsonArray1));
                } else {
                    content.setImages(parseImgList(jsonArray1));
                }
                contentList.add(content);
            }
        }
        return contentList;
    }

    /**
     * Same mapping as parseCompositeByDust, except that the top-view flag comes from the caller,
     * contentTag falls back to 0 when missing, and neither source nor the special-content flag is
     * set. The result is never null, and JSONException propagates to the caller.
     */
    public static List<Content> parsePoliticalByHuiXin(JSONArray jsonArray, boolean isHasTopView) throws JSONException {
        List<Content> contentList = new ArrayList<>();
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String contentTitle = jsonObject.getString("contentTitle");
                String summary = jsonObject.getString("summary");
                int commentCount = jsonObject.getInt("commentCount");
                int participantsNumber = jsonObject.getInt("participantsNumber");
                int playCount = jsonObject.getInt("playCount");
                String appPublishTime = jsonObject.getString("appPublishTime");
                String startDate = jsonObject.getString("startDate");
                String endDate = jsonObject.getString("endDate");
                String startTime = jsonObject.getString("startTime");
                String endTime = jsonObject.getString("endTime");
                String imgUrl = jsonObject.getString("imgUrl");
                String introduction = jsonObject.getString("introduction");
                String address = jsonObject.getString("address");
                String memberNickname = jsonObject.getString("memberNickname");
                String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                String description = jsonObject.getString("introduction");
                boolean isExistStream = jsonObject.getBoolean("isExistStream", false);
                int stickStatus = jsonObject.getInt("stickStatus");
                int contentTag = jsonObject.has("contentTag") ? jsonObject.getInt("contentTag") : 0;
                int imgCount = jsonObject.getInt("imgCount");
                int status = jsonObject.getInt("status");
                String style1 = jsonObject.getString("style");
                Content content = new Content();
                content.setId(id);
                content.setIsHasTopView(isHasTopView);
                content.setContentId(contentId);
                content.setTitle(contentTitle);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(appPublishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style1);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(jsonObject.getString("subTitle"));
                content.setDuration(jsonObject.getString("duration"));
                content.setPlayCount(jsonObject.getInt("playCount"));
                content.setTopCount(jsonObject.getInt("topCount"));
                content.setCommentCount(jsonObject.getInt("commentCount"));
                content.setShareUrl(jsonObject.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(jsonObject.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
                content.setPartCount(participantsNumber);
                String jsonArray1 = jsonObject.getJSONArray("imgList").toString();
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(jsonArray1));
                } else {
                    content.setImages(parseImgList(jsonArray1));
                }
                contentList.add(content);
            }
        }
        return contentList;
    }




    /**
     * Single-argument form of the style-dispatched home page parser. It handles styles 1, 2 and 3;
     * style 4 or any other value returns null, as do empty input and an empty contentList. After
     * the list is created, a JSONException returns the items parsed so far.
     */
    public static List<Content> getColumnHomePageData(String json) {
        if (TextUtils.isEmpty(json)) return null;

        List<Content> contents = null;
        try {
            JSONObject root = filterData(json);
            int style = root.getInt("style");
            JSONArray contentList = root.getJSONArray("contentList");
            if (style == 1) {
                if (isEmptyJSONArray(contentList)) return null;
                contents = new ArrayList<Content>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject o = contentList.getJSONObject(i);
                    int contentType = o.getInt("contentType");
                    int id = o.getInt("id");
                    int contentId = o.getInt("contentId");
                    String title = o.getString("title");
                    String summary = o.getString("summary");
                    int commentCount = o.getInt("commentCount");
                    int participantsNumber = o.getInt("participantsNumber");
                    int playCount = o.getInt("playCount");
                    String publishTime = o.getString("publishTime");
                    String startDate = o.getString("startDate");
                    String endDate = o.getString("endDate");
                    String startTime = o.getString("startTime");
                    String endTime = o.getString("endTime");
                    String imgUrl = o.getString("imgUrl");
                    int imgCount = o.getInt("imgCount");
                    int status = o.getInt("status");
                    String singleStyle = o.getString("style");
                    // In this variant every style 1 item has playUrl read as a nested object,
                    // whose playUrl, videoHeight and videoWidth fill the PlayInfoBean attached to
                    // the item.
                    JSONObject playUrlJson = o.getJSONObject("playUrl");
                    String playUrl = playUrlJson.getString("playUrl");
                    int videoHeight = playUrlJson.getInt("videoHeight");
                    int videoWidth = playUrlJson.getInt("videoWidth");
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);

                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);

                    content.setSingleStyle(singleStyle);
                    // subTitle, topCount and shareUrl are set here. duration is read twice, and
                    // playCount and commentCount are read again with the same keys, so the earlier
                    // values stay.
                    content.setSubtitle(o.getString("subTitle"));
                    content.setDuration(o.getString("duration"));
                    content.setPlayCount(o.getInt("playCount"));
                    content.setTopCount(o.getInt("topCount"));
                    content.setCommentCount(o.getInt("commentCount"));
                    content.setShareUrl(o.getString("shareUrl"));
                    content.setDuration(o.getString("duration"));
                    content.setPlayInfoBean(playInfoBean);

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(o.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setPartCount(participantsNumber);

                    content.setImages(parseImgList(o.getJSONArray("imgList").toString()));
                    contents.add(content);
                }
            } else if (style == 2) {
                if (isEmptyJSONArray(contentList)) return null;
                contents = new ArrayList<Content>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject o = contentList.getJSONObject(i);
                    Content content = new Content();
                    content.setContentType(o.getInt("contentType"));
                    content.setId(o.getInt("id"));
                    content.setContentId(o.getInt("contentId"));
                    content.setTitle(o.getString("title"));
                    content.setSubtitle(o.getString("subTitle"));
                    content.setDuration(o.getString("duration"));
                    content.setImgUrl(o.getString("imgUrl"));
                    content.setPublishTime(o.getString("publishTime"));
                    content.setPlayCount(o.getInt("playCount"));
                    content.setTopCount(o.getInt("topCount"));
                    content.setCommentCount(o.getInt("commentCount"));
                    // Style 2 reads the share link from shareUlr and, unlike style 1, treats
                    // playUrl as optional.
                    content.setShareUrl(o.getString("shareUlr"));
                    content.setDuration(o.getString("duration"));
                    // playUrl arrives as a JSON string here, not as a nested object
                    if (o.has("playUrl")) {
                        String playUrlJosn = o.getString("playUrl");
                        JSONObject jsonObject = new JSONObject(playUrlJosn);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String playUrl = jsonObject.getString("playUrl");
                        int videoHeight = jsonObject.getInt("videoHeight");
                        int videoWidth = jsonObject.getInt("videoWidth");
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    contents.add(content);
                }
            } else if (style == 3) {
                if (isEmptyJSONArray(contentList)) return null;
                contents = new ArrayList<Content>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject o = contentList.getJSONObject(i);
                    int contentType = o.getInt("contentType");
                    int id = o.getInt("id");
                    int contentId = o.getInt("contentId");
                    String title = o.getString("title");
                    String imgUrl = o.getString("imgUrl");
                    int imgCount = o.getInt("imgCount");
                    int commentCount = o.getInt("commentCount");
                    int playCount = o.getInt("playCount");
                    // Style 3 adds duration to the picture-led fields and the parsed imgList.
                    String duration = o.getString("duration");
                    Content content = new Content();
                    content.setDuration(duration);
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setImages(parseImgList(o.getJSONArray("imgList").toString()));
                    contents.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contents;
    }


    // 爆料
    private static List<Image> parseImgListBYBaoLIao(String jsonArray) {
        // Flattens the image list used by content type 16. Each entry's url holds a JSON array of
        // image urls, and every url across all entries becomes one Image with no large version.
        // Example: entries whose url values are ["a","b"] and ["c"] give three Images a, b and c.
        // Null is returned for an empty string or an empty array.
        if (TextUtils.isEmpty(jsonArray)) return null;

        List<Image> images = null;
        try {

            JSONArray jsonArray1 = new JSONArray(jsonArray);

            if (!isEmptyJSONArray(jsonArray1)) {

                // The list is created before the loop, so a failure on a later entry still returns
                // the images already flattened.
                images = new ArrayList<Image>();

                for (int i = 0; i < jsonArray1.length(); i++) {
                    // each "url" holds a JSON array of image urls
                    String url = jsonArray1.getJSONObject(i).getString("url");
                    JSONArray jsonArray2 = new JSONArray(url);
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        // Elements are fetched as plain objects and turned into text with
                        // toString, so a non-string element becomes its text form instead of
                        // failing the parse.
                        Object o = jsonArray2.get(j);

                        Image image = new Image();
                        image.setImgUrl(o.toString());
                        images.add(image);

                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return images;
    }



    /**
     * Copies a JSON array of url strings into an ArrayList. Null is returned for an empty string,
     * an empty array, or a failure before the list is created. Because the catch covers any
     * Exception, a failure after that point returns the urls read so far.
     */
    public static ArrayList<String> parsePictureUrlsList(String images) {
        if (TextUtils.isEmpty(images)) return null;
        ArrayList<String> mlist = null;

        try {
            JSONArray array = new JSONArray(images);
            if (isEmptyJSONArray(array)) return null;
            mlist = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String url = array.getString(i);
                mlist.add(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mlist;
    }

    /**
     * Main image-list parser: every entry is an object whose url and bigUrl become the small and
     * large image urls. Returns null for an empty string or an empty array, and the images parsed
     * before any JSONException otherwise.
     */
    private static List<Image> parseImgList(String jsonArray) {
        if (TextUtils.isEmpty(jsonArray)) return null;

        List<Image> images = null;
        try {
            JSONArray jsonArray1 = new JSONArray(jsonArray);
            if (!isEmptyJSONArray(jsonArray1)) {
                images = new ArrayList<Image>();
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject o = jsonArray1.getJSONObject(i);
                    String url = o.getString("url");
                    String urlBig = o.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(url);
                    image.setImgUrlBig(urlBig);
                    images.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return images;
    }

    /**
     * Same contract as parsePictureUrlsList: null for empty input or an empty array, otherwise the
     * string elements in order, keeping partial results if a later element fails.
     */
    public static ArrayList<String> parseImgsArray(String img) {

        if (TextUtils.isEmpty(img)) return null;
        ArrayList<String> images = null;
        try {

            JSONArray array = new JSONArray(img);

            if (isEmptyJSONArray(array)) return null;
            images = new ArrayList<String>();

            for (int i = 0; i < array.length(); i++) {
                String o = array.getString(i);
                images.add(o);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return images;
    }

    /**
     * Builds an article detail from data. The Content is created only after all the top-level
     * fields are read, so a failure there returns null, while a failure in the ads, comments or
     * related sections returns the content filled up to that point.
     */
    public static Content getImageTextContentById(String json) {
        if (TextUtils.isEmpty(json)) return null;
        Content content = null;
        try {
            JSONObject root = filterData(json);
            int id = root.getInt("id");
            int contentId = root.getInt("contentId");
            String code = root.getString("code");
            String title = root.getString("title");
            String imgUrl = root.getString("imgUrl");
            String source = root.getString("source");
            String publishTime = root.getString("publishTime");
            String text = root.getString("text");
            int topCount = root.getInt("topCount");
            String shareUrl = root.getString("shareUlr");
            String subtitle = root.getString("subtitle");
            int points = root.getInt("points");
            boolean isAllowComment = root.getBoolean("allowComment");
            int commentCount = root.getInt("commentCount");
            int isCollect = root.getInt("isCollect");
            // channelJson supplies the media id, name and avatar, the last read from
            // lconImagePath.
            JSONObject channelJson = root.getJSONObject("channelJson");

            String mediaId = channelJson.getString("id");
            String mediaName = channelJson.getString("name");
            String mediaHeadurl = channelJson.getString("lconImagePath");

            content = new Content();
            content.setIsCollect(isCollect);                  // 是否收藏
            content.setRootJson(root.toString());       // 原始数据
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            // The content kind is fixed to NEWS, whatever contentType the data may carry.
            content.setType(Type.NEWS);
            content.setIsAllowComment(isAllowComment);
            content.setMediaId(mediaId);
            content.setMediaHeadUrl(mediaHeadurl);
            content.setMediaName(mediaName);

            // ads
            JSONArray adsArray = root.getJSONArray("ads");

            // The ad list is always set, possibly empty, whereas topComments and relatedContents
            // below stay unset when their arrays are empty.
            List<Ad> ads = new ArrayList<Ad>();
            if (!isEmptyJSONArray(adsArray)) {
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject o = adsArray.getJSONObject(i);
                    int adId = o.getInt("adId");
                    String title2 = o.getString("title");
                    String imgUrl2 = o.getString("imgUrl");
                    String link2 = o.getString("link");
                    String adText = o.getString("adText");

                    // Ads with an id of 0 or less are skipped. Example: ids 5, 0 and 7 leave two
                    // Ads in the list.
                    if (adId > 0) {
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(title2);
                        ad.setImgUrl(imgUrl2);
                        ad.setLink(link2);
                        ad.setAdText(adText);
                        ads.add(ad);
                    }

                }

            }

            content.setAds(ads);


            // topComments
            JSONArray commentList = root.getJSONArray("commentList");
            if (!isEmptyJSONArray(commentList)) {
                List<Comment> topComments = new ArrayList<Comment>();
                // The list is attached before it is filled, so comments parsed before a failure
                // still reach the returned content.
                content.setTopComments(topComments);
                for (int i = 0; i < commentList.length(); i++) {
                    JSONObject o = commentList.getJSONObject(i);

                    String id2 = o.getString("id");
                    int memberId = o.getInt("memberId");
                    int topCount2 = o.getInt("topCount");
                    String memberName = o.getString("memberName");
                    String memberImg = o.getString("memberImg");
                    String createTime = o.getString("createTime");
                    String comment = o.getString("comment");

                    Comment comment1 = new Comment();
                    comment1.setId(id2);
                    comment1.setMemberId(memberId);
                    comment1.setTopCount(topCount2);
                    comment1.setMemberName(memberName);
                    comment1.setMemberImg(memberImg);
                    comment1.setCreateTime(createTime);
                    comment1.setText(comment);
                    topComments.add(comment1);
                }
            }

            JSONArray relatedList = root.getJSONArray("relatedList");

            if (!isEmptyJSONArray(relatedList)) {

                List<Content> relatedContents = new ArrayList<Content>();
                content.setRelatedContents(relatedContents);

                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject o = relatedList.getJSONObject(i);

                    int contentType = o.getInt("contentType");
                    int id2 = o.getInt("id");
                    int contentId2 = o.getInt("contentId");
                    String title2 = o.getString("title");
                    String publishTime2 = o.getString("publishTime");
                    String summary = o.getString("summary");
                    String imgUrl2 = o.getString("imgUrl");
                    // fromFlag becomes the special-content flag of each related item.
                    int fromFlag = o.getInt("fromFlag");


                    Content content1 = new Content();
                    content1.setId(id2);
                    content1.setContentId(contentId2);
                    content1.setContentType(contentType);
                    content1.setIsSpecialContent(fromFlag);
                    content1.setTitle(title2);
                    content1.setPublishTime(publishTime2);
                    content1.setSummary(summary);
                    content1.setImgUrl(imgUrl2);
                    relatedContents.add(content1);


                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return content;
    }




    /**
     * There is no empty-input check; every Exception is caught, and a failure before the Ad is
     * created returns null.
     */
    public static Ad getPlAdInfo(String json) {
        Ad ad = null;
        try {
            JSONObject resopnse = filterData(json);
            int adId = resopnse.getInt("adId");
            String title = resopnse.getString("title");
            int type = resopnse.getInt("type");
            String resultContent = "";
            Content content=null;
            // type 7: resultContent is an object pointing at in-app content
            if(type==7){
                JSONObject jsonObject = resopnse.getJSONObject("resultContent");
                content = new Content();
                content.setContentId(jsonObject.getInt("contentId"));
                content.setId(jsonObject.getInt("contentId"));
                content.setContentType(jsonObject.getInt("contentType"));
                content.setRaffleForm(jsonObject.getInt("raffleForm"));
            }else{
                resultContent = resopnse.getString("resultContent");
            }
            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            // The Ad type decides which value is kept. A Link type stores resultContent as the
            // link; INNER_LINK stores the Content built above, which is null unless type was 7;
            // every other type stores the string as ad text.
            if (ad.getType() == Ad.Type.Link) {
                ad.setLink(resultContent);
            }else if (ad.getType() == Ad.Type.INNER_LINK){
                ad.setContent(content);
            }

             else {
                ad.setAdText(resultContent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Always returns a Content, even for empty input or after a failure, so callers cannot use
     * null to detect errors. The id fills both id and contentId, contentType goes into the type
     * field through setType, and the share link is read from shareUlr.
     */
    public static Content getOuterLinkById(String jsonString) {
        Content content = new Content();
        if (TextUtils.isEmpty(jsonString)) return content;
        try {
            JSONObject rootJson = filterData(jsonString);
            int id = rootJson.getInt("id");
            String title = rootJson.getString("title");
            String linkurl = rootJson.getString("linkUrl");
            int contentType = rootJson.getInt("contentType");
            String shareUrl = rootJson.getString("shareUlr");
            content.setId(id);
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(shareUrl);
            content.setLinkUrl(linkurl);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return content;
    }

    /**
     * Reads data.totalCount. There is no empty check, and 0 stands for both a missing value and
     * any failure.
     */
    public static int parseCommentTotal(String json) {
        int total = 0;
        try {
            JSONObject rootJson = filterData(json);
            total = rootJson.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }


	/** 解析专题内容页面 **/
	public static Special getSpecialContentById(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;// 过滤非法json
		}
		// Stays null until all the topic's own fields have been read. After that, a failure
		// returns the Special with whatever columns and contents were already attached.
		Special special = null;

		try {
			JSONObject json_ = filterData(json);
			int id = json_.getInt("id");
			// The topic's contentId is kept and stored as countId on every content item below,
			// linking each item back to this topic.
			int countId = json_.getInt("contentId");
			String title = json_.getString("specialTitle");
			String publishTime = json_.getString("createTime");
			json_.getString("bigResouceUrl");
			String imgUrl = json_.getString("imgUrl");
			String introduction = json_.getString("introduction");
			String shareUrl = json_.getString("shareUlr");
			int contentType = json_.getInt("contentType");

			special = new Special();
			special.setId(id);
			special.setTitle(title);
			special.setImgUrl(imgUrl);
			special.setContentType(contentType);
			special.setPublishTime(publishTime);
			special.setSummary(introduction);
			special.setShareUrl(shareUrl);

			JSONArray jsonArray = json_.getJSONArray("contentClassifys");
			if (!isEmptyJSONArray(jsonArray)) {
				List<Column> columns = new ArrayList<Column>();
				// Columns are attached before they are filled, and each column's content list is
				// attached before its items are parsed, so a partial parse still shows up on the
				// Special.
				special.setColumns(columns);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject_ = jsonArray.getJSONObject(i);
					int classifyId = jsonObject_.getInt("classifyId");
					String classifyName = jsonObject_.getString("classifyName");

					Column column = new Column();
					column.setId(classifyId);
					column.setName(classifyName);
					columns.add(column);

					JSONArray jsonArray_ = jsonObject_.getJSONArray("contents");
					if (!isEmptyJSONArray(jsonArray_)) {
						List<Content> contents = new ArrayList<Content>();
						column.setContents(contents);
						for (int j = 0; j < jsonArray_.length(); j++) {
							JSONObject jsonObject = jsonArray_.getJSONObject(j);
							int id_ = jsonObject.getInt("id");
							int contentId = jsonObject.getInt("contentId");

							int type = jsonObject.getInt("contentType");
							int commentCount = jsonObject.getInt("commentCount");
							int playCount = jsonObject.getInt("playCount");
							
							String contentTitle = jsonObject.getString("contentTitle");
							String introduction_ = jsonObject.getString("introduction");
							
							// Keys checked with has() are optional and default to the empty string
							// or 0; style, styleType and specialType below are read for every
							// item.
							String city = "";
							if(jsonObject.has("city"))
								city = jsonObject.getString("city");
							
							String shareUrl_ = "";
							if(jsonObject.has("shareUrl"))
								shareUrl_ = jsonObject.getString("shareUrl");
							
							int status = 0;
							if(jsonObject.has("status"))
								status = jsonObject.getInt("status");
							
							int participantsNumber = 0;
							if(jsonObject.has("participantsNumber"))
								participantsNumber = jsonObject.getInt("participantsNumber");
							
							if(jsonObject.has("createdTime")){
								jsonObject.getString("createdTime");
							}
							
							String startTime = "";
							if(jsonObject.has("startTime"))
								startTime = jsonObject.getString("startTime");
							
							String endTime = "";
							if(jsonObject.has("endTime"))
								endTime = jsonObject.getString("endTime");
							
							String duration = "";
							if(jsonObject.has("duration"))
								duration = jsonObject.getString("duration");
							
							
							int topCount = 0;
							if(jsonObject.has("topCount"))
								topCount = jsonObject.getInt("topCount");
							
							int imgCount = 0;
							if(jsonObject.has("imgCount"))
								imgCount = jsonObject.getInt("imgCount");
							
							String publishTime_ = "";
							if(jsonObject.has("appPublishTime"))
								publishTime_ = jsonObject.getString("appPublishTime");
							
							String style = jsonObject.getString("style");
							int styleType = jsonObject.getInt("styleType");
							int specialType = jsonObject.getInt("specialType");
							
							
							Content content = new Content();
							content.setId(id_);
							content.setContentId(contentId);							
							content.setPublishTime(publishTime_);
							content.setCountId(countId);
							content.setContentType(type);
							content.setStyleType(styleType);
							content.setSpecialType(specialType);
							
							content.setCommentCount(commentCount);
							content.setPlayCount(playCount);
							
							content.setTitle(contentTitle);
							content.setSummary(introduction_);
							
							// Every item in a topic is marked as special content with flag 1.
							content.setIsSpecialContent(1);
							content.setSingleStyle(style);
							

							content.setImgCount(imgCount);
							
							content.setCity(city);
							content.setStartTime(startTime);
							content.setEndTime(endTime);
							content.setStatus(status);
							content.setParticipantsNumber(participantsNumber);
							content.setShareUrl(shareUrl_);
							content.setDuration(duration);
							content.setTopCount(topCount);
							// The participation count is filled from playCount, as in
							// getHomePageData.
							content.setPartCount(playCount);
							
							contents.add(content);

							JSONArray imgs = jsonObject.getJSONArray("imgList");
							String imgjson_ = imgs.toString();
							List<Image> images = parseImgList(imgjson_);
							content.setImages(images);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return special;
	}

	/** 通过图集内容id获取图集 **/
	public static Content getAtlasContentById(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;// 过滤非法json
		}

		// Stays null for empty input or for a failure among the gallery's own fields; later
		// failures return the partly built gallery.
		Content c = null;
		try {
			JSONObject jsonObject = filterData(json);
			int id = jsonObject.getInt("id");
			int contentId = jsonObject.getInt("contentId");
			String code = jsonObject.getString("code");
			int topCount = jsonObject.getInt("topCount");
			int commentCount = jsonObject.getInt("commentCount");
			int imgCount = jsonObject.getInt("imgCount");
			String title = jsonObject.getString("title");
			String imgUrl = jsonObject.getString("imgUrl");
			String publishTime = jsonObject.getString("publishTime");
			String shareUrl = jsonObject.getString("shareUlr");
			String subtitle = jsonObject.getString("subtitle");
			int points = jsonObject.getInt("points");
			boolean isAllowComment = jsonObject.getBoolean("allowComment");
			int isCollect = jsonObject.getInt("isCollect");

			c = new Content();
			c.setId(id);
			c.setContentId(contentId);
			c.setCode(code);
			c.setTopCount(topCount);
			c.setCommentCount(commentCount);
			c.setImgCount(imgCount);
			c.setTitle(title);
			c.setSubtitle(subtitle);
			c.setImgUrl(imgUrl);
			c.setShareUrl(shareUrl);
			c.setPublishTime(publishTime);
			// Fixed to GALLERY; images come from pictureList rather than imgList, and each keeps
			// its description text.
			c.setType(Type.GALLERY);
			c.setIsAllowComment(isAllowComment);
			c.setIsCollect(isCollect);
			c.setPoints(points);
			
			
			JSONArray images_ = jsonObject.getJSONArray("pictureList");
			if (!isEmptyJSONArray(images_)) {
				List<Image> images = new ArrayList<Image>();
				c.setImages(images);

				for (int i = 0; i < images_.length(); i++) {
					JSONObject object = images_.getJSONObject(i);
					String imgUrl_ = object.getString("imagePath");
					String desc = object.getString("desc");

					Image im = new Image();
					im.setImgUrl(imgUrl_);
					im.setDesc(desc);
					// Each Image keeps a reference back to the parent Content c.
					im.setContent(c);
					images.add(im);
				}
			}
			
			
			JSONArray relateds = jsonObject.getJSONArray("relatedList");

			if (!isEmptyJSONArray(relateds)) {
				List<Content> contents = new ArrayList<Content>();
				c.setRelatedContents(contents);

				for (int i = 0; i < relateds.length(); i++) {
					JSONObject jsonObject_ = relateds.getJSONObject(i);

					Content content = new Content();
					int id_ = jsonObject_.getInt("id");
					int contentId_ = jsonObject_.getInt("contentId");
					int type = jsonObject_.getInt("contentType");
					// fromFlag becomes the special-content flag of each related item.
					int type_ = jsonObject_.getInt("fromFlag");
					String title_ = jsonObject_.getString("title");
					String imgUrl_ = jsonObject_.getString("imgUrl");

					content.setId(id_);
					content.setContentId(contentId_);
					content.setIsSpecialContent(type_);
					content.setContentType(type);
					content.setTitle(title_);
					content.setImgUrl(imgUrl_);
					contents.add(content);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	// <!-- ****************************评论 ********************************* -->

	/** 根据资讯id和类型获取评论列表 **/
	public static List<Comment> listCommentByContentIdAndType(String json) {
		

		if (TextUtils.isEmpty(json)) {
			return null;// 过滤非法json
		}

		// Null for empty input or an empty list. The list is created only when data.list has
		// entries and keeps the comments parsed before a failure.
		List<Comment> comments = null;

		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArr = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(jsonArr)) {
				comments = new ArrayList<Comment>();
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject object = jsonArr.getJSONObject(i);
					String id_ = object.getString("id");
					int userId_ = object.getInt("userId");
					int topCount_ = object.getInt("topCount");
					String memberName_ = object.getString("memberName");
					// The avatar comes from portrait and the author id from userId, whereas the
					// article parsers read memberImg and memberId.
					String memberImg_ = object.getString("portrait");
					String createTime_ = object.getString("createdTime");
					String comment_ = object.getString("comment");

					Comment comment = new Comment();
					comment.setId(id_);
					comment.setCreateTime(createTime_);
					comment.setMemberId(userId_);
					comment.setMemberImg(memberImg_);
					comment.setMemberName(memberName_);
					comment.setTopCount(topCount_);
					comment.setText(comment_);

					comments.add(comment);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return comments;
	}

	// <!-- *************投票************** -->
	public static List<Vote> listBallot(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;// 过滤非法json
		}

		// Null for empty input or an empty list. Each vote keeps id, title, image, status and its
		// start and end times as text.
		List<Vote> votes = null;

		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArr = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(jsonArr)) {
				votes = new ArrayList<Vote>();
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObject_ = jsonArr.getJSONObject(i);
					int id = jsonObject_.getInt("id");
					String title_ = jsonObject_.getString("title");
					String startTime = jsonObject_.getString("startTime");
					String endTime = jsonObject_.getString("endTime");
					String imgUrl = jsonObject_.getString("imgUrl");
					int status = jsonObject_.getInt("status");

					Vote vote = new Vote();
					vote.setId(id);
					vote.setTitle(title_);
					vote.setImage(imgUrl);
					vote.setStatus(status);
					vote.setStartTime(startTime);
					vote.setEndTime(endTime);
					votes.add(vote);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return votes;
	}

	// 获取投票详细数据
	public static Vote ballotDetailed(String json) { 
		// There is no empty check, and the vote lies one level deeper than usual, inside
		// data.data, so the response must look like {"data":{"data":{...}}}.
		Vote vote = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONObject jsonObject_ = jsonObject.getJSONObject("data"); 
			int id = jsonObject_.getInt("id");
			String title = jsonObject_.getString("title");
			String ballotImagePath = jsonObject_.getString("ballotImagePath");
			String description = jsonObject_.getString("description");
			String subtopicTitle_ = jsonObject_.getString("subtopicTitle");  
			// Voting is allowed only when status equals 1, with 1 passed as the fallback argument.
			// Further down, multipleChoise equal to 1 selects the multiple-choice type and any
			// other value the single-choice type.
			boolean isAllowVote = jsonObject_.getInt("status",1)==1;
			// sum becomes the vote total, while count is the denominator of each item's percentage
			// below.
			int sum = jsonObject_.getInt("sum");
			int count_ = jsonObject_.getInt("count");
			int multipleChoise = jsonObject_.getInt("multipleChoise");
			int multiselectNumber = jsonObject_.getInt("multiselectNumber");
			int drawRaffleId = jsonObject_.getInt("drawRaffleId");
			 
			boolean isBalloted = jsonObject_.getBoolean("isBalloted");
			
			vote = new Vote();
			vote.setId(id);
			vote.setTitle(title);
			vote.setImage(ballotImagePath);
			vote.setDesc(description);
			vote.setTotal(sum);
			vote.setCount(count_);
			vote.setIsAllowVote(isAllowVote);
			vote.setIsUserVoted(isBalloted);
			vote.setQuestion(subtopicTitle_);
			vote.setType(multipleChoise==1?Vote.Type.multiple:Vote.Type.single);
			vote.setDrawRaffleId(drawRaffleId);
			vote.setMultiselectNumber(multiselectNumber);
			
			JSONArray jsonArr_ = jsonObject_.getJSONArray("itemList");
			  
			if (!isEmptyJSONArray(jsonArr_)) {
				List<VoteItem> voteItems = new ArrayList<VoteItem>();
				vote.setVoteItems(voteItems);
				
				for (int j = 0; j < jsonArr_.length(); j++) {
					JSONObject jsonO = jsonArr_.getJSONObject(j);
					int itemId = jsonO.getInt("itemId");
					String itemTitle = jsonO.getString("itemTitle");
					String imagePath_ = jsonO.getString("imagePath");
					int amount_ = jsonO.getInt("amount");
					// isDefault is true only for the value 1.
					boolean isDefault_ = jsonO.getInt("isDefault")==1;
					
					VoteItem item = new VoteItem();
					item.setItemId(itemId);
					item.setTitle(itemTitle);
					item.setImage(imagePath_);
					item.setCount(amount_);
					item.setIsDefault(isDefault_);
					// The percentage is amount divided by the top-level count, times 100,
					// truncated toward zero. Example: amount 3 and count 8 give 37.5, stored as
					// 37. With count 0, a positive amount gives infinity, which the cast turns
					// into Integer.MAX_VALUE, and amount 0 gives NaN, which becomes 0.
					item.setPercent((int)((amount_/(float)count_)*100));
					
					voteItems.add(item);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vote;
	}
	
	/** 投票返回参数 **/
	public static Vote addBallotDataSucc(String json) {
		// Always returns a Vote. Its total comes from vote.total, while each item's percentage
		// divides that item's count by data.count.
		Vote vote = new Vote();
		 
		try {
			JSONObject jsonO = filterData(json);
			int count = jsonO.getInt("count");
			JSONObject vote_ = jsonO.getJSONObject("vote");
			int total = vote_.getInt("total");
			vote.setTotal(total);
			 
			JSONArray itemList = vote_.getJSONArray("itemList"); 
			if (!isEmptyJSONArray(itemList)) {
				List<VoteItem> voteItems = new ArrayList<VoteItem>();
				vote.setVoteItems(voteItems);
				
				for (int j = 0; j < itemList.length(); j++) {
					JSONObject jsonO_ = itemList.getJSONObject(j);
					
					int id = jsonO_.getInt("itemId");
					String title = jsonO_.getString("title");
					String resourceUrl = jsonO_.getString("resourceUrl");
					int count_ = jsonO_.getInt("count");
					
					VoteItem item = new VoteItem();
					item.setItemId(id);
					item.setTitle(title);
					item.setImage(resourceUrl);
					item.setCount(count_);
					// Example: item count 2 with data.count 5 gives 0.4 times 100, stored as 40; a
					// zero data.count follows the same float rules as in ballotDetailed.
					item.setPercent((int)((count_/(float)count)*100));
					
					voteItems.add(item);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vote;
	}

	/**
	 * 0 is returned for empty input and for any failure; otherwise the suc value inside data, not
	 * the root one.
	 */
	public static int addBallotData(String json) { 
		if (TextUtils.isEmpty(json)) {
			return 0;// 过滤非法json
		}  
		
		try {
			JSONObject json_ = filterData(json);
			return json_.getInt("suc");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}
	// <!-- *************投票************** -->

	// <!-- *************直播间************** -->
	// 获取全部直播间
	public static List<Content> listLiveroom(String json) {
		
		// Empty input gives an empty list while a parse failure gives null, so callers can tell
		// the two apart. Every room is typed LIVEROOM and keeps its id, title, start time, status,
		// cover and participant count.
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<Content>();// 过滤非法json
		}

		try {
			List<Content> contents = new ArrayList<Content>();
			JSONObject jsonObject = filterData(json);
			JSONArray rooms = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(rooms)) {
				for (int i = 0; i < rooms.length(); i++) {
					Content liveroom = new Content();
					JSONObject jsonO = rooms.getJSONObject(i);
					int id = jsonO.getInt("id");
					String title = jsonO.getString("title");
					String startTime = jsonO.getString("startTime");
					int status = jsonO.getInt("status");
					String imgUrl = jsonO.getString("imgUrl");
					int partCount = jsonO.getInt("partCount");

					liveroom.setId(id);
					liveroom.setTitle(title);
					liveroom.setStartTime(startTime);
					liveroom.setStatus(status);
					liveroom.setImgUrl(imgUrl);  
					liveroom.setPartCount(partCount);
					liveroom.setType(Type.LIVEROOM);
					
					contents.add(liveroom);
				}
			}
			return contents;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 获取直播间标签
	public static List<Content> listLiveroomTags(String json) {
		// Same empty and failure rules as listLiveroom. Each tag becomes a Content holding only
		// the tag id and its label as title.
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<Content>();// 过滤非法json
		}

		try {
			List<Content> contents = new ArrayList<Content>();
			JSONObject jsonObject = filterData(json);
			JSONArray rooms = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(rooms)) {
				for (int i = 0; i < rooms.length(); i++) {
					Content liveroom = new Content();
					JSONObject jsonO = rooms.getJSONObject(i);
					int id = jsonO.getInt("id");
					String label = jsonO.getString("label");

					liveroom.setId(id);// 记录标签id
					liveroom.setTitle(label);

					contents.add(liveroom);
				}
			}
			
			return contents;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 获取嘉宾信息
	public static Comment getGuestInfoByGuestid(String json) {
		// Empty input returns a blank Comment and a failure returns null. The guest is carried in
		// a Comment: guestId into memberId, guestName into memberName, description into text and
		// portrait into memberImg.
		if (TextUtils.isEmpty(json)) {
			return new Comment();// 过滤非法json
		}

		try {
			Comment guest = new Comment();
			JSONObject jsonObject = filterData(json);
			int guestId = jsonObject.getInt("guestId");
			String guestName = jsonObject.getString("guestName");
			String roleName = jsonObject.getString("roleName");
			String description = jsonObject.getString("description");
			String portrait = jsonObject.getString("portrait");

			guest.setMemberId(guestId);
			guest.setMemberName(guestName);
			guest.setRoleName(roleName);
			guest.setText(description);
			guest.setMemberImg(portrait);

			return guest;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 获取直播间嘉宾全部发言
	public static List<Comment> listGuestReviewByLiveroomid(String json) {
		// Empty input returns an empty list; a failure returns null, dropping any speeches already
		// parsed.
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<Comment>();// 过滤非法json
		}

		try {
			List<Comment> comments = new ArrayList<Comment>();
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArr = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(jsonArr)) {
				for (int i = 0; i < jsonArr.length(); i++) {
					Comment comment = new Comment();
					JSONObject object = jsonArr.getJSONObject(i);
					comment.setMemberId(object.getInt("guestId"));
					comment.setMemberName(object.getString("guestName"));
					// The id key fills speechId, and the speechId key fills the Comment id.
					comment.setSpeechId(object.getInt("id"));
					comment.setMemberImg(object.getString("guestImgUrl"));
					comment.setRoleName(object.getString("roleName"));
					comment.setCreateTime(object.getString("createTime"));
					comment.setText(object.getString("text"));
					comment.setTopCount(object.getInt("topCount"));
					comment.setId(object.getString("speechId"));
					comment.setCommentCount(object.getInt("speechCommentCount"));

					JSONArray pictures = object.getJSONArray("pictureList");
					List<String> pictureList = new ArrayList<String>();
					// Each picture entry is an object whose url is kept. The picture list is
					// always set, and is empty when there are no pictures.
					if (pictures != null && pictures.length() > 0) {
						for (int j = 0; j < pictures.length(); j++) {
							pictureList.add(pictures.getJSONObject(j).getString("url"));
						}
					}
					comment.setPictureList(pictureList);
					comment.setVideoUrl(object.getString("videoUrl"));
					comment.setVideoUrlpicture(object.getString("videoPictureUrl"));

					comments.add(comment);
				}
			}
			return comments;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}



	/**
	 * 直播间信息
	 */
	public static Content getLiveroomInfo(String json) {
		// Empty input returns a blank Content; a failure anywhere returns null rather than the
		// partly filled content.
		if (TextUtils.isEmpty(json)) {
			return new Content();
		}
		try {
			Content content = new Content();

			JSONObject jsonobj = filterData(json);
			content.setId(jsonobj.getInt("id"));
			content.setCode(jsonobj.getString("code"));
			content.setTitle(jsonobj.getString("title"));
			content.setStartTime(jsonobj.getString("startTime"));

			int status = jsonobj.getInt("status");
			content.setStatus(status);
			content.setImgUrl(jsonobj.getString("imgUrl"));
			content.setPartCount(jsonobj.getInt("partCount"));
			// Status 3 uses replayUrl for both the replay url and the related video play url. Any
			// other status plays from playUrl and leaves the replay url unset.
			if (jsonobj.getInt("status") == 3) {
				content.setReplayUrl(jsonobj.getString("replayUrl"));
				content.setRelatedVideoPlayUrl(jsonobj.getString("replayUrl"));
			} else {
				content.setRelatedVideoPlayUrl(jsonobj.getString("playUrl"));
			}
			content.setDescription(jsonobj.getString("description"));
			content.setIntroduction(jsonobj.getString("introductionHtml"));
			content.setShareUrl(jsonobj.getString("shareUrl"));
			content.setType(Type.LIVEROOM);
			
			/**赞助商*/
			JSONArray backarr = jsonobj.getJSONArray("backers");
			List<Content> backList = new ArrayList<Content>();
			// The backer list is set only when backers is non-null. Each entry maps id, name,
			// link, thumbnail and resource id onto a Content.
			if (backarr != null) {
				for (int j = 0; j < backarr.length(); j++) {
					JSONObject jhot = backarr.getJSONObject(j);
					Content con = new Content();
					con.setId(jhot.getInt("id"));
					con.setBackerName(jhot.getString("backerName"));
					con.setBackerURL(jhot.getString("backerURL"));
					con.setBackerThumbnail(jhot.getString("backerThumbnail"));
					con.setBackerResourceId(jhot
							.getInt("backerResourceId"));
					backList.add(con);
				}
				content.setmBackersList(backList);
			}
			

			/**相关投票*/
			JSONObject vote = jsonobj.getJSONObject("vote");
			// vote and comment are each applied only when non-null. They supply the related vote
			// and raffle ids and the raffle chance count.
			if (vote != null) {
				content.setRelatedVoteId(vote.getInt("relatedVoteId"));
				content.setRelatedVoteRaffleId(vote
						.getInt("relatedVoteRaffleId"));
			}
			
			/**相关评论*/
			JSONObject comment = jsonobj.getJSONObject("comment");
			if (comment != null) {
				content.setRelatedRaffleId(comment
						.getInt("relatedRaffleId"));
				content.setRelatedRaffleChance(comment
						.getInt("relatedRaffleChance"));
			}

			
			/**直播间绑定红包**/
			int bindRaffleId = jsonobj.getInt("bindRaffleId");
			content.setBindRaffleId(bindRaffleId);
			int bindRaffleForm = jsonobj.getInt("bindRaffleForm");
			content.setBindRaffleForm(bindRaffleForm);
			
			/**鲜花数量默认选项**/
			boolean supportFlowers = jsonobj.getBoolean("supportFlowers");
			JSONArray flowersOption = jsonobj.getJSONArray("flowersOption");
			List<Flower> flowerList = new ArrayList<Flower>();
			// The flower option list is always set, empty when flowersOption is empty. Each option
			// keeps its amount as text, type, charge type, picture and name.
			if(!isEmptyJSONArray(flowersOption)){
				for (int i = 0; i < flowersOption.length(); i++) {
					JSONObject optionjson = flowersOption.getJSONObject(i);
					Flower option=new Flower();
					option.setAmount(optionjson.getString("amount"));
					option.setType(optionjson.getInt("type"));
					option.setChargeType(optionjson.getInt("chargeType"));
					option.setImageUrl(optionjson.getString("picUrl"));
					option.setTitle(optionjson.getString("name"));
					flowerList.add(option);
				}
			}
			content.setSupportFlowers(supportFlowers);
			content.setFlowersOption(flowerList);
			
			
			/**打赏默认选项**/
			boolean supportDonation = jsonobj.getBoolean("supportDonation");
			JSONObject donationOption = jsonobj.getJSONObject("donationOption");
			// donationOption is read without a null check. Its supportCustom flag and option list
			// go onto the content, the list being empty when there are no options.
			boolean supportCustom = donationOption.getBoolean("supportCustom");
			JSONArray jsonArray = donationOption.getJSONArray("options");
			List<Reward> rewardList = new ArrayList<Reward>();
			if(!isEmptyJSONArray(jsonArray)){
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject optionjson = jsonArray.getJSONObject(i);
					Reward option=new Reward();
					option.setAmount(optionjson.getString("amount"));
					option.setName(optionjson.getString("name"));
					rewardList.add(option);
				}
			}
			
			content.setSupportDonation(supportDonation);
			content.setSupportCustom(supportCustom);
			content.setDonationOption(rewardList);
			
			
			/**弹幕*/
			boolean supportBarrage = jsonobj.getBoolean("supportBarrage");
			// Barrage support and payType are the last values read. A failure in any earlier
			// section skips them, and because the catch returns null the whole object is lost.
			content.setSupportBarrage(supportBarrage);
			
			/**支付方式**/
			String payType = jsonobj.getString("payType");
			content.setPayType(payType);
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * 直播间在线抽奖列表
	 */
	public static List<Content> listDrawRaffle(String json) {
		// Empty input returns an empty list; a failure returns null. Each raffle is typed LOTTERY
		// with lottery type 1. Its startDate is stored as startTime while endDate stays in
		// endDate.
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<Content>();
		}
		try {
			List<Content> drawRaffles = new ArrayList<Content>();
			Content content;
			JSONObject JObjectResult = filterData(json);
			JSONArray jsonArray = JObjectResult.getJSONArray("list");
			if(!isEmptyJSONArray(jsonArray)){
				for (int i = 0; i < jsonArray.length(); i++) {
					content = new Content();
					JSONObject json_result = jsonArray.getJSONObject(i);
					content.setId(json_result.getInt("id"));
					content.setTitle(json_result.getString("raffleName"));
					content.setStartTime(json_result.getString("startDate"));
					content.setEndDate(json_result.getString("endDate"));
					content.setRaffleType(json_result.getInt("raffleType"));
					content.setRaffleForm(json_result.getInt("raffleForm"));
					content.setNodeUserId(json_result.getInt("nodeUserId"));
					content.setNodeCode(json_result.getString("nodeCode"));
					content.setResourceId(json_result.getInt("resourceId"));
					content.setResourceUrl(json_result
							.getString("resourceUrl"));
					content.setBackgroundMusicId(json_result
							.getInt("backgroundMusicId"));
					content.setSubtitle(json_result.getString("subhead"));
					content.setDetails(json_result.getString("details"));
					content.setStatus(json_result.getInt("status"));
					content.setType(Type.LOTTERY);
					content.setLottery_type(1);
					drawRaffles.add(content);
				}
					
			}
			return drawRaffles;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 单个在线抽奖信息
	 */
	public static Content getDrawRaffleItem(String json) {
		// There is no empty check, and any failure returns null. The id fills both id and
		// contentId; the other fields follow listDrawRaffle without the type settings.
		try {
			Content content = new Content();
			JSONObject raffle = filterData(json);
			int id  = raffle.getInt("id");
			content.setId(id);
			content.setContentId(id);
			content.setTitle(raffle.getString("raffleName"));
			content.setStartTime(raffle
					.getString("startDate"));
			content.setEndDate(raffle.getString("endDate"));
			content.setRaffleType(raffle.getInt("raffleType"));
			content.setRaffleForm(raffle.getInt("raffleForm"));
			content.setNodeUserId(raffle.getInt("nodeUserId"));
			content.setNodeCode(raffle.getString("nodeCode"));
			content.setResourceId(raffle.getInt("resourceId"));
			content.setResourceUrl(raffle.getString("resourceUrl"));
			content.setBackgroundMusicId(raffle
					.getInt("backgroundMusicId"));
			content.setSubtitle(raffle.getString("subhead"));
			content.setDetails(raffle.getString("details"));
			content.setStatus(raffle.getInt("status"));
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * 抽奖结果
	 */
	public static Content doDrawRaffle(String json) {
		// Empty input returns a blank Content and a failure returns null. The coins value is
		// stored as the award number next to the award id, name and type.
		if (TextUtils.isEmpty(json)) {
			return new Content();
		}
		try {
			JSONObject jsonobj = filterData(json);
			Content obj = new Content();
			obj.setId(jsonobj.getInt("drawRaffleId"));
			obj.setSurplusTimes(jsonobj.getInt("surplusTimes"));
			obj.setResult(jsonobj.getInt("result"));
			obj.setRaffleType(jsonobj.getInt("raffleType"));
			obj.setRaffleForm(jsonobj.getInt("raffleForm"));
			obj.setAwardid(jsonobj.getString("awardid"));
			obj.setAwardName(jsonobj.getString("awardName"));
			obj.setAwardType(jsonobj.getInt("awardType"));
			obj.setAwardNum(jsonobj.getInt("coins"));
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * 奖励列表
	 */
	public static List<Content> listAwardByDrawRaffleId(String json) {
		// Empty input gives an empty list and a failure gives null. Each award keeps only its
		// image url, details and name.
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<Content>();
		}
		try {
			List<Content> awards = new ArrayList<Content>();
			JSONObject jsonobj = filterData(json);
			JSONArray jsonarr = jsonobj.getJSONArray("awards");
			if(!isEmptyJSONArray(jsonarr)){
				JSONObject j;
				Content obj;
				for (int i = 0; i < jsonarr.length(); i++) {
					j = jsonarr.getJSONObject(i);
					obj = new Content();
					obj.setResourceUrl(j.getString("resourceUrl"));
					obj.setDetails(j.getString("details"));
					obj.setAwardName(j.getString("awardName"));
					awards.add(obj);
				}
					
			}
			return awards;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * 直播间在线抽奖剩余次数
	 */
	public static Content getDrawRaffleTimes(String json) {
		// Keeps only the raffle id and the remaining draw count. Empty input gives a blank Content
		// and a failure gives null.
		if (TextUtils.isEmpty(json)) {
			return new Content();
		}
		try {
			Content result = new Content();
			JSONObject jsonobj = filterData(json);
			result.setId(jsonobj.getInt("drawRaffleId"));
			result.setSurplusTimes(jsonobj.getInt("surplusTimes"));
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * 搜索结果
	 */
	public static List<Content> searchContent(String json) throws JSONException {
		// Although JSONException is declared, every Exception is caught inside, so the method
		// always returns a list: empty for empty input, otherwise the results parsed before any
		// failure. Images come from each result's imgList.
		List<Content> contentList = new ArrayList<Content>();
		if (TextUtils.isEmpty(json)) {
			return contentList;
		}
		try {
			JSONObject JObjectResult = filterData(json);
			JSONArray jsonArray = JObjectResult.getJSONArray("list");
			if(!isEmptyJSONArray(jsonArray)){
				for (int i = 0; i < jsonArray.length(); i++) {
					Content content = new Content();
					JSONObject json_result = jsonArray.getJSONObject(i);
					int contentType = json_result.getInt("contentType");
					int specialType = json_result.getInt("specialType");
					int id = json_result.getInt("id");
					int ContentId = json_result.getInt("contentId");
					String title = json_result.getString("title");
					String summary = json_result.getString("summary");
					String appPublishTime = json_result
							.getString("appPublishTime");
					content.setContentType(contentType);
					content.setId(id);
					content.setContentId(ContentId);
					content.setSpecialType(specialType);
					content.setTitle(title);
					content.setSummary(summary);
					content.setPublishTime(appPublishTime);

					/**
					 *	封装内容列表中的图片
					 */
					JSONArray imglist = json_result.getJSONArray("imgList");
					String imglists = imglist.toString();
					content.setImages(parseImgList(imglists));
					contentList.add(content);
				}
					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentList;
	}

	
	/**
	 * 热搜词
	 */
	public static List<Content> listHotSearchWord(String json)
			throws JSONException {
		// Same always-a-list contract as searchContent. Each hot word from data.listWord is
		// carried as the title of an otherwise blank Content.
		List<Content> hotWords = new ArrayList<Content>();
		if (TextUtils.isEmpty(json)) {
			return hotWords;
		}
		try {
			JSONObject contentHot = filterData(json);
			JSONArray hotlist = contentHot.getJSONArray("listWord");
			if(!isEmptyJSONArray(hotlist)){
				for (int j = 0; j < hotlist.length(); j++) {
					JSONObject jhot = hotlist.getJSONObject(j);
					Content obj = new Content();
					obj.setTitle(jhot.getString("word"));
					hotWords.add(obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return hotWords;
	}

	
	/**
	 * 视频内容
	 */
	public static Content getVideoContentById(String json) {
		// Always returns a Content, filled as far as parsing got: blank for empty input and partly
		// filled after a failure.
		Content content = new Content();
		if (TextUtils.isEmpty(json)) {
			return content;
		}
		try {
			JSONObject jsonobj = filterData(json);
			content.setRootJson(jsonobj.toString());
			content.setId(jsonobj.getInt("id"));
			content.setContentId(jsonobj.getInt("contentId"));
			content.setCode(jsonobj.getString("code"));
			content.setTitle(jsonobj.getString("title"));
			content.setSubtitle(jsonobj.getString("subtitle"));
			content.setImgUrl(jsonobj.getString("imgUrl"));
			content.setPublishTime(jsonobj.getString("publishTime"));
			content.setText(jsonobj.getString("text"));
			content.setSummary(jsonobj.getString("summary"));
			content.setTopCount(jsonobj.getInt("topCount"));
			content.setShareUrl(jsonobj.getString("shareUlr"));
			content.setCommentCount(jsonobj.getInt("commentCount"));
			// allowComment defaults to true when the key is absent; editorName, reporter and
			// source below default to the empty string.
			boolean allowComment = true;
			if (jsonobj.has("allowComment")) {
				allowComment = jsonobj.getBoolean("allowComment");
			}
			content.setIsAllowComment(allowComment);

			jsonobj.getInt("contentType");
			int isCollect = jsonobj.getInt("isCollect");

			String editorName = "";
			if (jsonobj.has("editorName")) {
				editorName = jsonobj.getString("editorName");
			}

			String reporter = "";
			if (jsonobj.has("reporter")) {
				reporter = jsonobj.getString("reporter");
			}

			String source = "";
			if (jsonobj.has("source")) {
				source = jsonobj.getString("source");
			}

			// 设置编辑
			content.setEditorName(editorName);
			// 设置记者
			content.setReporter(reporter);
			// 设置来源
			content.setSource(source);
			// 设置是否收藏
			content.setIsCollect(isCollect);
			// 设置内容类型
			content.setType(Type.VIDEO);

			/** 积分 */
			int points = jsonobj.getInt("points");
			content.setPoints(points);

			/** 获得segment段视频列表* */
			JSONArray segVideoArr = jsonobj.getJSONArray("videoList");
			// Each videoList segment has its own list of streams, one per bit-stream name. Both
			// lists are always set, and are empty when their arrays are empty.
			List<Segment> segmentList = new ArrayList<Segment>();
			if(!isEmptyJSONArray(segVideoArr)){
				for (int i = 0; i < segVideoArr.length(); i++) {
					Segment segment = new Segment();
					JSONObject segVideoObj = segVideoArr.getJSONObject(i);
					String segTitle = segVideoObj.getString("title");

					/** 每个video视频段的playUrls* */
					JSONArray jsonStreamArray = segVideoObj
							.getJSONArray("playUrls");
					List<Stream> streamList = new ArrayList<Stream>();
					if(!isEmptyJSONArray(jsonStreamArray)){
						for (int j = 0; j < jsonStreamArray.length(); j++) {
							Stream stream = new Stream();
							JSONObject sobj = jsonStreamArray.getJSONObject(j);
							stream.setBitStreamName(sobj.getString("bitStreamName"));
							stream.setPlayUrl(sobj.getString("playUrl"));
							streamList.add(stream);
						}
					}
					segment.setTitle(segTitle);
					segment.setStreamList(streamList);
					segmentList.add(segment);
				}
			}
			content.setSegments(segmentList);

			/** 相关内容列表 */
			JSONArray relateVideo = jsonobj.getJSONArray("relatedList");
			List<Content> relatedContents = new ArrayList<Content>();
			if(!isEmptyJSONArray(relateVideo)){
				for (int i = 0; i < relateVideo.length(); i++) {
					Content relateContent = new Content();
					JSONObject relateVideoJsonObj = relateVideo.getJSONObject(i);
					relateContent.setContentType(relateVideoJsonObj.getInt("contentType"));
					relateContent.setId(relateVideoJsonObj.getInt("id"));
					relateContent.setContentId(relateVideoJsonObj.getInt("contentId"));
					relateContent.setTitle(relateVideoJsonObj.getString("title"));
					relateContent.setDuration(relateVideoJsonObj.getString("duration"));
					relateContent.setPublishTime(relateVideoJsonObj.getString("publishTime"));
					relateContent.setPlayCount(relateVideoJsonObj.getInt("playCount"));
					relateContent.setImgUrl(relateVideoJsonObj.getString("imgUrl"));
					// fromFlag becomes the special-content flag of each related item, which also
					// keeps duration and play count.
					relateContent.setIsSpecialContent(relateVideoJsonObj.getInt("fromFlag"));
					relatedContents.add(relateContent);
				}
			}
			content.setRelatedContents(relatedContents);

			/** 模板样式 */
			JSONObject templateStyleJson = jsonobj.getJSONObject("templateStyle");
			if (!TextUtils.isEmpty(templateStyleJson.toString())) {
				TemplateStyle templateStyle = new TemplateStyle();

				/** 是否显示收藏功能 */
				templateStyle.setIsDisplayCollection(templateStyleJson.getBoolean("isDisplayCollection"));

				/** 是否显示分享功能 */
				templateStyle.setIsDisplayShare(templateStyleJson.getBoolean("isDisplayShare"));

				/** 是否显示评论功能 */
				templateStyle.setIsSupportComment(templateStyleJson.getBoolean("isSupportComment"));

				/** 是否显示相关内容 */
				templateStyle.setIsSupportRelatedVideo(templateStyleJson.getBoolean("isSupportRelatedVideo"));

				/** 是否详情描述 */
				templateStyle.setIsSupportDescription(templateStyleJson.getBoolean("isSupportDescription"));
				/** 注入TemplateStyle模板类型数据 */
				content.setTemplateStyle(templateStyle);
			}

			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	
	/**
	 * 地方台频道列表
	 */
	public static ArrayList<Channel> listChannel(String json) {
		// Channel responses are not wrapped in data: the root holds videoList and audioList. Both
		// go into one list, video channels first, tagged 1 and 2.
		ArrayList<Channel> channelList = new ArrayList<Channel>();
		if (TextUtils.isEmpty(json)) {
			return channelList;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			JSONArray videoChannelList = jObject.getJSONArray("videoList");
			JSONArray audioChannelList = jObject.getJSONArray("audioList");

			// The same list instance is passed in and returned by each call, so audio channels are
			// appended after video ones. A failure inside one array is caught there and leaves the
			// other array's entries in place.
			channelList = parserChannelList(videoChannelList, channelList,
					1);
			channelList = parserChannelList(audioChannelList, channelList,
					2);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelList;
	}

	
	/**
	 * 解析地方台频道
	 */
	public static ArrayList<Channel> parserChannelList(
			JSONArray channel_jarr, ArrayList<Channel> channelList, int type) {

		// Appends to channelList instead of building a new list, and returns that same instance. A
		// failing entry stops the loop, but the entries added before it stay.
		try {
			if(!isEmptyJSONArray(channel_jarr)){
				for (int j = 0; j < channel_jarr.length(); j++) {
					Channel media = new Channel();
					JSONObject channeljsonobj = channel_jarr.getJSONObject(j);
					media.setChannel_id(channeljsonobj.getInt("id"));
					media.setChannel_name(channeljsonobj.getString("name"));
					media.setChanne_img(channeljsonobj.getString("imageUrl"));
					media.setPlay_name(channeljsonobj.getString("currentProgram"));

					/** 下一个节目 */
					Program nextProgram = new Program();
					// The next programme is carried as a Program holding its name and start time.
					nextProgram.setName(channeljsonobj.getString("nextProgram"));
					nextProgram
							.setStartTime(channeljsonobj.getString("nextTime"));
					media.setNext_program(nextProgram);

					/**
					 * 在内存中标志类型 ；
					 * 1为视频 2为音频
					 */
					media.setChanneType(type);

					channelList.add(media);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return channelList;
	}

	
	/**
	 * 频道信息
	 */
	public static Channel getChannelInfo(String json) {
		// Root-level response, not wrapped in data. Always returns a Channel. Nothing is set on it
		// until the streams have parsed, and commentCount is read as the first setter runs, so a
		// failure in any read leaves the Channel blank.
		Channel channel = new Channel();
		if (TextUtils.isEmpty(json)) {
			return channel;
		}
		try {
			JSONObject jobj = new JSONObject(json);
			int id = jobj.getInt("id");
			String name = jobj.getString("name");
			String currentProgram = jobj.getString("currentProgram");
			String shareUrl = jobj.getString("amcShareUrl");
			// 获得频道的码流列表
			JSONArray streamArray = jobj.getJSONArray("streamList");
			List<Stream> list = new ArrayList<Stream>();
			if(!isEmptyJSONArray(streamArray)){
				for (int i = 0; i < streamArray.length(); i++) {
					JSONObject streamObj = streamArray.getJSONObject(i);
					Stream stream = new Stream();
					stream.setBitStreamName(streamObj.getString("displayName"));
					// Stream names come from displayName and urls from streamURL, and each stream
					// keeps its isdefault flag.
					stream.setIsdefault(streamObj.getBoolean("isdefault"));
					stream.setPlayUrl(streamObj.getString("streamURL"));
					list.add(stream);
				}
			}

			channel.setCommentCount(jobj.getInt("commentCount"));
			channel.setPlay_name(currentProgram);
			channel.setChannel_id(id);
			channel.setChannel_name(name);
			channel.setChannel_share(shareUrl);
			channel.setBitStreams(list);
			return channel;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}

	
	/**
	 * 一天的节目单
	 */
	public static List<Program> getOneDayScheduleByChannelid(String json) {
		// Empty input returns null, but both success and failure return the list created above, so
		// a failure yields the programmes parsed so far.
		List<Program> list = new ArrayList<Program>();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jobj = new JSONObject(json);
			int id = jobj.getInt("id");
			jobj.getString("date");
			// One Channel holding only the id is shared by every Program of the day.
			Channel channel = new Channel();
			channel.setChannel_id(id);
			/******************************************
			 * 开始解析一天的节目单
			 ******************************************/
			JSONArray jarr = jobj.getJSONArray("programList");
			if(!isEmptyJSONArray(jarr)){
				for (int i = 0; i < jarr.length(); i++) {
					Program pro = new Program();
					JSONObject pobj = jarr.getJSONObject(i);
					String startTime = pobj.getString("startTime");
					String name = pobj.getString("name");
					String programid = pobj.getString("programid");
					String localProgramID = pobj.getString("localProgramID");
					String params = pobj.getString("params");
					String mobileParams = pobj.getString("mobileParams");
					if (TextUtils.isEmpty(mobileParams))
						;
					String countParams = pobj.getString("countParams");
					String duration = pobj.getString("duration");

					pro.setStartTime(startTime);
					pro.setName(name);
					pro.setProgramid(programid);
					pro.setLocalProgramID(localProgramID);
					pro.setMobileParams(mobileParams);
					pro.setCountParams(countParams);
					pro.setParams(params);
					pro.setDuration(duration);
					pro.setChannel(channel);
					list.add(pro);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	
	/**
	 * 节目信息
	 */
	public static Program getProgramInfo(String json) {
		// Root-level response; always returns a Program. Streams read displayName and the url from
		// streamUrl, and name and streams are set only after all reads, so a failure leaves the
		// Program blank.
		Program pro = new Program();
		if (TextUtils.isEmpty(json)) {
			return pro;
		}
		try {
			JSONObject jobj = new JSONObject(json);
			String name = jobj.getString("name");
			JSONArray vturl = jobj.getJSONArray("streamList");
			List<Stream> list = new ArrayList<Stream>();
			if(!isEmptyJSONArray(vturl)){
				for (int i = 0; i < vturl.length(); i++) {
					JSONObject sobj = vturl.getJSONObject(i);
					Stream stream = new Stream();
					stream.setBitStreamName(sobj.getString("displayName"));
					stream.setPlayUrl(sobj.getString("streamUrl"));
					list.add(stream);
				}
			}
			pro.setName(name);
			pro.setStreamList(list);
			return pro;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pro;
	}



    /**
     * Empty input returns null; otherwise the list is returned even after a failure, holding the
     * records parsed so far. Each record keeps content, score and createdTime as text.
     */
    public static List<Integral> getIntegralData(String response){
        List<Integral> list = new ArrayList<Integral>();
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = filterData(response);
            JSONArray array = (JSONArray) obj.getJSONArray("list");
            if(!isEmptyJSONArray(array)){
                for(int i = 0; i < array.length(); i++){
                    Integral it = new Integral();
                    JSONObject itArray = array.getJSONObject(i);
                    String content = null,score = null,time = null;
                    content = itArray.getString("content");
                    score = itArray.getString("score");
                    time = itArray.getString("createdTime");
                    it.setContent(content);
                    it.setCreation_time(time);
                    it.setScore(score);
                    list.add(it);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same contract as getIntegralData; each item keeps only its signtime.
     */
    public static List<UserBookInData> getUserBookInData(String response){
        List<UserBookInData> list = new ArrayList<UserBookInData>();
        if(TextUtils.isEmpty(response))
            return null;
        try{
            JSONObject obj = filterData(response);
            JSONArray array = obj.getJSONArray("list");
            if(!isEmptyJSONArray(array)){
                for(int i = 0; i < array.length(); i++){
                    JSONObject itObj = array.getJSONObject(i);
                    UserBookInData it = new UserBookInData();
                    String signtime = itObj.getString("signtime");
                    it.setSigntime(signtime);
                    list.add(it);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Empty input returns null; otherwise a Huodong is always returned. The paging values are set
     * first, and activityList only after the whole loop, so a failure in any activity leaves the
     * list unset while total, pageNo and count stay filled.
     */
    public static Huodong getHuodongData(String response){
        Huodong hd = new Huodong();
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = filterData(response);
            int total = obj.getInt("total");
            int pageNo = obj.getInt("pageNo");
            int count = obj.getInt("count");
            hd.setTotal(total);
            hd.setPageNo(pageNo);
            hd.setCount(count);
            JSONArray array = (JSONArray) obj.getJSONArray("activityList");
            List<HuodongListItem> list = new ArrayList<HuodongListItem>();
            for(int i = 0; i < array.length(); i++){
                HuodongListItem it = new HuodongListItem();
                JSONObject itArray = array.getJSONObject(i);
                int id = itArray.getInt("id");
                String activityName = itArray.getString("activityName");
                String activityTime = itArray.getString("activityTime");
                String startTime = itArray.getString("startTime");
                String endTime = itArray.getString("endTime");
                String subject = itArray.getString("subject");
                String form = itArray.getString("form");
                String pictureUrl = itArray.getString("pictureUrl");
                String status = itArray.getString("status");
                String description = itArray.getString("description");
                String address = itArray.getString("address");
                String city = itArray.getString("city");
                int participantsNumber = itArray.getInt("participantsNumber");
                String shareUrl = itArray.getString("shareUrl");
                it.setActivityName(activityName);
                it.setActivityTime(activityTime);
                it.setId(id);
                it.setStartTime(startTime);
                it.setEndTime(endTime);
                it.setSubject(subject);
                it.setForm(form);
                it.setPictureUrl(pictureUrl);
                it.setStatus(status);
                it.setDescription(description);
                it.setAddress(address);
                it.setCity(city);
                it.setParticipantsNumber(participantsNumber);
                it.setShareUrl(shareUrl);

                // Each activity's sponsorUrlList entries keep sponsor and linkAddress; this array
                // is read without an emptiness guard.
                JSONArray jsonArray = itArray.getJSONArray("sponsorUrlList");
                List<SponsorUrlListItem> sponsorlist = new ArrayList<SponsorUrlListItem>();
                for(int j = 0; j < jsonArray.length(); j++){
                    SponsorUrlListItem sponsorUrlListItem = new SponsorUrlListItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    String sponsor = jsonObject.getString("sponsor");
                    String linAddress = jsonObject.getString("linkAddress");
                    sponsorUrlListItem.setSponsor(sponsor);
                    sponsorUrlListItem.setLinkAddress(linAddress);
                    sponsorlist.add(sponsorUrlListItem);
                }

                it.setSponsorUrlList(sponsorlist);
                list.add(it);
            }
            hd.setActivityList(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hd;
    }

    /**
     * Null for empty input or a JSONException; otherwise every activity of data.list with its
     * status and check status.
     */
    public static List<HuodongListItem> getHuodongDataFromUserCenter(String response){
        try {
        if(TextUtils.isEmpty(response))
            return null;
            JSONObject obj = filterData(response);
            JSONArray array = obj.getJSONArray("list");
            List<HuodongListItem> list = new ArrayList<HuodongListItem>();
            for(int i = 0; i < array.length(); i++){
                HuodongListItem it = new HuodongListItem();
                JSONObject itArray = array.getJSONObject(i);
                int id = itArray.getInt("id");
                String activityName = itArray.getString("activityName");
                String activityTime = itArray.getString("activityTime");
                // activityTime holds start and end joined by a tilde; the text before it becomes
                // startTime and the text after it endTime. Example: "A~B" gives "A" and "B".
                // Without a tilde, indexOf returns -1 and substring(0, -1) throws
                // StringIndexOutOfBoundsException, which the JSONException catch does not handle,
                // so it reaches the caller.
                int index = activityTime.indexOf('~');
                String startTime = activityTime.substring(0,index);
                String endTime = activityTime.substring(index+1);
                String status = itArray.getString("status");
                int checkStatus = itArray.getInt("checkStatus");
                String pictureUrl = itArray.getString("pictureUrl");
                it.setActivityName(activityName);
                it.setActivityTime(activityTime);
                it.setId(id);
                it.setStartTime(startTime);
                it.setEndTime(endTime);
                it.setPictureUrl(pictureUrl);
                it.setStatus(status);
                it.setCheckStatus(checkStatus);
                list.add(it);
            }
                return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Empty input returns null; otherwise the detail is always returned, filled up to any failure.
     * Each list below is set only after its own loop completes, so a failure inside a loop leaves
     * that list and every later one unset.
     */
    public static HuodongDetail getHuodongDetailData(String response){
        HuodongDetail hdDetail = new HuodongDetail();
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = filterData(response);
            int id = obj.getInt("id");
            String activityName = obj.getString("activityName");
            int applyCount = obj.getInt("applyCount");
            int participantsNumber = obj.getInt("participantsNumber");
            String startTime = obj.getString("startTime");
            String endTime = obj.getString("endTime");
            String subject = obj.getString("subject");
            String form = obj.getString("form");
            String address = obj.getString("address");
            // longitude and latitude are read as doubles here, whereas getProgram parses them from
            // strings.
            double longitude = obj.getDouble("longitude");
            double latitude = obj.getDouble("latitude");
            String pictureUrl = obj.getString("pictureUrl");
            String shareUrl = obj.getString("shareUrl");
            String status = obj.getString("status");
            String description = obj.getString("description");
            boolean isSupportApply = obj.getBoolean("isSupportApply");
            boolean isSupportSignUp = obj.getBoolean("isSupportSignUp");
            boolean isApplyValid = obj.getBoolean("isApplyValid");
            boolean isVoteValid = obj.getBoolean("isVoteValid");
            int applyType = obj.getInt("applyType");
            // applyFormType is read with 2 as the fallback argument and is set twice below with
            // the same value.
            int applyFormType = obj.getInt("applyFormType", 2);
            String liveRoomId = obj.getString("liveRoomId");
            int signUpRaffleId = obj.getInt("signUpRaffleId");
            int applyRaffleId = obj.getInt("applyRaffleId");
            int applyRaffleTimes = obj.getInt("applyRaffleTimes");
            String activityDetail = obj.getString("activityDetail");
            int liveSignUpRaffleId = obj.getInt("relatedSignedRaffleId");

            int raffleId = obj.getInt("raffleId");
            int raffleForm = obj.getInt("raffleForm");
            int isMultiselect = obj.getInt("isMultiselect");
            int multiselectNumber = obj.getInt("multiselectNumber");
            int voteTimes = obj.getInt("voteTimes");

            hdDetail.setId(id);
            hdDetail.setActivityName(activityName);
            hdDetail.setApplyCount(applyCount);
            hdDetail.setParticipantsNumber(participantsNumber);
            hdDetail.setStartTime(startTime);
            hdDetail.setEndTime(endTime);
            hdDetail.setSubject(subject);
            hdDetail.setForm(form);
            hdDetail.setAddress(address);
            hdDetail.setLongitude(longitude);
            hdDetail.setLatitude(latitude);
            hdDetail.setPictureUrl(pictureUrl);
            hdDetail.setShareUrl(shareUrl);
            hdDetail.setStatus(status);
            hdDetail.setDescription(description);
            // isSupportApply is stored through the need-apply setter.
            hdDetail.setIsNeedApply(isSupportApply);
            hdDetail.setIsSupportSignUp(isSupportSignUp);
            hdDetail.setIsApplyValid(isApplyValid);
            hdDetail.setIsVoteValid(isVoteValid);
            hdDetail.setApplyFormType(applyFormType);
            //配置直播需要的参数
            if(applyType==1 || applyType==3)
            {
                // Live sign-up is switched on when applyType is 1 or 3; every other value, 2
                // included, switches it off.
                hdDetail.setIsLiveSignUp(true);
            }else {
                hdDetail.setIsLiveSignUp(false);
            }
            hdDetail.setApplyFormType(applyFormType);
            hdDetail.setLiveRoomId(liveRoomId);
            hdDetail.setRelatedSignedRaffleId(liveSignUpRaffleId);

            hdDetail.setRaffleId(raffleId);
            hdDetail.setRaffleForm(raffleForm);
            hdDetail.setSignUpRaffleId(signUpRaffleId);
            hdDetail.setApplyRaffleId(applyRaffleId); 
            hdDetail.setApplyRaffleTimes(applyRaffleTimes);
            hdDetail.setActivityDetail(activityDetail);
            hdDetail.setIsMultiselect(isMultiselect);
            hdDetail.setMultiselectNumber(multiselectNumber);
            hdDetail.setVoteTimes(voteTimes);

            JSONArray array = obj.getJSONArray("sponsorUrlList");
            List<SponsorUrlListItem> list = new ArrayList<SponsorUrlListItem>();
            for(int i = 0; i < array.length(); i++){
                SponsorUrlListItem it = new SponsorUrlListItem();

                JSONObject itArray = array.getJSONObject(i);
                // Sponsors here come from sponsorName, sponsorURL, sponsorThumbnail and
                // sponsorResourceId, not from the sponsor and linkAddress keys used by
                // getHuodongData.
                int idItem = itArray.getInt("id");
                String sponsorName = itArray.getString("sponsorName");
                String linkAddress = itArray.getString("sponsorURL");
                String sponsorThumbnail = itArray.getString("sponsorThumbnail");
                int sponsorResourceId = itArray.getInt("sponsorResourceId");
                it.setId(idItem);
                it.setSponsor(sponsorName);
                it.setLinkAddress(linkAddress);
                it.setSponsorResourceId(sponsorResourceId);
                it.setSponsorThumbnail(sponsorThumbnail);
                list.add(it);
            }
            hdDetail.setSponsorUrlList(list);


            //backers赞助商



            JSONArray jsonArrayBackers = obj.getJSONArray("backers");
            // Backers, organizers and ad videos below follow the same pattern: every array entry
            // maps to a bean, and each list is set once its loop finishes.
            List<com.daltator.shishiyaowen.ui.huodong.bean.BackerItem> list_backer = new ArrayList<com.daltator.shishiyaowen.ui.huodong.bean.BackerItem>();

            for(int i=0;i<jsonArrayBackers.length();i++)
            {
                com.daltator.shishiyaowen.ui.huodong.bean.BackerItem item_bck = new com.daltator.shishiyaowen.ui.huodong.bean.BackerItem();
                JSONObject jsonObjectIt = jsonArrayBackers.getJSONObject(i);
                int bIdtem = jsonObjectIt.getInt("id");
                String bBackerName = jsonObjectIt.getString("backerName");
                String bBackerURL = jsonObjectIt.getString("backerURL");
                int bBackerResourceId = jsonObjectIt.getInt("backerResourceId");
                String bBackerThumbnail = jsonObjectIt.getString("backerThumbnail");
                item_bck.setId(bIdtem);
                item_bck.setBackerName(bBackerName);
                item_bck.setBackerURL(bBackerURL);
                item_bck.setBackerResourceId(bBackerResourceId);
                item_bck.setBackerThumbnail(bBackerThumbnail);
                list_backer.add(item_bck);

            }

            hdDetail.setBackers(list_backer);


            //organizers组织者



            JSONArray jsonArrayOrganizers = obj.getJSONArray("organizers");
            List<com.daltator.shishiyaowen.ui.huodong.bean.Organizers> list_organizers = new ArrayList<com.daltator.shishiyaowen.ui.huodong.bean.Organizers>();

            for(int i=0;i<jsonArrayOrganizers.length();i++)
            {
                com.daltator.shishiyaowen.ui.huodong.bean.Organizers it_g = new com.daltator.shishiyaowen.ui.huodong.bean.Organizers();
                JSONObject jsonObjects = jsonArrayOrganizers.getJSONObject(i);
                int orIdtem = jsonObjects.getInt("id");
                String orOrganizerName = jsonObjects.getString("organizerName");
                String orOrganizerURL = jsonObjects.getString("organizerURL");
                int orOrganizerResourceId = jsonObjects.getInt("organizerResourceId");
                String orOrganizerThumbnail = jsonObjects.getString("organizerThumbnail");
                it_g.setId(orIdtem);
                it_g.setOrganizerName(orOrganizerName);
                it_g.setOrganizerURL(orOrganizerURL);
                it_g.setOrganizerResourceId(orOrganizerResourceId);
                it_g.setOrganizerThumbnail(orOrganizerThumbnail);
                list_organizers.add(it_g);

            }

            hdDetail.setOrganizers(list_organizers);

            // adVideo entries keep resource id, url, transcode status and cover url.
            JSONArray jsonArrayAdVideos = obj.getJSONArray("adVideo");
            List<com.daltator.shishiyaowen.ui.huodong.bean.AdVideoItem> list_adVideo = new ArrayList<com.daltator.shishiyaowen.ui.huodong.bean.AdVideoItem>();

            for(int i=0;i<jsonArrayAdVideos.length();i++)
            {
                AdVideoItem it_adv = new AdVideoItem();
                JSONObject jsonObjects = jsonArrayAdVideos.getJSONObject(i);
                int avResourceId = jsonObjects.getInt("resourceId");
                String avUrl = jsonObjects.getString("url");
                int avTranscodeStatus = jsonObjects.getInt("transcodeStatus");
                String avCoverUrl = jsonObjects.getString("coverUrl");
                it_adv.setResourceId(avResourceId);
                it_adv.setUrl(avUrl);
                it_adv.setTranscodeStatus(avTranscodeStatus);
                it_adv.setCoverUrl(avCoverUrl);
                list_adVideo.add(it_adv);

            }

            hdDetail.setAdVideo(list_adVideo);


            {

                // The vote object is read without a null check; its voteId and voteRaffleId fill
                // the HuodongVote attached to the detail.
                JSONObject voteDetail = obj.getJSONObject("vote");
                HuodongVote hv = new HuodongVote();
                int voteId = voteDetail.getInt("voteId");
                int voteRaffleId = voteDetail.getInt("voteRaffleId");
                hv.setVoteId(voteId);
                hv.setVoteRaffleId(voteRaffleId);

                hdDetail.setVote(hv);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hdDetail;
    }


    /**
     * Empty input returns null, and unlike getHuodongDetailData a JSONException also returns null
     * rather than the partial bean.
     */
    public static ContentDetailBean getHuodongJoinlistItemDetail(String response){
        ContentDetailBean hdjoindetailitme= new ContentDetailBean();
        if(TextUtils.isEmpty(response))
            return null;
        try {
            JSONObject obj = filterData(response);
            int id = obj.getInt("id");
            int memberId = obj.getInt("memberId");
            int topTimes = obj.getInt("topTimes");
            String title = obj.getString("title");
            String profile = obj.getString("profile");
            String applyTime = obj.getString("applyTime");
            String memberNickName = obj.getString("memberNickName");
            String memberProfile = obj.getString("memberProfile");
            String shareUrl = obj.getString("shareUrl");
            hdjoindetailitme.setId(id);
            hdjoindetailitme.setMemberId(memberId);
            hdjoindetailitme.setTopTimes(topTimes);
            hdjoindetailitme.setTitle(title);
            hdjoindetailitme.setProfile(profile);
            hdjoindetailitme.setShareUrl(shareUrl);
            hdjoindetailitme.setApplyTime(applyTime);
            hdjoindetailitme.setMemberNickName(memberNickName);
            hdjoindetailitme.setMemberProfile(memberProfile);

            JSONArray jsonArrayCustom = obj.getJSONArray("custom");
            List<CustomeItem> customItemList = new ArrayList<CustomeItem>();

            for(int i=0;i<jsonArrayCustom.length();i++)
            {
                JSONObject jsonObjectIt = jsonArrayCustom.getJSONObject(i);
                CustomeItem customeItem = new CustomeItem();
                int customType = jsonObjectIt.getInt("customType");
                String customUUID = jsonObjectIt.getString("customUUID");
                String displayName = jsonObjectIt.getString("displayName");

                List<String> valueTypeOneList = new ArrayList<String>();
                List<CustomeItemFile> valueTypeFiveFileList = new ArrayList<CustomeItemFile>();


                // customType selects the shape of value: 1 to 3 hold a single string, 4 an array
                // of strings, 5 an array of video file objects. Any other type leaves value unset
                // but still records the UUID, display name and type.
                if(1==customType || 2==customType || 3==customType)
                {

                    String valueString = jsonObjectIt.getString("value");
                    customeItem.setValue(valueString);
                }
                else if(4==customType)
                {
                    JSONArray valueArrayValues = jsonObjectIt.getJSONArray("value");

                    for(int k=0;k<valueArrayValues.length();k++)
                    {
                        String valueArrayItem = valueArrayValues.getString(k);
                        valueTypeOneList.add(valueArrayItem);
                    }
                    customeItem.setValue(valueTypeOneList);
                }
                else if(5==customType)
                {
                    JSONArray valueArrayValues = jsonObjectIt.getJSONArray("value");

                    for(int k=0;k<valueArrayValues.length();k++)
                    {


                            // Each type 5 file records resource id, transcode status, url, cover
                            // url and the video's width and height.
                            CustomeItemFile customeItemFile = new CustomeItemFile();
                            JSONObject videoObject = valueArrayValues.getJSONObject(k);

                            int resourceId = videoObject.getInt("resourceId");
                            int transcodeStatus = videoObject.getInt("transcodeStatus");
                            String url = videoObject.getString("url");
                            String coverUrl = videoObject.getStringHuodong("coverUrl");
                            int videoWidth = videoObject.getInt("videoWidth");
                            int videoHeight = videoObject.getInt("videoHeight");
                            customeItemFile.setVideoWidth(videoWidth);
                            customeItemFile.setVideoHeight(videoHeight);
                            customeItemFile.setResourceId(resourceId);
                            customeItemFile.setTranscodeStatus(transcodeStatus);
                            customeItemFile.setUrl(url);
                            customeItemFile.setCoverUrl(coverUrl);
                            valueTypeFiveFileList.add(customeItemFile);
                    }
                    customeItem.setValue(valueTypeFiveFileList);
                }


                    customeItem.setCustomUUID(customUUID);
                    customeItem.setDisplayName(displayName);
                    customeItem.setCustomType(customType);
                    customItemList.add(customeItem);



            }
            hdjoindetailitme.setCustom(customItemList);
        } catch (JSONException e) {
            e.printStackTrace();


            return null;
        }
        return hdjoindetailitme;
    }

    /**
     * Reads the keywords array from the root. Empty input returns null, and a JSONException
     * returns the keywords read so far. Each element is cast to String, so a non-string element
     * throws ClassCastException, which is not caught here.
     */
    public static List<String> listKeyword(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        List<String> keywordList = new ArrayList<String>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("keywords");

            for (int i = 0; i < array.length(); i++) {
                keywordList.add((String) array.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keywordList;
    }

    //栏目
    public static List<Column> listCategoryByParentId(String response){
        // Reads the category array from the root. A missing id becomes 0 and a missing name null;
        // empty input returns null and a JSONException the categories read so far.
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        List<Column> columnList = new ArrayList<Column>();
        try{
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("category");
            // The array != null test in the loop condition makes a null category array run zero
            // times.
            for(int i = 0; array != null && i < array.length(); i++){
                Column infoItem = null;
                JSONObject itemObj = array.getJSONObject(i);
                int id = itemObj.has("id") ? itemObj.getInt("id") : 0;
                String name = itemObj.has("name") ? itemObj.getString("name") : null;
                infoItem = new Column();
                infoItem.setName(name);
                infoItem.setId(id);
                columnList.add(infoItem);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return columnList;

    }

    public static List<BaoliaoContent> listApprovedProgramByCategoryId
            (String response){
        // Empty input, tested directly for null and the empty string, returns an empty list; a
        // JSONException returns null.
        List<BaoliaoContent> list = new ArrayList<BaoliaoContent>();
        String jsonDate = response;
        if(jsonDate == null || jsonDate.equals(""))
            return list;
        try{
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("programList");
            for(int i = 0; array != null && i < array.length(); i++){
                JSONObject itemObj = array.getJSONObject(i);
                // Most fields are optional with empty-string or 0 fallbacks, but picUrl falls back
                // to null and createTime is read for every item.
                int id = itemObj.has("id") ? itemObj.getInt("id") : 0;
                String title = itemObj.has("title")?itemObj.getString("title"):"";
                String keyWord = itemObj.has("keyWord")?itemObj.getString("keyWord"):"";
                String site = itemObj.has("site")?itemObj.getString("site"):"";
                String discloseMember
                        = itemObj.has("discloseMember")?itemObj.getString("discloseMember") :"";
                String description = itemObj.has("description") ? itemObj.getString("description"):"";
                String videoStreamId = itemObj.has("videoStreamId") ? itemObj.getString
                        ("videoStreamId"):"";
                int audioStreamId = itemObj.has("audioStreamId") ? itemObj.getInt
                        ("audioStreamId"):0;
                String picFileId = itemObj.has("picFileId") ? itemObj.getString
                        ("picFileId"):"";
                String createTime = itemObj.getString("createTime");
                String picUrl = itemObj.has("picUrl") ? itemObj.getString
                        ("picUrl"):null;
                String userPhoto = itemObj.has("userphoto") ? itemObj.getString(
                        "userphoto") : "";
                int status = itemObj.has("status") ? itemObj.getInt("status") : 0;
                BaoliaoContent bc = new BaoliaoContent();
                bc.setId(id);
                bc.setTitle(title);
                bc.setTags(keyWord);
                bc.setAddress(site);
                bc.setUsername(discloseMember);
                bc.setTimeInssue(createTime);
                // createTime is kept raw and also passed through Utils.getHumanizationTimeBL for
                // the display time.
                bc.setTime(Utils.getHumanizationTimeBL(createTime));
                bc.setImgUrl(picUrl);
                bc.setMessage(description);
                bc.setVideoId(videoStreamId);
                bc.setAudioId(audioStreamId);
                bc.setPicFileId(picFileId);
                bc.setStatus(status);
                bc.setUserPhoto(userPhoto);
                // picUrlList is parsed only when present and its text contains an opening bracket,
                // so a non-array value is skipped; each entry supplies its picUrl.
                if(itemObj.has("picUrlList")&&itemObj.getString("picUrlList").contains("[")){
                    JSONArray urlArray = itemObj.getJSONArray("picUrlList");
                    List<String> imgUrlsList =  new ArrayList<>();
                    for (int j=0; j<urlArray.length(); j++)
                    {
                        JSONObject imgurl = urlArray.getJSONObject(j);
                        String imgurlin = imgurl.getString("picUrl");
                        imgUrlsList.add(imgurlin);
                    }
                    bc.setImgUrlList(imgUrlsList);
                }

                list.add(bc);
            }
        }catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }



    /**
     * 解析个人中心节目列表
     */
    public static List<BaoliaoContent> listProgramByUser(String json) {
        // Empty input gives an empty list, and failures of any kind are caught, returning what was
        // parsed. Missing fields become null, or 0 for id and status; picFileId is stored as the
        // image url and videoStreamId as the video url.
        List<BaoliaoContent> contents = new ArrayList<>();
        if (json == null || json.equals("")) {
            return contents;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("programList");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                int id = jsonObj.has("id") ? jsonObj.getInt("id") : 0;
                String title = jsonObj.has("title") ? jsonObj.getString("title") : null;
                String keyWord = jsonObj.has("keyWord") ? jsonObj.getString("keyWord") : null;
                String site = jsonObj.has("site") ? jsonObj.getString("site") : null;
                String discloseMember = jsonObj.has("discloseMember") ? jsonObj.getString("discloseMember") : null;
                String createTime = jsonObj.has("createTime") ? jsonObj.getString("createTime") : null;
                String videoStreamId = jsonObj.has("videoStreamId") ? jsonObj.getString("videoStreamId") : null;
                String resourceUrl = jsonObj.has("picFileId") ? jsonObj.getString("picFileId") : null;
                int status = jsonObj.has("status") ? jsonObj.getInt("status") : 0;
                BaoliaoContent content = new BaoliaoContent();
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTime(createTime);
                content.setVideoUrl(videoStreamId);
                content.setImgUrl(resourceUrl);
                content.setStatus(status);
                contents.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 解析详情
     */
    public static BaoliaoContent getProgram(String json) {
        // Empty input returns a blank BaoliaoContent, and a JSONException returns null.
        BaoliaoContent content = new BaoliaoContent();
        if (TextUtils.isEmpty(json)) return content;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int id = jsonObject.getInt("id");
            String title = jsonObject.getString("title");
            String description= jsonObject.getString("description");
            String keyWord = jsonObject.getString("keyWord");
            String site = jsonObject.getString("site");
            String discloseMember = jsonObject.getString("discloseMember");
            String createTime = jsonObject.getString("createTime");
            String longitudeStr = jsonObject.getString("longitude");
            String latitudeStr = jsonObject.getString("latitude");
            String replyContent = jsonObject.getString("replyContent");
            String amcShareUrl = jsonObject.getString("amcShareUrl");

            // discloseMember fills both the user name and the nickname.
            String usernickname = jsonObject.getString("discloseMember");
            String videoScreenshot = jsonObject.has("videoScreenshot") ? jsonObject.getString("videoScreenshot") : "";
            int commentTotal = jsonObject.getInt("commentTotal");

            // videos is optional: the video list is always set, empty when the array is missing or
            // empty, whereas picUrlList below stays null in that case.
            JSONArray jsonArrayVideos = jsonObject.has("videos") ? jsonObject.getJSONArray("videos") : null;
            List<BaoLVideo> videos = new ArrayList<>();
            if (jsonArrayVideos != null && jsonArrayVideos.length() > 0) {
                for (int i = 0; i < jsonArrayVideos.length(); i++) {
                    BaoLVideo baoLVideo = new BaoLVideo();
                    JSONObject jsonObj = jsonArrayVideos.getJSONObject(i);
                    String videoUrl = jsonObj.getString("videoUrl");
                    int videoHeight = jsonObj.getInt("videoHeight");
                    int videoWidth = jsonObj.getInt("videoWidth");
                    baoLVideo.setVideoUrl(videoUrl);
                    baoLVideo.setVideoHeight(videoHeight);
                    baoLVideo.setVideoWidth(videoWidth);
                    videos.add(baoLVideo);
                }
            }
            JSONArray jsonArrayPicUrlList = jsonObject.has("picUrlList") ? jsonObject.getJSONArray("picUrlList") : null;
            List<String> picUrlList = null;
            if (jsonArrayPicUrlList != null && jsonArrayPicUrlList.length() > 0) {
                picUrlList = new ArrayList<>();
                for (int i = 0; i < jsonArrayPicUrlList.length(); i++) {
                    JSONObject jsonObj = jsonArrayPicUrlList.getJSONObject(i);

                    String picUrl = jsonObj.getString("picUrl");
                    picUrlList.add(picUrl);
                }
            }
            content.setId(id);
            content.setTitle(title);
            content.setMessage(description);
            content.setTags(keyWord);
            content.setAddress(site);
            content.setUsername(discloseMember);
            content.setUsernickname(usernickname);
            content.setTime(createTime);
            content.setVideoList(videos);
            content.setImgUrlList(picUrlList);
            content.setReply(replyContent);
            content.setShareUrl(amcShareUrl);
            content.setVideoScreenshot(videoScreenshot);
            content.setCommentTotal(commentTotal);

            // Coordinates arrive as strings; an empty string becomes 0, and anything else goes
            // through Double.parseDouble. A non-numeric value throws NumberFormatException, which
            // the JSONException catch does not handle. Example: "12.5" becomes 12.5.
            content.setLongitude(TextUtils.isEmpty(longitudeStr) ? 0 : Double.parseDouble(longitudeStr));
            content.setLatitude(TextUtils.isEmpty(latitudeStr) ? 0 : Double.parseDouble(latitudeStr));
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads commentList from the root. Empty input returns null, and a JSONException returns the
     * comments parsed so far.
     */
    public static List<Comment> getComments(String json) {
        if (TextUtils.isEmpty(json)) return null;
        List<Comment> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("commentList");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                jsonObj.getInt("id");
                String commentTime = jsonObj.getString("commentTime");
                String commentUserNick = jsonObj.getString("commentUserNick");
                String content = jsonObj.getString("commentContent");

                Comment comment = new Comment();
                comment.setMemberName(commentUserNick);
                if (!TextUtils.isEmpty(commentTime)) {
                    // commentTime is parsed as a long and formatted through Utils.formatData. An
                    // empty value leaves the time unset, and a non-numeric one throws
                    // NumberFormatException past the JSONException catch.
                    comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
                }
                comment.setText(content);
                list.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析上传服务器信息
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String json) {
        if (TextUtils.isEmpty(json)) return null;
        // Sized for the two entries put below. Empty input returns null; a failure before the puts
        // returns the empty array.
        SparseArray<SocketConfig> resultArray = new SparseArray<>(2);
        try {
            JSONObject jsonObject = new JSONObject(json);

            JSONObject videoFileUploadInfo = jsonObject.has("videoFileUploadInfo") ? jsonObject.getJSONObject("videoFileUploadInfo") : null;
            SocketConfig socketConfigVideo = null;
            if (videoFileUploadInfo != null) {
                String serverIp = videoFileUploadInfo.has("serverIp") ? videoFileUploadInfo.getString("serverIp") : null;
                int port = videoFileUploadInfo.has("port") ? videoFileUploadInfo.getInt("port") : 0;
                // A server config is built only from a non-empty ip and a non-zero port. Missing
                // keys fall back to null and 0, which leave that config null.
                if (!TextUtils.isEmpty(serverIp) && port != 0) {
                    socketConfigVideo = new SocketConfig(serverIp, port, 2);
                }
            }

            JSONObject picFileUploadInfo = jsonObject.has("picFileUploadInfo") ? jsonObject.getJSONObject("picFileUploadInfo") : null;
            SocketConfig socketConfigPic = null;
            if (picFileUploadInfo != null) {
                String serverIp = picFileUploadInfo.has("serverIp") ? picFileUploadInfo.getString("serverIp") : null;
                int port = picFileUploadInfo.has("port") ? picFileUploadInfo.getInt("port") : 0;
                if (!TextUtils.isEmpty(serverIp) && port != 0) {
                    socketConfigPic = new SocketConfig(serverIp, port, 2);
                }
            }
            // 2: video, 1: picture
            resultArray.put(2, socketConfigVideo);
            // Both keys are always put, even when their config is null.
            resultArray.put(1, socketConfigPic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultArray;
    }

    public static String getResultCode(String json) {
        // "0" is returned when data.result cannot be read.
        String result = "0";
        try {
            result = filterData(json).getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getResultDaffleForm(String json) {
        // "1" is returned when data.daffleForm cannot be read.
        String result = "1";
        try {
            result = filterData(json).getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getResultCodeBaoliao(String json) {
        // Reads result from the root object rather than from data, returning "0" on failure.
        String result = "0";
        try {
            result = new JSONObject(json).getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static User memberLogin(String json) {
        // Fills the User returned by User.getInstance() in place and returns it even after a
        // failure. All the member fields are read before any setter runs, so a failure among them
        // leaves the user unchanged, while a failure in the thirdPlatform array leaves the member
        // fields updated.
        User user = User.getInstance();
        try {
            JSONObject object = filterData(json);
            JSONObject jsonObject = object.getJSONObject("memberInfo");
            int id = jsonObject.getInt("id");
            String mobilephone = jsonObject.getString("mobilePhone");
            String nickName = jsonObject.getString("nickName");
            int sex = jsonObject.getInt("sex");
            String resourceUrl = jsonObject.getString("resourceUrl");
            String mail = jsonObject.getString("email");
            String province = jsonObject.getString("province");
            String city = jsonObject.getString("city");
            String county = jsonObject.getString("county");
            String invatationCode = jsonObject.getString("invitationCode");
            String inviterInvitationCode = jsonObject.getString("inviterInvitationCode");
            String shareaUrl = jsonObject.getString("shareUrl");
            String userid = jsonObject.getString("userId");
            // timestamp and personalitySigne are optional, defaulting to 0 and the empty string;
            // userId is kept as text alongside the numeric id.
            long timestamp = jsonObject.has("timestamp") ? jsonObject.getLong("timestamp") : 0;
            String personlitySigne = jsonObject.has("personalitySigne") ? jsonObject.getString("personalitySigne") : "";
            user.setUserId(id);
            user.setUserIdStr(userid);
            user.setTimestamp(timestamp);
            user.setPhone(mobilephone);
            user.setUsername(nickName);
            user.setGender(sex + "");
            user.setPhotoUrl(resourceUrl);
            user.setEmail(mail);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invatationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareaUrl);
            user.setPersonsigne(personlitySigne);
            JSONArray thirdPlatformArray = jsonObject.getJSONArray("thirdPlatform");
            // The bound-platform list is replaced only when thirdPlatform has entries, so an empty
            // array leaves whatever list the user object already held. Entries whose platformFlag
            // maps to no PlatformType are skipped.
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> list = new ArrayList<>();
                user.setBindThirdPlatforms(list);
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject temp = thirdPlatformArray.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(temp.getInt("platformFlag"));
                    if (type != null) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        String openid = temp.getString("openid");
                        String nickname = temp.getString("nickName");
                        thirdPlatform.setOpenid(openid);
                        thirdPlatform.setNickname(nickname);
                        thirdPlatform.setPlatformType(type);
                        list.add(thirdPlatform);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static User thirdPlatformLogin(String json) {
        // Same in-place update of User.getInstance() as memberLogin, with the same read-then-set
        // order; the share link is read from shareUlr here instead of shareUrl.
        User user = User.getInstance();
        try {
            JSONObject temp = filterData(json);
            JSONObject jsonObject = temp.getJSONObject("memberInfo");
            int id = jsonObject.getInt("id");
            String mobilephone = jsonObject.getString("mobilePhone");
            String nickname = jsonObject.getString("nickName");
            int sex = jsonObject.getInt("sex");
            String resourceUrl = jsonObject.getString("resourceUrl");
            String email = jsonObject.getString("email");
            String province = jsonObject.getString("province");
            String city = jsonObject.getString("city");
            String county = jsonObject.getString("county");
            String invitationCode = jsonObject.getString("invitationCode");
            String inviterInvitationCode = jsonObject.getString("inviterInvitationCode");
            String shareUrl = jsonObject.getString("shareUlr");
            String personalitySigne = jsonObject.has("personalitySigne") ? jsonObject.getString("personalitySigne") : "";
            String userId = jsonObject.getString("userId");
            long timestamp = jsonObject.has("timestamp") ? jsonObject.getLong("timestamp") : 0;
            user.setUserId(id);
            user.setPhone(mobilephone);
            user.setUsername(nickname);
            user.setGender(sex + "");
            user.setPhotoUrl(resourceUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setPersonsigne(personalitySigne);
            user.setUserIdStr(userId);
            user.setTimestamp(timestamp);
            JSONArray thirdPlatformArray = jsonObject.getJSONArray("thirdPlatform");
            // Same rule as memberLogin: the list is replaced only for a non-empty array, and
            // unknown platform flags are skipped.
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> list = new ArrayList<>();
                user.setBindThirdPlatforms(list);
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject temp1 = thirdPlatformArray.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(temp1.getInt("platformFlag"));
                    if (type != null) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        String openid = temp1.getString("openid");
                        String nickName = temp1.getString("nickName");
                        thirdPlatform.setOpenid(openid);
                        thirdPlatform.setNickname(nickName);
                        thirdPlatform.setPlatformType(type);
                        list.add(thirdPlatform);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }

    public static int boundOrRemoveBoundOpenid(String json) {
        // Reads suc inside data; 0 for empty input or any failure.
        if (TextUtils.isEmpty(json)) return 0;
        int bound = 0;
        try {
            JSONObject object = new JSONObject(json);

            bound = object.getJSONObject("data").getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bound;
    }

    public static List<UserReceiveAddress> getAddresses(String json) {
        // Always returns a list, holding the addresses parsed before any failure. The receiver
        // name is read from the key nice, and isDefaultAddress 1 marks the default address while
        // any other value does not.
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            for (int k = 0; k < jsonArray.length(); k++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject jsonObject = jsonArray.getJSONObject(k);
                String id = jsonObject.getString("id");
                String name = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String detailAddress = jsonObject.getString("address");
                int isDefaultAddress = jsonObject.getInt("isDefaultAddress");
                boolean isDefault;
                if (1 == isDefaultAddress) {
                    isDefault = true;
                } else {
                    isDefault = false;
                }
                address.setAddressId(id);
                address.setReceiverName(name);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(detailAddress);
                address.setIsDefaultAddress(isDefault);

                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * 解析签到日期
     */
    public static List<String> getSignedDates(String json) {
        // Always returns a list of the signtime strings from data.list, keeping the dates read
        // before any failure.
        List<String> dates = new ArrayList<>();
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                String date = temp.getString("signtime");
                dates.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    public static List<Content> listAwardLogsByMemberId(String json) {

        // Empty input gives an empty list and a failure gives null. drawTime is stored as
        // startTime and luckerStatus as status.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        try {
            List<Content> list = new ArrayList<>();
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Content content = new Content();
                    JSONObject tmp = jsonArray.getJSONObject(i);
                    int id = tmp.getInt("id");
                    String raffleName = tmp.getString("raffleName");
                    String drawTime = tmp.getString("drawTime");
                    String awardid = tmp.getString("awardId");
                    String awardName = tmp.getString("awardName");
                    String award = tmp.getString("award");
                    String resourceUrl = tmp.getString("resourceUrl");
                    int luckerStatus = tmp.getInt("luckerStatus");
                    String awardRule = tmp.getString("awardRule");

                    content.setId(id);
                    content.setTitle(raffleName);
                    content.setStartTime(drawTime);
                    content.setAwardid(awardid);
                    content.setAwardName(awardName);
                    content.setAward(award);
                    content.setResourceUrl(resourceUrl);
                    content.setStatus(luckerStatus);
                    content.setAwardRule(awardRule);

                    list.add(content);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<Comment> getTVComments(String json) {
        // Reads list from the root. Empty input returns null, and a JSONException returns the
        // comments parsed so far. The time text comes already formatted in createdTimeDescription.
        if (TextUtils.isEmpty(json)) return null;
        List<Comment> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                Comment comment = new Comment();
                comment.setId(jsonObj.getString("id"));
                comment.setMemberId(jsonObj.getInt("memberid"));
                comment.setText(jsonObj.getString("commentContent"));
                comment.setCreateTime(jsonObj.getString("createdTimeDescription"));
                comment.setMemberName(jsonObj.getString("memberNickName"));
                comment.setMemberImg(jsonObj.getString("portraitUrl"));
                list.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Category> getCommodityCate(String json) {
        // Empty input returns null; otherwise a list of top-level categories, each with its
        // children. Parents read commodityTotal and children commodityCount into the same count
        // field.
        if (TextUtils.isEmpty(json)) return null;

        List<Category> list = new ArrayList<>();

        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    int id = jsonObj.getInt("id");
                    String name = jsonObj.getString("name");
                    int commodityCount = jsonObj.getInt("commodityTotal");
                    List<Category> childs = new ArrayList<>();
                    JSONArray childJsonArray = jsonObj.getJSONArray("children");
                    if (!isEmptyJSONArray(childJsonArray)) {
                        for (int k = 0; k < childJsonArray.length(); k++) {
                            JSONObject temp = childJsonArray.getJSONObject(k);
                            Category child = new Category();
                            child.setId(temp.getInt("id"));
                            child.setName(temp.getString("name"));
                            child.setCommodityCount(temp.getInt("commodityCount"));
                            childs.add(child);
                        }
                    }
                    Category category = new Category();
                    category.setId(id);
                    category.setName(name);
                    category.setCommodityCount(commodityCount);
                    category.setChildCg(childs);
                    list.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Product> listCommodity(String json) {
        // Empty input returns null; otherwise the products parsed before any JSONException, each
        // with id, name, picture, price and remaining stock.
        if (TextUtils.isEmpty(json)) return null;
        List<Product> list = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                Product product = new Product();
                product.setId(jsonObj.getInt("id"));
                product.setName(jsonObj.getString("name"));
                product.setPicUrl(jsonObj.getString("picUrl"));
                product.setPrice(jsonObj.getInt("price"));
                product.setRemain(jsonObj.getInt("remain"));
                list.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


	
	
	
	/*--------------------------------------------Product----------------------------------------*/
	/**
	 * 获取商品详情
	 */
	public static Product getCommodityDetailed(String result){
		// Always returns a Product, blank for empty input and filled up to the failing field
		// otherwise. The picture list is set even when empty.
		if(TextUtils.isEmpty(result)){
			return new Product();
		}
		Product commodity=new Product();
		try {
			JSONObject data=filterData(result);
			commodity.setName(data.getString("name"));//商品名称
			JSONArray ji=data.getJSONArray("pics");//商品图集
			List<String> picsUrl=new ArrayList<String>();
			if(!isEmptyJSONArray(ji)){
				for(int p=0;p<ji.length();p++){
					JSONObject pi=ji.getJSONObject(p);			
					String url=pi.getString("picUrl");
					picsUrl.add(url);
				}
			}
			commodity.setPics(picsUrl);
			commodity.setPrice(data.getInt("price"));//所需电子券
			commodity.setRemain(data.getInt("remain"));//剩余数量
			commodity.setMerchantName(data.getString("merchantName"));//商品来源
			commodity.setCommodityType(data.getInt("commodityType"));//商品类型
			commodity.setDeliveryType(data.getInt("deliveryType"));//配送方式
			commodity.setDetail(data.getString("detail"));
			commodity.setPickUpAddress(data.getString("pickUpAddress"));//自提地址
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commodity;
	}

	
	/*--------------------------------------------Order----------------------------------------*/
	/**
	 * 根据商家ID获取已兑换商品列表
	 */
	public static List<Order> listOrderFormByMerchantId(String result){
		// Empty input returns null; otherwise the orders parsed before any JSONException.
		if(TextUtils.isEmpty(result)){
			return null;
		}
		JSONArray list;
		List<Order> orders=new ArrayList<Order>();
		try {
			JSONObject data=filterData(result);
			 list=data.getJSONArray("list");
			for(int i=0;list!=null&&i<list.length();i++){
				JSONObject c=list.getJSONObject(i);
				Order order=new Order();
				order.setId(c.getInt("id"));
				order.setCommodityName(c.getString("commodityName"));//商品名称
				order.setPicUrl(c.getString("picUrl"));
				order.setPrice(c.getInt("price"));//所需电子券
				order.setCommodityNumber(c.getInt("commodityNumber"));//兑换商品数量
				order.setStatus(c.getInt("status"));
				order.setOrderFormTime(c.getString("orderFormTime"));//兑换时间
				orders.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return orders;
	}
	
	/**
	 * 获取兑换订单详情
	 */
	public static Order getOrderFormDetailed(String result){
		// Always returns an Order, blank for empty input and filled up to the first failing field
		// otherwise.
		if(TextUtils.isEmpty(result)){
			return new Order();
		}
		Order order=new Order();
		try {
			JSONObject data=filterData(result);
			order.setId(data.getInt("id"));
			order.setSerialNumber(data.getString("serialNumber"));//序列号
			order.setAuthenticationCode(data.getString("authenticationCode"));//卡券号
			order.setCommodityName(data.getString("commodityName"));//商品名称
			order.setCommodityId(data.getInt("commodityId"));
			order.setCommodityDetail(data.getString("commodityDetail"));//卡券使用说明
			order.setPicUrl(data.getString("picUrl"));
			order.setDeliveryType(data.getInt("deliveryType"));//配送方式
			order.setCommodityType(data.getInt("commodityType"));//商品类型
			order.setDeliveryAddress(data.getString("deliveryAddress"));//收货地址
			order.setPickUpAddress(data.getString("pickUpAddress"));//自提地址
			order.setLinkMan(data.getString("linkMan"));//联系人
			order.setPhoneNumber(data.getString("phoneNumber"));//电话
			order.setExpressName(data.getString("expressName"));//快递公司
			order.setExpressSerialNumber(data.getString("expressSerialNumber"));//快递单号
			order.setStatus(data.getInt("status"));//订单状态
			order.setOrderFormTime(data.getString("orderFormTime"));//订单生成时间
			order.setDeliveryTime(data.getString("deliveryTime"));//配货时间
			order.setExchangeTime(data.getString("exchangeTime"));//兑换时间
			order.setPrice(data.getInt("price"));//所需电子券
			order.setCommodityNumber(data.getInt("commodityNumber"));//兑换商品数量
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return order;
	}
	
	/*--------------------------------------------LiveRoom----------------------------------------*/
	
	/**
	 * 直播鲜花log
	 */
	public static List<Content> listFlowersLog(String result){
		// Empty input returns null; otherwise one Content per log record, with the member id,
		// nickname and portrait stored as id, title and image url.
		if(TextUtils.isEmpty(result)){
			return null;
		}
		JSONArray list;
		List<Content> flowersLog=new ArrayList<Content>();
		try {
			JSONObject data=filterData(result);
			 list=data.getJSONArray("list");
			for(int i=0;list!=null&&i<list.length();i++){
				JSONObject c=list.getJSONObject(i);
				Content content=new Content();
				content.setId(c.getInt("memberId"));
				content.setTitle(c.getString("memberNickname"));//用户
				content.setImgUrl(c.getString("portraitUrl"));//头像
				
				JSONObject j=c.getJSONObject("flowerJson");
				Flower flower=new Flower();
				if(!TextUtils.isEmpty(j.getString("type"))){
					flower.setType(j.getInt("type"));
				}
				flower.setTitle(j.getString("name"));
				flower.setImageUrl(j.getString("picUrl"));
				flowersLog.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return flowersLog;
	}
	
	/**
	 * 直播打赏log
	 */
	public static List<Content> listDonationLog(String result){
		// Same contract and mapping as listFlowersLog: member id, nickname and portrait become the
		// Content's id, title and image url.
		if(TextUtils.isEmpty(result)){
			return null;
		}
		JSONArray list;
		List<Content> donationLog=new ArrayList<Content>();
		try {
			JSONObject data=filterData(result);
			 list=data.getJSONArray("list");
			for(int i=0;list!=null&&i<list.length();i++){
				JSONObject c=list.getJSONObject(i);
				Content content=new Content();
				content.setId(c.getInt("memberId"));
				content.setTitle(c.getString("memberNickname"));//用户
				content.setImgUrl(c.getString("portraitUrl"));//头像
				
				Reward reward=new Reward();
				
				reward.setName(c.getString("title"));//打赏名称
				reward.setAmount(c.getString("amount"));//打赏金额
				donationLog.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return donationLog;
	}
	
	
	
	/*--------------------------------------------Template----------------------------------------*/
	public static TemplateStyle getTemplateStyle(String result){
		// Overload taking only the response. Empty input returns a blank TemplateStyle, a failure
		// null, and success a style holding data.templateStyle.style.
		if(TextUtils.isEmpty(result)){
			return new TemplateStyle();
		}
		try {
			TemplateStyle templateStyle=new TemplateStyle();
			JSONObject data=filterData(result);
			JSONObject o=data.getJSONObject("templateStyle");
			templateStyle.setStyle(o.getString("style"));
			return templateStyle;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Same shape as getTemplateStyle, but the theme value is stored in the style field.
	 */
	public static TemplateStyle getTemplateTheme(String result){
		if(TextUtils.isEmpty(result)){
			return new TemplateStyle();
		}
		try {
			TemplateStyle templateStyle=new TemplateStyle();
			JSONObject data=filterData(result);
			JSONObject o=data.getJSONObject("templateStyle");
			templateStyle.setStyle(o.getString("theme"));
			return templateStyle;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取直播tabs
	 */
	public static List<LiveRoomTabBean> getLiveTable(String result){
		// Always returns a list. Each data.tabPages entry becomes a LiveRoomTabBean of name and
		// tab type, and the entries parsed before a failure are kept.
		List<LiveRoomTabBean> tables = new ArrayList<>();
		if (TextUtils.isEmpty(result)) {
			return tables;
		}
		try {
			JSONObject jsonObject = filterData(result);
			JSONArray jsonArray = jsonObject.getJSONArray("tabPages");
			for (int i = 0;i<jsonArray.length();i++){
				JSONObject object = jsonArray.getJSONObject(i);
				String name = object.getString("name");
				int tabType = object.getInt("tabType");
				tables.add(new LiveRoomTabBean(name,tabType));
			}
			return tables;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tables;
	}
		
	/*--------------------------------------------SpecialTopic----------------------------------------*/

	/**
	 * 根据专题ID查类别
	 */
	public static Special listContentClassifyBySpecialId(String data){
		// Empty input returns null; otherwise a Special is always returned. The topic's own fields
		// come from data, and the list entries become Columns of id and name.
		if(TextUtils.isEmpty(data)){
    		return null;
    	}
		Special special=new Special();
    	List<Column> contentClassifies=new ArrayList<Column>();
    	try {
    		JSONObject j=filterData(data);
    		String imgUrl=j.getString("bigResouceUrl");//专题大图
			String name=j.getString("title");//专题名字
			String summary=j.getString("introduction");//专题描述
			String shareURL=j.getString("shareUlr");//分享链接
			
    		JSONArray ja=j.getJSONArray("list");
    		if(!isEmptyJSONArray(ja)){
				for(int i=0;i<ja.length();i++){
					// j is reused for each list entry once the topic's own values have been taken,
					// so those reads must stay above the loop.
					j=ja.getJSONObject(i);
					Column contentClassify=new Column();
					contentClassify.setId(j.getInt("id"));//类别Id
	        		contentClassify.setName(j.getString("name"));//类别名称
	        		contentClassifies.add(contentClassify);
				}
    		}
			// The topic's values are applied only after the whole list has parsed, so a failure in
			// the list leaves the Special blank.
			special.setImgUrl(imgUrl);
			special.setTitle(name);
			special.setSummary(summary);
			special.setShareUrl(shareURL);
			special.setColumns(contentClassifies);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return special;
	}
	/**
	 * 根据类别ID查内容
	 */
	public static List<Content> listSpecialContentsByContentClassifyId(String data,int contentClassifyId) {
		// Empty input, an empty list or a failure before the list is created return null; later
		// failures return the items parsed so far. contentClassifyId is stored as countId on every
		// item.
		if(TextUtils.isEmpty(data)){
    		return null;
    	}
		JSONArray ja=null;
		List<Content> contents=null;
		try {
			JSONObject j = filterData(data);
			ja = j.getJSONArray("list");
			if (isEmptyJSONArray(ja)) {
				return contents;
			}
			contents =new ArrayList<Content>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject j1 = ja.getJSONObject(i);
				// originalId becomes id and the list's id becomes contentId. The publish time,
				// thumbnail and hit count use this response's own key names.
				int originalId = j1.getInt("originalId");
				int contentId = j1.getInt("id");
				String publishTime = j1.getString("appPublishedTime");
				String title=j1.getString("title");
				String imgUrl=j1.getString("listThumbnail");
				int contentType=j1.getInt("contentType");
				
				int playCount=j1.getInt("hits");//浏览次数
				String source=j1.getString("source");
				String city = "";
				if (j1.has("city")) {
					city = j1.getString("city");
				}
				String shareUrl = "";
				if (j1.has("shareUrl")) {
					shareUrl = j1.getString("shareUrl");//内容分享url
				}
				int status = 0;
				if (j1.has("status")) {
					status = j1.getInt("status");
				}
				int partCount = 0;
				if (j1.has("participantsNumber")) {
					partCount = j1.getInt("participantsNumber");//参与人数
				}
				
				// value is read but not used
				if (j1.has("createdTime")) {
					j1.getString("createdTime");
				} 
				
				String startTime = "";
				if (j1.has("startTime")) {
					startTime = j1.getString("startTime");//活动开始时间
				} 
				String endTime ="";
				if (j1.has("endTime")) {
					endTime = j1.getString("endTime");//活动结束时间
				} 
				String duration ="";
				if (j1.has("duration")) {
					duration = j1.getString("duration");
				}
				int topCount = 0;
				if (j1.has("topCount")) {
					topCount = j1.getInt("topCount");  
				}
				int imgCount = 0;
				if (j1.has("imgCount")) {
					imgCount = j1.getInt("imgCount");  
				}
				
				
				
				
				
				// subhead serves as the summary. imgList and imageTextPictureList are both read
				// for every item and turned into text for the image choice below.
				String summary=j1.getString("subhead");
				String imgsJson = j1.getJSONArray("imgList").toString(); //图集list;
				String imgPicsJson = j1.getJSONArray("imageTextPictureList").toString(); //图集list;
				String style=j1.getString("style");
				int styleType=j1.getInt("styleType");
				int specialType=j1.getInt("specialType");
				
				Content content=new Content();
				content.setId(originalId);
				content.setContentId(contentId);
				content.setTitle(title);
				content.setCountId(contentClassifyId);
				content.setSingleStyle(style);
				content.setPublishTime(publishTime);
				content.setImgUrl(imgUrl);
				content.setPlayCount(playCount);
				content.setContentType(contentType);
				content.setStyleType(styleType);
				content.setSpecialType(specialType);
				content.setIsSpecialContent(1);//设置为专题内容
				content.setSource(source);
				content.setSummary(summary);
				content.setImgCount(imgCount);
				content.setCity(city);
				content.setStartTime(startTime);
				content.setEndTime(endTime);
				content.setStatus(status);
				content.setParticipantsNumber(partCount);
				content.setShareUrl(shareUrl);
				content.setDuration(duration);
				content.setTopCount(topCount);
				// 图集优先，其次图文图片列表，否则用列表缩略图
				if (!TextUtils.isEmpty(imgsJson) && imgsJson.length()>2) {
					List<Image> images= parseImgList(imgsJson);
					content.setImages(images);
				} else if (!TextUtils.isEmpty(imgPicsJson) && imgPicsJson.length()>2) {
					List<Image> images= parseImageTextPictureList(imgPicsJson);
					content.setImages(images);
				} else{
					// The fallback holds a single Image built from listThumbnail, without a large
					// url.
					String imgUrl2=j1.getString("listThumbnail");
					List<Image> images= new ArrayList<Image>();
					Image image =new Image();
					image.setImgUrl(imgUrl2);
					images.add(image);
					content.setImages(images);
				}
				content.setPartCount(partCount);
				contents.add(content);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}
   /**
    * 解析图文图片列表
    */
	private static List<Image> parseImageTextPictureList(String data) {
		// Variant of parseImgList for image-text pictures: each entry supplies imageTextPictureUrl
		// and bigUrl. Null for empty input or an empty array, partial after a JSONException.
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		JSONArray imgs;
		List<Image> result=null;
		try {
			
			imgs=new JSONArray(data);
			if(!isEmptyJSONArray(imgs)){
				result=new ArrayList<Image>();
				for(int i=0;i<imgs.length();i++){
					JSONObject j=imgs.getJSONObject(i);
					String imgUrl=j.getString("imageTextPictureUrl");
					String imgUrlBig=j.getString("bigUrl");
	                Image image=new Image();
	                image.setImgUrl(imgUrl);
	                image.setImgUrlBig(imgUrlBig);
	                result.add(image);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 问卷列表
	 */
	public static List<Content> listQuestionnaireByCode(String result) {
		// Null for empty input, an empty list, or a failure before the list exists. Each
		// questionnaire keeps its id as both id and contentId, focusThumbnail as its image, and
		// the SURVEY type.
		if(TextUtils.isEmpty(result)){
    		return null;
    	}
		JSONArray premises;
		List<Content> questionnaires=null;
		try {
			JSONObject data=filterData(result);
			premises=data.getJSONArray("list");
			if(!isEmptyJSONArray(premises)){
				questionnaires=new ArrayList<Content>();
				for(int i=0;i<premises.length();i++){
					JSONObject j=premises.getJSONObject(i);
					int id=j.getInt("id");  //内容ID
					String title=j.getString("title");
					String startTime=j.getString("startTime");
					String endTime=j.getString("endTime");
					String imgUrl=j.getString("focusThumbnail");
					int status=j.getInt("status");
					boolean isDraw = j.getBoolean("isDraw");
					Content content=new Content();
					content.setId(id);
					content.setContentId(id);
					content.setTitle(title);
					content.setImgUrl(imgUrl);
					content.setStatus(status);
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setIsDraw(isDraw);
					content.setType(Type.SURVEY);
					
					questionnaires.add(content);
				}
		   }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return questionnaires;
	}
	
	/**
	 * 问卷详情
	 */
	public static Content getQuestionnaireDetail(String result) {
		// Always returns a Content. The id and title are set first and the remaining fields only
		// after every value has been read, so a failure leaves just the id and title.
		Content content=new Content();
		if(TextUtils.isEmpty(result)){
    		return content;
    	}
		try {
			JSONObject data=filterData(result);
			int id =data.getInt("id");
			content.setId(id);
			content.setTitle(data.getString("title"));
			String summary=data.getString("introduction");
			String  description=data.getString("description");
			String startTime=data.getString("startTime");
			String endTime=data.getString("endTime");
			String endDate=data.getString("endDate");
			String startDate=data.getString("startDate");
			int focusPictureId=data.getInt("focusPictureId");
			String  focusPicUrl=data.getString("focusPicUrl");
			int  involvementNumber=data.getInt("involvementNumber");
			boolean isMultiagent=data.getBoolean("isMultiagent");
			boolean  isSubmitDraw=data.getBoolean("isSubmitDraw");
			int relatedSubmitDrawid=data.getInt("relatedSubmitDrawid");
			boolean  isGrade=data.getBoolean("isGrade");
			int drawMingrade=data.getInt("drawMingrade");
			int  relatedGradeDrawid=data.getInt("relatedGradeDrawid");
			int status=data.getInt("status");
			int participateNumber=data.getInt("participateNumber");
			boolean isMemberInfo=data.getBoolean("isMemberInfo");
			String shareUrl=data.getString("shareUrl");
			String text=data.getString("text");
			
			content.setText(text);
			content.setSummary(summary);
			content.setDescription(description);
			content.setFocusPictureId(focusPictureId);
			content.setFocusPicUrl(focusPicUrl);
			content.setInvolvementNumber(involvementNumber);
			content.setIsMultiagent(isMultiagent);
			content.setIsSubmitDraw(isSubmitDraw);
			content.setIsMemberInfo(isMemberInfo);
			content.setRelatedSubmitDrawid(relatedSubmitDrawid);
			content.setIsGrade(isGrade);
			content.setDrawMingrade(drawMingrade);
			content.setRelatedGradeDrawid(relatedGradeDrawid);
			content.setShareUrl(shareUrl);
			
			
			content.setStartTime(startTime);
			content.setEndTime(endTime);
			content.setStartDate(startDate);
			content.setEndDate(endDate);
			// participateNumber fills participantsNumber, while involvementNumber is kept
			// separately.
			content.setParticipantsNumber(participateNumber);
			content.setStatus(status);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}



    /**
     * Null for empty input or an empty list. Each main body keeps its id as both id and contentId,
     * and its classify entries become child Contents with the same id rule.
     */
    public static List<Content> getMainbodyList(String s) {
        if (TextUtils.isEmpty(s)) return null;
        List<Content> classify = null;
        try {
            JSONArray jsonArray = filterData(s).getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                classify = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject classifyObj = jsonArray.getJSONObject(i);
                    int id = classifyObj.getInt("id");
                    String mainbodyName = classifyObj.getString("mainbodyName");
                    int type = classifyObj.getInt("type");

                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);
                    JSONArray classifyArray = classifyObj.getJSONArray("classify");
                    List<Content> childs = new ArrayList<>();
                    if (!isEmptyJSONArray(classifyArray))
                        for (int j = 0; j < classifyArray.length(); j++) {
                            JSONObject childObj = classifyArray.getJSONObject(j);
                            int childId = childObj.getInt("childId");
                            String childName = childObj.getString("childMainbodyName");
                            Content childContent = new Content();
                            childContent.setId(childId);
                            childContent.setContentId(childId);
                            childContent.setMainbodyName(childName);
                            childs.add(childContent);
                        }
                    // The first main body is flagged as the default selection; the others keep the
                    // value a new Content starts with.
                    if (i == 0) {
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(childs);
                    classify.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classify;
    }

    /**
     * Null for empty input, an empty list or an early failure. Each subject becomes a Content
     * numbered from 1 in list order, and its options become child Contents, also numbered from 1
     * and labelled with letters.
     */
    public static List<Content> getQuestionnaireSubjects(String string) {
        if (TextUtils.isEmpty(string)) return null;
        List<Content> questionSubject = null;
        try {
            JSONArray subjects = filterData(string).getJSONArray("list");
            if (!isEmptyJSONArray(subjects)) {
                questionSubject = new ArrayList<>();
                for (int i = 0; i < subjects.length(); i++) {
                    JSONObject subjectobj = subjects.getJSONObject(i);
                    int subjectId = subjectobj.getInt("subjectId");
                    int questionnaireId = subjectobj.getInt("questionnaireId");

                    String title = subjectobj.getString("title");
                    String fillingTitle = subjectobj.getString("fillingTitle");
                    // supportPicture and isAnswer are read with false as the fallback argument.
                    boolean isImage = subjectobj.getBoolean("supportPicture", false);
                    boolean isAnswer = subjectobj.getBoolean("isAnswer", false);
                    int mostOptions = subjectobj.getInt("mostOptions");
                    int maxWordcount = subjectobj.getInt("maxWordcount");
                    int minWordcount = subjectobj.getInt("minWordcount");
                    int score = subjectobj.getInt("score");
                    int type = subjectobj.getInt("type");

                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setQuestionnaireId(questionnaireId);
                    content.setAnwserNum(i + 1);
                    content.setSupportPicture(isImage);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // Type 3 subjects also keep their full JSON text as fillingJson.
                    if (type == 3) {
                        content.setFillingJson(subjectobj.toString());
                    }
                    List<Content> itemContent = new ArrayList<>();
                    JSONArray optionsArray = subjectobj.getJSONArray("options");
                    if (!isEmptyJSONArray(optionsArray)) {
                        for (int j = 0; j < optionsArray.length(); j++) {
                            JSONObject optionObj = optionsArray.getJSONObject(j);
                            int itemId = optionObj.getInt("itemId");
                            String itemTitle = optionObj.getString("itemTitle");
                            int resourceid = optionObj.getInt("dataResourceid");
                            String dataPath = optionObj.getString("dataPath");

                            Content itemCon = new Content();
                            itemCon.setId(itemId);
                            itemCon.setContentId(itemId);
                            itemCon.setTitle(itemTitle);
                            itemCon.setAnwserNum(j + 1);
                            itemCon.setDataResourceid(resourceid);
                            itemCon.setDataPath(dataPath);
                            // The option label is a capital letter by position: index 0 gives A, 1
                            // gives B, 2 gives C.
                            itemCon.setQuestChar(getUpperChar(j));
                            itemContent.add(itemCon);
                        }
                    }
                    content.setClassifyContents(itemContent);
                    questionSubject.add(content);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionSubject;
    }


    /**
     * Adds the index to the code point of A and returns the character as a one-letter string;
     * indexes 0 to 25 map to A through Z.
     */
    private static String getUpperChar(int id) {
        return (char) (firstEnglish + id) + "";
    }

    public static Content getAddQuestionAnswer(String s) {
        // Empty input returns null; otherwise a Content filled only after all values are read, so
        // a failure returns it blank. isDrawRaffle and isGrade use false as their fallback
        // arguments.
        if (TextUtils.isEmpty(s)) return null;
        Content content = new Content();
        try {
            JSONObject data = filterData(s);
            int questionAnswerId = data.getInt("questionAnswerId");
            boolean isDrawRaffle = data.getBoolean("isDrawRaffle", false);
            boolean isGrade = data.getBoolean("isGrade", false);
            int raffleId = data.getInt("raffleId");
            int raffleForm = data.getInt("raffleForm");
            int score = data.getInt("score");

            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static Content getCustomMemberFields(String s) {
        // Empty input returns null; otherwise a Content set only after all reads, blank after a
        // failure. The member-field switches stay ints exactly as the server sends them.
        if (TextUtils.isEmpty(s)) return null;
        Content content = new Content();
        try {
            JSONObject subjectobj = filterData(s);
            int id = subjectobj.getInt("id");
            int questionnaireId = subjectobj.getInt("questionnaireId");
            int isMemberName = subjectobj.getInt("isMemberName");
            int isMemberPhone = subjectobj.getInt("isMemberPhone");
            int isOrganization = subjectobj.getInt("isOrganization");
            int isDepartment = subjectobj.getInt("isDepartment");
            int isOrganizationCode = subjectobj.getInt("isOrganizationCode");

            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static boolean isThirdPlatformIsExist(String s) {
        // True only when data.isExist equals 1, read with 0 as the fallback argument; any
        // JSONException gives false.
        boolean platformIsExist = false;
        try {
            JSONObject jsonObj = filterData(s);
            int isExist = jsonObj.getInt("isExist", 0);
            if (isExist == 1)
                platformIsExist = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return platformIsExist;
    }

    public static ThirdPlatformUser getThirdPlatformIsExist(String s) {
        // Always returns a ThirdPlatformUser, filled only after all values are read, so a failure
        // returns it blank.
        ThirdPlatformUser user = new ThirdPlatformUser();
        try {
            JSONObject jsonObj = filterData(s);
            String headerimg = jsonObj.getString("headerimg");
            String nickname = jsonObj.getString("nickname");
            int gender = jsonObj.getInt("gender");
            String weixinUnionid = jsonObj.getString("weixinUnionid");
            String openid = jsonObj.getString("openid");
            int platformFlag = jsonObj.getInt("platformFlag");
            String message = jsonObj.getString("message");

            user.setGender(gender);
            user.setHeaderimg(headerimg);
            user.setNickname(nickname);
            user.setPlatformFlag(platformFlag);
            user.setWeixinUnionid(weixinUnionid);
            user.setOpenid(openid);
            user.setMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static List<Content> getFindRecommendList(String s) {
        // Empty input returns null; otherwise the items parsed before any JSONException, with
        // contentType stored in the type field.
        if (TextUtils.isEmpty(s)) return null;
        List<Content> list = new ArrayList<>();
        try {
            JSONArray jsonArray = filterData(s).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                Content content = new Content();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");
                String imgUrl = jsonObject.getString("imgUrl");
                content.setType(contentType);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgUrl);
                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean isSuccess(String result) {
        // Reads suc from the root object; true only for 1, false for empty input, any other value
        // or any failure.
        if (TextUtils.isEmpty(result)) return false;

        boolean suc = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int suc_flag = jsonObject.getInt("suc");
            if (1 == suc_flag) suc = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suc;
    }

    public static String getMessage(String result) {
        // Returns the root-level message, or the empty string for empty input or any failure.
        if (TextUtils.isEmpty(result)) return "";
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            message = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    public static Content getAudionContentById(String result) {
        // Always returns a Content, filled up to any failure. It follows getVideoContentById, with
        // audioList in place of videoList and a fixed AUDIO type.
        Content content = new Content();
        if (TextUtils.isEmpty(result)) return content;
        try {
            JSONObject jsonObject = filterData(result);
            content.setRootJson(jsonObject.toString());
            int id = jsonObject.getInt("id");
            content.setId(id);
            int contentId = jsonObject.getInt("contentId");
            content.setContentId(contentId);
            String code = jsonObject.getString("code");
            content.setCode(code);
            String title = jsonObject.getString("title");
            content.setTitle(title);
            String imgUrl = jsonObject.getString("imgUrl");
            content.setImgUrl(imgUrl);
            String subtitle = jsonObject.getString("subtitle");    //副标题
            content.setSubtitle(subtitle);
            String publishTime = jsonObject.getString("publishTime");
            content.setPublishTime(publishTime);
            String text = jsonObject.getString("text");
            content.setText(text);
            String summary = jsonObject.getString("summary");
            content.setSummary(summary);
            int topCount = jsonObject.getInt("topCount");
            content.setTopCount(topCount);
            String shareUrl = jsonObject.getString("shareUlr");
            content.setShareUrl(shareUrl);
            int reviewCount = jsonObject.getInt("commentCount"); //评论数
            content.setCommentCount(reviewCount);
            content.setType(Type.AUDIO);
            // Each audioList segment holds its own playUrls stream list; both lists are always
            // set, empty when the arrays are empty.
            JSONArray segmenArray = jsonObject.getJSONArray("audioList");
            List<Segment> segmens = new ArrayList<>();
            if (!isEmptyJSONArray(segmenArray))
                for (int i = 0; i < segmenArray.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject segmentj = segmenArray.getJSONObject(i);
                    String segmentTitle = segmentj.getString("title");
                    JSONArray streamArray = segmentj.getJSONArray("playUrls");
                    List<Stream> streamList = new ArrayList<>();
                    if (!isEmptyJSONArray(streamArray))
                        for (int j = 0; j < streamArray.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject streamj = streamArray.getJSONObject(j);
                            String bitStreamName = streamj.getString("bitStreamName");
                            String playUrl = streamj.getString("playUrl");
                            stream.setBitStreamName(bitStreamName);
                            stream.setPlayUrl(playUrl);
                            streamList.add(stream);
                        }
                    segment.setTitle(segmentTitle);
                    segment.setStreamList(streamList);
                    segmens.add(segment);
                }
            content.setSegments(segmens);
            JSONArray relatedArray = jsonObject.getJSONArray("relatedList");
            List<Content> relatedContent = new ArrayList<>();
            if (!isEmptyJSONArray(relatedArray))
                for (int i = 0; i < relatedArray.length(); i++) {
                    Content contentItem = new Content();
                    JSONObject contentj = relatedArray.getJSONObject(i);
                    int type = contentj.getInt("contentType");
                    int contentid = contentj.getInt("id");
                    int contentidDefalt = contentj.getInt("contentId");
                    String contentTitle = contentj.getString("title");
                    String pubTime = contentj.getString("publishTime");
                    String duration = contentj.getString("duration");
                    int playcount = contentj.getInt("playCount");
                    String imgurl = contentj.getString("imgUrl");
                    int isSpecialContent = contentj.getInt("fromFlag");
                    contentItem.setContentType(type);
                    contentItem.setId(contentid);
                    contentItem.setContentId(contentidDefalt);
                    contentItem.setTitle(contentTitle);
                    contentItem.setDuration(duration);
                    contentItem.setPublishTime(pubTime);
                    contentItem.setPlayCount(playcount);
                    contentItem.setImgUrl(imgurl);
                    contentItem.setIsSpecialContent(isSpecialContent);
                    relatedContent.add(contentItem);
                }
            content.setRelatedContents(relatedContent);

            JSONObject templateObject = jsonObject.getJSONObject("templateStyle");
            if (!TextUtils.isEmpty(templateObject.toString())) {
                TemplateStyle templateStyle = new TemplateStyle();
                // The related-audio switch is stored in the template's related-video field, the
                // same field the video detail fills.
                boolean isSupportRelatedVideo = templateObject.getBoolean("isSupportRelatedAudio");
                templateStyle.setIsSupportRelatedVideo(isSupportRelatedVideo);
                content.setTemplateStyle(templateStyle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static List<ParkingInfo> getParkingInfo(String s) {
        // Gson maps the whole response, not a data object, onto a list of ParkingInfo. There is no
        // empty check or catch, so Gson's result or exception reaches the caller unchanged.
        return (ArrayList<ParkingInfo>) new Gson().fromJson(s, new TypeToken<List<ParkingInfo>>() {
        }.getType());
    }

    public static List<Column> listIssueCategoryByParentId(String s) {
        // The response is itself a JSON array. Empty input returns null; a missing id becomes 0
        // and a missing name null.
        if (TextUtils.isEmpty(s))
            return null;
        List<Column> list = new ArrayList<>();
        try {
            JSONObject object;
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                int id = object.has("id") ? object.getInt("id") : 0;
                String name = object.has("name") ? object.getString("name") : null;
                Column column = new Column();
                column.setName(name);
                column.setId(id);
                list.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean isSuccesSInssue(String s) {
        // Reads result from the root and compares it as text: only "1" means success; anything
        // else, or a failure, means false.
        if (TextUtils.isEmpty(s))
            return false;
        boolean success = false;
        try {
            JSONObject object = new JSONObject(s);
            String result = object.getString("result");
            if (result.equals("1"))
                success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String s) {
        // Gson maps the whole response onto the bean. Empty input returns a fresh blank bean, and
        // Gson exceptions are not caught.
        NewBaoLiaoContent NewBaoLiaoContent = new NewBaoLiaoContent();
        if (!TextUtils.isEmpty(s))
            NewBaoLiaoContent = new Gson().fromJson(s, NewBaoLiaoContent.class);
        return NewBaoLiaoContent;
    }
    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String s) {
        // Identical to parseListDiscloseMaterialByPublish: blank bean on empty input, otherwise a
        // Gson mapping of the whole response.
        NewBaoLiaoContent NewBaoLiaoContent = new NewBaoLiaoContent();
        if (!TextUtils.isEmpty(s))
            NewBaoLiaoContent = new Gson().fromJson(s, NewBaoLiaoContent.class);
        return NewBaoLiaoContent;
    }

    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String s) {
        // Same Gson pattern for the detail bean: blank bean on empty input, exceptions not caught.
        NewBaoLiaoDetail newBaoLiaoDetail = new NewBaoLiaoDetail();
        if (!TextUtils.isEmpty(s))
            newBaoLiaoDetail = new Gson().fromJson(s, NewBaoLiaoDetail.class);
        return newBaoLiaoDetail;
    }

    public static List<Content> getMineCollectList(String result) {
        // Null for empty input, an empty collectArray or an early failure; otherwise the items
        // parsed before any failure.
        if (TextUtils.isEmpty(result))
            return null;

        List<Content> contentList = null;
        try {
            JSONArray array = filterData(result).getJSONArray("collectArray");
            if (isEmptyJSONArray(array)) return null;
            contentList = new ArrayList<>();
            JSONObject obj;
            for (int i = 0; i < array.length(); i++) {
                obj = array.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int contentid = obj.getInt("id");
                int contentidDefalt = obj.getInt("contentId");
                String contentTitle = obj.getString("title");
				String summary = obj.getString("summary");
				int participantsNumber = obj.getInt("participantsNumber");  // 参与人数

                int playcount = obj.getInt("playCount");
                String pubTime = obj.getString("publishTime");

                String startDate = obj.getString("startDate");
                String endDate = obj.getString("endDate");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");

                // The cover comes from picUrl here instead of imgUrl, and fromFlag sets the
                // special-content flag further down.
                String imgurl = obj.getString("picUrl");
                String description = obj.getString("description");
                obj.getInt("isSpecial");
                boolean isExistStream = obj.getBoolean("isExistStream", false);    //存在流
                int stickStatus = obj.getInt("stickStatus");
                int contentTag = obj.getInt("contentTag");
                int imgCount = obj.getInt("imgCount");    //图片数量
                int status = obj.getInt("status");
                obj.getString("style");
                String source = obj.getString("source");
                int fromFlag = obj.getInt("fromFlag");

                Content content = new Content();
                content.setId(contentid);
                content.setSource(source);
                content.setContentId(contentidDefalt);
                content.setTitle(contentTitle);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(pubTime);
                content.setPlayCount(playcount);
                content.setIsSpecialContent(fromFlag);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);

                String subtitle = obj.getString("subTitle");
                String duration = obj.getString("duration");
                int playCount = obj.getInt("playCount");
                int topCount = obj.getInt("topCount");
                int commentCount = obj.getInt("commentCount");
                String shareUrl = obj.getString("shareUrl");
                content.setSubtitle(subtitle);
                content.setDuration(duration);
                content.setPlayCount(playCount);
                content.setTopCount(topCount);
                content.setCommentCount(commentCount);
                content.setShareUrl(shareUrl);

                content.setImgUrl(imgurl);
                content.setImgCount(imgCount);    //图片数量
                String city = obj.getString("city");
                content.setCity(city);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);

                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
				content.setPartCount(participantsNumber);    // 已参与人数

                JSONArray imgArray = obj.getJSONArray("imgList");
                String jsonstr = imgArray.toString();
                // content type 16 uses the disclosure image format
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(jsonstr));
                } else {
                    content.setImages(parseImgList(jsonstr));
                }

                contentList.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentList;
    }

    public static List<Column> getHomeColumnList(String result) {
        // Always returns a list: empty for empty input or an empty array, and a fresh empty list
        // after a JSONException, dropping columns already parsed.
        List<Column> columns = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(result))
                return columns;
            JSONArray array = filterData(result).getJSONArray("list");
            if (isEmptyJSONArray(array)) return columns;
            JSONObject object;
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                int columnId = object.getInt("columnId");
                String columnName = object.getString("columnName");
                int contentType = object.getInt("contentType");
                int channelType = object.getInt("channelType");
                String imageUrl = object.getString("imageUrl");
                // leagueType is optional with 0 as fallback; isLocalColumn below becomes 1 or 0 in
                // the column's location field.
                int leagueType = object.has("leagueType") ? object.getInt("leagueType") : 0;
                int subscribed = object.getInt("subscribed");
                int tag = object.getInt("tag");
                boolean isLocalColumn = object.getBoolean("isLocalColumn");    //是否为本地栏目
                Column column = new Column();
                column.setId(columnId);
                column.setContentType(contentType);
                column.setChannelType(channelType);
                column.setLeagueType(leagueType);
                column.setName(columnName);
                column.setColumn_img(imageUrl);
                column.setSubscribed(subscribed);
                if (isLocalColumn) {
                    column.setIsLocation(1);
                } else
                    column.setIsLocation(0);
                column.setUseLocation("home");
                column.setTag(tag);
                columns.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return columns;
    }



    public static Column getOneColumn(String json){
        // Empty input returns null. After a JSONException the Column keeps the values a new Column
        // starts with, since every setter runs after all reads.
        Column column = new Column();
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            JSONObject data = filterData(json);
            int columnId = data.getInt("columnId");
            String columnName = data.getString("columnName");
            int contentType = data.getInt("contentType");
            int channelType = data.getInt("channelType");
            String columnImg = data.getString("imageUrl");
            boolean isExistSubcolumn = data.getBoolean("existSubcolumn");
            int subscribed = data.getInt("subscribed");
            int tag = data.getInt("tag");
            int isPosition = data.getInt("isPosition");
            column.setId(columnId);
            column.setContentType(contentType);
            column.setChannelType(channelType);
            column.setName(columnName);
            column.setColumn_img(columnImg);
            column.setExistSubcolumn(isExistSubcolumn);
            // A positioned column, isPosition 1, is always reported as subscribed; otherwise the
            // server's subscribed value is used. Example: isPosition 1 with subscribed 0 still
            // stores 1.
            if (isPosition == 1) {
                column.setSubscribed(1);
            }else {
                column.setSubscribed(subscribed);
            }
            column.setUseLocation("home");
            column.setTag(tag);
            column.setIsLocation(isPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return column;
    }



    /**
     * 自媒体列表
     */
    public static List<Column> getSelfMediaCategoryList(String json){
        // Null for empty input or an empty list; otherwise the channels parsed before any failure,
        // each with id, name and imagePath as its image.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Column> listColumn = new ArrayList<>();
        try {
            JSONObject dataJsonObject = filterData(json);
            JSONArray jsonArray = dataJsonObject.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int channelId = jsonObject.getInt("id");
                String channelName = jsonObject.getString("name");
                String imagePath = jsonObject.getString("imagePath");
                Column column = new Column();
                column.setId(channelId);
                column.setName(channelName);
                column.setColumn_img(imagePath);
                listColumn.add(column);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listColumn;
    }

    /**
     * 自媒体频道文章列表
     */
    public static List<Content>  getSelfContentList(String json){
        // Null for empty input; otherwise a list, partial after a failure. contentId is stored as
        // the Content id and the row id as contentId.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> list = new ArrayList<>();
        try {
            JSONObject data = filterData(json);
            JSONArray jsonArray = data.getJSONArray("list");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject channelObj = jsonArray.getJSONObject(j);
                int contentId = channelObj.getInt("contentId");
                int tableId = channelObj.getInt("id");
                String title = channelObj.getString("title");
                int contentType = channelObj.getInt("contentType");
                String summary = channelObj.getString("summary");
                String subtitle = channelObj.getString("subtitle");
                String publishTime = channelObj.getString("publishTime");
                String imgUrl = channelObj.getString("smallPicUrl");
                String picUrlList = channelObj.getJSONArray("picList").toString();
                // publishTime is shortened through Utils.cutDate before storage, and each picList
                // entry goes through parseImgList, which reads url and bigUrl.
                publishTime = Utils.cutDate(publishTime);

                Content tempContent = new Content();
                tempContent.setId(contentId);
                tempContent.setContentId(tableId);
                tempContent.setTitle(title);
                tempContent.setContentType(contentType);
                tempContent.setSummary(summary);
                tempContent.setSubtitle(subtitle);
                tempContent.setPublishTime(publishTime);
                tempContent.setImgUrl(imgUrl);

                List<Image> images = parseImgList(picUrlList);
                tempContent.setImages(images);
                list.add(tempContent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    public static Content getSelfMediaFreChannel(String json){
        // Null for empty input; otherwise a Content that stays blank if any value fails, since the
        // setters run after all reads. The id fills both id and contentId.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Content content = new Content();
        try {
            JSONObject dataJsonObject = filterData(json);
            int id = dataJsonObject.getInt("id");
            String name = dataJsonObject.getString("name");
            String introduce = dataJsonObject.getString("introduce");
            String imagePath = dataJsonObject.getString("imagePath");
            String shareUrl = dataJsonObject.getString("shareUrl");
            content.setContentId(id);
            content.setId(id);
            content.setTitle(name);
            content.setDescription(introduce);
            content.setImgUrl(imagePath);
            content.setShareUrl(shareUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    public static List<Content> listSelfMediaFreChannel(String json){

        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Null for empty input; otherwise the channels parsed before a JSONException, each with
        // its id in id and contentId, name as title, introduce as description and appPublishTime
        // as publish time.
        List<Content> listConent = new ArrayList<>();
        try {
            JSONObject dataJsonObject = filterData(json);
            JSONArray jsonArray = dataJsonObject.getJSONArray("list");
            for (int index = 0; index < jsonArray.length(); index++) {
                Content tempContent = new Content();
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int id = jsonObject.getInt("id");
                String name = jsonObject.getString("name");
                String imagePath = jsonObject.getString("imagePath");
                tempContent.setId(id);
                tempContent.setContentId(id);
                tempContent.setTitle(name);
                tempContent.setImgUrl(imagePath);

                String introduce = jsonObject.getString("introduce");
                String appPublishTime = jsonObject.getString("appPublishTime");
                tempContent.setDescription(introduce);
                tempContent.setPublishTime(appPublishTime);
                JSONObject contentJson = null;
                if (jsonObject.has("contentJson")) {
                    contentJson = jsonObject.getJSONObject("contentJson");
                }
                if (contentJson != null) {
                    Content specialContent = new Content();
                    String contentTitle = contentJson.getString("contentTitle");
                    String contentPublishTime = contentJson.getString("contentPublishTime");
                    String contentPicUrl = contentJson.getString("contentPicUrl");
                    int contentType= contentJson.getInt("contentType");
                    int contentId = contentJson.getInt("contentId");
                    specialContent.setTitle(contentTitle);
                    specialContent.setPublishTime(contentPublishTime);
                    specialContent.setImgUrl(contentPicUrl);
                    specialContent.setContentType(contentType);
                    specialContent.setContentId(contentId);
                    specialContent.setId(contentId);
                    specialContent.setIsSpecialContent(contentJson.getInt("fromFlag"));
                }
                listConent.add(tempContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listConent;
    }


    /**
     * 研究首页专题
     */
    public static List<Content> getHomeSpecialList(String json) {

        // Always returns a list: empty for empty input or an empty contentList, otherwise the
        // items parsed before any failure. Each item keeps the card fields plus subtitle,
        // duration, share url, city, schedule and participation counts, and images from imgList.
        List<Content> list = new ArrayList<>();

        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {

            JSONObject data = filterData(json);
            JSONArray jsonArray = data.getJSONArray("contentList");

            if (isEmptyJSONArray(jsonArray)) {
                return new ArrayList<>();
            }

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject channelObj = jsonArray.getJSONObject(j);
                int contentType = channelObj.getInt("contentType");
                int id = channelObj.getInt("id");
                int contentId = channelObj.getInt("contentId");
                String title = channelObj.getString("title");
                String summary = channelObj.getString("summary");
                int commentCount = channelObj.getInt("commentCount");
                int participantsNumber = channelObj.getInt("participantsNumber");
                int playCount = channelObj.getInt("playCount");
                String publishTime = channelObj.getString("publishTime");
                String startDate = channelObj.getString("startDate");
                String endDate = channelObj.getString("endDate");
                String startTime = channelObj.getString("startTime");
                String endTime = channelObj.getString("endTime");
                String imgUrl = channelObj.getString("imgUrl");
                int imgCount = channelObj.getInt("imgCount");
                int status = channelObj.getInt("status");
                int stickStatus = channelObj.getInt("stickStatus");
                String style = channelObj.getString("style");// 单图大图风格的 需要用到


                Content tempContent = new Content();
                tempContent.setId(id);
                tempContent.setContentId(contentId);
                tempContent.setTitle(title);
                tempContent.setContentType(contentType);
                tempContent.setSummary(summary);
                tempContent.setPublishTime(publishTime);
                tempContent.setPlayCount(playCount);
                tempContent.setCommentCount(commentCount);
                tempContent.setSingleStyle(style);
                tempContent.setSubtitle(channelObj.getString("subTitle"));
                tempContent.setDuration(channelObj.getString("duration"));
                tempContent.setPlayCount(channelObj.getInt("playCount"));
                tempContent.setTopCount(channelObj.getInt("topCount"));
                tempContent.setCommentCount(channelObj.getInt("commentCount"));
                tempContent.setShareUrl(channelObj.getString("shareUrl"));

                tempContent.setDuration(channelObj.getString("duration"));
                tempContent.setImgUrl(imgUrl);
                tempContent.setImgCount(imgCount);
                tempContent.setCity(channelObj.getString("city"));
                tempContent.setStartTime(startTime);
                tempContent.setEndTime(endTime);
                tempContent.setStatus(status);
                tempContent.setStickStatus(stickStatus);
                tempContent.setStartDate(startDate);
                tempContent.setEndDate(endDate);
                tempContent.setParticipantsNumber(participantsNumber);
                tempContent.setPartCount(participantsNumber);
                List<Image> images = parseImgList(channelObj.getJSONArray("imgList").toString());
                tempContent.setImages(images);
                list.add(tempContent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 视频频道切换
     */
    public static List<Column>  getVideoHeatColumnList(String json){
        // Always returns a list, empty for empty input, an empty array or a JSONException;
        // otherwise each entry's columnId and columnName.
        List<Column> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {

            JSONObject data = filterData(json);
            JSONArray jsonArray = data.getJSONArray("list");

            if (isEmptyJSONArray(jsonArray)) {
                return new ArrayList<>();
            }

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject channelObj = jsonArray.getJSONObject(j);
                int columnId = channelObj.getInt("columnId");
                String columnName = channelObj.getString("columnName");
                Column column = new Column();
                column.setId(columnId);
                column.setName(columnName);
                list.add(column);
            }

        }catch (JSONException e){
            e.printStackTrace();
            return new ArrayList<>();
        }

        return list;
    }

    // 用户’是否签到积分 签到成功医学币 规则
    public static ListScoreRuleBean parseScoreRule(String json) {

        // Gson maps the whole response onto the rule bean. Empty input returns a blank bean, and
        // Gson exceptions are not caught.
        ListScoreRuleBean listScoreRuleBean = new ListScoreRuleBean();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            listScoreRuleBean = gson.fromJson(json, ListScoreRuleBean.class);
        }
        return listScoreRuleBean;
    }

    /**
     * 标签的作者文章列表
     */
    public static List<CircleBean> getTagViewCircleBean(String json){
        // Null for empty input; otherwise a list, empty when contentList is empty and replaced by
        // a fresh empty list after a JSONException.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<CircleBean> topList = new ArrayList<>();
        try {
            JSONObject dataJsonObject = filterData(json);
            JSONArray jsonArray = dataJsonObject.getJSONArray("contentList");
            if (isEmptyJSONArray(jsonArray)) {
                return topList;
            }
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int contentType = jsonObject.getInt("contentType");//内容类型
                int id = jsonObject.getInt("id");//内容id
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");//标题
                String summary = jsonObject.getString("summary");//描述
                int commentCount = jsonObject.getInt("commentCount");//评论数量
                // topCount, duration, playCount and editorName are optional, with 0 or
                // empty-string fallbacks.
                int topCount = 0;
                if (jsonObject.has("topCount")) {
                    topCount = jsonObject.getInt("topCount");//点赞数量
                }
                String duration = "";
                if (jsonObject.has("duration")) {
                    duration = jsonObject.getString("duration");//播放时长
                }

                int playCount = 0;
                if (jsonObject.has("playCount")) {
                    playCount = jsonObject.getInt("playCount");//播放数量
                }

                String publishTime = jsonObject.getString("publishTime");//发布时间
                String subtitle = jsonObject.getString("subtitle");//副标题

                String editorName = "";
                if (jsonObject.has("editorName")) {
                    editorName = jsonObject.getString("editorName");//上传人
                }
                CircleBean tempContent = new CircleBean();
                tempContent.setId(id);
                tempContent.setSubtitle(subtitle);
                tempContent.setType(contentType);
                tempContent.setContentId(contentId);
                tempContent.setTitle(title);
                tempContent.setSummary(summary);
                tempContent.setPublishTime(publishTime);
                tempContent.setPlayCount(playCount);
                tempContent.setCommentCount(commentCount);
                tempContent.setTopCount(topCount);

                // playUrl is an optional JSON string that is parsed separately into the play info.
                if (jsonObject.has("playUrl")) {
                    String playUrl = jsonObject.getString("playUrl");
                    JSONObject playUrlJsonObject = new JSONObject(playUrl);
                    PlayInfoBean playUrlBean = new PlayInfoBean();
                    String playUrl1 = playUrlJsonObject.getString("playUrl");
                    int videoHeight = playUrlJsonObject.getInt("videoHeight");
                    int videoWidth = playUrlJsonObject.getInt("videoWidth");
                    playUrlBean.setPlayUrl(playUrl1);
                    playUrlBean.setVideoHeight(videoHeight);
                    playUrlBean.setVideoWidth(videoWidth);
                    tempContent.setPlayInfoBean(playUrlBean);
                }

                String picUrlList = jsonObject.getJSONArray("imgList").toString();
                List<Image> images = parseImgList(picUrlList);
                tempContent.setImages(images);
                tempContent.setEditorName(editorName);//文章作者
                topList.add(tempContent);
            }
        }catch (JSONException e){
            e.printStackTrace();
            return new ArrayList<>();
        }
        return topList;
    }



    /**
     * 标签的作者文章列表
     */
    public static List<CircleBean> getExchangeCircleBean(String json){
        // Null for empty input; otherwise a list, empty for an empty array or after a
        // JSONException.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<CircleBean> topList = new ArrayList<>();
        try {
            JSONObject dataJsonObject = filterData(json);
            JSONArray jsonArray = dataJsonObject.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) {
                return topList;
            }
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int id = jsonObject.getInt("id");//内容id
                String title = jsonObject.getString("title");//标题
                String description = jsonObject.getString("description");//描述
                int commentCount = jsonObject.getInt("commentCount");//评论数量
                int topCount = 0;
                if (jsonObject.has("topCount")) {
                    topCount = jsonObject.getInt("topCount");//点赞数量
                }
                int playCount = 0;
                if (jsonObject.has("playCount")) {
                    playCount = jsonObject.getInt("playCount");//播放数量
                }
                String publishTime = jsonObject.getString("publishTime");//发布时间
                String memberNickname = "";
                if (jsonObject.has("memberNickname")) {
                    memberNickname = jsonObject.getString("memberNickname");//上传人
                }

                String memberResourceUrl = "";
                if (jsonObject.has("memberResourceUrl")) {
                    memberResourceUrl = jsonObject.getString("memberResourceUrl");
                }
                boolean isExistStream = false;
                if (jsonObject.has("isExistStream")) {
                    isExistStream = jsonObject.getBoolean("isExistStream");
                }

                int memberId = 0;
                if (jsonObject.has("memberId")) {
                    memberId = jsonObject.getInt("memberId");
                }


                CircleBean freeBean = new CircleBean();
                freeBean.setId(id);
                // Posts with a stream get type 9 and, when streamInfo is present, play info parsed
                // from that JSON string, sample picture included; all other posts get type 1.
                if (isExistStream) {
                    freeBean.setType(9);
                    if (jsonObject.has("streamInfo")) {

                        String streamInfo = jsonObject.getString("streamInfo");
                        JSONObject playUrlJsonObject = new JSONObject(streamInfo);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String streamPlayUrl = playUrlJsonObject.getString("streamPlayUrl");
                        int videoHeight = playUrlJsonObject.getInt("videoHeight");
                        int videoWidth = playUrlJsonObject.getInt("videoWidth");
                        String samplePicUrl = playUrlJsonObject.getString("samplePicUrl");
                        playInfoBean.setPlayUrl(streamPlayUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        playInfoBean.setSamplePicUrl(samplePicUrl);
                        freeBean.setPlayInfoBean(playInfoBean);
                    }
                } else {
                    freeBean.setType(1);

                }
                freeBean.setTitle(title);
                freeBean.setMemberId(memberId);
                freeBean.setSummary(description);
                freeBean.setPublishTime(publishTime);
                freeBean.setCommentCount(commentCount);
                freeBean.setPlayCount(playCount);
                freeBean.setTopCount(topCount);
                freeBean.setMemberResourceUrl(memberResourceUrl);
                // Images come from the picUrl of each pictureList entry and are set only when the
                // array has entries.
                JSONArray jsonArray2 = jsonObject.getJSONArray("pictureList");
                if (!isEmptyJSONArray(jsonArray2)) {
                    List<Image> tempList = new ArrayList<>();
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject picJSONObject = jsonArray2.getJSONObject(i);
                        String picUrl = picJSONObject.getString("picUrl");
                        Image image = new Image();
                        image.setImgUrl(picUrl);
                        tempList.add(image);
                    }
                    freeBean.setImages(tempList);
                }
                freeBean.setEditorName(memberNickname);//文章作者
                topList.add(freeBean);
            }
        }catch (JSONException e){
            e.printStackTrace();
            return new ArrayList<>();
        }
        return topList;
    }

    /*
     *搜索圈子界面查询以下是否已经关注
     * 列出圈子主题
     * */
    public static List<SearchResultListJsonBean> getSearchQuanziTop(String requestJson) {
        // Null for empty input, an empty channelList or an early failure; otherwise the channels
        // parsed before a JSONException. pictureUrl and followNumber are optional.
        SearchResultListJsonBean bean;
        if (TextUtils.isEmpty(requestJson)) {
            return null;
        }

        List<SearchResultListJsonBean> list = null;
        try {
            JSONObject jsonObjects = filterData(requestJson);
            JSONArray jsonArray = jsonObjects.getJSONArray("channelList");

            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<>();
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    int columnId = jsonObject.getInt("id");
                    String columnName = jsonObject.getString("name");
                    int subscribed = jsonObject.getInt("subscribed");
                    String pictureUrl = "";
                    if (jsonObject.has("pictureUrl")) {
                        pictureUrl = jsonObject.getString("pictureUrl");
                    }
                    int followNumber = 0;
                    if (jsonObject.has("followNumber")) {
                        followNumber = jsonObject.getInt("followNumber");
                    }

                    bean = new SearchResultListJsonBean();
                    bean.setColumnId(columnId);
                    bean.setColumnName(columnName);
                    bean.setSubscribed(subscribed);
                    bean.setPictureUrl(pictureUrl);
                    bean.setFollowNumber(followNumber);
                    list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 搜索频道搜索内容
     */
    public static List<CircleBean> getSearchContentList(String json) {
        // Null for empty input; otherwise a list, empty for an empty array and partial after a
        // JSONException. The array key is contextList.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<CircleBean> list = new ArrayList<>();
        try {
            JSONObject data = filterData(json);
            JSONArray jsonArray = data.getJSONArray("contextList");
            if (isEmptyJSONArray(jsonArray)) {
                return list;
            }
            for (int j = 0; j < jsonArray.length(); j++) {

                JSONObject channelObj = jsonArray.getJSONObject(j);
                int contentType = channelObj.getInt("contentType");//内容类型
                int tableId = channelObj.getInt("id");//内容id
                int contentId = channelObj.getInt("contentId");//原文id
                String title = channelObj.getString("title");//标题
                String editorName = channelObj.getString("editorName");//上传人&发布人
                int commentCount = channelObj.getInt("commentCount");//评论数量
                int topCount = channelObj.getInt("topCount");//点赞数量


                CircleBean tempContent = new CircleBean();
                tempContent.setId(tableId);
                tempContent.setContentId(contentId);
                tempContent.setTitle(title);
                tempContent.setType(contentType);
                tempContent.setEditorName(editorName);
                tempContent.setCommentCount(commentCount);
                tempContent.setTopCount(topCount);

                list.add(tempContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /*
     *成名圈热门
     */
    public static List<CircleBean> getCircleHotContentList(String requestJson) {
        // Reads contentList from the root, not from data. Null for empty input, an empty list or
        // an early failure; memberId falls back to 0.
        if (TextUtils.isEmpty(requestJson)) {
            return null;
        }

        List<CircleBean> list = null;
        try {
            JSONObject jsonObjects = new JSONObject(requestJson);

            JSONArray jsonArray = jsonObjects.getJSONArray("contentList");

            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    int type = jsonObject.getInt("type");
                    int categoryType = jsonObject.getInt("categoryType");
                    int contentId = jsonObject.getInt("contentId");
                    int contentOfId = jsonObject.getInt("contentOfId");
                    String title = jsonObject.getString("title");
                    String userName = jsonObject.getString("userName");//上传人&发布人
                    String publishTime = jsonObject.getString("publishTime");
                    String description = jsonObject.getString("description");
                    String imgUrl = jsonObject.getString("imgUrl");
                    int memberId = 0;
                    if (jsonObject.has("memberId")) {
                        memberId = jsonObject.getInt("memberId");
                    }

                    CircleBean circleBean = new CircleBean();
                    // contentId becomes id and contentOfId becomes contentId.
                    circleBean.setId(contentId);
                    circleBean.setContentId(contentOfId);
                    circleBean.setTitle(title);
                    circleBean.setType(type);
                    circleBean.setEditorName(userName);
                    circleBean.setPublishTime(publishTime);
                    circleBean.setSummary(description);
                    circleBean.setImgUrl(imgUrl);
                    circleBean.setCategoryType(categoryType);
                    circleBean.setMemberId(memberId);

                    list.add(circleBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }



    /**
     * Null for empty input, an empty list or an early failure; otherwise the items parsed before a
     * JSONException, each with category type 2.
     */
    public static List<CircleBean> ysjUserDetailList(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        List<CircleBean> cbList = null;
        try {
            JSONArray contentList = JsonParser
                    .filterData(data).getJSONArray("list");
            if (!JsonParser.isEmptyJSONArray(contentList)) {
                cbList = new ArrayList<CircleBean>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject object = contentList.getJSONObject(i);
                    int id = object.getInt("id");
                    String title = object.getString("title");
                    String description = object.getString("description");
                    boolean isExistStream = object.has("isExistStream") ? object.getBoolean("isExistStream") : false;
                    int memberId = object.has("memberId") ? object.getInt("memberId") : 0;
                    String memberResourceUrl = object.has("memberResourceUrl") ? object.getString("memberResourceUrl") : "";
                    CircleBean bean = new CircleBean();
                    // 9: video, 11: image with text, 1: plain text
                    if (isExistStream) {
                        bean.setType(9);
                        if (object.has("streamInfo")) {
                            String streamInfo = object.getString("streamInfo");
                            JSONObject streamObj = new JSONObject(streamInfo);
                            PlayInfoBean info = new PlayInfoBean();
                            String playUrl = streamObj.getString("streamPlayUrl");
                            int height = streamObj.getInt("videoHeight");
                            int width = streamObj.getInt("videoWidth");
                            String samplePicUrl = streamObj.getString("samplePicUrl");
                            info.setPlayUrl(playUrl);
                            info.setVideoHeight(height);
                            info.setVideoWidth(width);
                            info.setSamplePicUrl(samplePicUrl);
                            bean.setPlayInfoBean(info);
                        }
                    } else {
                        // Without a stream, a non-empty member resource url selects type 11 and an
                        // empty one type 1.
                        if (!TextUtils.isEmpty(memberResourceUrl)) {
                            bean.setType(11);
                        } else {
                            bean.setType(1);
                        }
                    }
                    String publishTime = object.getString("publishTime");
                    String editorName = object.getString("memberNickname");
                    int commentCount = object.getInt("commentCount");
                    int topCount = object.getInt("topCount");
                    int playCount = object.getInt("playCount");

                    bean.setCategoryType(2);
                    bean.setId(id);
                    bean.setPlayCount(playCount);
                    bean.setTitle(title);
                    bean.setEditorName(editorName);
                    bean.setCommentCount(commentCount);
                    bean.setTopCount(topCount);
                    bean.setPublishTime(publishTime);
                    bean.setMemberResourceUrl(memberResourceUrl);
                    bean.setSummary(description);
                    bean.setMemberId(memberId);
                    JSONArray pictureList = object
                            .getJSONArray("pictureList");
                    if (!JsonParser.isEmptyJSONArray(pictureList)) {
                        List<Image> images = new ArrayList<Image>();
                        for (int j = 0; j < pictureList.length(); j++) {
                            JSONObject item = pictureList.getJSONObject(j);
                            String url = item.getString("picUrl");
                            Image image = new Image();
                            image.setImgUrl(url);
                            images.add(image);
                        }
                        bean.setImages(images);
                    }

                    cbList.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cbList;
    }

    public static CircleBean ysjUserDetailTop(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Empty input returns null; otherwise a CircleBean filled only after all reads, blank
        // after a failure.
        CircleBean top = new CircleBean();
        try {
            JSONObject object = JsonParser.filterData(data);
            String editorName = object.getString("memberNickName");
            String memberResourceUrl = object.has("memberPicture") ? object.getString("memberPicture") : "";
            String personalitySigne = object.has("personalitySigne") ? object.getString("personalitySigne") : "";
            String memberPersonalitySigne = object.has("memberPersonalitySigne") ? object.getString("memberPersonalitySigne") : "";
            String shareUrl = object.has("shareUlr") ? object.getString("shareUlr") : "";
            top.setEditorName(editorName);
            top.setMemberResourceUrl(memberResourceUrl);
            top.setShareUlr(shareUrl);
            // personalitySigne wins when non-empty, memberPersonalitySigne is the fallback, and
            // when both are empty the signature stays unset.
            if (!TextUtils.isEmpty(personalitySigne)) {
                top.setPersonalitySigne(personalitySigne);
            } else if (!TextUtils.isEmpty(memberPersonalitySigne)) {
                top.setPersonalitySigne(memberPersonalitySigne);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return top;
    }

    public static Content getTagDetailById(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Same structure as getImageTextContentById plus an optional channelId: null while the
        // content's own fields are being read, partial content after a later failure.
        Content content = null;
        try {
            JSONObject object = JsonParser.filterData(data);
            int id = 0, contentId = 0;
            id = object.getInt("id");
            contentId = object.getInt("contentId");
            String code = object.getString("code");
            String title = object.getString("title");
            String img = object.getString("imgUrl");
            String source = object.getString("source");
            String publishTime = object.getString("publishTime");
            String text = object.getString("text");
            int topCount = object.getInt("topCount");
            String shareUrl = object.getString("shareUlr");
            String subtitle = object.getString("subtitle");
            int points = object.getInt("points");
            boolean allowComment = object.getBoolean("allowComment");
            int commentCount = object.getInt("commentCount");
            int isCollect = object.getInt("isCollect");
            JSONObject channelJson = object.getJSONObject("channelJson");
            String mediaId = channelJson.getString("id");
            String mediaName = channelJson.getString("name");
            String mediaHeadUrl = channelJson.getString("lconImagePath");
            int channelId = channelJson.has("channelId") ? channelJson.getInt("channelId") : 0;

            content = new Content();
            content.setIsCollect(isCollect);
            content.setRootJson(object.toString());
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(img);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            content.setType(Type.NEWS);
            content.setIsAllowComment(allowComment);
            content.setMediaId(mediaId);
            content.setMediaHeadUrl(mediaHeadUrl);
            content.setMediaName(mediaName);
            content.setChannelId(channelId);
            JSONArray ad = object.getJSONArray("ads");
            List<Ad> ads = new ArrayList<Ad>();
            if (!JsonParser.isEmptyJSONArray(ad)) {
                for (int i = 0; i < ad.length(); i++) {
                    JSONObject obj = ad.getJSONObject(i);
                    int i_id = obj.getInt("adId");
                    String i_title = obj.getString("title");
                    String i_img = obj.getString("imgUrl");
                    String i_url = obj.getString("link");
                    String i_text = obj.getString("adText");
                    // Ads with an id of 0 or less are dropped, as in getImageTextContentById.
                    if (i_id > 0) {
                        Ad a = new Ad();
                        a.setId(i_id);
                        a.setTitle(i_title);
                        a.setImgUrl(i_img);
                        a.setLink(i_url);
                        a.setAdText(i_text);
                        ads.add(a);
                    }
                }
            }
            content.setAds(ads);
            JSONArray commentList = object.getJSONArray("commentList");
            if (!JsonParser.isEmptyJSONArray(commentList)) {
                List<Comment> comments = new ArrayList<Comment>();
                content.setTopComments(comments);
                for (int i = 0; i < commentList.length(); i++) {
                    JSONObject obj = commentList.getJSONObject(i);
                    String c_id = obj.getString("id");
                    int memberId = obj.getInt("memberId");
                    int c_top = obj.getInt("topCount");
                    String memberName = obj.getString("memberName");
                    String memberImg = obj.getString("memberImg");
                    String createTime = obj.getString("createTime");
                    String c_text = obj.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(c_id);
                    comment.setMemberId(memberId);
                    comment.setTopCount(c_top);
                    comment.setMemberName(memberName);
                    comment.setMemberImg(memberImg);
                    comment.setCreateTime(createTime);
                    comment.setText(c_text);
                    comments.add(comment);
                }
            }
            JSONArray relatedList = object.getJSONArray("relatedList");
            if (!JsonParser.isEmptyJSONArray(relatedList)) {
                List<Content> highLines = new ArrayList<Content>();
                content.setRelatedContents(highLines);
                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject obj = relatedList.getJSONObject(i);
                    int r_type = obj.getInt("contentType");
                    int r_id = obj.getInt("id");
                    int r_contentId = obj.getInt("contentId");
                    String r_title = obj.getString("title");
                    String r_publishTime = obj.getString("publishTime");
                    String r_summary = obj.getString("summary");
                    String r_imgUrl = obj.getString("imgUrl");
                    int r_fromFlag = obj.getInt("fromFlag");

                    Content lineContent = new Content();
                    lineContent.setId(r_id);
                    lineContent.setContentId(r_contentId);
                    lineContent.setContentType(r_type);
                    lineContent.setIsSpecialContent(r_fromFlag);
                    lineContent.setTitle(r_title);
                    lineContent.setPublishTime(r_publishTime);
                    lineContent.setSummary(r_summary);
                    lineContent.setImgUrl(r_imgUrl);
                    highLines.add(lineContent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    public static Content getTagDetaiVideolById(String data) {
        // Same structure as getVideoContentById, except that allowComment is read for every
        // response, channelId is optional with 0 as fallback, and editor, reporter and source are
        // not read.
        Content content = new Content();
        if (TextUtils.isEmpty(data)) {
            return content;
        }
        try {
            JSONObject object = JsonParser.filterData(data);
            content.setRootJson(object.toString());
            int id = object.getInt("id");
            content.setId(id);
            int contentId = object.getInt("contentId");
            content.setContentId(contentId);
            String code = object.getString("code");
            content.setCode(code);
            String title = object.getString("title");
            content.setTitle(title);
            String subtitle = object.getString("subtitle");
            content.setSubtitle(subtitle);
            String img = object.getString("imgUrl");
            content.setImgUrl(img);
            String publishTime = object.getString("publishTime");
            content.setPublishTime(publishTime);
            String text = object.getString("text");
            content.setText(text);
            String summary = object.getString("summary");
            content.setSummary(summary);
            int topCount = object.getInt("topCount");
            content.setTopCount(topCount);
            String shareUrl = object.getString("shareUlr");
            content.setShareUrl(shareUrl);
            int commentCount = object.getInt("commentCount");
            content.setCommentCount(commentCount);
            boolean allowComment = object.getBoolean("allowComment");
            content.setIsAllowComment(allowComment);
            object.getInt("contentType");
            int isCollect = object.getInt("isCollect");
            int channelId = object.has("channelId") ? object.getInt("channelId") : 0;
            content.setIsCollect(isCollect);
            content.setType(Type.VIDEO);
            content.setChannelId(channelId);
            content.setPoints(object.getInt("points"));

            JSONArray videoList = object.getJSONArray("videoList");
            List<Segment> segments = new ArrayList<Segment>();
            if (!JsonParser.isEmptyJSONArray(videoList)) {
                for (int i = 0; i < videoList.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject obj = videoList.getJSONObject(i);
                    String video_title = obj.getString("title");
                    JSONArray playUrls = obj.getJSONArray("playUrls");
                    List<Stream> streams = new ArrayList<Stream>();
                    if (!JsonParser.isEmptyJSONArray(playUrls)) {
                        for (int j = 0; j < playUrls.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject o = playUrls.getJSONObject(j);
                            String s_title = o.getString("bitStreamName");
                            String s_url = o.getString("playUrl");
                            stream.setBitStreamName(s_title);
                            stream.setPlayUrl(s_url);
                            streams.add(stream);
                        }
                    }
                    segment.setTitle(video_title);
                    segment.setStreamList(streams);
                    segments.add(segment);
                }
            }
            content.setSegments(segments);
            JSONArray related = object.getJSONArray("relatedList");
            List<Content> videos = new ArrayList<Content>();
            if (!JsonParser.isEmptyJSONArray(related)) {
                for (int i = 0; i < related.length(); i++) {
                    Content video = new Content();
                    JSONObject obj = related.getJSONObject(i);
                    int r_type = obj.getInt("contentType");
                    int r_id = obj.getInt("id");
                    int r_contentId = obj.getInt("contentId");
                    String r_title = obj.getString("title");
                    String r_duration = obj.getString("duration");
                    String r_publishTime = obj.getString("publishTime");
                    int r_playCount = obj.getInt("playCount");
                    String r_imgUrl = obj.getString("imgUrl");
                    int r_fromFlag = obj.getInt("fromFlag");
                    video.setContentType(r_type);
                    video.setId(r_id);
                    video.setContentId(r_contentId);
                    video.setTitle(r_title);
                    video.setDuration(r_duration);
                    video.setPublishTime(r_publishTime);
                    video.setPlayCount(r_playCount);
                    video.setImgUrl(r_imgUrl);
                    video.setIsSpecialContent(r_fromFlag);
                    videos.add(video);
                }
            }
            content.setRelatedContents(videos);

            JSONObject jsonObject = object.getJSONObject("templateStyle");
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                TemplateStyle model = new TemplateStyle();
                model.setIsDisplayCollection(jsonObject.getBoolean("isDisplayCollection"));
                model.setIsDisplayShare(jsonObject.getBoolean("isDisplayShare"));
                model.setIsSupportComment(jsonObject.getBoolean("isSupportComment"));
                model.setIsSupportRelatedVideo(jsonObject.getBoolean("isSupportRelatedVideo"));
                model.setIsSupportDescription(jsonObject.getBoolean("isSupportDescription"));
                content.setTemplateStyle(model);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static int getCommentCount(String data) {
        // Reads data.count; 0 on any failure, empty input included.
        int count = 0;
        try {
            JSONObject object = JsonParser.filterData(data);
            count = object.getInt("count");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static List<CircleBean> getUserContentList(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Null for empty input, an empty list or an early failure; otherwise the items parsed
        // before a JSONException, each with category type 1 and its content type as type.
        List<CircleBean> cbList = null;
        try {
            JSONArray contentList = JsonParser.filterData(data).getJSONArray("contentList");
            if (!JsonParser.isEmptyJSONArray(contentList)) {
                cbList = new ArrayList<CircleBean>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject object = contentList.getJSONObject(i);
                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId");
                    int type = object.getInt("contentType");
                    String title = object.getString("title");
                    object.getString("subtitle");
                    String summary = object.getString("summary");
                    CircleBean bean = new CircleBean();
                    String publishTime = object.getString("appPublishTime");
                    String editorName = object.getString("editorName");
                    int commentCount = object.getInt("commentCount");
                    int topCount = object.has("topCount") ? object.getInt("topCount") : 0;
                    int playCount = object.getInt("playCount");

                    bean.setCategoryType(1);
                    bean.setId(id);
                    bean.setContentId(contentId);
                    bean.setPlayCount(playCount);
                    bean.setTitle(title);
                    bean.setEditorName(editorName);
                    bean.setCommentCount(commentCount);
                    bean.setTopCount(topCount);
                    bean.setPublishTime(publishTime);
                    bean.setSummary(summary);
                    bean.setType(type);
                    // 9: video content
                    if (type == 9) {
                        // Video items take images from imgList and optional play info from the
                        // playUrl JSON string, in which samplePicUrl is optional.
                        String imgList = object.getJSONArray("imgList").toString();
                        bean.setImages(parseImgList(imgList));
                        if (object.has("playUrl")) {
                            String playUrl = object.getString("playUrl");
                            JSONObject obj = new JSONObject(playUrl);
                            PlayInfoBean info = new PlayInfoBean();
                            String url = obj.getString("playUrl");
                            int height = obj.getInt("videoHeight");
                            int width = obj.getInt("videoWidth");
                            String samplePicUrl = "";
                            if (obj.has("samplePicUrl")) {
                                samplePicUrl = obj.getString("samplePicUrl");
                            }
                            info.setPlayUrl(url);
                            info.setVideoHeight(height);
                            info.setVideoWidth(width);
                            info.setSamplePicUrl(samplePicUrl);
                            bean.setPlayInfoBean(info);
                        }
                    } else {
                        JSONArray pictureList = object
                                .getJSONArray("imageTextPictureList");
                        // Other items take images from imageTextPictureList; only when that array
                        // has entries is the type switched to 11, otherwise the content type
                        // stays.
                        if (!JsonParser.isEmptyJSONArray(pictureList)) {
                            List<Image> images = new ArrayList<Image>();
                            for (int j = 0; j < pictureList.length(); j++) {
                                JSONObject item = pictureList.getJSONObject(j);
                                String url = item
                                        .getString("imageTextPictureUrl");
                                Image image = new Image();
                                image.setImgUrl(url);
                                images.add(image);
                            }
                            bean.setImages(images);
                            // 11: image with text
                            bean.setType(11);
                        }
                    }
                    cbList.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cbList;
    }

    public static MyShowListBean parseMyShowListDiscloseMaterialByPublish(String data) {
        // Returns a blank bean for empty input; otherwise Gson maps the whole response, and its
        // exceptions reach the caller.
        MyShowListBean showBean = new MyShowListBean();
        if (TextUtils.isEmpty(data)) {
            return showBean;
        }
        Gson gson = new Gson();
        showBean = gson.fromJson(data, MyShowListBean.class);
        return showBean;
    }
}
