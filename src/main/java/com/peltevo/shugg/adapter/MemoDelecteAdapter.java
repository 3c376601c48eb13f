/*
 * Backs a selectable memo list for deletion: each row shows a memo's content and creation date
 * next to a check box. Ticking the box, or tapping the row background, adds the memo to or removes
 * it from selectedMemos. Callers read the current selection through getSelectedMemos.
 */
package com.peltevo.shugg.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.MemoBean;

import java.util.ArrayList;
import java.util.List;

public class MemoDelecteAdapter extends BaseQuickAdapter<MemoBean, BaseViewHolder> {
    private int updateMode = -1;
    FragmentActivity context;
    /**
     * Holds the memos ticked so far, and survives row recycling. convert re-derives each box's
     * checked state from this list.
     */
    private List<MemoBean> selectedMemos = new ArrayList<>();
    public MemoDelecteAdapter(FragmentActivity context) {
        super(R.layout.item_memo_delect);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemoBean item) {
        holder.setText(R.id.tv_content,item.getContent());
        holder.setText(R.id.tv_create_time,item.getCreateDate());
        CheckBox mCheckBox=(CheckBox)holder.itemView.findViewById(R.id.check_img);
        // Sets the checked state before the listener is attached, so a recycled row shows this
        // item's state rather than the previous item's.
        mCheckBox.setChecked(selectedMemos.contains(item));
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCheckBox.isChecked()){
                    selectedMemos.add(item);
                }else {
                    selectedMemos.remove(item);
                }
            }
        });
        holder.itemView.findViewById(R.id.item_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view instanceof CheckBox){
                    CheckBox checkBox = (CheckBox) view;
                    checkBox.setChecked(!checkBox.isChecked());

                }else {
                    // Flips the box in code and then mirrors the new state into the list, because
                    // setChecked does not trigger the box's click listener.
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    if(mCheckBox.isChecked()){
                        selectedMemos.add(item);
                    }else {
                        selectedMemos.remove(item);
                    }
                }
            }
        });
    }

    /**
     * Returns the list itself, so later ticks show up in a list a caller already holds.
     */
    public List<MemoBean> getSelectedMemos() {
        return selectedMemos;
    }
}
