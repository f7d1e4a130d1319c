/*
 * Feeds a multi-type quick adapter with the files picked for a report upload. Items of type 1 use
 * the selected-file layout, and type 11 uses the add tile, which convert leaves as inflated. For a
 * type-1 row it gives the row's progress TextView to the MyFile, so upload progress can later be
 * written into that row. It then shows either an image preview, or a video frame taken from the
 * cover file set with setCoverphotosVideo, falling back to a thumbnail built from the video. The
 * set-cover button carries the file's path as its tag and triggers the listener from
 * setClickListenerCove.
 */
package com.daltator.shishiyaowen.ui.baoliao.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.baoliao.bean.MyFile;
import com.daltator.shishiyaowen.ui.medicalcircle.utils.OnClickLimitListener;
import com.daltator.shishiyaowen.utils.GlideUtils;

import java.util.List;

public class UploadBaoLiaoPicImageAdapter extends BaseMultiItemQuickAdapter<MyFile,BaseViewHolder> {

    private String coverphotosVideo;
    private OnClickLimitListener clickListenerCove;
    public UploadBaoLiaoPicImageAdapter(List<MyFile> datas) {
        super(datas);
        // The quick adapter chooses the layout from each item's reported type, so 1 and 11 must
        // match the types the MyFile items give.
        addItemType(1,R.layout.baoliao_selected_file_item);
        addItemType(11,R.layout.add_img_item);
        // An empty string means no cover has been chosen, and convert then builds a frame from the
        // video itself.
        coverphotosVideo = "";
    }

    public void setClickListenerCove(OnClickLimitListener clickListenerCove) {
        this.clickListenerCove = clickListenerCove;
    }

    public void setCoverphotosVideo(String coverphotosVideo) {
        this.coverphotosVideo = coverphotosVideo;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile item) {

        switch (helper.getItemViewType()){
            case 1:
                RelativeLayout relImage= helper.getView(R.id.rel_image);
                RelativeLayout relVideo = helper.getView(R.id.rel_video);
                ImageView iv_image= helper.getView(R.id.image);
                ImageView iv_imageVideo= helper.getView(R.id.image_video);
                ImageView iv_playFlag= helper.getView(R.id.iv_play_flag);
                TextView tvBar = helper.getView(R.id.tvBar);
                TextView tv_setCover = helper.getView(R.id.tv_setcover);
                // Handing the view to the item lets progress updates reach this row without
                // rebinding it.
                item.setTvBar(tvBar);
                // Type 1 is an image and type 3 a video. Any other type leaves the visibilities
                // left over from the row's previous use.
                if( item.getFileType() == 1 ){//是图片
                    iv_playFlag.setVisibility(View.GONE);
                    relImage.setVisibility(View.VISIBLE);
                    relVideo.setVisibility(View.GONE);
                    GlideUtils.loaderImage(mContext,item.getAbsolutePath(),iv_image);
                }else if( item.getFileType() == 3){//是视频
                    iv_playFlag.setVisibility(View.VISIBLE);
                    tv_setCover.setVisibility(View.VISIBLE);
                    relImage.setVisibility(View.GONE);
                    relVideo.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(coverphotosVideo)){
                        // The cover path is one field for the whole adapter, so every video row
                        // shows the same cover. The file is decoded at full size on the calling
                        // thread.
                        iv_imageVideo.setImageBitmap(BitmapFactory.decodeFile(coverphotosVideo));
                    }else {
                        // The frame is extracted synchronously at micro size; if extraction fails
                        // the bitmap is null and the view is cleared.
                        Bitmap b = ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                        iv_imageVideo.setImageBitmap(b);
                    }
                    if(clickListenerCove != null) {
                        // The listener is attached only when the path is non-empty. The tag lets
                        // one shared listener tell which file's cover to set.
                        if(!TextUtils.isEmpty(item.getPath())){
                            tv_setCover.setTag(item.getPath());
                            tv_setCover.setOnClickListener(clickListenerCove);
                        }
                    }
                }
                break;
        }

    }
    public void showAdd(){

    }
    public void HideAdd(){
        List<MyFile> myFiles = getData();
        myFiles.size();
    }

}
