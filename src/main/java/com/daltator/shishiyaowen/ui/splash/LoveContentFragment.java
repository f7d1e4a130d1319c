/*
 * Splash step for choosing preferred labels. When the view is created it requests the label list,
 * parses it with Gson into CityLabelBody and adds one inflated item per label to a CircleLayout,
 * each with a CustomLoveLayout showing the label's name and image, starting unchecked.
 * getSelectLabels later reads those items back by index, relying on child i of the CircleLayout
 * matching entry i of labelVoList, and joins the names of the selected ones.
 */
package com.daltator.shishiyaowen.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.view.CircleLayout;
import com.daltator.shishiyaowen.view.CustomLoveLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.common.Callback;

public class LoveContentFragment extends Fragment {

    /**
     * Found in onCreateView; only initLabelView adds children to it.
     */
    private CircleLayout clParent;
    /**
     * Replaced by each successful response; its order must match the order of clParent's children.
     */
    private List<CityLabelVo> labelVoList;

    public static LoveContentFragment getInstance() {
        LoveContentFragment loveContentFragment = new LoveContentFragment();
        return loveContentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_love_content, container, false);
        clParent = (CircleLayout) view.findViewById(R.id.cl_parent);
        Api.getSplashLabelList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    CityLabelBody body = gson.fromJson(data,
                            new TypeToken<CityLabelBody>() {
                            }.getType());
                    // A null list from the response means no items are added.
                    labelVoList = body.getList();
                    if (labelVoList != null && labelVoList.size() > 0) {
                        initLabelView();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        return view;
    }

    private void initLabelView() {
        // Also returns when the fragment has no activity by the time the response arrives, since
        // inflation needs it.
        if (clParent == null || labelVoList == null || labelVoList.size() <= 0 || getActivity() == null) {
            return;
        }
        for (int i = 0; i < labelVoList.size(); i++) {
            // Not attached by inflate; addView below attaches each item in label order.
            View child = LayoutInflater.from(getActivity()).inflate(R.layout.item_splash_label_layout, clParent, false);
            final CustomLoveLayout loveLayout = (CustomLoveLayout) child.findViewById(R.id.cll_parent);
            loveLayout.setChecked(false);
            loveLayout.setText(labelVoList.get(i).getName());
            loveLayout.setImageUrl(labelVoList.get(i).getImgUrl());
            clParent.addView(child);
        }
    }

    public String getSelectLabels() {
        // Returns null, not an empty string, when nothing has loaded or the child count differs
        // from the label count, so children are never paired with the wrong names.
        if (clParent == null || labelVoList == null || labelVoList.size() <= 0 || clParent.getChildCount() != labelVoList.size()) {
            return null;
        }
        // Each selected name is followed by one space; selecting the first and third of "A", "B",
        // "C" yields "A C " with a trailing space, and no selection yields "".
        String selectLabels = "";
        CustomLoveLayout loveLayout;
        for (int i = 0; i < clParent.getChildCount(); i++) {
            // Children without a CustomLoveLayout are skipped but still use up their index.
            if (clParent.getChildAt(i) != null && clParent.getChildAt(i).findViewById(R.id.cll_parent) != null) {
                loveLayout = (CustomLoveLayout) clParent.getChildAt(i).findViewById(R.id.cll_parent);
                if (loveLayout.getSelected()) {
                    selectLabels = selectLabels + labelVoList.get(i).getName() + " ";
                }
            }
        }
        return selectLabels;
    }
}
