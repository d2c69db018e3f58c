/*
 * Base alarm dialog fragment that brands itself with the application's action and accent colors.
 * Its Builder passes the branding manager's colors to BaseAlarmDialogFragment.Builder and creates
 * instances of this class. setArguments writes colors resolved against the current context into
 * any non-null bundle before storing it. Subclasses also get helpers for the hosting activity's
 * AlarmApplication and for a permission check.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.activity.BaseActivity;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

public class AlarmDialogFragmentNew extends BaseAlarmDialogFragment {

    public static class Builder extends BaseAlarmDialogFragment.Builder<Builder, AlarmDialogFragmentNew> {

        /**
         * Both constructors read the colors from the application-wide branding manager when the
         * builder is constructed. One targets a listener, the other a dialog tag.
         */
        public Builder(DialogListener listener, int requestCode) {
            super(listener, requestCode, AlarmMobile.getApplicationInstance().getBrandingManager().getActionColor(), AlarmMobile.getApplicationInstance().getBrandingManager().getAccentColor());
        }

        public Builder(String dialogTag, int requestCode) {
            super(dialogTag, requestCode, AlarmMobile.getApplicationInstance().getBrandingManager().getActionColor(), AlarmMobile.getApplicationInstance().getBrandingManager().getAccentColor());
        }

        @Override
        protected AlarmDialogFragmentNew createDialogFragment() {
            return new AlarmDialogFragmentNew();
        }
    }

    /**
     * Final, so subclasses cannot skip the color step. The colors overwrite any action_color or
     * accent_color the caller put in, and a null bundle passes through unchanged.
     */
    @Override
    public final void setArguments(Bundle arguments) {
        if (arguments != null) {
            arguments.putInt("action_color", AlarmMobile.getApplicationInstance().getBrandingManager().getActionColor(getContext()));
            arguments.putInt("accent_color", AlarmMobile.getApplicationInstance().getBrandingManager().getAccentColor(getContext()));
        }
        super.setArguments(arguments);
    }

    /**
     * Casts the host activity, so the dialog must be attached to a BaseActivity.
     */
    protected AlarmApplication getAlarmApplication() {
        return ((BaseActivity) getActivity()).getAlarmApplication();
    }

    /**
     * Delegates to a freshly created MultiSystemAccessManager for each check.
     */
    public boolean hasSufficientPermissions(PermissionsChecker permissionsChecker) {
        return new MultiSystemAccessManager().hasSufficientPermissions(permissionsChecker);
    }
}
