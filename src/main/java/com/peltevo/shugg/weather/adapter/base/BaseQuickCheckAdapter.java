/*
 * Adds none, single or multiple choice selection to a quick adapter, keeping checked data
 * positions in a sparse boolean array alongside a running count. An item click is turned from an
 * adapter position into a data position by subtracting the header count. The check state is
 * updated before the normal item click listener fires. Check state is copied onto the data items
 * themselves when they implement Checkable, and each change redraws the affected rows.
 * setChoiceMode must be called with a selectable mode first, since it creates the state array the
 * other methods read.
 */
package com.peltevo.shugg.weather.adapter.base;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickCheckAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public static final int        CHOICE_MODE_NONE     = 0;             // 不能被选择
    public static final int        CHOICE_MODE_SINGLE   = 1;             // 单选
    public static final int        CHOICE_MODE_MULTIPLE = 2;             // 多选
    public static final int        INVALID_POSITION     = -1;            // 无意义的 position
    private             int        mChoiceMode          = CHOICE_MODE_NONE;
    /**
     * Number of true entries in mCheckStates, updated step by step by the mutating methods rather
     * than recounted from the array.
     */
    private             int        mCheckedItemCount;
    /**
     * Keyed by data position with header rows excluded; null until setChoiceMode picks a
     * selectable mode.
     */
    private SparseBooleanArray mCheckStates;

    public BaseQuickCheckAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickCheckAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseQuickCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void bindViewClickListener(final K baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }
        final View itemView = baseViewHolder.itemView;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder with no current position drops the click; otherwise the adapter
                // position includes header rows, so the header count is subtracted to index mData.
                int position = baseViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                position -= getHeaderLayoutCount();

                // 添加的点击方法
                setCheckStatus(position);
                // Check state is changed before the listener runs, so the listener already sees
                // the new state through isItemChecked.
                if (getOnItemClickListener() != null) {
                    setOnItemClick(v, position);
                }
            }
        });

        // The long-click handler is installed only if a listener is already registered when the
        // holder's listeners are bound.
        if (getOnItemLongClickListener() != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = baseViewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    position -= getHeaderLayoutCount();
                    return setOnItemLongClick(v, position);
                }
            });
        }
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        if (mCheckStates != null) {
            // The position is a data index, so it matches the keys stored by the click path.
            if (mCheckStates.get(position, false)) {
                mCheckedItemCount--;
            }
            mCheckStates.delete(position);
            // Later checked positions move down by one to follow the shifted data: keys {2, 5}
            // with remove(3) become {2, 4}. The clone is read while the live array is rebuilt, so
            // keys are not rewritten while being iterated.
            SparseBooleanArray shifted = mCheckStates.clone();
            mCheckStates.clear();
            for (int i = 0; i < shifted.size(); i++) {
                int key = shifted.keyAt(i);
                mCheckStates.put(key > position ? key - 1 : key, shifted.valueAt(i));
            }
        }
    }

    /**
     * 设置 item 点击监听时，执行
     *
     * @param position
     */
    private void setCheckStatus(int position) {
        if (mChoiceMode == CHOICE_MODE_NONE) {
            return;
        }

        // Items that are not Checkable are ignored here, so no state or count changes for them.
        if (!(mData.get(position) instanceof Checkable)) {
            return;
        }

        if (mChoiceMode == CHOICE_MODE_SINGLE) {
            // Clicking the already checked item in single mode keeps it checked instead of
            // toggling it off.
            if (mCheckStates.get(position, false)) {
                return;
            }

            // First remove the old check.
            if (mCheckedItemCount == 1) {
                // Single mode holds at most one entry, so index 0 is the previous selection; its
                // item is unchecked and its row redrawn.
                if (mCheckStates.valueAt(0)) {
                    int key = mCheckStates.keyAt(0);
                    ((Checkable) mData.get(key)).setChecked(false);
                    //itemview 的checkbox状态
                    this.notifyItemChanged(key);
                }
            }
            mCheckStates.clear();

            // Set the new check.
            mCheckStates.put(position, true);
            mCheckedItemCount = 1;
            ((Checkable) mData.get(position)).setChecked(true);
        } else if (mChoiceMode == CHOICE_MODE_MULTIPLE) {
            // toggle flips the item's own state, so it matches newState when the item and
            // mCheckStates agreed before the click.
            boolean newState = !mCheckStates.get(position, false);
            mCheckStates.put(position, newState);
            ((Checkable) mData.get(position)).toggle();

            if (newState) {
                mCheckedItemCount++;
            } else {
                mCheckedItemCount--;
            }
        }
        // 更新
        this.notifyItemChanged(position);
    }

    /**
     * 设置多选模式，使用前必须调用该方法，否则默认是无法选择的
     *
     * @param choiceMode
     */
    public void setChoiceMode(int choiceMode) {
        mChoiceMode = choiceMode;
        // Switching back to none keeps the existing array, so earlier checks come back if a
        // selectable mode is set again.
        if (mChoiceMode != CHOICE_MODE_NONE) {
            if (mCheckStates == null) {
                mCheckStates = new SparseBooleanArray(0);
            }
        }
    }

    /**
     * 设置选中/未选中状态，会刷新对应 item
     *
     * @param position
     * @param value
     */
    public void setItemChecked(int position, boolean value) {
        if (mChoiceMode == CHOICE_MODE_NONE) {
            return;
        }

        boolean itemChanged = true;
        if (mChoiceMode == CHOICE_MODE_MULTIPLE) {
            // get without a default gives false for absent keys; when the value is unchanged the
            // count is left alone, so repeated calls don't make it drift.
            boolean oldValue = mCheckStates.get(position);
            mCheckStates.put(position, value);
            itemChanged = oldValue != value;
            if (itemChanged) {
                if (value) {
                    mCheckedItemCount++;
                } else {
                    mCheckedItemCount--;
                }
            }
        } else {
            // With position 4 checked, setItemChecked(7, true) unchecks item 4, redraws it, clears
            // the array, then stores 7 with a count of 1.
            if (value || isItemChecked(position)) {
                // Clean all states
                if (mCheckedItemCount > 0) {
                    if (mCheckStates.valueAt(0)) {
                        int key = mCheckStates.keyAt(0);
                        itemChanged = key != position;
                        if (itemChanged) {
                            ((Checkable) mData.get(key)).setChecked(false);

                            // itemview 的checkbox状态
                            this.notifyItemChanged(key);
                        }
                    }
                }
                mCheckStates.clear();
            }

            if (value) {
                mCheckStates.put(position, true);
                mCheckedItemCount = 1;
            } else if (mCheckStates.size() == 0 || !mCheckStates.valueAt(0)) {
                mCheckedItemCount = 0;
            }
        }

        // Unlike a click, this stores state even for items that are not Checkable; only the copy
        // onto the item is skipped.
        if (mData.get(position) instanceof Checkable) {
            ((Checkable) mData.get(position)).setChecked(value);
        }

        // itemview 的checkbox状态
        this.notifyItemChanged(position);
    }

    /**
     * 返回是否有 item 被选中
     */
    public boolean hasChecked() {
        return mCheckedItemCount > 0;
    }

    /**
     * 当前唯一被选中的 position
     */
    public int getCheckedItemPosition() {
        // Returns -1 outside single mode or when nothing is checked.
        if (mChoiceMode == CHOICE_MODE_SINGLE && mCheckStates != null && mCheckStates.size() == 1) {
            return mCheckStates.keyAt(0);
        }
        return INVALID_POSITION;
    }

    public int getCheckedItemSize() {
        return mCheckedItemCount;
    }

    public void clearChoices() {
        // Only the adapter's bookkeeping is reset; data items keep their own Checkable state and
        // no row is redrawn.
        if (mCheckStates != null) {
            mCheckStates.clear();
        }
        mCheckedItemCount = 0;
    }

    /**
     * 返回所有选中的 item
     */
    public SparseBooleanArray getCheckedItemPositions() {
        if (mChoiceMode != CHOICE_MODE_NONE) {
            // Returns the live array, so changing it also changes the adapter's state.
            return mCheckStates;
        }
        return null;
    }

    public boolean isItemChecked(int position) {
        if (mChoiceMode != CHOICE_MODE_NONE && mCheckStates != null) {
            return mCheckStates.get(position);
        }
        return false;
    }
}
