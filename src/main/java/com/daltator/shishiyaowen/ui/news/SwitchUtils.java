/*
 * Static converters from the news reply beans (SuperNewBean and its nested ListBean) and from
 * ContentBean into the Content and MeidaListBean objects used by the UI. Each call builds new
 * result objects field by field. Images are rebuilt as Image pairs of small and big URL. The
 * subscription overload of listBeanToMediaList also writes the chosen subscribe state back into
 * the source beans and puts the list back on the given SuperNewBean.
 */
package com.daltator.shishiyaowen.ui.news;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.ContentBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchUtils {

    /**
     * 将ListBean转换成Content
     */
    public static List<Content> bannerListToContentList(List<SuperNewBean.ListBean> list) {

        List<Content> contentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SuperNewBean.ListBean superNewBean = list.get(i);
            Content content = new Content();
            content.setId(superNewBean.getId());
            content.setContentId(superNewBean.getContentId());
            content.setTitle(superNewBean.getTitle());
            content.setContentType(superNewBean.getContentType());
            content.setSubtitle(superNewBean.getSubtitle());
            content.setCommentCount(superNewBean.getCommentCount());
            content.setPublishTime(superNewBean.getAppPublishTime());
            content.setSource(superNewBean.getSource());
            content.setSummary(superNewBean.getSummary());
            List<SuperNewBean.ListBean.ImgListBean> imgListBean = superNewBean.getImgList();
            // A null image list leaves the Content's images unset, while an empty one sets an
            // empty list.
            if (imgListBean != null) {
                ArrayList<Image> images = new ArrayList<>();
                for (int j = 0; j < imgListBean.size(); j++) {
                    SuperNewBean.ListBean.ImgListBean bean = imgListBean.get(j);
                    String url = bean.getUrl();
                    String bigUrl = bean.getBigUrl();
                    images.add(new Image(url,bigUrl));
                }
                content.setImages(images);
            }

            contentList.add(content);
        }

        return contentList;
    }

    /**
     * Gives a single ListBean the same field mapping that bannerListToContentList gives each
     * element.
     */
    public static Content beanToContent(SuperNewBean.ListBean superNewBean) {

        Content content = new Content();
        content.setId(superNewBean.getId());
        content.setContentId(superNewBean.getContentId());
        content.setTitle(superNewBean.getTitle());
        content.setContentType(superNewBean.getContentType());
        content.setSubtitle(superNewBean.getSubtitle());
        content.setCommentCount(superNewBean.getCommentCount());
        content.setPublishTime(superNewBean.getAppPublishTime());
        content.setSource(superNewBean.getSource());
        content.setSummary(superNewBean.getSummary());
        List<SuperNewBean.ListBean.ImgListBean> imgListBean = superNewBean.getImgList();
        if (imgListBean != null) {
            ArrayList<Image> images = new ArrayList<>();
            for (int j = 0; j < imgListBean.size(); j++) {
                SuperNewBean.ListBean.ImgListBean bean = imgListBean.get(j);
                String url = bean.getUrl();
                String bigUrl = bean.getBigUrl();
                images.add(new Image(url,bigUrl));
            }
            content.setImages(images);
        }

        return content;
    }


    /**
     * Unlike the ListBean mappings, source is taken from reporter, fromFlag becomes
     * isSpecialContent, and image count and duration are copied.
     */
    public static Content superNewBeanToContent(SuperNewBean superNewBean) {

        Content content = new Content();
        content.setId(superNewBean.getId());
        content.setContentId(superNewBean.getContentId());
        content.setContentType(superNewBean.getContentType());
        content.setTitle(superNewBean.getTitle());
        content.setSubtitle(superNewBean.getSubtitle());
        content.setCommentCount(superNewBean.getCommentCount());
        content.setPublishTime(superNewBean.getAppPublishTime());
        content.setImgCount(superNewBean.getImgCount());
        content.setIsSpecialContent(superNewBean.getFromFlag());
        content.setSource(superNewBean.getReporter());
        content.setSummary(superNewBean.getSummary());
        content.setDuration(superNewBean.getDuration()); //时长
        SuperNewBean.PlayUrlBean playUrlBean = superNewBean.getPlayUrl();
        // Play info is attached only when the bean carries a play URL object.
        if (playUrlBean != null) {
            PlayInfoBean playInfoBean = new PlayInfoBean();
            playInfoBean.setPlayUrl(playUrlBean.getPlayUrl());
            playInfoBean.setVideoHeight(playUrlBean.getVideoHeight());
            playInfoBean.setVideoWidth(playUrlBean.getVideoWidth());
            content.setPlayInfoBean(playInfoBean);
        }
        List<SuperNewBean.ImgListBeanX> imgListBean = superNewBean.getImgList();
        if (imgListBean != null) {
            ArrayList<Image> images = new ArrayList<>();
            for (int j = 0; j < imgListBean.size(); j++) {
                SuperNewBean.ImgListBeanX bean = imgListBean.get(j);
                String url = bean.getUrl();
                String bigUrl = bean.getBigUrl();
                images.add(new Image(url,bigUrl));
            }
            content.setImages(images);
        }

        return content;
    }

    /**
     * listBean -》MeidaListBean
     */
    public static List<MeidaListBean> listBeanToMediaList(List<SuperNewBean.ListBean> list) {

        List<MeidaListBean> meidaListBeans = new ArrayList<>();
        if(null == list) return meidaListBeans;
        for (int i = 0; i < list.size(); i++) {
            SuperNewBean.ListBean listBean = list.get(i);
            MeidaListBean meidaListBean = new MeidaListBean();
            meidaListBean.setId(listBean.getId());
            meidaListBean.setName(listBean.getName());
            meidaListBean.setBrowseNum(listBean.getBrowseNum());
            meidaListBean.setCategoryId(listBean.getCategoryId());
            meidaListBean.setIntroduce(listBean.getIntroduce());
            meidaListBean.setLconImagePath(listBean.getLconImagePath());
            meidaListBean.setIsSubscribe(listBean.getIsSubscribe());
            meidaListBeans.add(meidaListBean);
        }
        return meidaListBeans;
    }



    /**
     * listBean -》MeidaListBean，同时按订阅变化更新订阅状态
     */
    public static List<MeidaListBean> listBeanToMediaList(List<SuperNewBean.ListBean> list,int subId,int isSub,int isMore,List<MeidaListBean> meidaListBeans,SuperNewBean newBean) {

        List<MeidaListBean> list1 = new ArrayList<>();
        // A null list returns before newBean is touched; in every other case newBean must not be
        // null.
        if(null == list) return list1;
        if(1== isMore){//列表数据
            for (int i = 0; i < list.size(); i++) {
                SuperNewBean.ListBean listBean = list.get(i);
                MeidaListBean meidaListBean = new MeidaListBean();
                meidaListBean.setId(listBean.getId());
                meidaListBean.setName(listBean.getName());
                meidaListBean.setBrowseNum(listBean.getBrowseNum());
                meidaListBean.setCategoryId(listBean.getCategoryId());
                meidaListBean.setIntroduce(listBean.getIntroduce());
                meidaListBean.setLconImagePath(listBean.getLconImagePath());
                if(meidaListBeans !=null && meidaListBeans.size()>0){
                    for (int j = 0; j < meidaListBeans.size(); j++) {
                        if(meidaListBeans.get(j).getId() ==listBean.getId()){
                            meidaListBean.setIsSubscribe(meidaListBeans.get(j).getIsSubscribe());
                            listBean.setIsSubscribe(meidaListBeans.get(j).getIsSubscribe());//同步订阅列表中的订阅状态
                        }
                    }
                }else {
                    meidaListBean.setIsSubscribe(listBean.getIsSubscribe());
                }
                list1.add(meidaListBean);
            }
        }else  { //具体订阅数据
            for (int i = 0; i < list.size(); i++) {
                SuperNewBean.ListBean listBean = list.get(i);
                MeidaListBean meidaListBean = new MeidaListBean();
                meidaListBean.setId(listBean.getId());
                meidaListBean.setName(listBean.getName());
                meidaListBean.setBrowseNum(listBean.getBrowseNum());
                meidaListBean.setCategoryId(listBean.getCategoryId());
                meidaListBean.setIntroduce(listBean.getIntroduce());
                meidaListBean.setLconImagePath(listBean.getLconImagePath());
                // A subId of 0 means no item is changed.
                if(subId !=0 && subId == listBean.getId()){
                    meidaListBean.setIsSubscribe(isSub);
                    listBean.setIsSubscribe(isSub);//具体订阅返回刷新状态
                }else {
                    meidaListBean.setIsSubscribe(listBean.getIsSubscribe());
                }

                list1.add(meidaListBean);
            }

        }

        // The same list, now holding the updated subscribe states, is set back on newBean.
        newBean.setList(list);
        return list1;
    }





    /**
     * Every result has isSpecialContent 2 and takes its source from editor; comment count is not
     * copied. Content type 5 gets one image from smallPicUrl, type 6 gets one image per picture in
     * picList, and other types get none. In each image the same URL is used for small and big.
     */
    public static List<Content> mediaDetialContetnBeanListToContentList(List<ContentBean> list) {

        List<Content> contentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ContentBean contentBean = list.get(i);
            Content content = new Content();
            content.setId(contentBean.getId());
            content.setContentId(contentBean.getContentId());
            content.setTitle(contentBean.getTitle());
            content.setContentType(contentBean.getContentType());
            content.setSubtitle(contentBean.getSubtitle());
            content.setPublishTime(contentBean.getPublishTime());
            content.setSource(contentBean.getEditor());
            content.setSummary(contentBean.getSummary());
            content.setIsSpecialContent(2);
            if(content.getContentType() ==5){
                ArrayList<Image> images = new ArrayList<>();
                String url = contentBean.getSmallPicUrl();
                images.add(new Image(url,url));
                content.setImages(images);
            }
            if(content.getContentType() ==6){
                List<ContentBean.PicListBean> imgListBean = contentBean.getPicList();
                // A null picture list leaves type-6 content without images.
                if(imgListBean !=null){
                    ArrayList<Image> images = new ArrayList<>();
                    for (int j = 0; j < imgListBean.size(); j++) {
                        String url = imgListBean.get(j).getUrl();
                        images.add(new Image(url,url));
                    }
                    content.setImages(images);
                }

            }

            contentList.add(content);
        }
        return contentList;
    }



}
