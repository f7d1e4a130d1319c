package com.daltator.shishiyaowen.api;

import android.text.TextUtils;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.bean.Special;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.styletype.TemplateStyle;
import com.daltator.shishiyaowen.ui.integral.bean.Order;
import com.daltator.shishiyaowen.ui.integral.bean.Product;
import com.daltator.shishiyaowen.ui.liveroom.bean.Flower;
import com.daltator.shishiyaowen.ui.liveroom.bean.LiveRoomTabBean;
import com.daltator.shishiyaowen.ui.liveroom.bean.Reward;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn response text into beans. Return conventions differ by method: some
 * give null on empty input, others an empty bean or list. On a parse failure most return whatever
 * was filled before the failing key.
 */
@SuppressWarnings("deprecation")
public class JsonParser {
	
	
	
	/*--------------------------------------------Product----------------------------------------*/
	/**
	 * 获取商品详情
	 */
	public static Product getCommodityDetailed(String result){
		if(TextUtils.isEmpty(result)){
			return new Product();
		}
		Product commodity=new Product();
		try {
			// Fields are set in order, so a failure part-way returns a Product with the earlier
			// fields filled and the rest at defaults. Empty input gives a fresh Product, never
			// null.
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
		if(TextUtils.isEmpty(result)){
			return null;
		}
		JSONArray list;
		List<Order> orders=new ArrayList<Order>();
		try {
			JSONObject data=filterData(result);
			 list=data.getJSONArray("list");
			// The null check turns a missing array into an empty result instead of an exception.
			// Only JSONException is caught, so orders added before a failure are returned.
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
		if(TextUtils.isEmpty(result)){
			return new Order();
		}
		// Empty input gives a fresh Order rather than null, unlike listOrderFormByMerchantId,
		// which returns null.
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
				// The type is parsed as an int only when its string form is non-empty. Otherwise
				// the Flower keeps its default type.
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
		if(TextUtils.isEmpty(result)){
			return new TemplateStyle();
		}
		try {
			TemplateStyle templateStyle=new TemplateStyle();
			JSONObject data=filterData(result);
			// Empty input yields a default TemplateStyle, but a parse failure returns null.
			// Callers must handle both.
			JSONObject o=data.getJSONObject("templateStyle");
			templateStyle.setStyle(o.getString("style"));
			return templateStyle;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Same as getTemplateStyle, but the "theme" value is stored through setStyle. Callers read it
	 * from the style field.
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
		// The list is created before the empty check, so this method never returns null. A failure
		// part-way returns the tabs parsed so far.
		List<LiveRoomTabBean> tables = new ArrayList<>();
		if (TextUtils.isEmpty(result)) {
			return tables;
		}
		try {
			JSONObject jsonObject = filterData(result);
			JSONArray jsonArray = jsonObject.getJSONArray("tabPages");
			// Any exception here, including a missing tabPages array, is caught below and yields
			// the tabs read so far.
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
			
    		// The header values above are read before this loop, because the loop reuses j for
    		// each category. Reading them afterwards would pick up keys from the last category
    		// instead.
    		JSONArray ja=j.getJSONArray("list");
    		if(!isEmptyJSONArray(ja)){
				for(int i=0;i<ja.length();i++){
					j=ja.getJSONObject(i);
					Column contentClassify=new Column();
					contentClassify.setId(j.getInt("id"));//类别Id
	        		contentClassify.setName(j.getString("name"));//类别名称
	        		contentClassifies.add(contentClassify);
				}
    		}
			// The header fields are applied only after every category parsed. A failure anywhere
			// leaves the returned Special with no title, image or share link, though it is still
			// non-null.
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
		if(TextUtils.isEmpty(data)){
    		return null;
    	}
		JSONArray ja=null;
		List<Content> contents=null;
		try {
			JSONObject j = filterData(data);
			ja = j.getJSONArray("list");
			// Returns null rather than an empty list when the list has no entries, as well as for
			// empty input.
			if (isEmptyJSONArray(ja)) {
				return contents;
			}
			contents =new ArrayList<Content>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject j1 = ja.getJSONObject(i);
				// These keys are required. If any one fails, this item and all later items are
				// dropped, and the items already added are still returned.
				int originalId = j1.getInt("originalId");
				int contentId = j1.getInt("id");
				String publishTime = j1.getString("appPublishedTime");
				String title=j1.getString("title");
				String imgUrl=j1.getString("listThumbnail");
				int contentType=j1.getInt("contentType");
				
				int playCount=j1.getInt("hits");//浏览次数
				String source=j1.getString("source");
				String city = "";
				// Optional keys are guarded by has(), so a missing key keeps the default here (""
				// or 0) instead of ending the whole list.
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
				// Marks every item from this parser as special-topic content; 1 is the flag value
				// used here.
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
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		JSONArray imgs;
		List<Image> result=null;
		try {
			
			imgs=new JSONArray(data);
			// Null on empty input or an empty array. A failing entry stops parsing, and the images
			// already added are returned.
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
		if(TextUtils.isEmpty(result)){
    		return null;
    	}
		JSONArray premises;
		List<Content> questionnaires=null;
		try {
			JSONObject data=filterData(result);
			premises=data.getJSONArray("list");
			// Null when the list is empty or the input is empty. Callers must check for null
			// before iterating.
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
					// Every item is typed as a survey regardless of the response content.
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
		Content content=new Content();
		if(TextUtils.isEmpty(result)){
    		return content;
    	}
		try {
			JSONObject data=filterData(result);
			// Id and title are set as they are read. Everything else is set only after all reads
			// succeed, so a failure part-way leaves just id and title filled.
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
			content.setParticipantsNumber(participateNumber);
			content.setStatus(status);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	
	
}
