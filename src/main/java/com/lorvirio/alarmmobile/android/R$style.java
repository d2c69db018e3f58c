/*
 * Names ids for the app's style and theme resources, type byte 0x13, which code passes to
 * Activity.setTheme, ContextThemeWrapper or a view's defStyleRes argument. Holding a style's id
 * does not apply it; the style takes effect only when one of those calls runs, and setTheme must
 * come before the content view is inflated, or views already created keep the old look.
 */
package com.lorvirio.alarmmobile.android;

public final class R$style
{
    /**
     * Underscore names such as Text_Body stand for dotted style names like Text.Body, because a
     * dot is not allowed in a Java identifier; XML refers to them with the dot.
     */
    public static int ActionBarEditText = 0x7f130000;
    public static int ActionBarTheme = 0x7f130001;
    public static int ActionBarTitleTextStyle = 0x7f130002;
    public static int ActionSheetHeaderText = 0x7f130003;
    public static int ActionSheetMainContentName = 0x7f130004;
    public static int ActionSheetMainContentStatus = 0x7f130005;
    public static int ActionsConfirmButton = 0x7f130006;
    public static int ActivityHistoryFiltersChipStyle = 0x7f130007;
    public static int ActivityHistoryFiltersChipTextStyle = 0x7f130008;
    public static int AlarmBaseTheme = 0x7f130009;
    public static int AlarmBaseThemeParent = 0x7f13000a;
    public static int AlarmFontFamilyMedium = 0x7f13000b;
    public static int AlarmFontFamilyRegular = 0x7f13000c;
    public static int AlarmMaterialCardStyle = 0x7f13000d;
    public static int AlarmRadioButtonStyle = 0x7f13000e;
    public static int AlarmSidePadding = 0x7f13000f;
    public static int AlarmSpinnerStyle = 0x7f130010;
    public static int AlertOrangeButtonStyle = 0x7f130013;
    public static int AmbientLocationHistoryTipStyle = 0x7f130014;
    public static int AmbientTileStyle = 0x7f130015;
    public static int AutoScrollTextView = 0x7f13001c;
    public static int BaaToggleButtonStyle = 0x7f13001d;
    /**
     * Entry numbers jump from 0x001d at BaaToggleButtonStyle to 0x00f8 at BlackNavBarTheme, so ids
     * are sparse and must be taken from the fields, never computed.
     */
    public static int BlackNavBarTheme = 0x7f1300f8;
    public static int BrandedNumberPicker = 0x7f1300f9;
    public static int ButtonStyle = 0x7f1300fa;
    public static int CameraInstallationButtonStyle = 0x7f1300fb;
    public static int CameraInstallationCapsButtonStyle = 0x7f1300fc;
    public static int CardStyle = 0x7f1300fd;
    public static int DashboardCardStyle = 0x7f130101;
    public static int DashboardListTextView = 0x7f130102;
    public static int DeviceDialogHeader = 0x7f130103;
    public static int DeviceNameTextView = 0x7f130104;
    public static int DeviceStatusTextView = 0x7f130105;
    public static int DialogFragmentTheme = 0x7f130106;
    public static int DrawerArrowStyle = 0x7f130107;
    public static int DroneCard_Text = 0x7f130108;
    public static int DroneCard_Text_Button = 0x7f130109;
    public static int DroneCard_Text_Title = 0x7f13010a;
    public static int EditDashboardTextStyle = 0x7f13010b;
    public static int FeatureCardStyle = 0x7f13012e;
    public static int FragmentTheme = 0x7f13012f;
    public static int LeftOfTextButtonStyle = 0x7f130132;
    public static int LegendListView = 0x7f130133;
    public static int LightTitleTextView = 0x7f130134;
    public static int LocationSearchViewStyle = 0x7f130135;
    public static int LoginCheckBoxStyle = 0x7f130136;
    public static int LoginEditTextStyle = 0x7f130137;
    public static int LoginTheme = 0x7f130138;
    public static int MenuItemTextColorStyle = 0x7f130149;
    public static int MyPseudoScrollView = 0x7f13014a;
    public static int NoDividerListView = 0x7f13014b;
    public static int NoShapeBottomSheetDialog = 0x7f13014c;
    public static int NoShapeButtonSheet = 0x7f13014d;
    public static int NoonlightHowToUseTextViewStyle = 0x7f13014e;
    public static int NoonlightInputFieldStyle = 0x7f13014f;
    public static int NoonlightSettingsInitialsViewStyle = 0x7f130150;
    public static int PasscodeButton = 0x7f130151;
    public static int RightOfTextButtonStyle = 0x7f13017f;
    public static int SafetyButtonSetupFlowButtonStyle = 0x7f130191;
    public static int SafetyButtonSetupFlowLabelStyle = 0x7f130192;
    public static int SafetyButtonSetupFlowParagraph = 0x7f130193;
    public static int SafetyButtonSetupFlowTitleStyle = 0x7f130194;
    public static int SeasonalOverlayTheme = 0x7f130195;
    public static int SpinnerView = 0x7f1301ab;
    public static int SwitchStyle = 0x7f1301ac;
    public static int SwitchesHeaderTextView = 0x7f1301ad;
    public static int SwitchesTitleTextView = 0x7f1301ae;
    /**
     * TextButton, 0x7f13021d, has a higher id than Text_Body at 0x7f1301ba even though it is
     * listed first, so field order in this class says nothing about id order.
     */
    public static int TextButton = 0x7f13021d;
    public static int Text_Body = 0x7f1301ba;
    public static int Text_Button = 0x7f1301bb;
    public static int Text_Callout = 0x7f1301bc;
    public static int Text_Caption = 0x7f1301bd;
    public static int Text_Footnote = 0x7f1301be;
    public static int Text_Subhead = 0x7f1301bf;
    public static int Text_Subhead_Medium = 0x7f1301c0;
    public static int Text_Title1 = 0x7f1301c1;
    public static int Text_Title2 = 0x7f1301c2;
    public static int Text_Title3 = 0x7f1301c3;
    public static int ThermostatScheduleTitle = 0x7f13029e;
    public static int TvAppTheme = 0x7f13029f;
    public static int TvLoginButtonStyle = 0x7f1302a0;
    public static int TvLoginStepOneAccent = 0x7f1302a1;
    /**
     * TvLoginTheme and TvAppTheme are themes only by name; nothing here sets a theme apart from a
     * style, since both are looked up the same way.
     */
    public static int TvLoginTheme = 0x7f1302a2;
    public static int VideoButtonStyle = 0x7f1302a3;
    public static int VideoMulticolorButtonStyle = 0x7f1302a4;
    /**
     * VideoSettings_Card_ListItem, 0x7f1302a6, stands for the dotted name
     * VideoSettings.Card.ListItem; in Android a dotted style name inherits from the style named by
     * its prefix unless a parent is set explicitly, so a change to VideoSettings.Card can reach
     * it.
     */
    public static int VideoSettings_Card = 0x7f1302a5;
    public static int VideoSettings_Card_ListItem = 0x7f1302a6;
    public static int VideoSettings_Root = 0x7f1302a7;
    public static int VideoSettings_Text_HeaderAction = 0x7f1302a8;
    public static int VoiceCallScreenTheme = 0x7f1302a9;
    public static int VoiceStartCallButton = 0x7f1302aa;
    public static int WellnessCardButtonStyle = 0x7f1302ab;
    /**
     * The two lower-case names at the end carry the largest ids, 0x7f13037d and 0x7f13037e, and
     * are used exactly like the capitalised ones.
     */
    public static int billing_primary_text_style = 0x7f13037d;
    public static int filter_dialog_radio_style = 0x7f13037e;

    /**
     * The constructor builds an empty object; all ids are reached statically.
     */
    public R$style()
    {
    }
}
