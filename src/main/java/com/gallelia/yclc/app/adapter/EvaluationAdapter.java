/*
 * Manages up to maxSize evaluation pictures, keeping a trailing empty slot while fewer are filled.
 * addPic fills the trailing slot with an uploaded path and appends a new slot. The clear button
 * removes a picture and restores the trailing slot. getUrls returns the filled paths in order, and
 * a picture tap goes to CustomOnClick with an empty string and the position.
 */
package com.gallelia.yclc.app.adapter;

import com.gallelia.yclc.BuildConfig;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.EvaluationPic;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most maxSize pictures. Tag 0 marks the placeholder showing resId, and any other tag an
 * uploaded image path.
 */
public class EvaluationAdapter extends QuickRecyclerAdapter<EvaluationPic> {

    private Context mContext;
    private List<EvaluationPic> listData;
    CustomOnClick customOnClick;

    /**
     * Once the list holds maxSize entries, addPic stops appending and overwrites the last entry
     * instead.
     */
    private int maxSize = 3;

    public EvaluationAdapter(List<EvaluationPic> datas, Context context,CustomOnClick customOnClick) {
        super(context, datas, R.layout.item_validatemug_smart);
        this.mContext = context;
        this.customOnClick=customOnClick;
        this.listData=datas;
    }


    @Override
    public void convert(ViewHolder holder, EvaluationPic item, int position) {
        ImageView iv_picture = (ImageView) holder.getView(R.id.iv_picture);
        if (item.tag == 0) {
            Picasso.with(mContext).load(item.resId).into(iv_picture);
            holder.setViewVisibility(R.id.iv_clear, View.GONE);
        } else {
            Picasso.with(mContext).load(BuildConfig.IMG2_URL + item.imgUrl).into(iv_picture);
            holder.setViewVisibility(R.id.iv_clear, View.VISIBLE);
        }
        holder.getView(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by the bound object. For example, [a,b,c] minus b gives [a,c]; its
                // last entry is filled, so a fresh slot is appended to give [a,c,slot].
                listData.remove(item);
                if(listData.isEmpty()){
                    listData.add(new EvaluationPic());
                }
                if (listData.get(listData.size()-1).tag != 0){
                    listData.add(new EvaluationPic());
                }
                notifyDataSetChanged();
            }
        });

        holder.getView(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnClick.onClick("",position);
            }
        });
    }

    /**
     * Needs a non-empty list, because it writes into index size-1. Example: [slot] becomes
     * [a,slot], then [a,b,slot]; at size 3 the third path fills the last entry, giving [a,b,c]
     * with no slot left.
     */
    public void addPic(String link) {
        if (listData.size() == maxSize) {
            listData.get(maxSize - 1).imgUrl = link;
            listData.get(maxSize - 1).tag = 1;
        } else {
            int end = listData.size() - 1;
            listData.get(end).imgUrl = link;
            listData.get(end).tag = 1;
            listData.add(new EvaluationPic());
        }
        notifyDataSetChanged();
    }

    /**
     * Only entries with a non-zero tag are collected, so the placeholder never adds a path.
     */
    public List<String> getUrls() {
        List<String> result = new ArrayList<>();
        result.clear();
        for (EvaluationPic pic : listData) {
            if (pic.tag != 0) {
                result.add(pic.imgUrl);
            }
        }
        return result;
    }

}
