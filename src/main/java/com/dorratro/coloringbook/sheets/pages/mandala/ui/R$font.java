package com.dorratro.coloringbook.sheets.pages.mandala.ui;

/**
 * This range starts at 2131296256, the drawable range start 2131230720 plus 65536.
 */
public final class R$font {
  public static final int font = 2131296256;
  
  public static final int font_bold = 2131296257;
  
  public static final int font_light = 2131296258;
  
  public static final int font_medium = 2131296259;
  
  public static final int font_regular = 2131296260;
  
  private R$font() {}
}
