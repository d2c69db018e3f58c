package com.lorvirio.alarmmobile.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps another adapter and puts titled section headers between its items. A section starts at
 * the position its first item has in the wrapped adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the headers. The wrapped adapter's view types are shifted up by one.
     */
    private static final int SECTION_TYPE = 0;

    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final RecyclerView.Adapter mBaseAdapter;
    private List<Section> mSections = new ArrayList<>();

    /**
     * @param sectionResourceId layout of a header
     * @param textResourceId    the header layout's text view that shows the section title
     * @param baseAdapter       the adapter of the items
     */
    public SimpleSectionedRecyclerViewAdapter(@LayoutRes int sectionResourceId,
                                              @IdRes int textResourceId,
                                              RecyclerView.Adapter baseAdapter) {
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;

        // Any change of the wrapped items redraws the whole list, since the header positions
        // depend on them.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A header with its title, placed before the wrapped adapter's item at firstPosition.
     */
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SectionViewHolder(View view, @IdRes int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    public List<Section> getSections() {
        return mSections;
    }

    /**
     * Replaces the headers. They are ordered by first position; several headers may share one.
     */
    public void setSections(List<Section> sections) {
        mSections = new ArrayList<>(sections);
        Collections.sort(mSections, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));

        // Each header moves the later items and headers down by one.
        int offset = 0;
        for (Section section : mSections) {
            section.sectionedPosition = section.firstPosition + offset;
            offset++;
        }

        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        for (Section section : mSections) {
            if (section.sectionedPosition == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position in the wrapped adapter of the item shown at sectionedPosition, or
     * RecyclerView.NO_POSITION for a header.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        for (Section section : mSections) {
            if (section.sectionedPosition > sectionedPosition) {
                break;
            }
            offset--;
        }
        return sectionedPosition + offset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        }
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(sectionAt(position).title);
        } else {
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        return mBaseAdapter.getItemCount() + mSections.size();
    }

    private Section sectionAt(int sectionedPosition) {
        for (Section section : mSections) {
            if (section.sectionedPosition == sectionedPosition) {
                return section;
            }
        }
        return null;
    }
}
