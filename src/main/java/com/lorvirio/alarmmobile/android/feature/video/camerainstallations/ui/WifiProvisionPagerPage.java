/*
 * Builds and drives one page of a Wi-Fi provisioning pager. The constructor inflates the network
 * settings layout and fills it from an optional selected network, recovery info and the
 * installation info response. The WifiProvisionerPageClient decides which sections show and
 * whether the page is manual. Spinner listeners and setEncryption/setAlgorithm keep the chosen
 * encryption and algorithm in step with the spinners, and password edits enable or disable the
 * host's next button through NavButtonListener. getProvisionItem then validates the SSID, the
 * password and, on manual pages, the IP fields, and packs them under numbered keys into a
 * WifiProvisionItem. It returns null when any check fails.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.activity.BaseActivity;
import com.lorvirio.alarmmobile.android.databinding.CameraInstallationSetupNetworkPageBinding;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.SkybellSelectedNetworkAutoWifiProvisionerPageClient;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.WifiProvisionerPageClient;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationUtils;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo;
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem;
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment;
import com.lorvirio.alarmmobile.core.dialog.DialogListener;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Many methods return early when mResponse is null, so a page built without a response shows its
 * fields but selects nothing and never produces a provision item.
 */
public class WifiProvisionPagerPage {
    /**
     * Receives the results of the dialogs this page opens (invalid characters, SSID visibility);
     * the page itself does not handle the choices.
     */
    private DialogListener mDialogListener;
    private BaseInstallationInfoResponse mResponse;
    private WifiProvisionerPageClient mClient;
    private Context mContext;
    private Spinner mEncryptionSpinner;
    private Spinner mAlgorithmSpinner;
    private ArrayAdapter<String> mEncryptionAdapter;
    private ArrayAdapter<String> mAlgorithmAdapter;
    /**
     * Set by setEncryption; its password limits drive updateNextButton and its payload value goes
     * into the provision item.
     */
    private WirelessEncryptionProperties mSelectedEncryption;
    /**
     * Set by setAlgorithm, or directly by the algorithm spinner listener without re-syncing the
     * spinner.
     */
    private WirelessEncryptionAlgorithmProperties mSelectedAlgorithm;
    private NavButtonListener mNavButtonListener;
    private CameraInstallationSetupNetworkPageBinding mViewBinding;
    private EditText mIpAddress;
    private EditText mSubnetMask;
    private EditText mGateway;
    private EditText mDns1;
    private EditText mDns2;
    private TextInputLayout mIpAddressLayout;
    private TextInputLayout mGatewayLayout;
    private TextInputLayout mSubnetMaskLayout;
    private TextInputLayout  mDns2layout;
    private TextInputLayout  mDns1layout;
    /**
     * Holds "true" when the SSID is hidden and "false" when visible, copied from
     * mSsidVisibilitySettingsList by setSSIDVisibility.
     */
    private String mSelectedSSIDVisibility;
    private String mTitle;

    /**
     * Parallel to mSsidVisibilitySettingsList: index 0 pairs the hidden label with "true", index 1
     * pairs the visible label with "false".
     */
    private int[] mSsidVisibilityList = new int[]{
            R.string.ssid_hidden,
            R.string.ssid_visible
    };

    private String[] mSsidVisibilitySettingsList = new String [] {"true", "false"};

    /**
     * Implemented by the host so this page can gate its next button on the password length.
     */
    public interface NavButtonListener {
        void enableNavButton();
        void disableNavButton();
    }

    /**
     * RestrictedApi is suppressed because CheckableImageButton comes from the material library's
     * internal package.
     */
    @SuppressLint("RestrictedApi")
    WifiProvisionPagerPage(Context context, ViewPager pager,  DialogListener dialogListener,
                           TextView.OnEditorActionListener editorActionListener,
                                        WifiNetworkListItem networkListItem,
                                        BaseInstallationInfoResponse response,
                                        WifiProvisionerPageClient client,
                                        NavButtonListener navButtonListener,
                                        DoorbellRecoveryInfo doorbellRecoveryInfo) {
        mContext = context;
        mDialogListener = dialogListener;
        mResponse = response;
        mClient = client;
        mNavButtonListener = navButtonListener;

        mViewBinding = CameraInstallationSetupNetworkPageBinding.inflate(LayoutInflater.from(mContext));

        // Switch the password toggle icon to its checked state
        CheckableImageButton checkableImageButton = findCheckableImageButton(
                mViewBinding.cameraInstallationWifiPasswordLayout);
        if (checkableImageButton != null &&
                !checkableImageButton.isChecked()) {
            // Going through the click handler rather than only flipping the checked flag also runs
            // whatever the layout attaches to that click.
            checkableImageButton.callOnClick();
        }
        mViewBinding.cameraInstallationWifiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-checks the new length against the selected encryption's limits.
                updateNextButton(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mIpAddressLayout = mViewBinding.cameraInstallationWifiIpAddressLayout;
        mIpAddress = mViewBinding.cameraInstallationWifiIpAddress;
        mSubnetMaskLayout = mViewBinding.cameraInstallationWifiSubnetMaskLayout;
        mSubnetMask = mViewBinding.cameraInstallationWifiSubnetMask;
        mGateway = mViewBinding.cameraInstallationWifiGateway;
        mGatewayLayout = mViewBinding.cameraInstallationWifiGatewayLayout;
        mDns1 = mViewBinding.cameraInstallationWifiDns1;
        mDns1layout = mViewBinding.cameraInstallationWifiDns1Layout;
        mDns2 = mViewBinding.cameraInstallationWifiDns2;
        mDns2layout = mViewBinding.cameraInstallationWifiDns2Layout;

        // Recovery values pre-fill the static IP fields only on manual pages and only when the
        // recovery info asks to be shown.
        if (mClient.isManual() && doorbellRecoveryInfo != null && doorbellRecoveryInfo.showRecoveryInfo()) {
            mGateway.setText(doorbellRecoveryInfo.getGatewayAddress());
            mSubnetMask.setText(doorbellRecoveryInfo.getSubnetMask());
            mIpAddress.setText(doorbellRecoveryInfo.getUnreachableIp());
            mDns1.setText(doorbellRecoveryInfo.getDns1());
            mDns2.setText(doorbellRecoveryInfo.getDns2());
        }

        View ssidVisibility = mViewBinding.cameraInstallationSsidVisibility.getRoot();
        mEncryptionSpinner = mViewBinding.securitySpinner;
        mAlgorithmSpinner = mViewBinding.algorithmSpinner;
        // The auto title is the default; manual pages replace it below.
        mTitle = mContext.getString(R.string.password_auto);

        if (mClient.isManual()) {
            mTitle = mContext.getString(R.string.password_manual);
            mViewBinding.cameraInstallationManualSettings.setVisibility(mClient.isManual() ? View.VISIBLE : View.GONE);
            if (editorActionListener != null) {
                mDns2.setOnEditorActionListener(editorActionListener);
            }

            // On manual pages the password is not the last field, so its IME action moves focus to
            // the IP address and the Done handler goes on the second DNS field instead.
            mViewBinding.cameraInstallationWifiPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mViewBinding.cameraInstallationWifiPassword.setNextFocusDownId(R.id.camera_installation_wifi_ip_address);
            mViewBinding.cameraInstallationWifiPassword.setNextFocusForwardId(R.id.camera_installation_wifi_ip_address);
        } else if (editorActionListener != null) {
            // On auto pages the password is the last field, so it carries Done and the caller's
            // editor action listener.
            mViewBinding.cameraInstallationWifiPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mViewBinding.cameraInstallationWifiPassword.setOnEditorActionListener(editorActionListener);
        }

        // With no selected network the SSID starts empty for the user to type.
        mViewBinding.cameraInstallationWifiSsid.setText(networkListItem != null ? networkListItem.getWifiName() : "");

        mViewBinding.cameraInstallationWifiSsidLayout.setEnabled(mClient.enableSsidLayout());
        mViewBinding.cameraInstallationWifiSsidLayout.setVisibility(mClient.shouldShowSsidLayout() ? View.VISIBLE : View.GONE);
        mViewBinding.cameraInstallationSsidVisibility.settingsTitle.setText(R.string.ssid_visibility_setting);
        // Default SSID visibility to Visible if other network is not selected
        setSSIDVisibility(mClient.isOtherNetwork() ? 0 : 1);
        ssidVisibility.setVisibility(mClient.shouldShowSsidVisibilityLayout() ? View.VISIBLE : View.GONE);
        ssidVisibility.setOnClickListener(v -> displaySSIDVisibilityDialog());

        // Create the array adapters for the spinners.
        mEncryptionAdapter = new ArrayAdapter<>(
                mEncryptionSpinner.getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                mResponse == null ? new ArrayList<>() : mResponse.getEncryptionNamesAsList());

        setEncryptionVisibility(mClient.shouldShowEncryptionPropertiesLayout());
        mEncryptionSpinner.setAdapter(mEncryptionAdapter);
        // Maps the chosen label back to its index in the response's encryption list and routes it
        // through setEncryption, which also resets the algorithm and the password rules.
        mEncryptionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String encryptionDisplayName = mEncryptionAdapter.getItem(position);
                if (mResponse == null) return;
                int encryptionPosition = mResponse.getPositionOfEncryptionFromDisplayName(encryptionDisplayName);

                setEncryption(mResponse.getEncryptionPropertiesList().get(encryptionPosition));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        mAlgorithmAdapter = new ArrayAdapter<>(
                mAlgorithmSpinner.getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                mResponse == null ? new ArrayList<>() : mResponse.getAlgorithmNamesAsList());

        setAlgorithmVisibility(mClient.shouldShowEncryptionPropertiesLayout());
        mAlgorithmSpinner.setAdapter(mAlgorithmAdapter);
        mAlgorithmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the encryption listener, this only stores the algorithm; it does not
                // touch the spinner or other fields.
                if (mResponse == null) return;
                String algorithmDisplayName = mAlgorithmAdapter.getItem(position);
                int algorithmPosition = mResponse.getPositionOfAlgorithmFromDisplayName(algorithmDisplayName,
                        false);

                mSelectedAlgorithm = mResponse.getEncryptionAlgorithmPropertiesList().get(algorithmPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // setEncryption must run first: it sets mSelectedEncryption, whose default algorithm is
        // the fallback on the next line. It also picks that default algorithm itself, so the
        // setAlgorithm call afterwards lets the network's own algorithm override it.
        if (mResponse != null) {
            setEncryption((networkListItem != null && networkListItem.getEncryption() != null) ?
                    networkListItem.getEncryption() :
                        mResponse.getEncryptionFromValue(mResponse.getDefaultManualEncryptionType()));
            setAlgorithm((networkListItem != null && networkListItem.getEncryptionAlgorithm() != null) ?
                    networkListItem.getEncryptionAlgorithm() : mResponse.getAlgorithmFromValue(mSelectedEncryption
                    .getDefaultAlgorithm()));
        }

        if (networkListItem != null) {
            // Set last because the TextWatcher fires here and updateNextButton needs
            // mSelectedEncryption chosen above.
            mViewBinding.cameraInstallationWifiPassword.setText(networkListItem.getPassword());
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public View getView() {
        return mViewBinding.getRoot();
    }

    /**
     * Returns null in three cases: with no response; when the SSID or password holds disallowed
     * characters, after showing a dialog; or when a manual IP field fails to parse. Because of the
     * short-circuit, a bad SSID stops the password check, so only one dialog shows.
     */
    public WifiProvisionItem getProvisionItem() {
        if (mResponse == null) return null;

        WifiProvisionItem offerDetails = new WifiProvisionItem();

        String ssid = mViewBinding.cameraInstallationWifiSsid.getText().toString();
        String password = mViewBinding.cameraInstallationWifiPassword.getText().toString();
        if (!isSsidValid(ssid)
                || !isPasswordValid(password)) {
            return null;
        }

        // Key 3 carries the SSID and key 2 the password. Both pass through the same helper with
        // the response's double-encoding flag.
        CameraInstallationUtils.addWifiProvisionItemWithDoubleEncodingIfNecessary(
                offerDetails,
                3,
                ssid,
                mResponse.getSupportsSpecialCharactersInWiFiWithDoubleEncoding());
        CameraInstallationUtils.addWifiProvisionItemWithDoubleEncodingIfNecessary(
                offerDetails,
                2,
                password,
                mResponse.getSupportsSpecialCharactersInWiFiWithDoubleEncoding());

        // Keys 11 and 12 carry the payload values of the selected encryption and algorithm.
        offerDetails.addItem(11, mSelectedEncryption.getPayloadValue());
        offerDetails.addItem(12, mSelectedAlgorithm.getPayloadValue());

        addPasswordSSIDVisibilityAndWirelessConfigType(offerDetails);
        addIpConfigType(offerDetails);
        // The compound &= still calls every validator after one fails, so each bad field shows its
        // error together. Fields added before a failure stay in offerDetails, but the item is
        // discarded.
        boolean valid = validateAndAddNonPasswordFields(offerDetails, 8, mIpAddress, mIpAddressLayout);
        valid &=validateAndAddNonPasswordFields(offerDetails, 5, mDns1, mDns1layout);
        valid &=validateAndAddNonPasswordFields(offerDetails, 6, mDns2, mDns2layout);
        valid &=validateAndAddNonPasswordFields(offerDetails, 9, mGateway, mGatewayLayout);
        valid &=validateAndAddNonPasswordFields(offerDetails, 7, mSubnetMask, mSubnetMaskLayout);

        return valid ? offerDetails : null;
    }

    /**
     * Enables the button only inside the inclusive range. With a minimum of 8 and a maximum of 63,
     * a length of 7 disables it, 8 through 63 enable it, and 64 disables it.
     */
    private void updateNextButton(int passwordLength) {
        if (mResponse == null) return;
        if (passwordLength >= mSelectedEncryption.getMinimumPasswordCharacterCount() &&
                passwordLength <= mSelectedEncryption.getMaximumPasswordCharacterCount()){
            mNavButtonListener.enableNavButton();
        } else {
            mNavButtonListener.disableNavButton();
        }
    }

    /**
     * Characters are only checked when the response is a GetCameraInstallationInfoResponse; for
     * any other response type every SSID passes.
     */
    private boolean isSsidValid(String ssid) {
        if (mResponse instanceof GetCameraInstallationInfoResponse) {
            String invalidTokens = getInvalidCharacters(ssid);
            if (!invalidTokens.isEmpty()) {
                displayInvalidNetworkError(invalidTokens,
                        ((GetCameraInstallationInfoResponse)mResponse).getDisallowedSsidOrPasswordCharactersString());
            }
            return invalidTokens.isEmpty();
        }
        return true;
    }

    /**
     * Same rule as isSsidValid, but it reports the error with the password message.
     */
    private boolean isPasswordValid(String password) {
        if (mResponse instanceof GetCameraInstallationInfoResponse) {
            String invalidTokens = getInvalidCharacters(password);
            if (!invalidTokens.isEmpty()) {
                displayInvalidPasswordError(invalidTokens, ((GetCameraInstallationInfoResponse)mResponse)
                        .getDisallowedSsidOrPasswordCharactersString());
            }
            return invalidTokens.isEmpty();
        }
        return true;
    }

    private void displayInvalidNetworkError(String invalidCharacterFound, String allowedCharacters) {
        displayInvalidNetworkInfoError(R.string.camera_installations_invalid_ssid_characters, invalidCharacterFound, allowedCharacters);
    }

    private void displayInvalidPasswordError(String invalidCharacterFound, String allowedCharacters) {
        displayInvalidNetworkInfoError(R.string.camera_installations_invalid_password_characters, invalidCharacterFound, allowedCharacters);
    }

    /**
     * The context must be a BaseActivity, since the dialog is shown through a cast to it. The
     * chosen message is formatted with the found characters and the response's
     * disallowed-characters string.
     */
    private void displayInvalidNetworkInfoError(@StringRes int errorMessageResId,
                                                String invalidCharacterFound, String allowedCharacters) {
        AlarmDialogFragmentNew invalidCharacterErrorDialog =  DialogFactory.buildInvalidCharactersDialog(
                mDialogListener,
                R.string.camera_installations_invalid_characters_found,
                R.string.camera_installations_invalid_characters_found,
                mContext.getString(errorMessageResId, invalidCharacterFound, allowedCharacters));

        ((BaseActivity) mContext).showFragmentDialog(invalidCharacterErrorDialog);
    }

    /**
     * Lists each disallowed character once, in order of first appearance, separated by spaces.
     * With disallowed {'&', ';'} and input "a&b&;", the result is "& ;". An empty result means
     * valid, including for null or empty input.
     */
    private String getInvalidCharacters(String networkInfo) {
        if (StringUtils.isNullOrEmpty(networkInfo)) return "";

        if (mResponse == null) return "";

        StringBuilder sb = new StringBuilder();
        Set<Character> foundInvalidTokens = new HashSet<>();
        Set<Character> invalidCharacters = mResponse.getDisallowedSsidOrPasswordCharacters();
        if (!invalidCharacters.isEmpty()) {
            for (Character c : networkInfo.toCharArray()) {
                if (invalidCharacters.contains(c) && !foundInvalidTokens.contains(c)) {
                    sb.append(c).append(" ");
                    foundInvalidTokens.add(c);
                }
            }
        }
        return sb.toString().trim();
    }

    /**
     * Re-selects the spinner only when it shows a different position. This stops a choice that
     * came from the spinner listener from being set on the spinner again. It then applies the
     * encryption's default algorithm, shows or hides the password field, and re-checks the current
     * password length against the new limits.
     */
    public void setEncryption(@NonNull WirelessEncryptionProperties encryption) {
        if (mResponse == null) return;
        mSelectedEncryption = encryption;

        int encryptionPosition = mResponse.getPositionOfEncryptionFromDisplayName(mSelectedEncryption.getDisplayName());
        if (encryptionPosition != mEncryptionSpinner.getSelectedItemPosition()) {
            mEncryptionSpinner.setSelection(encryptionPosition, true);
        }
        setAlgorithmFromEncryptionDefault(mSelectedEncryption);
        showPasswordField((mClient.shouldShowPasswordField(mSelectedEncryption)));
        updateNextButton(mViewBinding.cameraInstallationWifiPassword.getText().length());
    }

    /**
     * Picks the first algorithm in the response whose id matches the encryption's default; if none
     * matches, the previous algorithm stays selected.
     */
    private void setAlgorithmFromEncryptionDefault(@NonNull WirelessEncryptionProperties encryption) {
        if (mResponse == null) return;

        int encryptionDefaultAlgorithm = encryption.getDefaultAlgorithm();
        for (WirelessEncryptionAlgorithmProperties wirelessEncryptionAlgorithm : mResponse.getEncryptionAlgorithmPropertiesList()) {
            if (encryptionDefaultAlgorithm == wirelessEncryptionAlgorithm.getAlgorithm()) {
                setAlgorithm(wirelessEncryptionAlgorithm);
                break;
            }
        }

        // The algorithm spinner follows the encryption's auth requirement only when the client
        // shows the encryption section at all; otherwise it keeps the visibility set in the
        // constructor.
        if (mClient.shouldShowEncryptionPropertiesLayout()) {
            setAlgorithmVisibility(encryption.getRequireAuth());
        }
    }

    /**
     * Passes true to the position lookup, where the spinner listener passes false. As in
     * setEncryption, the selection only moves when the position differs.
     */
    public void setAlgorithm(@NonNull WirelessEncryptionAlgorithmProperties algorithm) {
        if (mResponse == null) return;
        mSelectedAlgorithm = algorithm;

        int spinnerPosition = mResponse.getPositionOfAlgorithmFromDisplayName(mSelectedAlgorithm.getDisplayName(),
                true);

        if (spinnerPosition != mAlgorithmSpinner.getSelectedItemPosition()) {
            mAlgorithmSpinner.setSelection(spinnerPosition, true);
        }
    }

    private void showPasswordField(boolean show) {
        mViewBinding.cameraInstallationWifiPasswordLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The leave-blank hint only appears alongside the password field, and only when the client
        // asks for it.
        mViewBinding.cameraInstallationsLeaveBlank.setVisibility(show && mClient.shouldShowBlankNetworksText() ? View.VISIBLE : View.GONE);
    }

    private void setEncryptionVisibility(boolean show) {
        mViewBinding.securitySpinnerLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        mEncryptionSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setAlgorithmVisibility(boolean show) {
        mViewBinding.algorithmSpinnerLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        mAlgorithmSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Key 10 always gets the visibility string, and key 1 gets the security mode. For another
     * network on an auto page: hidden with an empty password gives "none", hidden with a password
     * gives "wpa2", and visible gives "auto". Manual pages send the encryption's display name in
     * both branches.
     */
    private void addPasswordSSIDVisibilityAndWirelessConfigType(WifiProvisionItem provisionItem) {
        provisionItem.addItem(10, mSelectedSSIDVisibility);
        if(mClient.isOtherNetwork()) {

            CameraInstallationsAnalyticsLogger.trackProvisioning(
                    "Setup Manually"
            );

            // "true" is the hidden value, at index 0 of mSsidVisibilitySettingsList.
            boolean isSsidHidden = mSelectedSSIDVisibility.equals("true");
            // Hidden is only counted in analytics when the user could see the visibility setting.
            if (isSsidHidden && mClient.shouldShowSsidVisibilityLayout()) {
                CameraInstallationsAnalyticsLogger.trackProvisioning(
                        "Manual_Hidden"
                );
            }

            if(isManual()) {
                provisionItem.addItem(1, mSelectedEncryption.getDisplayName());
            } else {
                provisionItem.addItem(1, isSsidHidden ? (StringUtils.isNullOrEmpty(mViewBinding.cameraInstallationWifiPassword.getText().toString()) ?
                        "none" :
                        "wpa2") :
                        "auto");
            }
        } else {

            String openOrWpa2;

            // The Skybell selected-network client always sends "wpa2" on auto pages; other clients
            // send "auto".
            if (mClient instanceof SkybellSelectedNetworkAutoWifiProvisionerPageClient)
                openOrWpa2 = "wpa2";
            else
                openOrWpa2 = "auto";

            provisionItem.addItem(1,
                    isManual() ? mSelectedEncryption.getDisplayName() : openOrWpa2);
        }
    }

    /**
     * Labels are listed in mSsidVisibilityList order, so a chosen index lines up with the index
     * setSSIDVisibility expects. The selection is delivered to mDialogListener under id 20.
     */
    private void displaySSIDVisibilityDialog() {
        List<String> displayNamesSSIDVisibility = new ArrayList<>();

        for (int ssidVisibilityId : mSsidVisibilityList) {
            displayNamesSSIDVisibility.add(mContext.getString(ssidVisibilityId));
        }

        BaseAlarmDialogFragment.Builder dialogBuilder = new AlarmDialogFragmentNew.Builder(mDialogListener, 20)
                .basicSingleChoiceItems(displayNamesSSIDVisibility)
                .title(R.string.ssid_visibility_setting)
                .message(R.string.ssid_visibility_setting_dialog_msg);

        ((BaseActivity) mContext).showFragmentDialog(dialogBuilder.build());
    }

    /**
     * Index 0 selects hidden ("true") and index 1 selects visible ("false"). Any other index
     * throws ArrayIndexOutOfBoundsException. The subtitle shows the matching label.
     */
    public void setSSIDVisibility(int index) {
        mSelectedSSIDVisibility = mSsidVisibilitySettingsList[index];
        mViewBinding.cameraInstallationSsidVisibility.settingsSubtitle.setText(mSsidVisibilityList[index]);
    }

    /**
     * Key 4 is "manual" on manual pages and "dhcp" otherwise.
     */
    private void addIpConfigType(WifiProvisionItem offerDetails) {
        if (isManual()) {
            offerDetails.addItem(4, "manual");
        } else {
            offerDetails.addItem(4, "dhcp");
        }
    }

    private boolean validateAndAddNonPasswordFields(WifiProvisionItem offerDetails, int awareValue, EditText editText,
                                                 TextInputLayout layout) {
        if (isManual()) {
            if (android.util.Patterns.IP_ADDRESS.matcher(editText.getText().toString()).matches()) {
                offerDetails.addItem(awareValue, editText.getText().toString());
                layout.setError(null);
            }
            else {
                setCorrectErrorMessage(awareValue, layout);
                return false;
            }
        } else {
            offerDetails.addItem(awareValue, editText.getText().toString());
        }
        return true;
    }

    /**
     * Picks the message from the key used by getProvisionItem: 5 and 6 are DNS, 9 gateway, 8 IP
     * address, 7 subnet mask. Any other key leaves the layout's error unchanged.
     */
    private void setCorrectErrorMessage (int awareValue, TextInputLayout layout) {
        switch (awareValue) {
            case 5:
            case 6:
                layout.setError(mContext.getString(R.string.dns_error));
                break;
            case 9:
                layout.setError(mContext.getString(R.string.gateway_error));
                break;
            case 8:
                layout.setError(mContext.getString(R.string.ip_address_error));
                break;
            case 7:
                layout.setError(mContext.getString(R.string.subnet_mask_error));
                break;
        }
    }

    private boolean isManual(){
        return mClient.isManual();
    }

    /**
     * Depth-first search returning the first CheckableImageButton in child order, or null when the
     * subtree has none.
     */
    private CheckableImageButton findCheckableImageButton(View view) {
        if (view instanceof CheckableImageButton) {
            return (CheckableImageButton)view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                CheckableImageButton button = findCheckableImageButton(viewGroup.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }

        return null;
    }
}
