/*
 * Lets the data binding runtime turn an inflated view into its generated binding object and turn a
 * root tag back into a layout id. A layout resource id first passes through layoutIds to a small
 * local index, and getDataBinder switches on that index, checking the root view's tag before it
 * constructs the matching binding. getLayoutId works in the opposite direction: it reads the field
 * named by the tag from R.layout by reflection, and it answers only for layouts that layoutIds
 * holds. collectDependencies adds the library's base adapters mapper, and convertBrIdToString
 * names binding variable ids from a fixed array. The lookup tables are static; layoutIds is filled
 * by the static initializer.
 */
package com.telrenor.esp;

import text.ToStrings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DevicePortalBindingImpl;
import app.databinding.BiometricBinding;
import app.databinding.ContainerBinding;
import app.databinding.LoginBinding;
import app.databinding.AuthTypeBinding;
import app.databinding.MainScreenBinding;
import app.databinding.GoogleOtpBindingImpl;
import app.databinding.UserInfoEditBinding;
import app.databinding.FidoRegisterBinding;
import app.databinding.CurrentPasswordBinding;
import app.databinding.EmptyListBinding;
import app.databinding.NewPasswordBinding;
import app.databinding.OtpRegistrationBinding;
import app.databinding.DataItemBinding;
import app.databinding.VpnInfoBinding;
import app.databinding.CenterLoginBinding;
import app.databinding.CertItemBinding;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.ServerItemBinding;
import app.databinding.CenterFragmentBindingImpl;
import app.databinding.IconBinding;
import app.databinding.CenterBinding;
import app.databinding.ChangePasswordBinding;

/**
 * Resolves a layout resource id to its generated binding class. Adding a layout takes three
 * matching edits: an index constant, a put in the static block, and a case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay free
   * to mean "not one of these layouts". Each value must be unique and have its own case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCENTER = 1;
  private static final int LAYOUT_ACTIVITYMAIN = 2;
  private static final int LAYOUT_DIALOGAUTHCHOICE = 3;
  private static final int LAYOUT_DIALOGCHANGEPASSWORD = 4;
  private static final int LAYOUT_DIALOGCHANGEUSERINFO = 5;
  private static final int LAYOUT_DIALOGCHECKCERTPASSWORD = 6;
  private static final int LAYOUT_DIALOGCREATECERTPASSWORD = 7;
  private static final int LAYOUT_DIALOGTEMPPASSWORD = 8;
  private static final int LAYOUT_FRAGMENTCENTERLOGIN = 9;
  private static final int LAYOUT_FRAGMENTCERTSELECT = 10;
  private static final int LAYOUT_FRAGMENTCERTSTATUS = 11;
  private static final int LAYOUT_FRAGMENTDEVICEPORTAL = 12;
  private static final int LAYOUT_FRAGMENTINTRO = 13;
  private static final int LAYOUT_FRAGMENTLOGIN = 14;
  private static final int LAYOUT_FRAGMENTMAIN = 15;
  private static final int LAYOUT_FRAGMENTREGISTERGOOGLEOTP = 16;
  private static final int LAYOUT_FRAGMENTREGISTERPASSFIDO = 17;
  private static final int LAYOUT_FRAGMENTREGISTERPUBLICCERT = 18;
  private static final int LAYOUT_FRAGMENTREGISTERTELRENOROTP = 19;
  private static final int LAYOUT_FRAGMENTLANRIRA = 20;
  private static final int LAYOUT_ITEMCERTSTATUS = 21;
  private static final int LAYOUT_ITEMSERVERADDR = 22;
  /**
   * The last index, 23, equals the initial capacity given to layoutIds below, so the array does
   * not need to grow while the static block runs; a new layout would take 24.
   */
  private static final int LAYOUT_LAYOUTBLUEMAXINTRO = 23;

  // Maps layout resource ids to the local binding indices above.
  public static final SparseIntArray layoutIds = new SparseIntArray(23);

  static {
    // Each put needs a distinct resource id: SparseIntArray.put replaces the value of an existing
    // key, so a repeated id would silently drop the earlier index and make its case in
    // getDataBinder unreachable.
    layoutIds.put(R.layout.activity_center, LAYOUT_ACTIVITYCENTER);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.dialog_auth_choice, LAYOUT_DIALOGAUTHCHOICE);
    layoutIds.put(R.layout.dialog_change_password, LAYOUT_DIALOGCHANGEPASSWORD);
    layoutIds.put(R.layout.dialog_change_user_info, LAYOUT_DIALOGCHANGEUSERINFO);
    layoutIds.put(R.layout.dialog_check_cert_password, LAYOUT_DIALOGCHECKCERTPASSWORD);
    layoutIds.put(R.layout.dialog_create_cert_password, LAYOUT_DIALOGCREATECERTPASSWORD);
    layoutIds.put(R.layout.dialog_temp_password, LAYOUT_DIALOGTEMPPASSWORD);
    layoutIds.put(R.layout.fragment_center_login, LAYOUT_FRAGMENTCENTERLOGIN);
    layoutIds.put(R.layout.fragment_cert_select, LAYOUT_FRAGMENTCERTSELECT);
    layoutIds.put(R.layout.fragment_cert_status, LAYOUT_FRAGMENTCERTSTATUS);
    layoutIds.put(R.layout.fragment_device_portal, LAYOUT_FRAGMENTDEVICEPORTAL);
    layoutIds.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIds.put(R.layout.fragment_register_google_otp, LAYOUT_FRAGMENTREGISTERGOOGLEOTP);
    layoutIds.put(R.layout.fragment_register_pass_fido, LAYOUT_FRAGMENTREGISTERPASSFIDO);
    layoutIds.put(R.layout.fragment_register_public_cert, LAYOUT_FRAGMENTREGISTERPUBLICCERT);
    layoutIds.put(R.layout.fragment_register_telrenor_otp, LAYOUT_FRAGMENTREGISTERTELRENOROTP);
    layoutIds.put(R.layout.fragment_lanrira, LAYOUT_FRAGMENTLANRIRA);
    layoutIds.put(R.layout.item_cert_status, LAYOUT_ITEMCERTSTATUS);
    layoutIds.put(R.layout.item_server_addr, LAYOUT_ITEMSERVERADDR);
    layoutIds.put(R.layout.layout_bluemax_intro, LAYOUT_LAYOUTBLUEMAXINTRO);
  }

  /**
   * A null return means this mapper does not handle the id. For a known layout, the call returns a
   * binding or throws; it never returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0 and drops straight to the null return. For example,
    // R.layout.fragment_login gives 14, which selects the LAYOUT_FRAGMENTLOGIN case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is tested before the switch. A known layout whose root has no tag therefore throws
      // RuntimeException, while a tag that is present but wrong throws IllegalArgumentException
      // inside its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag, so the tag must name the same layout as layoutId. For
      // example, a root tagged "layout/fragment_main_0" passed with the fragment_login id fails
      // the match and throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCENTER: {
          // The literal sits on the left of equals, so a tag of any non-String type just fails the
          // comparison and reaches the throw instead of causing a cast error.
          if("layout/activity_center_0".equals(tag)) {
            return new CenterBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for activity_center is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ContainerBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGAUTHCHOICE: {
          if("layout/dialog_auth_choice_0".equals(tag)) {
            return new AuthTypeBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for dialog_auth_choice is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCHANGEPASSWORD: {
          if("layout/dialog_change_password_0".equals(tag)) {
            return new ChangePasswordBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for dialog_change_password is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCHANGEUSERINFO: {
          if("layout/dialog_change_user_info_0".equals(tag)) {
            return new UserInfoEditBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for dialog_change_user_info is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCHECKCERTPASSWORD: {
          if("layout/dialog_check_cert_password_0".equals(tag)) {
            return new CurrentPasswordBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for dialog_check_cert_password is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCREATECERTPASSWORD: {
          if("layout/dialog_create_cert_password_0".equals(tag)) {
            return new NewPasswordBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for dialog_create_cert_password is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGTEMPPASSWORD: {
          if("layout/dialog_temp_password_0".equals(tag)) {
            // The binding class names do not follow the layout names (dialog_temp_password builds
            // DataItemBinding), so this case is the only place that pairs the two.
            return new DataItemBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for dialog_temp_password is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCENTERLOGIN: {
          if("layout/fragment_center_login_0".equals(tag)) {
            return new CenterLoginBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_center_login is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCERTSELECT: {
          if("layout/fragment_cert_select_0".equals(tag)) {
            return new RecyclerListBindingImpl(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_cert_select is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCERTSTATUS: {
          if("layout/fragment_cert_status_0".equals(tag)) {
            return new CenterFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_cert_status is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTDEVICEPORTAL: {
          if("layout/fragment_device_portal_0".equals(tag)) {
            return new DevicePortalBindingImpl(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_device_portal is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if("layout/fragment_intro_0".equals(tag)) {
            return new BiometricBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_intro is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_login is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new MainScreenBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_main is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREGISTERGOOGLEOTP: {
          if("layout/fragment_register_google_otp_0".equals(tag)) {
            return new GoogleOtpBindingImpl(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_register_google_otp is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREGISTERPASSFIDO: {
          if("layout/fragment_register_pass_fido_0".equals(tag)) {
            return new FidoRegisterBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_register_pass_fido is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREGISTERPUBLICCERT: {
          if("layout/fragment_register_public_cert_0".equals(tag)) {
            return new EmptyListBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_register_public_cert is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREGISTERTELRENOROTP: {
          if("layout/fragment_register_telrenor_otp_0".equals(tag)) {
            return new OtpRegistrationBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_register_telrenor_otp is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLANRIRA: {
          if("layout/fragment_lanrira_0".equals(tag)) {
            return new VpnInfoBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for fragment_lanrira is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCERTSTATUS: {
          if("layout/item_cert_status_0".equals(tag)) {
            return new CertItemBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for item_cert_status is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSERVERADDR: {
          if("layout/item_server_addr_0".equals(tag)) {
            return new ServerItemBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for item_server_addr is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTBLUEMAXINTRO: {
          if("layout/layout_bluemax_intro_0".equals(tag)) {
            return new IconBinding(view);
          }
          throw new IllegalArgumentException(ToStrings.concat("The tag for layout_bluemax_intro is invalid. Received: ", tag));
        }
      }
    }
    // Only ids missing from layoutIds get here, because each index from 1 to 23 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  // No merged layouts here: only checks that the first view carries a tag.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The && chain evaluates left to right, so an empty array never reaches views[0] and an
    // unknown layout never has its tag read. A known layout whose first view has no tag throws; in
    // every other case the result is null.
    if(views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  // The names of the binding variables, at their BR ids.
  private static final String[] BR_NAMES = {"_all", "fragment", "userInfo", "viewModel", "vm"};

  @Override
  public String convertBrIdToString(int id) {
    // The array index is the BR id, so the order of BR_NAMES must follow the BR numbering. For
    // example, 3 gives "viewModel". Negative ids and ids of 5 or more give null rather than
    // throwing.
    return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
  }

  /**
   * A layout root's tag reads "layout/<name>_0"; names of layouts not registered here give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null and any string not shaped like a root tag. "layout/fragment_login_0" passes,
    // while "layout/fragment_login_1" and "fragment_login" give 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Drops the 7-character prefix and the 2-character suffix, then reads the static int field
      // of that name; getInt(null) works because the R.layout fields are static. The prefix ends
      // with '/' and the suffix starts with '_', so the two cannot overlap on an accepted tag, and
      // the substring end never falls before its start. For example, "layout/item_server_addr_0"
      // reads the field item_server_addr.
      int id = R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
      // Reflection can find any field of R.layout. This second check limits the answer to layouts
      // that have a case in getDataBinder, so other layouts still give 0.
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }
}
