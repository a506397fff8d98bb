/*
 * Fills a RecyclerView with one image cell per drawable ID in the given array. Each bind reads the
 * stored display index from AppPreferences and shows the check image only on that position, so
 * calling notifyDataSetChanged after the index changes moves the checkmark. Taps are forwarded as
 * positions to the SelectItemClickListener when one was given.
 */
package com.belvirex.showmeit.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvirex.showmeit.R;
import com.belvirex.showmeit.preferences.AppPreferences;

public class SelectAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private int[] mDataset;
    private SelectItemClickListener mSelectItemClickListener;
    public SelectAdapter(Context context, int[] dataset, SelectItemClickListener listener) {
        this.mContext = context;
        this.mDataset = dataset;
        this.mSelectItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_item, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, final int position) {
        final ImageView checkImageView = ((ItemViewHolder) itemHolder).checkImageView;
        // The stored index defaults to 0, so the first cell is checked before anything has been
        // stored; both branches set visibility because holders are recycled and may carry an old
        // state.
        if (AppPreferences.getInstance(mContext).getDisplayItemIndex() == position) {
            checkImageView.setVisibility(View.VISIBLE);
        } else {
            checkImageView.setVisibility(View.GONE);
        }
        // A null listener leaves the cell without a click handler; the position reported is the
        // one captured when this bind ran.
        if (mSelectItemClickListener != null) {
            ((ItemViewHolder) itemHolder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectItemClickListener.onClick(position);
                }
            });
        }
        ImageView imageView = ((ItemViewHolder) itemHolder).imageView;
        // Position indexes mDataset directly, valid because getItemCount is its length.
        imageView.setImageResource(mDataset[position]);
    }

    @Override
    public int getItemCount() {
        return mDataset.length;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView imageView;
        private ImageView checkImageView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            imageView = itemView.findViewById(R.id.imageView);
            checkImageView = itemView.findViewById(R.id.checkImageView);
        }
    }

    public interface SelectItemClickListener{
        void onClick(int pos);

    }
}
