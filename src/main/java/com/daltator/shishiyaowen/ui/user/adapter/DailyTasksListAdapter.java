/*
 * Renders daily task rows from a caller-supplied list of DailyTaskBean.DataBean.ListBean. Each row
 * shows the task's name, description and score text, plus a finished or go-look label picked by
 * its flag. A progress bar is scaled from obtained score to limit score. One click listener, set
 * through setOnClickListenerLook, is shared by both labels of every row, with the row's bean as
 * the view tag.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.user.bean.DailyTaskBean;

import java.util.List;

public class DailyTasksListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Context context;
	private List<DailyTaskBean.DataBean.ListBean> contents;
	private final LayoutInflater inflater;
	public static final String TAG = DailyTasksListAdapter.class.getSimpleName();
	private OnItemClickListener mOnItemClickListener;
	/**
	 * Must be set before rows are bound, because setContent attaches it only when non-null.
	 */
	private View.OnClickListener onClickListenerLook;

	public void setOnClickListenerLook(View.OnClickListener onClickListenerLook) {
		this.onClickListenerLook = onClickListenerLook;
	}

	public DailyTasksListAdapter(Context context, List<DailyTaskBean.DataBean.ListBean> contents) {
		this.context = context;
		this.contents = contents;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.daily_tasks_list_item, parent, false);
		DailyTasksViewHolder viewHolder = new DailyTasksViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DailyTaskBean.DataBean.ListBean dataBean = getItem(position);
		if (holder instanceof DailyTasksViewHolder) {
			((DailyTasksViewHolder) holder).setContent(dataBean);
		}
	}

	/**
	 * Returns null only when the list itself is null; an index outside the list throws from
	 * List.get.
	 */
	public DailyTaskBean.DataBean.ListBean getItem(int position) {
		if (this.contents != null) {
			return this.contents.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return this.contents != null ? this.contents.size() : 0;
	}

	public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	private class DailyTasksViewHolder extends RecyclerView.ViewHolder {
		private TextView tvScoreRuleName;
		private TextView tvScoreRuleDesc;
		private TextView tv_pross_info;
		private TextView tv_finish;
		private TextView tv_golook;
		private ProgressBar progressBar;

		public DailyTasksViewHolder(View itemView) {
			super(itemView);
			tvScoreRuleName = (TextView) itemView.findViewById(R.id.tv_title);
			tvScoreRuleDesc = (TextView) itemView.findViewById(R.id.tv_info);
			tv_pross_info = (TextView) itemView.findViewById(R.id.tv_pross_info);
			tv_finish = (TextView) itemView.findViewById(R.id.tv_finish);
			tv_golook = (TextView) itemView.findViewById(R.id.tv_golook);
			progressBar = itemView.findViewById(R.id.progressBarLarge);
		}

		public void setContent(final DailyTaskBean.DataBean.ListBean content) {
			if (content != null) {
				tvScoreRuleName.setText(content.getScoreRuleName());
				tvScoreRuleDesc.setText(content.getScoreRuleDesc());
				tv_pross_info.setText(content.getObtainScoreDesc());
				// Both visibilities are set on every bind because holders are reused across rows
				// with different flags.
				if (content.isFlag()) {
					tv_finish.setVisibility(View.VISIBLE);
					tv_golook.setVisibility(View.GONE);
				} else {
					tv_finish.setVisibility(View.GONE);
					tv_golook.setVisibility(View.VISIBLE);
				}
				if(onClickListenerLook!=null){
					// The row's bean is carried on each label as its tag, so the shared listener
					// can read which task was tapped.
					tv_golook.setTag(content);
					tv_golook.setOnClickListener(onClickListenerLook);
					tv_finish.setTag(content);
					tv_finish.setOnClickListener(onClickListenerLook);
				}
				int obtainScore = content.getObtainScore();
				int limitScore = content.getLimitScore();
				// Max is set before progress because ProgressBar clamps progress to the current
				// max. With an old max of 100 and a row of 150 out of 200, setting progress first
				// would clamp it to 100. Example: 4 of 10 shows the bar 40% full.
				progressBar.setMax(limitScore);
				progressBar.setProgress(obtainScore);
			}



		}
	}

	public interface OnItemClickListener {
		public void onClick(View view, int position);
	}
}
