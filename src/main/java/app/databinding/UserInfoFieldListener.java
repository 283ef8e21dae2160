/*
 * Writes edits from the user-info form back into the bound UserInfo, one field per listener. Each
 * instance is tied to a UserInfoEditBinding and an index. onChange reads that index's EditText and
 * passes the text to the matching UserInfo setter, and it does nothing while the binding holds no
 * UserInfo.
 */
package app.databinding;

import com.telrenor.sslvpnsdk.data.UserInfo;

@SuppressWarnings("unchecked")
public final class UserInfoFieldListener implements androidx.databinding.InverseBindingListener {
    public final UserInfoEditBinding binding;
    /**
     * This is final and fixed at construction, so each listener serves one field for its whole
     * life.
     */
    public final int index;

    public UserInfoFieldListener(UserInfoEditBinding binding, int index) {
        this.index = index;
        this.binding = binding;
  }

  @Override
  public final void onChange() {
    switch(index) {
    case 0:
        String departInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.departInput);
        // The UserInfo is read at each change, so one set later through setUserInfo receives the
        // edits that follow.
        UserInfo userInfoObj1 = binding.mUserInfo;
        boolean userInfoObj1JavaLangObjectNull = false;
        userInfoObj1JavaLangObjectNull = (userInfoObj1) != (null);
        if (userInfoObj1JavaLangObjectNull) {
            // The listener marks nothing dirty on the binding; it only calls the setter.
            userInfoObj1.setDepart(departInputTextValue);
        }
        // Each case breaks, so one change writes exactly one UserInfo field.
        break;
    case 1:
        String descInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.descInput);
        UserInfo userInfoObj2 = binding.mUserInfo;
        boolean userInfoObj2JavaLangObjectNull = false;
        userInfoObj2JavaLangObjectNull = (userInfoObj2) != (null);
        if (userInfoObj2JavaLangObjectNull) {
            userInfoObj2.setDesc(descInputTextValue);
        }
        break;
    case 2:
        String emailInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
        UserInfo userInfoObj3 = binding.mUserInfo;
        boolean userInfoObj3JavaLangObjectNull = false;
        userInfoObj3JavaLangObjectNull = (userInfoObj3) != (null);
        if (userInfoObj3JavaLangObjectNull) {
            userInfoObj3.setEmail(emailInputTextValue);
        }
        break;
    case 3:
        String phoneInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.phoneInput);
        UserInfo userInfoObj4 = binding.mUserInfo;
        boolean userInfoObj4JavaLangObjectNull = false;
        userInfoObj4JavaLangObjectNull = (userInfoObj4) != (null);
        if (userInfoObj4JavaLangObjectNull) {
            userInfoObj4.setPhone(phoneInputTextValue);
        }
        break;
    case 4:
        String nameInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.nameInput);
        UserInfo userInfoObj5 = binding.mUserInfo;
        boolean userInfoObj5JavaLangObjectNull = false;
        userInfoObj5JavaLangObjectNull = (userInfoObj5) != (null);
        if (userInfoObj5JavaLangObjectNull) {
            userInfoObj5.setName(nameInputTextValue);
        }
        break;
    // Index 5, as built by UserInfoEditBinding, lands here, and so does any value outside 0 to 4,
    // negatives included. Each of these writes the login password.
    default:
        String loginPwInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.loginPwInput);
        UserInfo userInfoObj6 = binding.mUserInfo;
        boolean userInfoObj6JavaLangObjectNull = false;
        userInfoObj6JavaLangObjectNull = (userInfoObj6) != (null);
        if (userInfoObj6JavaLangObjectNull) {
            userInfoObj6.setLogin_pw(loginPwInputTextValue);
        }
        break;
    }
  }
}
