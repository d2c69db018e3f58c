/*
 * Binds the video fragment's tab strip and page container. inflate creates the layout and passes
 * it to bind, which requires both the BrandedTabLayout and the ViewPager2 to be descendants of the
 * root. Callers read the two views through the public fields.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.view.BrandedTabLayout;

/**
 * A view binding for the video_fragment_new_layout.xml layout file.
 */
public final class VideoFragmentNewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BrandedTabLayout slidingTabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private VideoFragmentNewLayoutBinding(@NonNull final LinearLayout rootView, @NonNull final BrandedTabLayout slidingTabLayout,
                                          @NonNull final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.slidingTabLayout = slidingTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFragmentNewLayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated detached and added only on request, so calling with
        // attachToParent true and a null parent fails at addView.
        final View view = inflater.inflate(R.layout.video_fragment_new_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The tab layout is looked up first, so when both children are absent the exception names
     * sliding_tab_layout. view_pager is reported only when the tabs exist but the pager does not.
     */
    @NonNull
    public static VideoFragmentNewLayoutBinding bind(@NonNull final View view) {
        int id;
        id = R.id.sliding_tab_layout;
        final BrandedTabLayout slidingTabLayout = ViewBindings.findChildViewById(view, id);
        if (slidingTabLayout != null) {
            id = R.id.view_pager;
            final ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                return new VideoFragmentNewLayoutBinding((LinearLayout) view, slidingTabLayout, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
