/*
 * Sends a title, description, link and thumbnail to WeChat chat or moments through the WeChat open
 * SDK. The two scene methods differ only in the scene constant they pass to shareToWX. shareToWX
 * creates and registers an API instance on every call, builds and sends one request, then
 * unregisters. Failures are caught and printed, so callers get no result.
 */
package com.daltator.shishiyaowen.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享到微信
 */
public class WeChatUtil implements ImageLoaderInterface{
	private Context context;
	private String appId;

	/**
	 * Uses the fixed app ID in the string below.
	 */
	public WeChatUtil(Context context) {
		this(context,"YOUR_WECHAT_APP_ID");
	}

	public WeChatUtil(Context context, String appId) {
		this.context =context;
		this.appId = appId;
	}

	/**
	 * 分享内容到微信的聊天界面
	 * @param title	分享的标题
	 * @param subTitle 分享的描述，为空时使用标题
	 * @param linkUrl 在点击分享后，会到这个linkUrl
	 * @param loadedImage 分享的图片
	 */
	public void shareToWXSceneSession(String title, String subTitle, String linkUrl, Bitmap loadedImage) {
		shareToWX(title, subTitle, linkUrl, loadedImage,
				SendMessageToWX.Req.WXSceneSession);
	}
	/**
	 * 分享内容到微信的朋友圈
	 * @param title	分享的标题
	 * @param subTitle 分享的描述，为空时使用标题
	 * @param linkUrl 在点击分享后，会到这个linkUrl
	 * @param loadedImage 分享的图片
	 */
	public void shareToWXSceneTimeline(String title, String subTitle, String linkUrl, Bitmap loadedImage) {
		shareToWX(title, subTitle, linkUrl, loadedImage,
				SendMessageToWX.Req.WXSceneTimeline);
	}

	/**
	 * body serves as the title and, when there is no link, as the text. A non-null linkUrl makes
	 * it a webpage share; an empty description falls back to body.
	 */
	public void shareToWX(String body, String subTitle, String linkUrl,
			Bitmap loadedImage, int wxScene) {
		try {
			IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
			// A missing app or a failed registration throws into the catch below, so nothing is
			// sent.
			if (!api.isWXAppInstalled()) {
				throw new Exception("微信未安装!");
			}
			if (!api.registerApp(appId)) {
				throw new Exception("微信API注册失败!");
			}
			WXMediaMessage msg = new WXMediaMessage();
			//有链接时分享网页，否则分享文本
			if (linkUrl != null) {
				msg.mediaObject = new WXWebpageObject(linkUrl);
			} else {
				WXTextObject textObj = new WXTextObject();
				textObj.text = body;
				msg.mediaObject = textObj;
			}
			msg.title = body;
			if (!TextUtils.isEmpty(subTitle)) {
				msg.description = subTitle;
			} else {
				msg.description = body;
			}
			if (loadedImage != null) {
				// The thumbnail is scaled to 100 by 100 pixels before conversion to bytes.
				msg.thumbData = Utils.bmpToByteArray(Bitmap.createScaledBitmap(loadedImage, 100, 100, true), true);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("web");
			req.message = msg;
			req.scene = wxScene;
			api.sendReq(req);
			api.unregisterApp();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns the type followed by the current time in milliseconds, or only the time when type is
	 * null.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
