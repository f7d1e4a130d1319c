/*
 * Binds one list row: a constructor lets xUtils fill the annotated title TextView from the row
 * view, and setContent then writes the content's main body name into that title.
 */
package com.daltator.shishiyaowen.ui.survey.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SurveyAnwserSlListHolder extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {

    @ViewInject(R.id.tv_ques_single_title)
    private TextView title;
    private Resources resources;

    public SurveyAnwserSlListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public SurveyAnwserSlListHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        // Only this constructor keeps the context's Resources; after the one-argument constructor
        // the field stays null.
        resources = context.getResources();
    }

    public void setContent(Content content) {
        title.setText(content.getMainbodyName());
    }
}
