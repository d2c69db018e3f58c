/*
 * Builds a card footer from a row of tab headers and one content frame that slides open and closed
 * below or above them. init inflates the frame and orders header and content by the constructor
 * flag. setUpWithFooters then fills the header row from a list of CardFooter objects and wires
 * their clicks. A click asks the optional FooterTabClickListener which tab was selected and
 * reports the new one. It then either closes the open content, or swaps in the clicked footer's
 * content and animates the frame to its measured height through one shared
 * SlideUpDownAnimationHelper.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout;
import com.lorvirio.alarmmobile.android.util.SlideUpDownAnimationHelper;

import java.util.ArrayList;

public class CardFooterLayout extends LinearLayout {

    /**
     * Callback that owns which tab is selected; the click handler calls getSelectedTab before
     * onTabClick, so it sees the tab selected before the click.
     */
    public interface FooterTabClickListener {

        void onTabClick(int clickedTab);

        int getSelectedTab();
    }

    /**
     * List from the last setUpWithFooters call; click handlers index into it by tab position when
     * the click happens.
     */
    private ArrayList<CardFooter> mFooters;
    private LayoutInflater mInflater;

    private View mFooterDivider;
    private LinearLayout mFooterHeaderLayout;
    private FrameLayout mFooterContentLayout;
    private SlideUpDownAnimationHelper mAnimationHelper;
    private FooterTabClickListener mTabClickListener;
    /**
     * Kept so showFooter does not re-show the divider that init hid for the content-above-header
     * order.
     */
    private boolean mIsContentAboveHeader;

    public CardFooterLayout(Context context, boolean isContentAboveHeader) {
        super(context);
        init(isContentAboveHeader);
    }

    /**
     * Header and content are inflated unattached, the container is cleared, and both are added
     * back in the order the flag picks; the helper is built last because it needs both views.
     */
    public <T extends AlarmCardLayout> void init(boolean isContentAboveHeader) {
        mIsContentAboveHeader = isContentAboveHeader;
        mInflater = LayoutInflater.from(getContext());
        final View view = View.inflate(getContext(), R.layout.card_footer_layout, this);
        mFooterDivider = view.findViewById(R.id.card_footer_view_divider);
        final LinearLayout containerLayout = view.findViewById(R.id.card_footer_container);
        mFooterHeaderLayout = (LinearLayout) mInflater.inflate(R.layout.card_footer_header,
                containerLayout, false);
        mFooterContentLayout = (FrameLayout) mInflater.inflate(R.layout.card_footer_content, containerLayout, false);
        containerLayout.removeAllViews();
        if (mIsContentAboveHeader) {
            containerLayout.addView(mFooterContentLayout);
            containerLayout.addView(mFooterHeaderLayout);
            mFooterDivider.setVisibility(View.GONE);
        } else {
            containerLayout.addView(mFooterHeaderLayout);
            containerLayout.addView(mFooterContentLayout);
        }
        mAnimationHelper = new SlideUpDownAnimationHelper(mFooterContentLayout, mFooterHeaderLayout, null, null);
    }

    public void setUpWithFooter(final CardFooter footer, int currentTab) {
        ArrayList<CardFooter> footers = new ArrayList<>();
        footers.add(footer);
        setUpWithFooters(footers, currentTab);
    }

    public void setUpWithFooters(final ArrayList<CardFooter> footers, int currentTab) {
        mFooters = footers;
        // Clears old headers and dividers so repeated setup calls do not stack views; click
        // listeners are attached fresh below.
        mFooterHeaderLayout.removeAllViews();

        for (int i = 0; i < mFooters.size(); i++) {
            final CardFooter footer = mFooters.get(i);
            final View header = footer.getHeader();
            // A divider goes before every header but the first, so three footers give header,
            // divider, header, divider, header.
            if (i != 0) {
                final FrameLayout verticalLineDivider = (FrameLayout) mInflater
                        .inflate(R.layout.vertical_line_divider, mFooterHeaderLayout, false);
                mFooterHeaderLayout.addView(verticalLineDivider);
            }
            mFooterHeaderLayout.addView(header);
            // Footers that cannot open get no click listener, and a currentTab pointing at one
            // opens nothing.
            if (footer.canOpen()) {
                // The starting tab gets its content put in place directly, without the measured
                // slide used for clicks.
                if (currentTab == i) {
                    updateContentLayout(footer.getContent());
                    activateHeader(footer, header);
                    slideFooterContent(0);
                }
                final int finalI = i;
                header.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // With no listener, previousTab stays 0, so the click is compared against
                        // tab 0.
                        int previousTab = 0;
                        if (mTabClickListener != null) {
                            previousTab = mTabClickListener.getSelectedTab();
                            mTabClickListener.onTabClick(finalI);
                        }
                        // Clicking the tab that is already selected closes it: its header is
                        // deactivated and the content slides to zero height.
                        if (previousTab == finalI) {
                            footer.deactivateHeader();
                            updateContentLayoutAndAnimate(null);
                        } else {
                            // A negative previous tab means none was open, so there is no header
                            // to deactivate and no glyph to rotate back.
                            if (previousTab >= 0) {
                                mFooters.get(previousTab).deactivateHeader();
                                mAnimationHelper.rotateToStartGlyph();
                            }
                            activateHeader(footer, view);
                            updateContentLayoutAndAnimate(footer.getContent());
                            footer.onOpen();
                        }
                    }
                });
            }
        }
    }

    private void activateHeader(final CardFooter footer, final View button) {
        footer.activateHeader();
        // The glyph is looked up inside the header view; a header without it only gets the
        // footer's own activate call.
        final ImageView glyphToBeToggled = button.findViewById(R.id.footer_header_open_closed_glyph);
        if (glyphToBeToggled != null) {
            mAnimationHelper.updateToggleButtonGlyph(glyphToBeToggled);
        }
    }

    public LinearLayout getFooterHeaderLayout() {
        return mFooterHeaderLayout;
    }

    public FrameLayout getFooterContentLayout() {
        return mFooterContentLayout;
    }

    public void hideFooter() {
        mFooterHeaderLayout.setVisibility(View.GONE);
        mFooterContentLayout.setVisibility(View.GONE);
        mFooterDivider.setVisibility(View.GONE);
    }

    public void showFooter() {
        mFooterHeaderLayout.setVisibility(View.VISIBLE);
        mFooterContentLayout.setVisibility(View.VISIBLE);
        // Mirrors init: the divider stays hidden in the content-above-header order.
        if (!mIsContentAboveHeader) {
            mFooterDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setOpenAnimationListener(final Animation.AnimationListener listener) {
        mAnimationHelper.setOpenAnimationListener(listener);
    }

    public void setCloseAnimationListener(final Animation.AnimationListener listener) {
        mAnimationHelper.setCloseAnimationListener(listener);
    }

    private void updateContentLayout(View contentView) {
        mFooterContentLayout.removeAllViews();
        mFooterContentLayout.addView(contentView);
    }

    private void updateContentLayoutAndAnimate(final View contentView) {
        // The height before the change is the animation's start point, so it is read before the
        // content is swapped.
        final int initialHeight = mFooterContentLayout.getMeasuredHeight();
        // On close, the old content views stay in the frame while it slides shut.
        if (contentView == null) {
            //We need to slide closed
            slideFooterContent(initialHeight, 0);
        } else {
            //We're opening new content - measure it and animate to its height
            updateContentLayout(contentView);
            // The frame is measured at its parent's exact width with unbounded height, which gives
            // the new content's natural height as the target; for example, content measuring 240
            // pixels from a closed frame slides from 0 to 240.
            final View footerLayout = (View) mFooterContentLayout.getParent();
            mFooterContentLayout
                    .measure(MeasureSpec.makeMeasureSpec(footerLayout.getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            slideFooterContent(initialHeight, mFooterContentLayout.getMeasuredHeight());
        }
    }

    private void slideFooterContent(int currentHeight, int targetHeight) {
        mAnimationHelper.performAnimation(currentHeight, targetHeight);
    }

    /**
     * Passes only a target height to the helper; used when the starting tab is set up.
     */
    private void slideFooterContent(float targetHeight){
        mAnimationHelper.performAnimation(targetHeight);
    }

    public void setFooterTabClickListener(FooterTabClickListener listener) {
        mTabClickListener = listener;
    }
}
