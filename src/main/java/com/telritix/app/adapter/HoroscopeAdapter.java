/*
 * Shows a list of map rows as cards, each with a name and a Glide-loaded image, and reports card
 * taps to one optional listener by row index. onCreateViewHolder inflates item_horoscope, and
 * onBindViewHolder looks up the card, text and image views on every bind and fills them from the
 * map at that position. The caller owns both the data list and the listener.
 */
package com.telritix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.abrjh.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.ViewHolder>{

	/**
	 * Each row is read by key: "name" must be a CharSequence or null, and "img" may be any model
	 * Glide accepts. The constructor stores the caller's list as it is, without copying it.
	 */
	public ArrayList<HashMap<String, Object>> data;
	private OnItemClickListener mOnItemClickListener;
	public Context context;
	public HoroscopeAdapter(Context context, ArrayList<HashMap<String, Object>> arr) {
		data = arr;
		this.context = context;
	}
	
	@Override
	public int getItemCount() {
		return data.size();
	}
	
	
	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
	    View view = holder.itemView;
	    
			MaterialCardView cardview =  view.findViewById(R.id.cardview);

			AppCompatTextView name =  view.findViewById(R.id.name);

			AppCompatImageView img =  view.findViewById(R.id.img);

	
	    name.setText((CharSequence) data.get(position).get("name"));

			    Glide.with(context).load(data.get(position).get("img")).centerCrop().priority(Priority.IMMEDIATE).into(img);

		// The listener field is checked when the card is tapped, not when it is bound. So a card
		// bound before setmOnItemClickListener is called still reports taps once a listener is
		// set.
		cardview.setOnClickListener(v->{
			if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                          mOnItemClickListener.onItemClick(position);
				
			}
		});

	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    // The view is inflated with no parent, so the root's XML layout params are dropped. The
	    // next two lines give it full width and wrapping height instead.
	    View view = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_horoscope, null);
	    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
	    view.setLayoutParams(layoutParams);
	    return new ViewHolder(view);
	}
	
	public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
