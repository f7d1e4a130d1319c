/*
 * Displays Content items as lottery rows. Each position's item is bound through LottrryListHolder
 * together with the stored context. The list passed to the constructor is used as given.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.viewholder.LottrryListHolder;

import java.util.List;

public class MyLotteryListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Context mContext;
	public static final String TAG = MyLotteryListAdapter.class.getSimpleName();
	private List<Content> contents;

	public MyLotteryListAdapter(Context mContext, List<Content> contents) {
		this.mContext = mContext;
		this.contents = contents;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylottery_list_item, parent, false);

		RecyclerView.ViewHolder vh;
		vh = new LottrryListHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof LottrryListHolder) {
			((LottrryListHolder) holder).setData(getItem(position),mContext);
		}

	}
	/**
	 * Returns null only for a null list; out-of-range positions throw from List.get.
	 */
	public Content getItem(int position) {
		if (this.contents != null) {
			return this.contents.get(position);
		}
		return null;
	}
	@Override
	public int getItemCount() {
		// A null list yields zero rows, so onBindViewHolder is never called for it.
		return this.contents != null ? this.contents.size() : 0;
	}



}
