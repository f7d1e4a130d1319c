package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import com.daltator.shishiyaowen.bean.Channel;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Program;
import com.daltator.shishiyaowen.bean.Segment;
import com.daltator.shishiyaowen.bean.Stream;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.styletype.TemplateStyle;
import com.daltator.shishiyaowen.ui.liveroom.bean.Flower;
import com.daltator.shishiyaowen.ui.liveroom.bean.Reward;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * These are static parsers that turn API response text into beans. The return rules differ per
 * method: some give null on a failed parse, others an empty or partly filled result. Callers need
 * to check each method.
 */
public class JsonParser {

	/**
	 * 直播间信息
	 */
	public static Content getLiveroomInfo(String json) {
		if (TextUtils.isEmpty(json)) {
			return new Content();
		}
		try {
			Content content = new Content();

			// filterData yields the object whose fields are read below, and the same is done in
			// the other live-room and raffle parsers.
			JSONObject jsonobj = filterData(json);
			content.setId(jsonobj.getInt("id"));
			content.setCode(jsonobj.getString("code"));
			content.setTitle(jsonobj.getString("title"));
			content.setStartTime(jsonobj.getString("startTime"));

			int status = jsonobj.getInt("status");
			content.setStatus(status);
			content.setImgUrl(jsonobj.getString("imgUrl"));
			content.setPartCount(jsonobj.getInt("partCount"));
			// With status 3, replayUrl is stored twice, as the replay URL and as the play URL. For
			// any other status only playUrl is read, and the replay URL stays unset.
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
			// The backers list is assigned only when the array exists. Otherwise mBackersList
			// keeps whatever Content starts with.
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
			// The flowers flag and list are always set. With no options, the list is empty rather
			// than absent.
			content.setSupportFlowers(supportFlowers);
			content.setFlowersOption(flowerList);
			
			
			/**打赏默认选项**/
			boolean supportDonation = jsonobj.getBoolean("supportDonation");
			JSONObject donationOption = jsonobj.getJSONObject("donationOption");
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
			
			// An empty or absent options array still gives an empty reward list. supportCustom
			// comes from donationOption, not from the top level.
			content.setSupportDonation(supportDonation);
			content.setSupportCustom(supportCustom);
			content.setDonationOption(rewardList);
			
			
			/**弹幕*/
			boolean supportBarrage = jsonobj.getBoolean("supportBarrage");
			content.setSupportBarrage(supportBarrage);
			
			/**支付方式**/
			String payType = jsonobj.getString("payType");
			content.setPayType(payType);
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception while reading, even one late field such as payType, discards everything
		// parsed so far and returns null. Callers must handle both an empty Content for empty
		// input and null on a failed parse.
		return null;
	}

	
	/**
	 * 直播间在线抽奖列表
	 */
	public static List<Content> listDrawRaffle(String json) {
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
					// Every entry is tagged LOTTERY with lottery type 1, whatever raffleType the
					// server sends.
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
		// There is no empty-input check here. filterData receives the string as given, and any
		// exception yields null.
		try {
			Content content = new Content();
			JSONObject raffle = filterData(json);
			int id  = raffle.getInt("id");
			content.setId(id);
			// The same id is stored both as id and as contentId.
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
		// Empty input gives an empty Content. A failed parse gives null.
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
			// The server's coins value is stored as the award count.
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
		// Empty input gives an empty list. A failed parse gives null, not a partial list.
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
		// Only the raffle id and the remaining count are read. A failed parse returns null.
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
					// The image array is turned back into text because parseImgList takes a
					// string.
					String imglists = imglist.toString();
					content.setImages(parseImgList(imglists));
					contentList.add(content);
				}
					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On a failure part-way through, this returns the items parsed before the bad entry, not
		// an empty list. The declared JSONException is never thrown, because every exception is
		// caught.
		return contentList;
	}

	
	/**
	 * 热搜词
	 */
	public static List<Content> listHotSearchWord(String json)
			throws JSONException {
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

		// Like searchContent, a failing entry leaves the earlier words in the returned list.
		return hotWords;
	}

	
	/**
	 * 视频内容
	 */
	public static Content getVideoContentById(String json) {
		Content content = new Content();
		if (TextUtils.isEmpty(json)) {
			return content;
		}
		try {
			JSONObject jsonobj = filterData(json);
			// Keeps the text of the filtered object, not the raw response.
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
			// allowComment defaults to true when the key is absent, so comments stay enabled for
			// responses without it.
			boolean allowComment = true;
			if (jsonobj.has("allowComment")) {
				allowComment = jsonobj.getBoolean("allowComment");
			}
			content.setIsAllowComment(allowComment);

			jsonobj.getInt("contentType");
			int isCollect = jsonobj.getInt("isCollect");

			// editorName, reporter and source fall back to an empty string when their keys are
			// missing.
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
						// Each segment keeps its own list of bitrate streams. A segment with no
						// playUrls still gets an empty list, not null.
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
		// This method never returns null. On failure it returns the Content filled up to the field
		// that failed.
		return content;
	}

	
	/**
	 * 地方台频道列表
	 */
	public static ArrayList<Channel> listChannel(String json) {
		ArrayList<Channel> channelList = new ArrayList<Channel>();
		if (TextUtils.isEmpty(json)) {
			return channelList;
		}
		try {
			// Channel and schedule responses are parsed directly with new JSONObject, without
			// filterData.
			JSONObject jObject = new JSONObject(json);
			JSONArray videoChannelList = jObject.getJSONArray("videoList");
			// Both arrays are fetched before either is parsed. If audioList cannot be read, no
			// channels are returned, not even the video ones.
			JSONArray audioChannelList = jObject.getJSONArray("audioList");

			// Video channels are appended first with type 1, then audio channels with type 2. So
			// all video entries precede all audio entries in the list.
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
					// Only channel streams carry the isdefault flag, and they read the key
					// streamURL.
					stream.setIsdefault(streamObj.getBoolean("isdefault"));
					stream.setPlayUrl(streamObj.getString("streamURL"));
					list.add(stream);
				}
			}

			// All setters run after every value has been read. So a read that fails leaves the
			// returned Channel as the empty default, not half filled.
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
		List<Program> list = new ArrayList<Program>();
		if (TextUtils.isEmpty(json)) {
			// Empty input returns null here, not an empty list as the sibling parsers do. A parse
			// failure instead returns the programs read before it.
			return null;
		}
		try {
			JSONObject jobj = new JSONObject(json);
			int id = jobj.getInt("id");
			jobj.getString("date");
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
					// Every program in the list shares one Channel instance, and that Channel
					// holds only the id.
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
					// Program streams read the key streamUrl and set no default flag, unlike the
					// channel streams.
					stream.setPlayUrl(sobj.getString("streamUrl"));
					list.add(stream);
				}
			}
			// The name is stored only after the stream list is parsed. A failure anywhere returns
			// the empty Program.
			pro.setName(name);
			pro.setStreamList(list);
			return pro;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pro;
	}

	
}
