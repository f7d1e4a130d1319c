package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.bean.Special;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.Vote;
import com.daltator.shishiyaowen.bean.VoteItem;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON responses into app beans. Each method takes the raw response text and passes
 * it through filterData before reading keys. Any exception is printed and swallowed, so callers
 * see only the returned value.
 */
public class JsonParser {
	/** 解析专题内容页面 **/
	public static Special getSpecialContentById(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;// 过滤非法json
		}
		Special special = null;

		try {
			JSONObject json_ = filterData(json);
			int id = json_.getInt("id");
			int countId = json_.getInt("contentId");
			String title = json_.getString("specialTitle");
			String publishTime = json_.getString("createTime");
			json_.getString("bigResouceUrl");
			String imgUrl = json_.getString("imgUrl");
			String introduction = json_.getString("introduction");
			// The key is read as spelled, "shareUlr"; it has to match the response exactly.
			String shareUrl = json_.getString("shareUlr");
			int contentType = json_.getInt("contentType");

			// The Special is built before the columns are read. An exception in any column or
			// content keeps it with the columns parsed so far, and the rest are dropped.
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
				// The list is attached before it is filled, so a failure leaves the columns
				// already added in place.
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
							
							// Keys checked with has() are optional and default to "" or 0. Every
							// other key is required, and a missing one aborts parsing of the whole
							// special.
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
							// countId is the special's own contentId, stamped on every content so
							// it can be tied back to this special.
							content.setCountId(countId);
							content.setContentType(type);
							content.setStyleType(styleType);
							content.setSpecialType(specialType);
							
							content.setCommentCount(commentCount);
							content.setPlayCount(playCount);
							
							content.setTitle(contentTitle);
							content.setSummary(introduction_);
							
							// Everything parsed here is flagged as special content with 1.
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
							// The part count reuses playCount, since the response has no separate
							// part count for these entries.
							content.setPartCount(playCount);
							
							// The content is added before its images are parsed. If imgList fails,
							// the content stays in the list without images, and parsing stops
							// there.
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
			// Same "shareUlr" key as in the special response.
			String shareUrl = jsonObject.getString("shareUlr");
			String subtitle = jsonObject.getString("subtitle");
			int points = jsonObject.getInt("points");
			boolean isAllowComment = jsonObject.getBoolean("allowComment");
			int isCollect = jsonObject.getInt("isCollect");

			// The Content is created before images and related items are read, so a failure there
			// returns it partly filled instead of null.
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
					// Each image keeps a reference back to its gallery Content.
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
					int type_ = jsonObject_.getInt("fromFlag");
					String title_ = jsonObject_.getString("title");
					String imgUrl_ = jsonObject_.getString("imgUrl");

					content.setId(id_);
					content.setContentId(contentId_);
					// fromFlag is stored as the special-content flag of each related item.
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
		

		// Returns null both for empty input and for an empty list, so callers must treat null as
		// "no comments".
		if (TextUtils.isEmpty(json)) {
			return null;// 过滤非法json
		}

		List<Comment> comments = null;

		// Only JSONException is caught here. Any other runtime exception reaches the caller,
		// unlike the other parsers, which catch Exception.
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

		// Stays null when the list is missing or empty.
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
		// There is no empty-input check; an empty or bad string ends in the catch and returns
		// null. The fields live under the nested "data" object.
		Vote vote = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONObject jsonObject_ = jsonObject.getJSONObject("data"); 
			int id = jsonObject_.getInt("id");
			String title = jsonObject_.getString("title");
			String ballotImagePath = jsonObject_.getString("ballotImagePath");
			String description = jsonObject_.getString("description");
			String subtopicTitle_ = jsonObject_.getString("subtopicTitle");  
			// Voting is allowed only when status equals 1.
			boolean isAllowVote = jsonObject_.getInt("status",1)==1;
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
			// Only multipleChoise 1 means multiple choice; any other value is treated as single.
			vote.setType(multipleChoise==1?Vote.Type.multiple:Vote.Type.single);
			vote.setDrawRaffleId(drawRaffleId);
			vote.setMultiselectNumber(multiselectNumber);
			
			// Vote fields are already set, so a failure in the item list returns the Vote with
			// only the items parsed so far.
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
					boolean isDefault_ = jsonO.getInt("isDefault")==1;
					
					VoteItem item = new VoteItem();
					item.setItemId(itemId);
					item.setTitle(itemTitle);
					item.setImage(imagePath_);
					item.setCount(count_);
					item.setIsDefault(isDefault_);
					// Percent is truncated, not rounded. For example, amount 3 of count 8 gives
					// 37.5, stored as 37. If count is 0, 0/0f is NaN and casts to 0, while a
					// positive amount over 0 is Infinity and casts to Integer.MAX_VALUE.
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
		// The Vote is created before parsing, so this method never returns null. On bad input it
		// returns a Vote holding only the fields set before the failure.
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
					// Each item's share is taken against the top-level "count", not the vote's
					// "total". For example, 1 of 4 gives 25. Here too a count of 0 yields 0 or
					// Integer.MAX_VALUE through the float cast.
					item.setPercent((int)((count_/(float)count)*100));
					
					voteItems.add(item);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vote;
	}

	public static int addBallotData(String json) { 
		// Returns the server's "suc" value, or 0 for empty input or any parse failure.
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
		
		// Empty input gives an empty list, but a parse failure gives null, so callers must handle
		// both.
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
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<Content>();// 过滤非法json
		}

		try {
			List<Content> contents = new ArrayList<Content>();
			JSONObject jsonObject = filterData(json);
			JSONArray rooms = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(rooms)) {
				for (int i = 0; i < rooms.length(); i++) {
					// Tags reuse Content, with the tag id as the id and the label as the title.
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
		// Empty input gives a blank Comment; a parse failure gives null.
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
			// The guest description is carried in the comment text field.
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
		// Empty input gives an empty list; a parse failure gives null.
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
					// Two ids cross over here. The numeric "id" goes into the speech id, and the
					// string "speechId" goes into the comment id.
					comment.setSpeechId(object.getInt("id"));
					comment.setMemberImg(object.getString("guestImgUrl"));
					comment.setRoleName(object.getString("roleName"));
					comment.setCreateTime(object.getString("createTime"));
					comment.setText(object.getString("text"));
					comment.setTopCount(object.getInt("topCount"));
					comment.setId(object.getString("speechId"));
					comment.setCommentCount(object.getInt("speechCommentCount"));

					JSONArray pictures = object.getJSONArray("pictureList");
					// The picture list is always set, empty when there are no pictures, so it is
					// never null on a parsed comment.
					List<String> pictureList = new ArrayList<String>();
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

}
