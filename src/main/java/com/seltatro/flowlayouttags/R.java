package com.seltatro.flowlayouttags;

public final class R {
  private R() {}

  public static final class attr {
    public static final int tag_backgroundColor = 0x7f030259;
    public static final int tag_bottomLeftRadius = 0x7f03025a;
    public static final int tag_bottomRightRadius = 0x7f03025b;
    public static final int tag_checkedBackgroundColor = 0x7f03025c;
    public static final int tag_checkedStrokeColor = 0x7f03025d;
    public static final int tag_checkedTextColor = 0x7f03025e;
    public static final int tag_height = 0x7f03025f;
    public static final int tag_horizontalPadding = 0x7f030260;
    public static final int tag_horizontalSpacing = 0x7f030261;
    public static final int tag_inputHintColor = 0x7f030262;
    public static final int tag_inputTextColor = 0x7f030263;
    public static final int tag_maxEms = 0x7f030264;
    public static final int tag_multiChooseable = 0x7f030265;
    public static final int tag_pressedBackgroundColor = 0x7f030266;
    public static final int tag_radius = 0x7f030267;
    public static final int tag_singleLine = 0x7f030268;
    public static final int tag_strokeColor = 0x7f030269;
    public static final int tag_strokeWidth = 0x7f03026a;
    public static final int tag_textColor = 0x7f03026b;
    public static final int tag_textSize = 0x7f03026c;
    public static final int tag_topLeftRadius = 0x7f03026d;
    public static final int tag_topRightRadius = 0x7f03026e;
    public static final int tag_verticalPadding = 0x7f03026f;
    public static final int tag_verticalSpacing = 0x7f030270;
    public static final int tag_width = 0x7f030271;
    public static final int flowlayoutTagsStyle = 0x7f0300ed;

    private attr() {}
  }

  public static final class color {
    public static final int base_color_0 = 0x7f050022;
    public static final int base_color_1 = 0x7f050023;
    public static final int base_color_2 = 0x7f050024;
    public static final int base_color_3 = 0x7f050025;
    public static final int base_color_4 = 0x7f050026;
    public static final int base_color_5 = 0x7f050027;
    public static final int base_color_6 = 0x7f050028;
    public static final int button_gray = 0x7f050033;

    private color() {}
  }

  public static final class drawable {
    public static final int gray_white_selector = 0x7f0700cc;
    public static final int shape_fbeee4_bk = 0x7f070262;
    public static final int white_gray_selector = 0x7f0702a8;
    public static final int white_red_selector = 0x7f0702a9;

    private drawable() {}
  }

  public static final class id {
    public static final int match_parent = 0x7f08049b;
    public static final int wrap_content = 0x7f08095c;

    private id() {}
  }

  public static final class style {
    public static final int FlowlayoutTags = 0x7f0f00d3;
    public static final int FlowlayoutTags_Beauty_Red1 = 0x7f0f00d4;
    public static final int FlowlayoutTags_Beauty_Red2 = 0x7f0f00d5;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FlowlayoutTags = { 0x7f030259, 0x7f03025a, 0x7f03025b, 0x7f03025c, 0x7f03025d, 0x7f03025e, 0x7f03025f, 0x7f030260, 0x7f030261, 0x7f030262, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030266, 0x7f030267, 0x7f030268, 0x7f030269, 0x7f03026a, 0x7f03026b, 0x7f03026c, 0x7f03026d, 0x7f03026e, 0x7f03026f, 0x7f030270, 0x7f030271 };
	public static final int FlowlayoutTags_tag_backgroundColor = 0;
	public static final int FlowlayoutTags_tag_bottomLeftRadius = 1;
	public static final int FlowlayoutTags_tag_bottomRightRadius = 2;
	public static final int FlowlayoutTags_tag_checkedBackgroundColor = 3;
	public static final int FlowlayoutTags_tag_checkedStrokeColor = 4;
	public static final int FlowlayoutTags_tag_checkedTextColor = 5;
	public static final int FlowlayoutTags_tag_height = 6;
	public static final int FlowlayoutTags_tag_horizontalPadding = 7;
	public static final int FlowlayoutTags_tag_horizontalSpacing = 8;
	public static final int FlowlayoutTags_tag_inputHintColor = 9;
	public static final int FlowlayoutTags_tag_inputTextColor = 10;
	public static final int FlowlayoutTags_tag_maxEms = 11;
	public static final int FlowlayoutTags_tag_multiChooseable = 12;
	public static final int FlowlayoutTags_tag_pressedBackgroundColor = 13;
	public static final int FlowlayoutTags_tag_radius = 14;
	public static final int FlowlayoutTags_tag_singleLine = 15;
	public static final int FlowlayoutTags_tag_strokeColor = 16;
	public static final int FlowlayoutTags_tag_strokeWidth = 17;
	public static final int FlowlayoutTags_tag_textColor = 18;
	public static final int FlowlayoutTags_tag_textSize = 19;
	public static final int FlowlayoutTags_tag_topLeftRadius = 20;
	public static final int FlowlayoutTags_tag_topRightRadius = 21;
	public static final int FlowlayoutTags_tag_verticalPadding = 22;
	public static final int FlowlayoutTags_tag_verticalSpacing = 23;
	public static final int FlowlayoutTags_tag_width = 24;
    public static final int[] Themes = { 0x7f0300ed };
	public static final int Themes_flowlayoutTagsStyle = 0;

    private styleable() {}
  }
}
