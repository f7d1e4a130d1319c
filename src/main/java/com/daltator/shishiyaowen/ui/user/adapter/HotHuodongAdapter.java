/*
 * Binds activity items (HuodongListItem) into a row layout chosen by the style string.
 * onCreateViewHolder maps StyleType.typeTheme(style) codes 111, 112, 110 and 116 to their own
 * layouts and holders, and any other code to the news template. So setStyle must run before rows
 * are created, and every row of one adapter shares a layout. onBindViewHolder adds a tap that
 * opens the item, then passes the item to the matching holder. The card holder instead receives a
 * Content built from the item's fields.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.HuodongListItem;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.styletype.StyleType;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.huodong.HuodongBlueModelDetailActivity;
import com.daltator.shishiyaowen.ui.huodong.viewholder.BlueModelListViewHolder;
import com.daltator.shishiyaowen.ui.huodong.viewholder.HuoDongViewHolder;
import com.daltator.shishiyaowen.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.daltator.shishiyaowen.ui.huodong.viewholder.MyViewHolderMinimal;
import com.daltator.shishiyaowen.ui.huodong.viewholder.MyViewHolderNorm;
import com.daltator.shishiyaowen.ui.huodong.viewholder.RedModelListViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.NewsViewTempleHolder;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class HotHuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {
	private Context context;
	private LayoutInflater layoutInflater;
	private int testPos;
	private boolean isFromUsercenter = false;
	private List<HuodongListItem> activityList = new ArrayList<>();
	private String style = "";
	public HotHuodongAdapter(Context context) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public HotHuodongAdapter(Context context, List<HuodongListItem> activityList) {
		this.context = context;
		this.activityList = activityList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public void setStyle(String style) {
		this.style = style;
	}

	@Deprecated
	public void setActivityList(List<HuodongListItem> list) {
		// Swaps in the caller's list by reference and does not notify the adapter, so the caller
		// must.
		this.activityList = list;
	}

	@Override
	public int getItemViewType(int position) {
		// Even positions give 0 and odd give 1, so position 3 yields 1; the value is also kept in
		// testPos.
		if (position % 2 == 0) {
			testPos = 0;

		} else {
			testPos = 1;

		}
		return testPos;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// The holder class chosen here decides which setter branch onBindViewHolder takes later.
		if (StyleType.typeTheme(style) == 111) {
			View view = layoutInflater.inflate(R.layout.huodong_item_widescreen, parent, false);
			holder = new MyViewHolderNorm(view);
			return holder;
		} else if (StyleType.typeTheme(style) == 112) {
			View view = layoutInflater.inflate(R.layout.huodong_item_simple_layout, parent, false);
			holder = new MyViewHolderMinimal(view);
			return holder;
		} else if (StyleType.typeTheme(style) == 110) {
			View view = layoutInflater.inflate(R.layout.item_userhuodong, parent,
					false);
			holder = new HuoDongViewHolder(view, false);
			return holder;
		} else if (StyleType.typeTheme(style) == 116) {
			/**
			 * 活动模版
			 */
			View view = layoutInflater.inflate(R.layout.mine_active_item, parent,
					false);
			holder = new HuoDongWithCardViewHolder(view);
			return holder;
		} else {
			View view = layoutInflater.inflate(R.layout.base_news_item_temple, parent, false);
			holder = new NewsViewTempleHolder(view);
		}
		return holder;
	}

	public HuodongListItem getItem(int position) {
		if (this.activityList != null) {
			return this.activityList.get(position);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// A tap opens the item bound to this row as a Content of type ACTIVITY.
		final HuodongListItem listBean = getItem(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null item makes the tap do nothing.
				if(listBean!=null) {
					Content content = new Content();
					content.setId(listBean.getId());
					content.setType(Type.ACTIVITY);
					Intent intent = new Intent(context, HuodongBlueModelDetailActivity.class);
					intent.putExtra("activityId", content.getId());
					intent.putExtra("countID", content.getCountID());
					OpenHandler.openContent(context, content);

				}
			}
		});
		if (holder != null) {
			// A non-recyclable holder is not returned to RecyclerView's pool for reuse by other
			// positions.
			holder.setIsRecyclable(false);
		}
		if (listBean != null) {
			if (holder instanceof HuoDongViewHolder) {
				((HuoDongViewHolder) holder).setData(listBean, context);
			} else if (holder instanceof MyViewHolderNorm) {
				((MyViewHolderNorm) holder).setData(listBean, context);
			} else if (holder instanceof MyViewHolderMinimal) {
				((MyViewHolderMinimal) holder).setData(listBean, context);
			} else if (holder instanceof NewsViewTempleHolder) {
				((NewsViewTempleHolder) holder).setHuodDongData(context, listBean);
			} else if (holder instanceof RedModelListViewHolder) {
				((RedModelListViewHolder) holder).setData(listBean, context);
			} else if (holder instanceof BlueModelListViewHolder) {
				((BlueModelListViewHolder) holder).setData(listBean, context);
			} else if (holder instanceof HuoDongWithCardViewHolder) {
				// The card holder takes a Content, so the item's picture, name, start, end and
				// status are copied into a fresh one.
				Content content = new Content();
				content.setImgUrl(listBean.getPictureUrl());
				content.setTitle(listBean.getActivityName());
				content.setStartTime(listBean.getStartTime());
				content.setEndTime(listBean.getEndTime());
				// Status arrives as a string and must be a decimal integer; otherwise parseInt
				// throws out of onBindViewHolder.
				content.setStatus(Integer.parseInt(listBean.getStatus()));
				((HuoDongWithCardViewHolder) holder).setData(context, content);
			}

		}
	}

	@Override
	public int getItemCount() {
		return this.activityList != null ? this.activityList.size() : 0;
	}

	/**
	 * 清空活动列表
	 */
	public void removeDataList() {
		if (this.activityList != null) {
			// Clears in place, so a list passed to the constructor is emptied for its owner too.
			// Callers must notify the adapter afterwards.
			this.activityList.clear();
		}
	}
}
