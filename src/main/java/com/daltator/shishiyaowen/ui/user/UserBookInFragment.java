/*
 * Builds one month of the sign-in calendar as a seven-column GridLayout created in code: a weekday
 * header starting on Sunday, blank cells up to the first weekday, then one cell per day. The month
 * shown is the argument month moved by position minus 500 months. Each day cell is kept in
 * dayCells by day number. When a user is logged in, a signed-days request is sent, and its answer
 * marks the matching cells red and selected.
 */
package com.daltator.shishiyaowen.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.bean.UserBookInData;
import com.daltator.shishiyaowen.listener.CallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * One month page of the sign-in calendar (UserBookInActivity). Page 500 is the current month;
 * each page further left or right is one month earlier or later. Today is bracketed; for a
 * logged-in user the days signed in that month (Api.getUserBookinData) are selected.
 * Arguments: sysCurDay, sysCurMonth (1-12), sysCurYear, position.
 */
public class UserBookInFragment extends Fragment {

    /**
     * The page that shows the argument month itself; page 498 shows two months earlier and page
     * 501 the month after.
     */
    private static final int CURRENT_PAGE = 500;

    /**
     * Maps day number to cell for the grid built most recently; cleared on each onCreateView.
     */
    private final SparseArray<TextView> dayCells = new SparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        int sysCurDay = args.getInt("sysCurDay");
        int sysCurMonth = args.getInt("sysCurMonth");
        int sysCurYear = args.getInt("sysCurYear");
        // Without a position argument, the page is treated as the current month.
        int position = args.getInt("position", CURRENT_PAGE);

        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day, so only the year, month and day set below count.
        calendar.clear();
        calendar.set(sysCurYear, sysCurMonth - 1, 1);
        // Calendar.add carries across years: month 12 moved by +1 gives January of the next year.
        calendar.add(Calendar.MONTH, position - CURRENT_PAGE);
        boolean isCurrentMonth = position == CURRENT_PAGE;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so this runs from 0 for a Sunday start to 6 for Saturday
        // and gives the number of blank cells before day 1; a month starting on Wednesday gets 3.
        int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;

        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(7);
        String[] weekdays = {"日", "一", "二", "三", "四", "五", "六"};
        for (String weekday : weekdays) {
            grid.addView(cell(weekday));
        }
        for (int i = 0; i < firstWeekday; i++) {
            grid.addView(cell(""));
        }
        // onCreateView can run again for the same fragment, so cells from an older grid are
        // dropped before the new ones are added.
        dayCells.clear();
        for (int day = 1; day <= daysInMonth; day++) {
            TextView cell = cell(String.valueOf(day));
            if (isCurrentMonth && day == sysCurDay) {
                cell.setText("[" + day + "]");
            }
            dayCells.put(day, cell);
            grid.addView(cell);
        }
        if (User.isAlreadyLogined()) {
            // The month is formatted from the displayed month's first day, so the page after a
            // December asks for January of the next year in yyyy-MM.
            requestSignedDays(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
        }
        return grid;
    }

    /**
     * Selects the cells of the days signed in month (yyyy-MM).
     */
    private void requestSignedDays(final String month) {
        try {
            Api.getUserBookinData(User.getInstance().getUserId(), month, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    List<UserBookInData> signed = JsonParser.getUserBookInData(result);
                    if (signed == null) {
                        return;
                    }
                    for (UserBookInData data : signed) {
                        String signtime = data.getSigntime();
                        // A sign time must belong to this month and be at least yyyy-MM-dd long;
                        // characters 8 and 9 are then the day, so "05" there picks cell 5.
                        if (signtime != null && signtime.startsWith(month) && signtime.length() >= 10) {
                            TextView cell = dayCells.get(Integer.parseInt(signtime.substring(8, 10)));
                            // A day with no cell in this grid gives null and is skipped.
                            if (cell != null) {
                                cell.setSelected(true);
                                cell.setTextColor(Color.RED);
                            }
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private TextView cell(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // A weight of 1 on the column spec lets the seven columns share the width equally.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        textView.setLayoutParams(params);
        return textView;
    }
}
