/*
 * Shows nearby rental points as rows, each with an address line and a distance, and on tap opens
 * RentBikeActivity at that point's coordinates while closing the current screen. The host passes
 * its Activity as the Context. addData swaps in a whole list and redraws it. Binding reads each
 * BikeDistance by position from that list.
 */
package com.daltator.shishiyaowen.ui.rentbike.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.rentbike.activity.RentBikeActivity;
import com.daltator.shishiyaowen.ui.rentbike.bean.BikeDistance;

import java.util.ArrayList;

public class NearDistanceListAdapter extends RecyclerView.Adapter<NearDistanceListAdapter.NearDistanceHolder> {

    private Context mContext;
    private Activity mActivity;
    private ArrayList<BikeDistance> bdList;

    /**
     * The context must be an Activity, because it is cast here and later used to start the next
     * screen and finish itself; any other Context fails with ClassCastException.
     */
    public NearDistanceListAdapter(Context context) {
        this.mContext = context;
        this.mActivity = (Activity) mContext;
    }

    /**
     * Keeps the given list reference instead of merging it, so each call replaces all rows;
     * passing null shows nothing because getItemCount then returns 0.
     */
    public void addData(ArrayList<BikeDistance> bdList) {
        this.bdList = bdList;
        notifyDataSetChanged();
    }

    @Override
    public NearDistanceListAdapter.NearDistanceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case 0:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_near_rent_distance, viewGroup, false);
                NearDistanceListAdapter.NearDistanceHolder holder = new NearDistanceListAdapter.NearDistanceHolder(view);
                return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(NearDistanceListAdapter.NearDistanceHolder nearDistanceHolder, int position) {
        if (bdList != null) {
            final BikeDistance bikeDistance = bdList.get(position);
            if (bikeDistance != null) {
                // The distance is cut to whole metres first. Below 1000 it shows in metres;
                // otherwise integer division gives whole kilometres, e.g. 2500 becomes 2 and 999
                // stays 999 metres.
                int bDis = (int) bikeDistance.getBikeDistance();
                nearDistanceHolder.tvBikeName.setText("距 " + bikeDistance.getAddress() + " ");
                nearDistanceHolder.tvBikeDistance.setText(bDis < 1000 ? bDis + " 米" : bDis / 1000+"公里");
                nearDistanceHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both coordinates travel as double extras under nearBikeLat and
                        // nearBikeLng, read from the BikeDistance captured for this row.
                        Intent intent = new Intent(mContext, RentBikeActivity.class);
                        intent.putExtra("nearBikeLat", bikeDistance.getRentLat());
                        intent.putExtra("nearBikeLng", bikeDistance.getRentLng());
                        mActivity.startActivity(intent);
                        // Finishing right after the start takes the current screen off the stack,
                        // so back from RentBikeActivity does not return to this list.
                        mActivity.finish();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return bdList == null ? 0 : bdList.size();
    }

    public class NearDistanceHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView tvBikeName, tvBikeDistance;

        public NearDistanceHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvBikeName = itemView.findViewById(R.id.tv_bike_name);
            tvBikeDistance = itemView.findViewById(R.id.tv_bike_distance);
        }
    }

}
