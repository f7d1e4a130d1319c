/*
 * Shows a month-by-month sign-in calendar whose header icon reflects whether today is already
 * signed. initData2 reads the current date and fills the year, month and day fields.
 * setContentData then builds a 1000-page ViewPager whose middle page 500 stands for the current
 * month. Each page is a UserBookInFragment given today's date and its own position, while
 * onPageSelected shifts year_change and month_change by one month per selection and rewrites the
 * title. The arrow buttons move the pager one page either way.
 */
package com.daltator.shishiyaowen.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserBookInActivity extends BaseActivityByDust {

    private int year,month,sysCurYear,sysCurMonth,sysCurDay;
    private  int year_change,month_change;

    private boolean isTodaySigned;

    /**
     * Static day number used in the title. initData2 sets it from Utils.getTodayPosition, and
     * setDay can overwrite it for every instance.
     */
    public static int day;

    private String date_today_chinese;

    /**
     * Both start at 500 to match the page chosen in setContentData, so a selection of page 500 at
     * start-up moves neither month nor year.
     */
    private int viewPagerCurPosition = 500;
    private int viewPagerCurPositionPre = 500;

    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;

    @ViewInject(R.id.userbookin_data_mviewpager)
    private ViewPager mViewPager;

    @ViewInject(R.id.user_bookin_data_cur_title)
    private TextView data_cur_title;

    @ViewInject(R.id.userbookinback)
    private ImageView userbookinback;

    @ViewInject(R.id.userBookin_ok)
    private TextView userBookin_ok; //已签到图标

    @ViewInject(R.id.userBookin_no)
    private TextView userBookin_no; //未签到图标

    private UserBookInFragment fragment;
    private MyPageAdapter myPageAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_userbookin;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // initView runs first; initData2 must fill the sysCur fields before setContentData creates
        // the adapter that reads them.
        initData2();
    }

    @Event(R.id.userbookinback)
    private void onBackClicked(View v){
        this.finish();
    }

    private void initView() {
        userHeaderText.setText("签到日历");
        userHeaderBackIcon.setVisibility(View.GONE);
        isTodaySigned = getIntent().getBooleanExtra("isTodaySigned", false);
        if(isTodaySigned){
            userBookin_no.setVisibility(View.GONE);
            userBookin_ok.setVisibility(View.VISIBLE);
        }else{
            userBookin_no.setVisibility(View.VISIBLE);
            userBookin_ok.setVisibility(View.GONE);
        }

        userAddressAdd.setVisibility(View.GONE);
        userbookinback.setVisibility(View.VISIBLE);
    }

    private void setContentData(){
        myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection moves exactly one month in the direction of travel, however many
                // pages lie between the old and new positions; the arrow buttons always move one
                // page.
                viewPagerCurPositionPre = viewPagerCurPosition;
                viewPagerCurPosition = position;

                if(viewPagerCurPositionPre < viewPagerCurPosition) { //慢慢地向前滑动
                    month_change+=1;
                    // Wraps across years: month 12 plus one becomes month 1 of the next year, and
                    // below, month 1 minus one becomes month 12 of the previous year.
                    if(month_change > 12){
                        month_change = 1;
                        year_change+=1;
                    }
                }else if(viewPagerCurPosition < viewPagerCurPositionPre){ //慢慢地向后滑动
                    month_change-=1;
                    if(month_change < 1){
                       month_change = 12;
                        year_change-=1;
                    }
                }

                // Clamps the day to the length of the target month: with day 31 and a 30-day
                // month, the title shows day 30. The month is passed without zero padding.
                int dayThisMonth = Utils.getMonthDayNum(year_change + "-" + month_change);

                if(dayThisMonth < day){
                    date_today_chinese = year_change + "年"+ month_change + "月"+ dayThisMonth + "日";
                }else{
                    date_today_chinese = year_change + "年"+ month_change + "月"+ day + "日";
                }

                changeTitle(UserBookInActivity.this.date_today_chinese);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setCurrentItem(500);
    }

    @Event({R.id.user_bookin_data_leftarrow,R.id.user_bookin_data_rightarrow})
    private void monthChange(View v){
        if(v.getId() == R.id.user_bookin_data_leftarrow){
            initLeftMonthData();
        }else if(v.getId() == R.id.user_bookin_data_rightarrow){
            initRightMonthData();
        }
    }

    class MyPageAdapter extends FragmentPagerAdapter {

        Bundle bundle;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each call creates a new fragment and overwrites the fragment field, so that field
            // refers to the most recently built page.
            fragment = new UserBookInFragment();
            bundle = new Bundle();

            bundle.putInt("sysCurDay",sysCurDay);
            bundle.putInt("sysCurMonth",sysCurMonth);
            bundle.putInt("sysCurYear",sysCurYear);
            bundle.putInt("position",position);

            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            // The large fixed count lets the user page about 500 months either way from the
            // starting page.
            return 1000;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    //左箭头按钮监听事件
    private void initLeftMonthData(){
        mViewPager.setCurrentItem(viewPagerCurPosition - 1);
    }

    //右箭头按钮监听事件
    private void initRightMonthData(){
        mViewPager.setCurrentItem(viewPagerCurPosition + 1);
    }

    //初始化界面数据
    private void initData2() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String date2 = simpleDateFormat.format(date);

        SimpleDateFormat simpleDateFormatForDay = new SimpleDateFormat("yyyy-MM-dd");
        String dateForDay = simpleDateFormatForDay.format(date);

        year = Integer.parseInt(date2.substring(0, 4));
        year_change = year;
        sysCurYear = year;
        // The month is read from the characters after index 5 of the yyyy-MM text, so a value such
        // as 07 parses to 7.
        month =  Integer.parseInt(date2.substring(5));
        month_change = month;
        sysCurMonth = month;
        // The value returned by Utils.getTodayPosition serves as the day number for the title and
        // is passed to the fragments as sysCurDay.
        day = Utils.getTodayPosition(dateForDay);
        sysCurDay = day;
        date_today_chinese =  year + "年"+ month + "月"+ day + "日";
        changeTitle(date_today_chinese);

        setContentData();
    }

    public void changeTitle(String head){
        this.data_cur_title.setText(head);
    }

    /**
     * Writes the static field, so the change is seen by every instance and by later title updates.
     */
    public void setDay(int day){
        UserBookInActivity.day = day;
    }
}
