/*
 * Shows Integral records, each bound through IntegralListHolder with the stored context. The
 * backing list can be grown with addContents or emptied with clear; neither call notifies the
 * adapter.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Integral;
import com.daltator.shishiyaowen.ui.viewholder.IntegralListHolder;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Context mContext;
	public static final String TAG = MyIntegralListAdapter.class.getSimpleName();
	private List<Integral> contents;

	public MyIntegralListAdapter(Context mContext, List<Integral> contents) {
		this.mContext = mContext;
		this.contents = contents;
	}

	public void addContents(List<Integral> contents) {
		if(this.contents==null){
			// Created when the adapter was built with null, so appends have a list to go into; a
			// null argument adds nothing.
			this.contents=new ArrayList<Integral>();
		}
		if (contents != null) {
			this.contents.addAll(contents);
		} 
	}
	public void clear() {
		if(contents!=null){
			
			// Empties the list in place, so a list passed to the constructor is cleared for its
			// owner as well.
			this.contents.clear();
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userintegral, parent, false);

		RecyclerView.ViewHolder vh;
		vh = new IntegralListHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof IntegralListHolder) {
			((IntegralListHolder) holder).setData(getItem(position) ,mContext);
		}
     
	}
	/**
	 * Returns null only for a null list; out-of-range positions throw from List.get.
	 */
	public Integral getItem(int position) {
		if (this.contents != null) {
			return this.contents.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return this.contents != null ? this.contents.size() : 0;
	}


}
