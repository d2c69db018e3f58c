/*
 * Binds a chatbot article view: a FrameLayout root holding a MaterialCardView, an icon and a title
 * text. Both inflate overloads lead to bind, which finds the three children by ID in order and
 * builds the binding. The first missing child stops it with an exception naming that ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.card.MaterialCardView;

public final class ChatbotArticleViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView articleCard;

    @NonNull
    public final ImageView articleIcon;

    @NonNull
    public final AlarmTextView articleTitle;

    private ChatbotArticleViewBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCardView articleCard, @NonNull ImageView articleIcon,
            @NonNull AlarmTextView articleTitle) {
        this.rootView = rootView;
        this.articleCard = articleCard;
        this.articleIcon = articleIcon;
        this.articleTitle = articleTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the view unattached, so the root gets no layout params
     * from a container.
     */
    @NonNull
    public static ChatbotArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatbotArticleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by addView below, so the
        // returned view is always the inflated root. A true attachToParent with a null parent
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.chatbot_article_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a FrameLayout root; any other type fails with ClassCastException after all three
     * lookups succeed.
     */
    @NonNull
    public static ChatbotArticleViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.article_card;
            MaterialCardView articleCard = ViewBindings.findChildViewById(rootView, id);
            if (articleCard == null) {
                break missingId;
            }

            id = R.id.article_icon;
            ImageView articleIcon = ViewBindings.findChildViewById(rootView, id);
            if (articleIcon == null) {
                break missingId;
            }

            id = R.id.article_title;
            AlarmTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
            if (articleTitle == null) {
                break missingId;
            }

            return new ChatbotArticleViewBinding((FrameLayout) rootView, articleCard, articleIcon, articleTitle);
        }
        // For example, a layout lacking article_icon reports that name even if article_title is
        // also missing, since the icon is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
