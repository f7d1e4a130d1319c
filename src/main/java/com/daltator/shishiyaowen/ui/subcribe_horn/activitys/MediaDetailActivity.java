/*
 * Shows one media outlet's profile (name, subscriber count, introduction, round icon and follow
 * button) above a paged list of its contents. initViews reads the "id" and "position" extras, sets
 * up the list, the pull-to-refresh and load-more listeners, and requests the profile. updateViews
 * fetches the outlet's categories; when that stream completes it builds a
 * MediaContetnListPresenter for the first category, and the presenter reports back through
 * loadData, loadMoreData and NoMoreData. The follow button toggles the subscription, redraws
 * itself, stores an activity result and posts a MySubcribeEvent.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.hepler.MediaSubHandler;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoShare;
import com.daltator.shishiyaowen.ui.base.CallbackInterface1;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.SwitchUtils;
import com.daltator.shishiyaowen.ui.news.adapter.NewsListAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaTabPagerAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaCateDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaTabBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.evenbus.MySubcribeEvent;
import com.daltator.shishiyaowen.ui.subcribe_horn.persenter.MediaContetnListPresenter;
import com.daltator.shishiyaowen.ui.subcribe_horn.view.ILoadListView;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.view.CircleImageView;
import com.daltator.shishiyaowen.view.ItemDivider;
import com.mvp.library.helper.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MediaDetailActivity extends MvpBaseActivity implements ILoadListView{

    private static final String TAG = MediaDetailActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.sub)
    TextView subState;
    @BindView(R.id.media_desc)
    TextView media_descTV;
    @BindView(R.id.media_anthor_title)
    TextView media_anthor_title;
    @BindView(R.id.tv_sub_num)
    TextView tv_sub_num;
    @BindView(R.id.media_photo)
    CircleImageView media_photo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private LinearLayoutManager linearLayoutManager;
    private MediaTabPagerAdapter pageAdapter;

    List<MediaTabBean> mTabList =new ArrayList<>();

    /**
     * Id of the outlet's first content category. It stays 0 until a non-empty category list
     * arrives and is passed to the presenter as a string.
     */
    private int cateMid;
    /**
     * Taken from the "id" extra. It is 0 when the extra is missing, and every request is then made
     * for id 0.
     */
    private int mediaId;
    /**
     * Null until the profile request delivers data, and while it is null the follow and share
     * buttons do nothing.
     */
    private MediaDetialsDataBean mDataBean;

    /**
     * Index from the "position" extra, returned unchanged in the activity result so the caller can
     * match the result to its row.
     */
    private  int position;

    private NewsListAdapter adapter;
    /**
     * Indexed directly by the item click listener, so each index must match a row position in the
     * adapter.
     */
    private List<Content> mContentList=new ArrayList<Content>();
    private Page page=new Page();






    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sub_media_detail;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Both extras default to 0 when absent.
        mediaId=getIntent().getIntExtra("id",0);

        position=getIntent().getIntExtra("position",0);
        setStatusBarColor(MediaDetailActivity.this);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        adapter=new NewsListAdapter(getContext(), mContentList);

        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos is used as an index into mContentList, so the adapter's rows must come from
                // this list in the same order.
                Content content = mContentList.get(pos);

                content.setFromFlag(0);
                OpenHandler.openContent(getContext(), content);
            }
        });
        // mPresenter stays null until getSelfContentCategoryList completes, so a pull before then
        // asks for the categories again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.getData(true);
                } else {
                    getSelfContentCategoryList(mediaId);
                }
            }
        });
        // Without a presenter there is nothing to load, so the footer is closed at once rather
        // than left spinning.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.getMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // The profile request runs on its own, apart from the category and list requests, so the
        // header can fill in before the list arrives.
        getMetailDetials(mediaId);
    }



    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored. Every call fetches the categories again, and when that completes
        // the presenter is replaced.
        getSelfContentCategoryList(mediaId);
    }


    private void getSelfContentCategoryList(int mediaId) {

        // The parameter map is sent empty, and the media id is sent as a string made by
        // concatenation.
        Map<String, Object> params = new HashMap<>();
        RetrofitHelper.getBaseApi().getSelfContentCategoryList(""+mediaId, params)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<MediaCateDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaCateDataBean datas) {

                        // only the first category is used
                        if(datas!=null){
                            // With a null or empty list cateMid keeps its previous value, which is
                            // 0 on the first load or the earlier category on a reload.
                            if(datas.getList()!=null&&datas.getList().size()>0){
                                for (int i=0;i<1;i++){
                                    // Example: a list whose entries have ids 7 and 9 sets cateMid
                                    // to 7.
                                    cateMid=datas.getList().get(i).getId();
                                    break;

                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends the pull indicator, because no presenter will be created to finish
                        // it on this failed request.
                        mRefreshLayout.finishRefresh();
                        ToastUtils.showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {
                        // The presenter is created in onComplete rather than onNext, so it exists
                        // even when no category came back. In that case it uses cateMid 0.
                        // onComplete is not called after onError, so the presenter waits for a
                        // pull. Each updateViews call replaces the presenter.
                        mPresenter =new MediaContetnListPresenter("",""+cateMid,MediaDetailActivity.this);
                        if (mPresenter != null) {
                            // The first load passes false, while a pull-to-refresh passes true.
                            mPresenter.getData(false);
                        }
                    }
                });
    }

    private void getMetailDetials(int mediaId) {

        Map<String, Object> params = new HashMap<>();
        RetrofitHelper.getBaseApi().getSelfMediaDetials(""+mediaId, params)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<MediaDetialsDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaDetialsDataBean mediaDetialsDataBean) {
                        // Returning here leaves mDataBean null, so follow and share stay inert.
                        if(mediaDetialsDataBean==null){
                            ToastUtils.showToast("异常");
                            return;
                        }
                        mDataBean= mediaDetialsDataBean;
                        titleTV.setText(""+mDataBean.getName());
                        media_anthor_title.setText(mediaDetialsDataBean.getName());
                        // Example: a subscribeNum of 12 shows as "粉丝12人".
                        tv_sub_num.setText("粉丝"+mediaDetialsDataBean.getSubscribeNum()+"人");
                        media_descTV.setText(""+mediaDetialsDataBean.getIntroduce());
                        // Loads the icon into the round image view, using the application context.
                        GlideUtils.loaderGlideCircleImageIC(getApplication(), mediaDetialsDataBean.getLconImagePath(),media_photo);

                        int isSubscribe=mediaDetialsDataBean.getIsSubscribe();
                        ininSubState(isSubscribe);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only logged, with no toast and no retry, so the header
                        // keeps its layout defaults.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Only the value 1 gives the followed label and the icon_type_color text. Any other value
     * gives the follow label in colorPrimary. The background is the same in both cases.
     */
    public void ininSubState(int state){
        if(state==1){
            subState.setText("已关注");//（1已订阅,0未订阅）
            subState.setBackgroundResource(R.drawable.common_round_shape_bg_write_btn);
            subState.setTextColor(getContext().getResources().getColor(R.color.icon_type_color));

        }else {
            subState.setText("关注");//（1已订阅,0未订阅）
            subState.setBackgroundResource(R.drawable.common_round_shape_bg_write_btn);
            subState.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

        }
    }

    @OnClick(R.id.sub)
    public void subClick(View view){
        // A user who is not logged in is sent to the login screen, and no request is made.
        if(!User.getInstance().isLogined()){
            OpenHandler.openUserLoginActivity(getContext());
        }else if(mDataBean!=null){
            // When result is false nothing changes: no redraw, no result and no event.
            MediaSubHandler.isSubscribe(mDataBean.getId(), new CallbackInterface1() {
                @Override
                public void onComplete(boolean result, int isSubscribe) {
                    if(result){
                        // nistate stays 0 unless isSubscribe is exactly 1. Example: an isSubscribe
                        // of 2 stores 0, posts 0 in the event, yet puts 2 in the intent.
                        int nistate=0;
                        if(isSubscribe==1){
                            mDataBean.setIsSubscribe(1);//关注了
                            nistate=isSubscribe;
                        }else {//取消关注
                            mDataBean.setIsSubscribe(0);//已取消
                        }
                        ininSubState(mDataBean.getIsSubscribe());
                        // Each successful toggle replaces the previous result, so the caller
                        // receives only the state from the last toggle.
                        Intent intent=new Intent();
                        intent.putExtra("isSubscribe",isSubscribe);
                        intent.putExtra("position",position);
                        intent.putExtra("cid",mDataBean.getId());
                        setResult(RESULT_OK,intent);

                        // Posted on the default EventBus, so other screens can update the state of
                        // this outlet.
                        MySubcribeEvent mySubcribeEvent=new MySubcribeEvent(mDataBean.getId(),nistate);
                        EventBus.getDefault().post(mySubcribeEvent);
                    }
                }
            });
        }

    }

    @OnClick(R.id.media_back)
    public void onMedia_back(View view){
        finish();
    }
    @OnClick(R.id.media_share)
    public void onShareViewClick(View view){
        // Sharing waits for the profile, because every share field is read from mDataBean, with
        // the icon path used as the image.
        if(mDataBean!=null){
            NewBaoLiaoShare baoLiaoShare=new NewBaoLiaoShare();
            baoLiaoShare.setId(mDataBean.getId());
            baoLiaoShare.setShareUrl(mDataBean.getShareUrl());
            baoLiaoShare.setShareTitle(mDataBean.getName());
            baoLiaoShare.setShareSubTitle(mDataBean.getIntroduce());
            baoLiaoShare.setShareImg(mDataBean.getLconImagePath());
            OpenHandler.openShareDialog(MediaDetailActivity.this,baoLiaoShare,0);
        }

    }

    /**
     * The raw List cast throws if the presenter passes anything other than a List. The converted
     * items replace the list, the whole list is redrawn and the pull indicator is closed.
     */
    @Override
    public void loadData(Object o) {
        List datas= (List) o;
        List<Content> contents= SwitchUtils.mediaDetialContetnBeanListToContentList(datas);
        mContentList.clear();
        mContentList.addAll(contents);
        adapter.notifyDataSetChanged();

        mRefreshLayout.finishRefresh();

    }

    @Override
    public void loadMoreData(Object o) {
        List datas= (List) o;
        // Captured before addAll so that the inserted range starts at the old end. Example: 20
        // rows plus 10 new ones gives notifyItemRangeInserted(20, 10).
        int lastPosition = this.mContentList.size();
        List<Content> contents= SwitchUtils.mediaDetialContetnBeanListToContentList(datas);

        this.mContentList.addAll(contents);

        mRefreshLayout.finishLoadMore();
        adapter.notifyItemRangeInserted(lastPosition, contents.size());

    }

    @Override
    public void NoMoreData() {
        // Puts the footer into its no-more-data state, after which load-more no longer triggers.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Opens a reduced copy of the tapped content that keeps only its type, id and title, with the
     * special-content flag set to 2. It returns quietly when the entry is null.
     */
    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Content content =mContentList.get(position);
            if(content==null){
                return;
            }
            Content targetContent=new Content();
            targetContent.setContentType(content.getContentType());
            targetContent.setContentId(content.getContentId());
            targetContent.setTitle(content.getTitle());
            targetContent.setIsSpecialContent(2);
            OpenHandler.openContent(getContext(), targetContent);
        }
    };


    @Override
    public void setStatusBarColor(Activity activity) {
        // Status bar colouring needs API 21. Translucent status is cleared and system bar
        // backgrounds are enabled so that the colour takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.color_media));
        }
    }


}
