/*
 * Binds the login information screen: a ScrollView holding a photo card with add and remove
 * controls, three AmbientSettingsRowItem rows for name, email and username, and a remove-login
 * button. inflate builds the layout and passes its root to bind, which resolves seven children by
 * ID and uses the root itself as the scroll view field. If any lookup returns null, bind throws
 * with the resource name of the first one not found, so a partially filled holder is never
 * returned.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientSettingsRowItem;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class AmbientLoginInformationLayoutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final DefaultButton addPhotoButton;

    /**
     * Refers to the same object as rootView. It is public under this name, whereas rootView is
     * private and reached through getRoot.
     */
    @NonNull
    public final ScrollView careReceiverScrollView;

    @NonNull
    public final AmbientSettingsRowItem emailRowItem;

    @NonNull
    public final AmbientSettingsRowItem nameRowItem;

    @NonNull
    public final CardView photoContainer;

    @NonNull
    public final RtlImageView profilePhoto;

    @NonNull
    public final AlarmButton removeLogin;

    @NonNull
    public final AlarmTextView removePhotoButton;

    @NonNull
    public final AmbientSettingsRowItem usernameRowItem;

    /**
     * bind passes the same ScrollView as the first and third arguments, so two fields alias a
     * single view.
     */
    private AmbientLoginInformationLayoutBinding(@NonNull ScrollView rootView,
        @NonNull DefaultButton addPhotoButton, @NonNull ScrollView careReceiverScrollView,
        @NonNull AmbientSettingsRowItem emailRowItem, @NonNull AmbientSettingsRowItem nameRowItem,
        @NonNull CardView photoContainer, @NonNull RtlImageView profilePhoto,
        @NonNull AlarmButton removeLogin, @NonNull AlarmTextView removePhotoButton,
        @NonNull AmbientSettingsRowItem usernameRowItem) {
        this.rootView = rootView;
        this.addPhotoButton = addPhotoButton;
        this.careReceiverScrollView = careReceiverScrollView;
        this.emailRowItem = emailRowItem;
        this.nameRowItem = nameRowItem;
        this.photoContainer = photoContainer;
        this.profilePhoto = profilePhoto;
        this.removeLogin = removeLogin;
        this.removePhotoButton = removePhotoButton;
        this.usernameRowItem = usernameRowItem;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AmbientLoginInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached with parent given supplies layout parameters. The manual addView
        // afterwards needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ambient_login_information_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmbientLoginInformationLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it on the failing view, and the
        // code after the block reads it to name that view.
        missingId: {
            id = R.id.add_photo_button;
            DefaultButton addPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoButton == null) {
                break missingId;
            }

            // The root view itself is the scroll view
            ScrollView careReceiverScrollView = (ScrollView) rootView;

            // The root was cast just above, after add_photo_button was checked. A layout missing
            // that button reports it by name first, while a non-ScrollView root raises
            // ClassCastException before any row lookup. The scroll view is never looked up by ID,
            // so it can never be the name in the missing-view message.
            id = R.id.email_row_item;
            AmbientSettingsRowItem emailRowItem = ViewBindings.findChildViewById(rootView, id);
            if (emailRowItem == null) {
                break missingId;
            }

            id = R.id.name_row_item;
            AmbientSettingsRowItem nameRowItem = ViewBindings.findChildViewById(rootView, id);
            if (nameRowItem == null) {
                break missingId;
            }

            id = R.id.photo_container;
            CardView photoContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoContainer == null) {
                break missingId;
            }

            id = R.id.profile_photo;
            RtlImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (profilePhoto == null) {
                break missingId;
            }

            id = R.id.remove_login;
            AlarmButton removeLogin = ViewBindings.findChildViewById(rootView, id);
            if (removeLogin == null) {
                break missingId;
            }

            id = R.id.remove_photo_button;
            AlarmTextView removePhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (removePhotoButton == null) {
                break missingId;
            }

            id = R.id.username_row_item;
            AmbientSettingsRowItem usernameRowItem = ViewBindings.findChildViewById(rootView, id);
            if (usernameRowItem == null) {
                break missingId;
            }

            // Passing careReceiverScrollView as the root avoids a second cast. For example, if
            // only username_row_item is absent, the six earlier lookups succeed, the block exits
            // at that check and the error names username_row_item.
            return new AmbientLoginInformationLayoutBinding(careReceiverScrollView, addPhotoButton,
                careReceiverScrollView, emailRowItem, nameRowItem, photoContainer, profilePhoto,
                removeLogin, removePhotoButton, usernameRowItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
