/*
 * Maps layout resource ids and view tags to the binding classes for this app's layouts, so the
 * data binding runtime can build a ViewDataBinding for an inflated view. A static SparseIntArray
 * turns each R.layout id into a dense local number from 1 to 52. getDataBinder switches on that
 * number, checks the root view's tag string, and constructs the matching binding class with the
 * given component and view. getLayoutId goes the other way, from a tag string to an R.layout id,
 * through a HashMap holding one key per layout variant, and convertBrIdToString turns a bindable
 * property number into its name. All three tables are filled once in static initializers and only
 * read by the code here; collectDependencies supplies one further mapper from the library's base
 * adapters.
 */
package org.readium.r2.testapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.readium.r2.testapp.databinding.AccountToolbarBindingImpl;
import org.readium.r2.testapp.databinding.ActivityAccountBindingImpl;
import org.readium.r2.testapp.databinding.ActivityAmbassadorBindingImpl;
import org.readium.r2.testapp.databinding.ActivityFeedBindingImpl;
import org.readium.r2.testapp.databinding.ActivityLibraryBindingImpl;
import org.readium.r2.testapp.databinding.ActivityLoginBindingImpl;
import org.readium.r2.testapp.databinding.ActivitySearchBindingImpl;
import org.readium.r2.testapp.databinding.ActivitySettingsBindingImpl;
import org.readium.r2.testapp.databinding.ActivityWebViewBindingImpl;
import org.readium.r2.testapp.databinding.ButtonOverlayBindingImpl;
import org.readium.r2.testapp.databinding.ContentWebViewActivityBindingImpl;
import org.readium.r2.testapp.databinding.DialogLandingChooseLanguageBindingImpl;
import org.readium.r2.testapp.databinding.FragmentAccountEditBindingImpl;
import org.readium.r2.testapp.databinding.FragmentAccountEditPasswordBindingImpl;
import org.readium.r2.testapp.databinding.FragmentAccountLogoutBindingImpl;
import org.readium.r2.testapp.databinding.FragmentAccountMainBindingImpl;
import org.readium.r2.testapp.databinding.FragmentAccountReportBindingImpl;
import org.readium.r2.testapp.databinding.FragmentBookEndQuestionBindingImpl;
import org.readium.r2.testapp.databinding.FragmentForgotPasswordBindingImpl;
import org.readium.r2.testapp.databinding.FragmentHintBindingImpl;
import org.readium.r2.testapp.databinding.FragmentLandingMainBindingImpl;
import org.readium.r2.testapp.databinding.FragmentLandingMainBindingW600dpImpl;
import org.readium.r2.testapp.databinding.FragmentLandingMainBindingW600dpLandImpl;
import org.readium.r2.testapp.databinding.FragmentLandingMainBindingW840dpImpl;
import org.readium.r2.testapp.databinding.FragmentLandingSignUpMethodBindingImpl;
import org.readium.r2.testapp.databinding.FragmentLibraryBookOptionsBindingImpl;
import org.readium.r2.testapp.databinding.FragmentLibraryMainBindingImpl;
import org.readium.r2.testapp.databinding.FragmentLibraryReturnBindingImpl;
import org.readium.r2.testapp.databinding.FragmentLoginBindingImpl;
import org.readium.r2.testapp.databinding.FragmentOpdsCategoryBindingImpl;
import org.readium.r2.testapp.databinding.FragmentOpdsDetailBindingImpl;
import org.readium.r2.testapp.databinding.FragmentOpdsRootBindingImpl;
import org.readium.r2.testapp.databinding.FragmentRegistrationCreateAccountBindingImpl;
import org.readium.r2.testapp.databinding.FragmentRegistrationVerifyBindingImpl;
import org.readium.r2.testapp.databinding.FragmentResetPasswordBindingImpl;
import org.readium.r2.testapp.databinding.FragmentSearchFiltersBindingImpl;
import org.readium.r2.testapp.databinding.FragmentSearchResultsBindingImpl;
import org.readium.r2.testapp.databinding.FragmentSearchRootBindingImpl;
import org.readium.r2.testapp.databinding.FragmentSwitchUserDeleteChildBindingImpl;
import org.readium.r2.testapp.databinding.FragmentSwitchUserEditBindingImpl;
import org.readium.r2.testapp.databinding.FragmentSwitchUserMainBindingImpl;
import org.readium.r2.testapp.databinding.FragmentSwitchUserParentalGateDialogBindingImpl;
import org.readium.r2.testapp.databinding.ItemBrowseLanguageBindingImpl;
import org.readium.r2.testapp.databinding.ItemBrowseLevelBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleAvatarBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleEditChildBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleLibraryGridBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleLibraryListBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleOpdsBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleOpdsCategoryBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleOpdsRootBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleOpdsSearchBindingImpl;
import org.readium.r2.testapp.databinding.ItemRecycleUserBindingImpl;
import org.readium.r2.testapp.databinding.ItemSearchBookBindingImpl;
import org.readium.r2.testapp.databinding.NewVersionLabelBindingImpl;

/**
 * Each supported layout needs four matching pieces here: a local constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder and one InnerLayoutIdLookup key per
 * tag variant. A layout added to only some of them makes getDataBinder return null, or makes
 * getLayoutId return 0, for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as "not one of these layouts". The switch matches each value
   * exactly, so the values need only be distinct and positive.
   */
  private static final int LAYOUT_ACCOUNTTOOLBAR = 1;

  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYAMBASSADOR = 3;

  private static final int LAYOUT_ACTIVITYFEED = 4;

  private static final int LAYOUT_ACTIVITYLIBRARY = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYSEARCH = 7;

  private static final int LAYOUT_ACTIVITYSETTINGS = 8;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

  private static final int LAYOUT_BUTTONOVERLAY = 10;

  private static final int LAYOUT_CONTENTWEBVIEWACTIVITY = 11;

  private static final int LAYOUT_DIALOGLANDINGCHOOSELANGUAGE = 12;

  private static final int LAYOUT_FRAGMENTACCOUNTEDIT = 13;

  private static final int LAYOUT_FRAGMENTACCOUNTEDITPASSWORD = 14;

  private static final int LAYOUT_FRAGMENTACCOUNTLOGOUT = 15;

  private static final int LAYOUT_FRAGMENTACCOUNTMAIN = 16;

  private static final int LAYOUT_FRAGMENTACCOUNTREPORT = 17;

  private static final int LAYOUT_FRAGMENTBOOKENDQUESTION = 18;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 19;

  private static final int LAYOUT_FRAGMENTHINT = 20;

  /**
   * One local number covers fragment_landing_main even though four tag variants exist for it; the
   * switch case tells the variants apart by tag, not by number.
   */
  private static final int LAYOUT_FRAGMENTLANDINGMAIN = 21;

  private static final int LAYOUT_FRAGMENTLANDINGSIGNUPMETHOD = 22;

  private static final int LAYOUT_FRAGMENTLIBRARYBOOKOPTIONS = 23;

  private static final int LAYOUT_FRAGMENTLIBRARYMAIN = 24;

  private static final int LAYOUT_FRAGMENTLIBRARYRETURN = 25;

  private static final int LAYOUT_FRAGMENTLOGIN = 26;

  private static final int LAYOUT_FRAGMENTOPDSCATEGORY = 27;

  private static final int LAYOUT_FRAGMENTOPDSDETAIL = 28;

  private static final int LAYOUT_FRAGMENTOPDSROOT = 29;

  private static final int LAYOUT_FRAGMENTREGISTRATIONCREATEACCOUNT = 30;

  private static final int LAYOUT_FRAGMENTREGISTRATIONVERIFY = 31;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 32;

  private static final int LAYOUT_FRAGMENTSEARCHFILTERS = 33;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTS = 34;

  private static final int LAYOUT_FRAGMENTSEARCHROOT = 35;

  private static final int LAYOUT_FRAGMENTSWITCHUSERDELETECHILD = 36;

  private static final int LAYOUT_FRAGMENTSWITCHUSEREDIT = 37;

  private static final int LAYOUT_FRAGMENTSWITCHUSERMAIN = 38;

  private static final int LAYOUT_FRAGMENTSWITCHUSERPARENTALGATEDIALOG = 39;

  private static final int LAYOUT_ITEMBROWSELANGUAGE = 40;

  private static final int LAYOUT_ITEMBROWSELEVEL = 41;

  private static final int LAYOUT_ITEMRECYCLEAVATAR = 42;

  private static final int LAYOUT_ITEMRECYCLEEDITCHILD = 43;

  private static final int LAYOUT_ITEMRECYCLELIBRARYGRID = 44;

  private static final int LAYOUT_ITEMRECYCLELIBRARYLIST = 45;

  private static final int LAYOUT_ITEMRECYCLEOPDS = 46;

  private static final int LAYOUT_ITEMRECYCLEOPDSCATEGORY = 47;

  private static final int LAYOUT_ITEMRECYCLEOPDSROOT = 48;

  private static final int LAYOUT_ITEMRECYCLEOPDSSEARCH = 49;

  private static final int LAYOUT_ITEMRECYCLEUSER = 50;

  private static final int LAYOUT_ITEMSEARCHBOOK = 51;

  /**
   * 52 is both the highest local number and the count of layouts, the same figure that sizes
   * INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_NEWVERSIONLABEL = 52;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 52 matches the 52 puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // Runs once at class initialization, before any getDataBinder call can read the table. Each
    // layout is registered once by its base resource id, and its screen-size variants share that
    // id, so they need no separate entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_toolbar, LAYOUT_ACCOUNTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ambassador, LAYOUT_ACTIVITYAMBASSADOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed, LAYOUT_ACTIVITYFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library, LAYOUT_ACTIVITYLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_overlay, LAYOUT_BUTTONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_web_view_activity, LAYOUT_CONTENTWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_landing_choose_language, LAYOUT_DIALOGLANDINGCHOOSELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_edit, LAYOUT_FRAGMENTACCOUNTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_edit_password, LAYOUT_FRAGMENTACCOUNTEDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_logout, LAYOUT_FRAGMENTACCOUNTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_main, LAYOUT_FRAGMENTACCOUNTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_report, LAYOUT_FRAGMENTACCOUNTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_end_question, LAYOUT_FRAGMENTBOOKENDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hint, LAYOUT_FRAGMENTHINT);
    // fragment_landing_main has one resource id for its default, w600dp, w600dp-land and w840dp
    // variants, so this single put routes all four to the same switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing_main, LAYOUT_FRAGMENTLANDINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing_sign_up_method, LAYOUT_FRAGMENTLANDINGSIGNUPMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_book_options, LAYOUT_FRAGMENTLIBRARYBOOKOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_main, LAYOUT_FRAGMENTLIBRARYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_return, LAYOUT_FRAGMENTLIBRARYRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opds_category, LAYOUT_FRAGMENTOPDSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opds_detail, LAYOUT_FRAGMENTOPDSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opds_root, LAYOUT_FRAGMENTOPDSROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_create_account, LAYOUT_FRAGMENTREGISTRATIONCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_verify, LAYOUT_FRAGMENTREGISTRATIONVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_filters, LAYOUT_FRAGMENTSEARCHFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_results, LAYOUT_FRAGMENTSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_root, LAYOUT_FRAGMENTSEARCHROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_user_delete_child, LAYOUT_FRAGMENTSWITCHUSERDELETECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_user_edit, LAYOUT_FRAGMENTSWITCHUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_user_main, LAYOUT_FRAGMENTSWITCHUSERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_user_parental_gate_dialog, LAYOUT_FRAGMENTSWITCHUSERPARENTALGATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_browse_language, LAYOUT_ITEMBROWSELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_browse_level, LAYOUT_ITEMBROWSELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_avatar, LAYOUT_ITEMRECYCLEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_edit_child, LAYOUT_ITEMRECYCLEEDITCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_library_grid, LAYOUT_ITEMRECYCLELIBRARYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_library_list, LAYOUT_ITEMRECYCLELIBRARYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_opds, LAYOUT_ITEMRECYCLEOPDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_opds_category, LAYOUT_ITEMRECYCLEOPDSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_opds_root, LAYOUT_ITEMRECYCLEOPDSROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_opds_search, LAYOUT_ITEMRECYCLEOPDSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_user, LAYOUT_ITEMRECYCLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_book, LAYOUT_ITEMSEARCHBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_version_label, LAYOUT_NEWVERSIONLABEL);
  }

  /**
   * Builds the binding for a single root view. The layoutId is first turned into a local number;
   * for a layout not in the table SparseIntArray.get gives 0 and the method returns null. For a
   * known layout the view's tag picks the exact class. For example, R.layout.fragment_hint with
   * tag "layout/fragment_hint_0" gives a new FragmentHintBindingImpl, while the same id with tag
   * "layout/fragment_login_0" throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local numbers; the 0 default for an absent key skips every tag
    // check and falls through to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper, so views from other layouts
      // are never required to carry one.
      final Object tag = view.getTag();
      // For a known layout, an untagged root view is treated as an error rather than a miss, so a
      // RuntimeException is thrown instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case tests the tag with a string literal's equals. The match must be exact: a tag
      // object that is not a String, or a string differing in case or folder prefix, falls through
      // to that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        // The single-variant cases share one pattern: one accepted tag, one constructor call, and
        // otherwise an exception that names the layout and the tag received.
        case  LAYOUT_ACCOUNTTOOLBAR: {
          if ("layout/account_toolbar_0".equals(tag)) {
            return new AccountToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMBASSADOR: {
          if ("layout/activity_ambassador_0".equals(tag)) {
            return new ActivityAmbassadorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ambassador is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEED: {
          if ("layout/activity_feed_0".equals(tag)) {
            return new ActivityFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIBRARY: {
          if ("layout/activity_library_0".equals(tag)) {
            return new ActivityLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONOVERLAY: {
          if ("layout/button_overlay_0".equals(tag)) {
            return new ButtonOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTWEBVIEWACTIVITY: {
          if ("layout/content_web_view_activity_0".equals(tag)) {
            return new ContentWebViewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_web_view_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANDINGCHOOSELANGUAGE: {
          if ("layout/dialog_landing_choose_language_0".equals(tag)) {
            return new DialogLandingChooseLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_landing_choose_language is invalid. Received: " + tag);
        }
        // fragment_account_edit and fragment_account_edit_password are separate cases, 13 and 14.
        // Since tags are compared whole, "layout/fragment_account_edit_0" never matches the
        // password layout's tag, and the reverse holds too.
        case  LAYOUT_FRAGMENTACCOUNTEDIT: {
          if ("layout/fragment_account_edit_0".equals(tag)) {
            return new FragmentAccountEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTEDITPASSWORD: {
          if ("layout/fragment_account_edit_password_0".equals(tag)) {
            return new FragmentAccountEditPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_edit_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTLOGOUT: {
          if ("layout/fragment_account_logout_0".equals(tag)) {
            return new FragmentAccountLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTMAIN: {
          if ("layout/fragment_account_main_0".equals(tag)) {
            return new FragmentAccountMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTREPORT: {
          if ("layout/fragment_account_report_0".equals(tag)) {
            return new FragmentAccountReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKENDQUESTION: {
          if ("layout/fragment_book_end_question_0".equals(tag)) {
            return new FragmentBookEndQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_end_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHINT: {
          if ("layout/fragment_hint_0".equals(tag)) {
            return new FragmentHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hint is invalid. Received: " + tag);
        }
        // Four tags are accepted here and each builds a different class.
        // "layout-w600dp-land/fragment_landing_main_0" gives
        // FragmentLandingMainBindingW600dpLandImpl, and "layout/fragment_landing_main_0" gives the
        // base FragmentLandingMainBindingImpl. Every test is an exact equals, so the order of the
        // four checks does not change which class is chosen.
        case  LAYOUT_FRAGMENTLANDINGMAIN: {
          if ("layout-w600dp/fragment_landing_main_0".equals(tag)) {
            return new FragmentLandingMainBindingW600dpImpl(component, view);
          }
          if ("layout/fragment_landing_main_0".equals(tag)) {
            return new FragmentLandingMainBindingImpl(component, view);
          }
          if ("layout-w600dp-land/fragment_landing_main_0".equals(tag)) {
            return new FragmentLandingMainBindingW600dpLandImpl(component, view);
          }
          if ("layout-w840dp/fragment_landing_main_0".equals(tag)) {
            return new FragmentLandingMainBindingW840dpImpl(component, view);
          }
          // Reached only when the tag matches none of the four variants, for example a tag whose
          // folder prefix is not one of layout, layout-w600dp, layout-w600dp-land or
          // layout-w840dp.
          throw new IllegalArgumentException("The tag for fragment_landing_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDINGSIGNUPMETHOD: {
          if ("layout/fragment_landing_sign_up_method_0".equals(tag)) {
            return new FragmentLandingSignUpMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing_sign_up_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARYBOOKOPTIONS: {
          if ("layout/fragment_library_book_options_0".equals(tag)) {
            return new FragmentLibraryBookOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_book_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARYMAIN: {
          if ("layout/fragment_library_main_0".equals(tag)) {
            return new FragmentLibraryMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARYRETURN: {
          if ("layout/fragment_library_return_0".equals(tag)) {
            return new FragmentLibraryReturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_return is invalid. Received: " + tag);
        }
        // fragment_login and activity_login are distinct layouts with local numbers 26 and 6, so
        // each has its own case and accepts only its own tag.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPDSCATEGORY: {
          if ("layout/fragment_opds_category_0".equals(tag)) {
            return new FragmentOpdsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opds_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPDSDETAIL: {
          if ("layout/fragment_opds_detail_0".equals(tag)) {
            return new FragmentOpdsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opds_detail is invalid. Received: " + tag);
        }
        // fragment_opds_root and item_recycle_opds_root share a name ending but are distinct
        // layouts, 29 and 48, with separate cases and tags.
        case  LAYOUT_FRAGMENTOPDSROOT: {
          if ("layout/fragment_opds_root_0".equals(tag)) {
            return new FragmentOpdsRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opds_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONCREATEACCOUNT: {
          if ("layout/fragment_registration_create_account_0".equals(tag)) {
            return new FragmentRegistrationCreateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_create_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONVERIFY: {
          if ("layout/fragment_registration_verify_0".equals(tag)) {
            return new FragmentRegistrationVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHFILTERS: {
          if ("layout/fragment_search_filters_0".equals(tag)) {
            return new FragmentSearchFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTS: {
          if ("layout/fragment_search_results_0".equals(tag)) {
            return new FragmentSearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHROOT: {
          if ("layout/fragment_search_root_0".equals(tag)) {
            return new FragmentSearchRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHUSERDELETECHILD: {
          if ("layout/fragment_switch_user_delete_child_0".equals(tag)) {
            return new FragmentSwitchUserDeleteChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_user_delete_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHUSEREDIT: {
          if ("layout/fragment_switch_user_edit_0".equals(tag)) {
            return new FragmentSwitchUserEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_user_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHUSERMAIN: {
          if ("layout/fragment_switch_user_main_0".equals(tag)) {
            return new FragmentSwitchUserMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_user_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHUSERPARENTALGATEDIALOG: {
          if ("layout/fragment_switch_user_parental_gate_dialog_0".equals(tag)) {
            return new FragmentSwitchUserParentalGateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_user_parental_gate_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROWSELANGUAGE: {
          if ("layout/item_browse_language_0".equals(tag)) {
            return new ItemBrowseLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_browse_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROWSELEVEL: {
          if ("layout/item_browse_level_0".equals(tag)) {
            return new ItemBrowseLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_browse_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEAVATAR: {
          if ("layout/item_recycle_avatar_0".equals(tag)) {
            return new ItemRecycleAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEEDITCHILD: {
          if ("layout/item_recycle_edit_child_0".equals(tag)) {
            return new ItemRecycleEditChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_edit_child is invalid. Received: " + tag);
        }
        // The grid and list item layouts have separate ids and classes. A view inflated from
        // item_recycle_library_grid but passed with the list layout's id reaches case 45 and
        // throws, because its tag names the grid layout.
        case  LAYOUT_ITEMRECYCLELIBRARYGRID: {
          if ("layout/item_recycle_library_grid_0".equals(tag)) {
            return new ItemRecycleLibraryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_library_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLELIBRARYLIST: {
          if ("layout/item_recycle_library_list_0".equals(tag)) {
            return new ItemRecycleLibraryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_library_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEOPDS: {
          if ("layout/item_recycle_opds_0".equals(tag)) {
            return new ItemRecycleOpdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_opds is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEOPDSCATEGORY: {
          if ("layout/item_recycle_opds_category_0".equals(tag)) {
            return new ItemRecycleOpdsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_opds_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEOPDSROOT: {
          if ("layout/item_recycle_opds_root_0".equals(tag)) {
            return new ItemRecycleOpdsRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_opds_root is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEOPDSSEARCH: {
          if ("layout/item_recycle_opds_search_0".equals(tag)) {
            return new ItemRecycleOpdsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_opds_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEUSER: {
          if ("layout/item_recycle_user_0".equals(tag)) {
            return new ItemRecycleUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHBOOK: {
          if ("layout/item_search_book_0".equals(tag)) {
            return new ItemSearchBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_book is invalid. Received: " + tag);
        }
        // The last case. A layout added after it also needs a constant, an
        // INTERNAL_LAYOUT_ID_LOOKUP entry and a tag key in InnerLayoutIdLookup, or it never
        // reaches its case.
        case  LAYOUT_NEWVERSIONLABEL: {
          if ("layout/new_version_label_0".equals(tag)) {
            return new NewVersionLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_version_label is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns a binding or throws.
    return null;
  }

  /**
   * Overload for bindings that span several root views. A null or empty array gives null at once.
   * For a known layout it checks that the first view has a tag and throws RuntimeException if not.
   * No case here builds a multi-view binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, so an unknown layoutId skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: turns a root-view tag string into its R.layout id.
   * A null tag and an unknown tag both give 0, which Android never assigns as a resource id. For
   * example, "layout-w840dp/fragment_landing_main_0" gives R.layout.fragment_landing_main, the
   * same value the default tag gives.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null gives the same 0 that a failed map lookup would, without consulting
    // the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, which is mapped to 0 here instead of being unboxed,
    // since unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property number into its name through InnerBrLookup. Numbers outside 0 to 22
   * return null, as SparseArray.get does for absent keys; for example 21 gives "viewModel" and 22
   * gives "viewmodel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new single-element list on each call, holding the data binding library's
   * base-adapters mapper, so that mapper is offered to the runtime alongside this one. The
   * capacity of 1 matches the one element added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from bindable property numbers to property names, read only by convertBrIdToString.
   * Number 0 maps to "_all", the name the data binding library uses for a change notice covering
   * every property.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 23 matches the 23 entries, numbered 0 through 22 without gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      // After "_all", names are numbered in ascending character order. Uppercase sorts before
      // lowercase, which is why "viewModel" comes before "viewmodel".
      sKeys.put(1, "accountData");
      sKeys.put(2, "confirmButtonText");
      sKeys.put(3, "extraButtonText");
      sKeys.put(4, "fragmentExplanation");
      sKeys.put(5, "fragmentTitle");
      sKeys.put(6, "gendersArrayResource");
      sKeys.put(7, "gridConstants");
      sKeys.put(8, "isAccountVisible");
      sKeys.put(9, "isBackVisible");
      sKeys.put(10, "isExtraButtonVisible");
      sKeys.put(11, "isLogoVisible");
      sKeys.put(12, "isMainButtonEnabled");
      sKeys.put(13, "isPanelVisible");
      sKeys.put(14, "isSkipVisible");
      sKeys.put(15, "isTitleVisible");
      sKeys.put(16, "languagesArrayResource");
      sKeys.put(17, "mainButtonText");
      sKeys.put(18, "picturePresenter");
      sKeys.put(19, "title");
      sKeys.put(20, "versionUpdateVm");
      // Names are case-sensitive, so "viewModel" at 21 and "viewmodel" at 22 are distinct
      // properties with distinct numbers, and a lookup of one never returns the other.
      sKeys.put(21, "viewModel");
      sKeys.put(22, "viewmodel");
    }
  }

  /**
   * Table from root-view tag strings to R.layout ids, read only by getLayoutId. It holds 55 keys
   * for 52 layouts because fragment_landing_main contributes four tags: the default plus w600dp,
   * w600dp-land and w840dp.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity argument equals the 55 keys put in the static block below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each tag here must equal, character for character, the string that the matching switch
      // case in getDataBinder accepts. If they differed, getLayoutId would find a layout whose
      // view getDataBinder then rejects with IllegalArgumentException.
      sKeys.put("layout/account_toolbar_0", R.layout.account_toolbar);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_ambassador_0", R.layout.activity_ambassador);
      sKeys.put("layout/activity_feed_0", R.layout.activity_feed);
      sKeys.put("layout/activity_library_0", R.layout.activity_library);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/button_overlay_0", R.layout.button_overlay);
      sKeys.put("layout/content_web_view_activity_0", R.layout.content_web_view_activity);
      sKeys.put("layout/dialog_landing_choose_language_0", R.layout.dialog_landing_choose_language);
      sKeys.put("layout/fragment_account_edit_0", R.layout.fragment_account_edit);
      sKeys.put("layout/fragment_account_edit_password_0", R.layout.fragment_account_edit_password);
      sKeys.put("layout/fragment_account_logout_0", R.layout.fragment_account_logout);
      sKeys.put("layout/fragment_account_main_0", R.layout.fragment_account_main);
      sKeys.put("layout/fragment_account_report_0", R.layout.fragment_account_report);
      sKeys.put("layout/fragment_book_end_question_0", R.layout.fragment_book_end_question);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_hint_0", R.layout.fragment_hint);
      // These four keys map to one id, so getLayoutId cannot tell the variants apart. Only
      // getDataBinder, which sees the tag itself, picks the variant class.
      sKeys.put("layout-w600dp/fragment_landing_main_0", R.layout.fragment_landing_main);
      sKeys.put("layout/fragment_landing_main_0", R.layout.fragment_landing_main);
      sKeys.put("layout-w600dp-land/fragment_landing_main_0", R.layout.fragment_landing_main);
      sKeys.put("layout-w840dp/fragment_landing_main_0", R.layout.fragment_landing_main);
      sKeys.put("layout/fragment_landing_sign_up_method_0", R.layout.fragment_landing_sign_up_method);
      sKeys.put("layout/fragment_library_book_options_0", R.layout.fragment_library_book_options);
      sKeys.put("layout/fragment_library_main_0", R.layout.fragment_library_main);
      sKeys.put("layout/fragment_library_return_0", R.layout.fragment_library_return);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_opds_category_0", R.layout.fragment_opds_category);
      sKeys.put("layout/fragment_opds_detail_0", R.layout.fragment_opds_detail);
      sKeys.put("layout/fragment_opds_root_0", R.layout.fragment_opds_root);
      sKeys.put("layout/fragment_registration_create_account_0", R.layout.fragment_registration_create_account);
      sKeys.put("layout/fragment_registration_verify_0", R.layout.fragment_registration_verify);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_search_filters_0", R.layout.fragment_search_filters);
      sKeys.put("layout/fragment_search_results_0", R.layout.fragment_search_results);
      sKeys.put("layout/fragment_search_root_0", R.layout.fragment_search_root);
      sKeys.put("layout/fragment_switch_user_delete_child_0", R.layout.fragment_switch_user_delete_child);
      sKeys.put("layout/fragment_switch_user_edit_0", R.layout.fragment_switch_user_edit);
      sKeys.put("layout/fragment_switch_user_main_0", R.layout.fragment_switch_user_main);
      sKeys.put("layout/fragment_switch_user_parental_gate_dialog_0", R.layout.fragment_switch_user_parental_gate_dialog);
      sKeys.put("layout/item_browse_language_0", R.layout.item_browse_language);
      sKeys.put("layout/item_browse_level_0", R.layout.item_browse_level);
      sKeys.put("layout/item_recycle_avatar_0", R.layout.item_recycle_avatar);
      sKeys.put("layout/item_recycle_edit_child_0", R.layout.item_recycle_edit_child);
      sKeys.put("layout/item_recycle_library_grid_0", R.layout.item_recycle_library_grid);
      sKeys.put("layout/item_recycle_library_list_0", R.layout.item_recycle_library_list);
      sKeys.put("layout/item_recycle_opds_0", R.layout.item_recycle_opds);
      sKeys.put("layout/item_recycle_opds_category_0", R.layout.item_recycle_opds_category);
      sKeys.put("layout/item_recycle_opds_root_0", R.layout.item_recycle_opds_root);
      sKeys.put("layout/item_recycle_opds_search_0", R.layout.item_recycle_opds_search);
      sKeys.put("layout/item_recycle_user_0", R.layout.item_recycle_user);
      sKeys.put("layout/item_search_book_0", R.layout.item_search_book);
      // The last entry. The keys, the constants and the switch cases list layouts in the same
      // alphabetical order, which makes the tables easy to compare side by side; lookups do not
      // depend on that order.
      sKeys.put("layout/new_version_label_0", R.layout.new_version_label);
    }
  }
}
