/*
 * Backs a RecyclerView of note tags with plain padded TextViews, one per NoteTag. Taps go to a
 * single optional listener, which receives the adapter and the tapped position. The list given to
 * the constructor is kept as is, so a caller that changes it must also notify the adapter for the
 * rows to redraw.
 */
package com.brivivel.android.app.adapters.note;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.model.briefcase.notes.NoteTag;
import com.brivivel.ghc_2014.R;

import java.util.List;

/**
 * Shows the titles of a note's tags. getTags() is the live list, so changes to it show on the
 * next binding.
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {
    public interface OnTagClickListener {
        void onClick(TagsAdapter adapter, View view, int position);
    }

    private final List<NoteTag> tags;
    private OnTagClickListener onTagClickListener;

    public TagsAdapter(List<NoteTag> tags) {
        this.tags = tags;
    }

    public List<NoteTag> getTags() {
        return tags;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare TextView with normal_margin padding on every side; there is no row
        // layout and only one view type.
        final TextView view = new TextView(parent.getContext());
        final int margin = parent.getResources().getDimensionPixelSize(R.dimen.normal_margin);
        view.setPadding(margin, margin, margin, margin);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(tags.get(position).getTitle());
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. getAdapterPosition gives the row's current position, which can differ from the
        // bound position after inserts or removals.
        holder.itemView.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onClick(this, v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
