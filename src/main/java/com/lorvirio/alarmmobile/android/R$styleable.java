/*
 * Pairs each custom view or attribute group with an int array of attribute resource IDs and, for
 * every attribute in that group, an int that gives its position in that array. An array and its
 * indices only work together: an index named Group_attr is valid for the array named Group and for
 * no other. Within each array the IDs run in ascending order, and the index constants count 0, 1,
 * 2 … in that same order, so adding, removing or reordering an ID shifts every later index. All
 * members are static and the class holds no other state.
 */
package com.lorvirio.alarmmobile.android;

/**
 * Declares no constructor or methods, so callers read the static fields directly, for example the
 * AdtAlarmView array together with AdtAlarmView_showAllAlarms.
 */
public final class R$styleable {
    /**
     * One-element group: its only attribute, hasFlatProgress, is at index 0 below.
     */
    public static int[] AbstractGaugeView = {0x7f0101fe};
    public static int AbstractGaugeView_hasFlatProgress = 0x00000000;
    /**
     * Three attribute IDs; the three constants that follow number them 0 to 2, so
     * AdtAlarmView_truncateLongAlarmDesc = 2 selects the last entry.
     */
    public static int[] AdtAlarmView = {0x7f0100a4, 0x7f0103f5, 0x7f0104ea};
    public static int AdtAlarmView_canShowStatusChevron = 0x00000000;
    public static int AdtAlarmView_showAllAlarms = 0x00000001;
    public static int AdtAlarmView_truncateLongAlarmDesc = 0x00000002;
    /**
     * Eight IDs, indexed 0 to 7 by the constants below in the same ascending order.
     */
    public static int[] AlarmSubtitleRowView = {0x7f0101f7, 0x7f0101f8, 0x7f0103cc, 0x7f0103ce, 0x7f0103f7, 0x7f0103fc, 0x7f0103fe, 0x7f010408};
    public static int AlarmSubtitleRowView_glyph = 0x00000000;
    public static int AlarmSubtitleRowView_glyphTint = 0x00000001;
    public static int AlarmSubtitleRowView_rowSubtitle = 0x00000002;
    public static int AlarmSubtitleRowView_rowTitle = 0x00000003;
    public static int AlarmSubtitleRowView_showArrow = 0x00000004;
    public static int AlarmSubtitleRowView_showDivider = 0x00000005;
    public static int AlarmSubtitleRowView_showExtraInfo = 0x00000006;
    /**
     * Index 7 picks the eighth and last ID of AlarmSubtitleRowView; used with a shorter array such
     * as AdtAlarmView, which has length 3, it would be out of range.
     */
    public static int AlarmSubtitleRowView_showSwitch = 0x00000007;
    public static int[] AlarmTextAlignmentWrapper = {0x7f010415, 0x7f0104a2, 0x7f0104a3, 0x7f0104a4, 0x7f0104a5};
    public static int AlarmTextAlignmentWrapper_show_text = 0x00000000;
    public static int AlarmTextAlignmentWrapper_text_alignment = 0x00000001;
    public static int AlarmTextAlignmentWrapper_text_bold = 0x00000002;
    public static int AlarmTextAlignmentWrapper_text_longest_placeholder = 0x00000003;
    public static int AlarmTextAlignmentWrapper_text_thumbnail = 0x00000004;
    /**
     * Five consecutive IDs; the three border colours take 0 to 2, the margin takes 3 and the
     * status takes 4.
     */
    public static int[] AmbientFeelingImageView = {0x7f0101c4, 0x7f0101c5, 0x7f0101c6, 0x7f0101c7, 0x7f0101c8};
    public static int AmbientFeelingImageView_feeling_circle_border_green = 0x00000000;
    public static int AmbientFeelingImageView_feeling_circle_border_red = 0x00000001;
    public static int AmbientFeelingImageView_feeling_circle_border_yellow = 0x00000002;
    public static int AmbientFeelingImageView_feeling_image_margin = 0x00000003;
    public static int AmbientFeelingImageView_feeling_status = 0x00000004;
    /**
     * Eight IDs from several ranges; the two circular-progress angles have the lowest IDs and take
     * indices 0 and 1, and valueTextSize, which has the highest, takes 7.
     */
    public static int[] AmbientProgressBarView = {0x7f0100e3, 0x7f0100e4, 0x7f010267, 0x7f0103a5, 0x7f0103a6, 0x7f0103a8, 0x7f0103aa, 0x7f010502};
    public static int AmbientProgressBarView_circularProgressBarStartDeg = 0x00000000;
    public static int AmbientProgressBarView_circularProgressBarSweepDeg = 0x00000001;
    public static int AmbientProgressBarView_labelTextSize = 0x00000002;
    public static int AmbientProgressBarView_progressBarIcon = 0x00000003;
    public static int AmbientProgressBarView_progressBarIconSize = 0x00000004;
    public static int AmbientProgressBarView_progressBarStroke = 0x00000005;
    public static int AmbientProgressBarView_progressBarValueLabel = 0x00000006;
    public static int AmbientProgressBarView_valueTextSize = 0x00000007;
    public static int[] AmbientSettingsRowItem = {0x7f0103a4, 0x7f01040e};
    public static int AmbientSettingsRowItem_primary_text = 0x00000000;
    public static int AmbientSettingsRowItem_show_divider = 0x00000001;
    /**
     * The only group whose IDs begin with 0x0101 instead of 0x7f01. Its seven constants follow
     * array order rather than alphabetical order, so textSize is 0, typeface is 1 and
     * textColorLink is 6, because the indices follow the ascending IDs.
     */
    public static int[] Android = {0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010099, 0x0101009a, 0x0101009b};
    public static int Android_android_textSize = 0x00000000;
    public static int Android_android_typeface = 0x00000001;
    public static int Android_android_textStyle = 0x00000002;
    public static int Android_android_textColor = 0x00000003;
    public static int Android_android_textColorHighlight = 0x00000004;
    public static int Android_android_textColorHint = 0x00000005;
    public static int Android_android_textColorLink = 0x00000006;
    /**
     * aspectRatio and aspectRatioEnabled have adjacent IDs and are at indices 0 and 1;
     * dominantMeasurement has a much larger ID and comes last at index 2.
     */
    public static int[] AspectRatioImageView = {0x7f010045, 0x7f010046, 0x7f01016d};
    public static int AspectRatioImageView_aspectRatio = 0x00000000;
    public static int AspectRatioImageView_aspectRatioEnabled = 0x00000001;
    public static int AspectRatioImageView_dominantMeasurement = 0x00000002;
    public static int[] AudioVolumeView = {0x7f01023f, 0x7f010403, 0x7f010407, 0x7f010478};
    public static int AudioVolumeView_isMutable = 0x00000000;
    public static int AudioVolumeView_showPercent = 0x00000001;
    public static int AudioVolumeView_showSpeaker = 0x00000002;
    public static int AudioVolumeView_text = 0x00000003;
    public static int[] BasePagingPresentableView = {0x7f01002a, 0x7f01022d};
    public static int BasePagingPresentableView_activeDotColor = 0x00000000;
    public static int BasePagingPresentableView_inactiveDotColor = 0x00000001;
    public static int[] BasicVideoSettingLayout = {0x7f0101fa};
    public static int BasicVideoSettingLayout_gravity = 0x00000000;
    public static int[] BoundedView = {0x7f01007f, 0x7f010080};
    public static int BoundedView_bounded_height = 0x00000000;
    public static int BoundedView_bounded_width = 0x00000001;
    public static int[] BrandedCheckBox = {0x7f0104fa};
    public static int BrandedCheckBox_useRoundCheckBox = 0x00000000;
    public static int[] BulletTextView = {0x7f010372};
    public static int BulletTextView_paragraph = 0x00000000;
    public static int[] ChevronSettingsRow = {0x7f0104c9};
    public static int ChevronSettingsRow_titleText = 0x00000000;
    /**
     * Shared group that is not tied to one view name; its six colour attributes are indexed 0 to 5
     * in ascending ID order, from fillColor first to titleColor last.
     */
    public static int[] Colors = {0x7f0101c9, 0x7f0101f4, 0x7f010219, 0x7f0102e2, 0x7f010444, 0x7f0104c1};
    public static int Colors_fillColor = 0x00000000;
    public static int Colors_gaugeColor = 0x00000001;
    public static int Colors_iconColor = 0x00000002;
    public static int Colors_markerColor = 0x00000003;
    public static int Colors_subtitleColor = 0x00000004;
    public static int Colors_titleColor = 0x00000005;
    public static int[] DynamicAspectRatioFrameLayout = {0x7f0103d1};
    public static int DynamicAspectRatioFrameLayout_scaleType = 0x00000000;
    public static int[] DynamicWidthSpinner = {0x7f01023a};
    public static int DynamicWidthSpinner_interactable = 0x00000000;
    public static int[] GaugeDisplay = {0x7f0101f5, 0x7f01023b};
    public static int GaugeDisplay_gaugeIcon = 0x00000000;
    public static int GaugeDisplay_isGaugeIconVisible = 0x00000001;
    public static int[] GradientView = {0x7f0102d1, 0x7f01038f, 0x7f0103b3};
    public static int GradientView_lockPointerInBounds = 0x00000000;
    public static int GradientView_pointerDrawable = 0x00000001;
    public static int GradientView_radius = 0x00000002;
    public static int[] HeaderView = {0x7f010200, 0x7f010203};
    public static int HeaderView_header_icon = 0x00000000;
    public static int HeaderView_header_title = 0x00000001;
    public static int[] IncrementalSeekBar = {0x7f01022e};
    public static int IncrementalSeekBar_incrementPercent = 0x00000000;
    /**
     * Three consecutive IDs, indexed 0 to 2 for the background resource, the background tint and
     * the text.
     */
    public static int[] LegendItemView = {0x7f0102b6, 0x7f0102b7, 0x7f0102b8};
    public static int LegendItemView_legend_background_resource = 0x00000000;
    public static int LegendItemView_legend_background_tint = 0x00000001;
    public static int LegendItemView_legend_text = 0x00000002;
    public static int[] LiveVideoFrame = {0x7f010189, 0x7f01018a};
    public static int LiveVideoFrame_enablePanTiltOverlay = 0x00000000;
    public static int LiveVideoFrame_enableSelectionIndicator = 0x00000001;
    public static int[] NoonlightActionBarTimelineGuideButton = {0x7f010004, 0x7f010005};
    public static int NoonlightActionBarTimelineGuideButton_actionBarButtonIcon = 0x00000000;
    public static int NoonlightActionBarTimelineGuideButton_actionBarButtonText = 0x00000001;
    public static int[] NoonlightLocationSharingStepRowView = {0x7f0102cf, 0x7f0102d0};
    public static int NoonlightLocationSharingStepRowView_locationSharingStepDotText = 0x00000000;
    public static int NoonlightLocationSharingStepRowView_locationSharingStepText = 0x00000001;
    public static int[] NoonlightOtpView = {0x7f010364};
    public static int NoonlightOtpView_otpViewLength = 0x00000000;
    public static int[] NoonlightPanicButton = {0x7f0103bc};
    public static int NoonlightPanicButton_readyButtonSrc = 0x00000000;
    public static int[] NoonlightSettingsItemView = {0x7f01020d, 0x7f0103ec, 0x7f0103ed, 0x7f010406};
    public static int NoonlightSettingsItemView_hideSettingsItemDivider = 0x00000000;
    public static int NoonlightSettingsItemView_settingsItemIcon = 0x00000001;
    public static int NoonlightSettingsItemView_settingsItemLabel = 0x00000002;
    public static int NoonlightSettingsItemView_showSettingsItemArrow = 0x00000003;
    public static int[] NumericKeypad = {0x7f010304};
    public static int NumericKeypad_maxCodeLength = 0x00000000;
    public static int[] NumericKeypadKey = {0x7f01049b};
    public static int NumericKeypadKey_textKey = 0x00000000;
    public static int[] OnDemandCodeView = {0x7f010167};
    public static int OnDemandCodeView_displayCode = 0x00000000;
    /**
     * The two absolute bound attributes have the lowest IDs, so they take indices 0 and 1, ahead
     * of the thumb-label flags and singleThumb.
     */
    public static int[] RangeSeekBar = {0x7f010002, 0x7f010003, 0x7f01003a, 0x7f01040a, 0x7f01041e};
    public static int RangeSeekBar_absoluteMaxValue = 0x00000000;
    public static int RangeSeekBar_absoluteMinValue = 0x00000001;
    public static int RangeSeekBar_alwaysShowThumbLabels = 0x00000002;
    public static int RangeSeekBar_showThumbLabelText = 0x00000003;
    public static int RangeSeekBar_singleThumb = 0x00000004;
    public static int[] RoundedImageView = {0x7f010137};
    public static int RoundedImageView_cornerRadius = 0x00000000;
    public static int[] SensorStatusView = {0x7f0100a3, 0x7f01023c, 0x7f0103fa, 0x7f010400, 0x7f010401, 0x7f010404, 0x7f0104f9, 0x7f010501};
    public static int SensorStatusView_canShowAllNoneButtons = 0x00000000;
    public static int SensorStatusView_isHeaderVisible = 0x00000001;
    public static int SensorStatusView_showCheckBox = 0x00000002;
    public static int SensorStatusView_showOpenSensorsOnly = 0x00000003;
    public static int SensorStatusView_showPartitionsWithNoSensors = 0x00000004;
    public static int SensorStatusView_showPrimaryStateText = 0x00000005;
    public static int SensorStatusView_usePartitonNameWhenSinglePartition = 0x00000006;
    public static int SensorStatusView_usesActiveInHeaderName = 0x00000007;
    public static int[] SwipeControllableViewPager = {0x7f010450};
    public static int SwipeControllableViewPager_swipeEnabled = 0x00000000;
    public static int[] TabHeaderView = {0x7f010201, 0x7f010202};
    public static int TabHeaderView_header_tab_icon = 0x00000000;
    public static int TabHeaderView_header_tab_text = 0x00000001;
    /**
     * Four consecutive IDs indexed 0 to 3, one each for the colour, dimension, drawable and string
     * attributes.
     */
    public static int[] TempSelector = {0x7f01019e, 0x7f01019f, 0x7f0101a0, 0x7f0101a1};
    public static int TempSelector_exampleColor = 0x00000000;
    public static int TempSelector_exampleDimension = 0x00000001;
    public static int TempSelector_exampleDrawable = 0x00000002;
    public static int TempSelector_exampleString = 0x00000003;
    /**
     * Shared two-entry group: subtitle has the lower ID, so subtitle is index 0 and title is index
     * 1.
     */
    public static int[] Texts = {0x7f010443, 0x7f0104c0};
    public static int Texts_subtitle = 0x00000000;
    public static int Texts_title = 0x00000001;
    /**
     * Uses the same IDs as ThermostatSchedulesSubtitleItemView for itemIcon, itemIconColor and
     * itemTitleText, but the positions differ: itemTitleText is index 4 here and 3 there, because
     * this array has two middle entries where the other has one.
     */
    public static int[] ThermostatSchedulesSingleItemView = {0x7f010245, 0x7f010246, 0x7f010247, 0x7f010256, 0x7f01025e};
    public static int ThermostatSchedulesSingleItemView_itemIcon = 0x00000000;
    public static int ThermostatSchedulesSingleItemView_itemIconColor = 0x00000001;
    public static int ThermostatSchedulesSingleItemView_itemIconDescription = 0x00000002;
    public static int ThermostatSchedulesSingleItemView_itemStatusText = 0x00000003;
    /**
     * Index 4 is valid only with ThermostatSchedulesSingleItemView; with the four-entry subtitle
     * array it would fall outside the range 0 to 3.
     */
    public static int ThermostatSchedulesSingleItemView_itemTitleText = 0x00000004;
    public static int[] ThermostatSchedulesSubtitleItemView = {0x7f010245, 0x7f010246, 0x7f010259, 0x7f01025e};
    public static int ThermostatSchedulesSubtitleItemView_itemIcon = 0x00000000;
    public static int ThermostatSchedulesSubtitleItemView_itemIconColor = 0x00000001;
    public static int ThermostatSchedulesSubtitleItemView_itemSubtitleText = 0x00000002;
    public static int ThermostatSchedulesSubtitleItemView_itemTitleText = 0x00000003;
    public static int[] ThresholdGaugeDisplay = {0x7f0104ad};
    public static int ThresholdGaugeDisplay_thresholds = 0x00000000;
    /**
     * Ten IDs in two runs of five; the first_* constants take 0 to 4 and the second_* constants
     * take 5 to 9, so second_value = 9 is the last entry.
     */
    public static int[] TwoValueView = {0x7f0101cb, 0x7f0101cc, 0x7f0101cd, 0x7f0101ce, 0x7f0101cf, 0x7f0103de, 0x7f0103df, 0x7f0103e0, 0x7f0103e1, 0x7f0103e2};
    public static int TwoValueView_first_description = 0x00000000;
    public static int TwoValueView_first_icon = 0x00000001;
    public static int TwoValueView_first_icon_tint = 0x00000002;
    public static int TwoValueView_first_unit = 0x00000003;
    public static int TwoValueView_first_value = 0x00000004;
    public static int TwoValueView_second_description = 0x00000005;
    public static int TwoValueView_second_icon = 0x00000006;
    public static int TwoValueView_second_icon_tint = 0x00000007;
    public static int TwoValueView_second_unit = 0x00000008;
    public static int TwoValueView_second_value = 0x00000009;
    public static int[] ValueIndicatorSeekBar = {0x7f010234};
    public static int ValueIndicatorSeekBar_indicatorEnabled = 0x00000000;
    /**
     * Shared group; current, marker, max and min values are indexed 0 to 3 in ascending ID order.
     */
    public static int[] Values = {0x7f010145, 0x7f0102e3, 0x7f010308, 0x7f010330};
    public static int Values_currentValue = 0x00000000;
    public static int Values_markerValue = 0x00000001;
    public static int Values_maxValue = 0x00000002;
    public static int Values_minValue = 0x00000003;
    /**
     * The group name keeps its vumeter_ prefix, so each index constant reads
     * vumeter_VuMeterView_vumeter_…; six consecutive IDs map to indices 0 to 5.
     */
    public static int[] vumeter_VuMeterView = {0x7f01050c, 0x7f01050d, 0x7f01050e, 0x7f01050f, 0x7f010510, 0x7f010511};
    public static int vumeter_VuMeterView_vumeter_backgroundColor = 0x00000000;
    public static int vumeter_VuMeterView_vumeter_blockNumber = 0x00000001;
    public static int vumeter_VuMeterView_vumeter_blockSpacing = 0x00000002;
    public static int vumeter_VuMeterView_vumeter_speed = 0x00000003;
    public static int vumeter_VuMeterView_vumeter_startOff = 0x00000004;
    /**
     * Last entry in the table: index 5 selects the sixth ID, which is the highest ID in the whole
     * class.
     */
    public static int vumeter_VuMeterView_vumeter_stopSize = 0x00000005;
}
