/*
 * Shows Baidu map search suggestions, writing each SuggestionInfo key into tv_search_name. Row
 * taps pass the view and position to the CustomOnItemClick, so the caller can look the suggestion
 * up in its own list.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;

import java.util.List;

public class SuggestionSearchAdapter extends QuickRecyclerAdapter<SuggestionResult.SuggestionInfo> {

    CustomOnItemClick searchCustomOnItemClick;

    public SuggestionSearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> data, int layoutId, CustomOnItemClick searchCustomOnItemClick) {
        super(context, data, layoutId);
        this.searchCustomOnItemClick = searchCustomOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, SuggestionResult.SuggestionInfo item, final int position) {
        // key is a public field of SuggestionInfo and is read directly.
        holder.setText(R.id.tv_search_name, item.key);

        // The position indexes the list given to the adapter; after setListData the caller must
        // index the new list.
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCustomOnItemClick.onClick(v, position);
            }
        });
    }
}
