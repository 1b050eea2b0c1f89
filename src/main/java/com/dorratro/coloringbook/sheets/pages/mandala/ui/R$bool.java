package com.dorratro.coloringbook.sheets.pages.mandala.ui;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 2131034112;
  
  public static final int abc_config_actionMenuItemAllCaps = 2131034113;
  
  /**
   * The only gap in the class is just before this line: abc_config_actionMenuItemAllCaps holds
   * 2131034113 and this field 2131034115, so 2131034114 is unused and 22 fields cover 23 numbers.
   */
  public static final int enable_system_alarm_service_default = 2131034115;
  
  public static final int enable_system_foreground_service_default = 2131034116;
  
  public static final int enable_system_job_service_default = 2131034117;
  
  public static final int m3_sys_typescale_body_large_text_all_caps = 2131034118;
  
  public static final int m3_sys_typescale_body_medium_text_all_caps = 2131034119;
  
  public static final int m3_sys_typescale_body_small_text_all_caps = 2131034120;
  
  public static final int m3_sys_typescale_display_large_text_all_caps = 2131034121;
  
  public static final int m3_sys_typescale_display_medium_text_all_caps = 2131034122;
  
  public static final int m3_sys_typescale_display_small_text_all_caps = 2131034123;
  
  public static final int m3_sys_typescale_headline_large_text_all_caps = 2131034124;
  
  public static final int m3_sys_typescale_headline_medium_text_all_caps = 2131034125;
  
  public static final int m3_sys_typescale_headline_small_text_all_caps = 2131034126;
  
  public static final int m3_sys_typescale_label_large_text_all_caps = 2131034127;
  
  public static final int m3_sys_typescale_label_medium_text_all_caps = 2131034128;
  
  public static final int m3_sys_typescale_label_small_text_all_caps = 2131034129;
  
  public static final int m3_sys_typescale_title_large_text_all_caps = 2131034130;
  
  public static final int m3_sys_typescale_title_medium_text_all_caps = 2131034131;
  
  public static final int m3_sys_typescale_title_small_text_all_caps = 2131034132;
  
  public static final int mtrl_btn_textappearance_all_caps = 2131034133;
  
  public static final int workmanager_test_configuration = 2131034134;
  
  /**
   * The private constructor keeps the class from being instantiated; its fields are reached only
   * through the class name.
   */
  private R$bool() {}
}
