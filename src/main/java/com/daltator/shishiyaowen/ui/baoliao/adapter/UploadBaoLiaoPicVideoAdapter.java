/*
 * Works like the image upload adapter, but uses a video item layout in which a single ImageView
 * holds either the picture or the video frame. View type 1 shows a picked file, and type 11 is the
 * add tile that convert leaves as inflated. For images it hides the play flag and set-cover
 * button. For videos it shows both and draws the cover from setCoverphotosVideo, or otherwise a
 * thumbnail built from the video. Each bound item receives its row's progress TextView through
 * setTvBar.
 */
package com.daltator.shishiyaowen.ui.baoliao.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.baoliao.bean.MyFile;
import com.daltator.shishiyaowen.ui.medicalcircle.utils.OnClickLimitListener;
import com.daltator.shishiyaowen.utils.GlideUtils;

import java.util.List;

public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile,BaseViewHolder> {

    private String coverphotosVideo;
    private OnClickLimitListener clickListenerCove;
    public UploadBaoLiaoPicVideoAdapter(List<MyFile> datas) {
        super(datas);
        // Type-1 rows use the video item layout, unlike the image adapter.
        addItemType(1,R.layout.baoliao_selected_file_item_video);
        addItemType(11,R.layout.add_img_item);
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
                ImageView iv_image= helper.getView(R.id.image);
                ImageView iv_playFlag= helper.getView(R.id.iv_play_flag);
                TextView tvBar = helper.getView(R.id.tvBar);
                TextView tv_setCover = helper.getView(R.id.tv_setcover);
                item.setTvBar(tvBar);
                if( item.getFileType() == 1 ){//是图片
                    iv_playFlag.setVisibility(View.GONE);
                    // Hiding the button matters because a recycled row may previously have shown a
                    // video, where the button was visible.
                    tv_setCover.setVisibility(View.GONE);
                    GlideUtils.loaderImage(mContext,item.getAbsolutePath(),iv_image);
                }else if( item.getFileType() == 3){//是视频
                    iv_playFlag.setVisibility(View.VISIBLE);
                    tv_setCover.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(coverphotosVideo)){
                        // One cover path serves every video row; an empty value falls through to a
                        // frame extracted from the file.
                        iv_image.setImageBitmap(BitmapFactory.decodeFile(coverphotosVideo));
                    }else {
                        Bitmap b = ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                        iv_image.setImageBitmap(b);
                    }
                    if(clickListenerCove != null) {
                        // The path tag is how the shared cover listener learns which video was
                        // tapped; without a path no listener is attached.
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
