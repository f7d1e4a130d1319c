/*
 * Splash step where the user picks one city label. When the view is created it requests the city
 * list, parses the JSON with Gson into CityLabelBody and turns the label names into tags in a
 * TagFlowLayout. At most one tag can be selected, and each non-empty selection stores that tag's
 * name in shared preferences under "splash_city", overwriting any earlier choice. Butter Knife
 * binds mFlowLayout in onCreateView and clears it in onDestroy, so the callback checks the field
 * before building tags and drops a response that arrives after the fragment is destroyed.
 */
package com.daltator.shishiyaowen.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.xutils.common.Callback;

public class FromCityFragment extends Fragment {

    private static final String RESOUCE_ID = "resid";
    private static final String SHOW_BUTTO = "btnshow";
    @BindView(R.id.tags_layout)
    TagFlowLayout mFlowLayout;


    /**
     * Held from ButterKnife.bind so onDestroy can clear the bound view field.
     */
    private Unbinder bind;

    /**
     * Takes no arguments; the fragment needs nothing beyond its own network request.
     */
    public static FromCityFragment getInstance() {
        FromCityFragment fromCityFragment = new FromCityFragment();
        return fromCityFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_from_city, container, false);
        bind = ButterKnife.bind(this, view);
        Api.getSplashCityList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty response leaves the tag area blank.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    CityLabelBody cityLabelBody = gson.fromJson(data, new TypeToken<CityLabelBody>() {
                    }.getType());
                    List<CityLabelVo> labelVos = cityLabelBody.getList();
                    if (labelVos != null && labelVos.size() > 0) {
                        // Names are copied in response order, so tag position i maps to list index
                        // i in the select listener.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < labelVos.size(); i++) {
                            list.add(labelVos.get(i).getName());
                        }
                        // Null once onDestroy has unbound the view.
                        if (mFlowLayout != null) {
                            initTagLayout(inflater,list);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        return view;

    }

    private void initTagLayout(final LayoutInflater inflater, final List<String> list) {
        // With a limit of one, the set passed to onSelected holds zero or one position.
        mFlowLayout.setMaxSelectCount(1);
        TagAdapter adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                Math.random();
                // Inflated with the flow layout as parent only for layout params and not attached;
                // the adapter adds the returned view itself.
                TextView tv = (TextView) inflater.inflate(R.layout.splash_from_city_item,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };

        mFlowLayout.setAdapter(adapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Deselecting the only tag reports an empty set
                if (selectPosSet.isEmpty()) {
                    return;
                }
                // Copied into a list only to read its single position; for example, selecting the
                // third tag gives {2}, so list.get(2) is stored.
                ArrayList<Integer> arrayList = new ArrayList<>(selectPosSet);
                // Deselecting returns early above, so the last stored city stays in preferences.
                SharedPreferencedUtils.setString(getActivity(),"splash_city",list.get(arrayList.get(0)));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreateView never ran, since binding happens there.
        if (bind != null) {
            bind.unbind();
        }
    }


}
