/*
 * Static setters that write each DAO straight into a field of an OptionsFragment; the PostDao2
 * goes to the field postDao2.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment;

/**
 * Sets the injected fields of OptionsFragment, each exactly as given.
 */
public final class OptionsFragmentInjector {
  public static void injectUserDao(OptionsFragment instance, UserDao value) {
    instance.userDao = value;
  }

  public static void injectPostDao(OptionsFragment instance, PostDao value) {
    instance.postDao = value;
  }

  public static void injectPostDao2(OptionsFragment instance, PostDao2 value) {
    instance.postDao2 = value;
  }
}
