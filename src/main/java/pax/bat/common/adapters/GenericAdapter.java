/*
 * Backs a RecyclerView with two lists: the full list passed to setList and a shown list from which
 * counts, positions and bound items are read. setList replaces both and redraws, and subclasses
 * build each row in createView, fill it in bindView, and may narrow the shown list with
 * setFilterList. Each ViewHolder makes itself its row's click listener and forwards taps, with the
 * row's adapter position, to the one listener given to the constructor.
 */
package pax.bat.common.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a full list and a shown (filter) list. setList shows the whole list;
 * subclasses narrow what is shown with setFilterList. Positions refer to the shown list.
 */
public abstract class GenericAdapter<T> extends RecyclerView.Adapter<GenericAdapter.ViewHolder> {

    /**
     * Passed to every createView call, so subclasses inflate rows with it.
     */
    private final Context mContext;
    private final OnViewHolderClick mListener;
    /**
     * Both lists start empty, so getItemCount is 0 until setList runs. mList keeps the caller's
     * own list object, while mFilterList is always a fresh ArrayList.
     */
    private List<T> mList = new ArrayList<>();
    private List<T> mFilterList = new ArrayList<>();

    public interface OnViewHolderClick {
        void onClick(View view, int position);
    }

    public GenericAdapter(Context context, OnViewHolderClick listener) {
        mContext = context;
        mListener = listener;
    }

    protected abstract View createView(Context context, ViewGroup viewGroup, int viewType);

    protected abstract void bindView(T item, ViewHolder viewHolder);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every holder shares the constructor's listener, so one callback handles taps on all
        // rows.
        return new ViewHolder(createView(mContext, viewGroup, viewType), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindView(getItem(position), holder);
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so with three items and a filter keeping one, the RecyclerView
        // sees one row.
        return mFilterList.size();
    }

    public T getItem(int position) {
        return mFilterList.get(position);
    }

    public void setList(List<T> list) {
        mList = list;
        // The shown list is a copy, so narrowing it never alters the caller's list kept in mList.
        mFilterList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Shows a copy of the given list, so the caller may clear and refill its own list later.
     */
    public void setFilterList(List<T> filterList) {
        // No change notification is raised here, so the shown rows update only when a notify call
        // follows.
        mFilterList = new ArrayList<>(filterList);
    }

    public List<T> getFilterList() {
        return mFilterList;
    }

    public Context getContext() {
        return mContext;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnViewHolderClick mListener;

        public ViewHolder(View view, OnViewHolderClick listener) {
            super(view);
            mListener = listener;
            // The whole row view is the click target.
            view.setOnClickListener(this);
        }

        public <V extends View> V getView(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition gives NO_POSITION (-1) when the holder is not bound to
            // this adapter at tap time, and that value is passed on unchecked.
            mListener.onClick(view, getBindingAdapterPosition());
        }
    }
}
