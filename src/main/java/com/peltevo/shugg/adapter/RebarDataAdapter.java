/*
 * Binds saved rebar-count records to list rows: the captured image with its saved outlines drawn
 * over it, a count with a unit suffix, and a formatted time. Outlines come as a JSON string that
 * is parsed with Gson into DrawPath objects on every bind. Row taps go back to the caller through
 * RebarDataListener with the row's adapter position.
 */
package com.peltevo.shugg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.RebarSaveBean;
import com.peltevo.shugg.custom.DragRectShowView;
import com.peltevo.shugg.util.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * 检测数据列表适配器
 */

public class RebarDataAdapter extends RecyclerView.Adapter<RebarDataAdapter.ViewHolder>{

    /**
     * Kept by reference, so changes the caller makes to this list appear once the adapter is
     * notified.
     */
    private ArrayList<RebarSaveBean> list;

    private Context context;



    private RebarDataListener rebarDataListener;


    private Activity mActivity;


    public RebarDataAdapter(Context context, ArrayList<RebarSaveBean> mp3PlayBeans, RebarDataListener rebarDataListener) {
        this.context = context;
        // The constructor casts the context, so it must be given an Activity or it throws
        // ClassCastException.
        this.mActivity = (Activity)context;
        this.list = mp3PlayBeans;
        this.rebarDataListener = rebarDataListener;
    }



    @Override
    public RebarDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rebar_data_layout, parent, false);
        return new RebarDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RebarDataAdapter.ViewHolder holder, final int position) {

        final RebarSaveBean rebarSaveBean = list.get(position);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Decodes the image file again on every bind, with no caching.
                holder.showView.setBackgroundDrawable(BitmapFactory.decodeFile(rebarSaveBean.getImgPath()));
                // Resets the paths and pen size before any parsing, so a recycled holder never
                // keeps the previous record's outlines when this record has none.
                holder.showView.setSavePathList(new LinkedList<>());
                holder.showView.setmDrawPenSize(80);
                if(rebarSaveBean.getDrawPathList() != null && !rebarSaveBean.getDrawPathList().isEmpty()){
                    String savePathList = rebarSaveBean.getDrawPathList();
                    // A TypeToken keeps the generic element type, so Gson builds DrawPath objects
                    // rather than generic maps.
                    Type type = new TypeToken<List<RebarSaveBean.DrawPath>>(){}.getType();
                    ArrayList<RebarSaveBean.DrawPath> pathList = new Gson().fromJson(savePathList,type);
                    LinkedList<RebarSaveBean.DrawPath> paths = new LinkedList<>();
                    for(RebarSaveBean.DrawPath drawPath : pathList){
                        paths.add(drawPath);
                    }
                    // An empty JSON array leaves the view with no paths and the default pen size. The pen
                    // size comes from the first path only.
                    if(pathList.size() > 0){
                        holder.showView.setSavePathList(paths);
                        // fall back to a pen size of 80 when no width was saved
                        holder.showView.setmDrawPenSize(paths.get(0).getPaintWidth() !=0 ? (int)paths.get(0).paintWidth : 80);
                    }
                }
            }
        });
        // A non-empty manual input wins over the detected count. For example, inputNum "" with num
        // 12 shows "12根", and inputNum "15" shows "15根".
        holder.number.setText((rebarSaveBean.getInputNum().isEmpty() ? (rebarSaveBean.getNum()+"") : (rebarSaveBean.getInputNum() +"")) + "根");
        holder.time.setText(TimeUtils.getyyyyMMddHHmmTime(rebarSaveBean.getNumTime()));
        // The listener captures the position passed to this bind call.
        holder.itemView.setOnClickListener(v -> rebarDataListener.OnClickListener(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView number;
        private TextView time;

        private DragRectShowView showView;

        public ViewHolder(View view) {
            super(view);
            showView = view.findViewById(R.id.item_rebar_show);
            number = view.findViewById(R.id.item_rebar_num);
            time = view.findViewById(R.id.item_rebar_time);
        }
    }
    /**
     * Implemented by the caller to react to a row tap, given the tapped row's position.
     */
    public interface RebarDataListener{
        void OnClickListener(int position);
    }
}
