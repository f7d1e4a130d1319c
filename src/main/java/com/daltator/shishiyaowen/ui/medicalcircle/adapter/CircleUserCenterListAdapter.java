/*
 * Shows a user's circle posts in a RecyclerView, using three layouts chosen by each bean's type.
 * getItemViewType reads the type and onCreateViewHolder maps it to a holder. onBindViewHolder
 * wires the row tap to OnItemClickListener, then hands the bean to whichever holder class it
 * received.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleUserCenterHasImageViewHolder;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleUserCenterNewsViewHolder;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleUserCenterVideoPlayerViewHolder;

import java.util.List;

public class CircleUserCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final String TAG = CircleUserCenterListAdapter.class.getSimpleName();

	@Override
	public int getItemViewType(int position) {
		// Reads the list directly. RecyclerView asks for a type only when getItemCount is above 0,
		// and that needs a non-null list.
		return contents.get(position).getType();
	}

	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {

		public void onClick(View convertView, int pos);
	}

	private Context context;
	private final LayoutInflater inflater;

	private List<CircleBean> contents;

	/**
	 * Keeps the caller's list reference, so items the caller adds show up once it notifies the
	 * adapter.
	 */
	public CircleUserCenterListAdapter(Context context, List<CircleBean> list) {
		this.context = context;
		this.contents = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup viewGroup, int viewType) {
		View view = null;
		// 9: video item, 11: item with images, anything else: image-text item
		switch (viewType) {
			case 9:
				view = inflater.inflate(R.layout.circleusercenter_news_vedio_item, viewGroup, false);
				// Unlike the other two holders, the video holder also receives the context.
				return new CircleUserCenterVideoPlayerViewHolder(view, context);
			case 11:
				view = inflater.inflate(R.layout.circleusercenter_hasimage_item, viewGroup, false);
				return new CircleUserCenterHasImageViewHolder(view);
			default:
				view = inflater.inflate(R.layout.circleusercenter_image_text_item, viewGroup, false);
				return new CircleUserCenterNewsViewHolder(view);

		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final CircleBean content = getItem(position);


		if (holder != null) {
			// Reports the row view and the position captured at this bind.
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onClick(holder.itemView, position);
					}
				}
			});
		}

		// A holder has exactly one class, so at most one of the following branches runs: a type 11
		// row reaches the has-image branch and a type 9 row reaches the video branch.
		if (holder instanceof CircleUserCenterNewsViewHolder) {
			((CircleUserCenterNewsViewHolder) holder).setContent(content, this.context);
		}
		if (holder instanceof CircleUserCenterHasImageViewHolder) {
			((CircleUserCenterHasImageViewHolder) holder).setContent(content, this.context);
		}
		else if (holder instanceof CircleUserCenterVideoPlayerViewHolder) {
			CircleUserCenterVideoPlayerViewHolder player = (CircleUserCenterVideoPlayerViewHolder) holder;
			// The video holder is given this adapter before onBind receives the bean and the
			// position.
			player.setRecyclerBaseAdapter(this);
			player.onBind(content, position);
		}
	}

	public CircleBean getItem(int position) {
		if (contents != null) {
			// A position outside the list throws from List.get.
			return contents.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return contents != null ? contents.size() : 0;
	}

	public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}


}
