/*
 * Binds a user-info edit form to a UserInfo in both directions. executeBindings copies UserInfo
 * fields into seven EditTexts, and six UserInfoFieldListener instances copy edits back. In
 * dirtyFlags, bit 0x1 marks a new UserInfo and bit 0x2 marks a full invalidation. executeBindings
 * takes and clears the flags under the lock, refills the text when either bit is set, and attaches
 * text watchers only on 0x2. setUserInfo or setVariable supplies the UserInfo.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.data.UserInfo;

@SuppressWarnings("unchecked")
public final class UserInfoEditBinding extends UserInfoBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final UserInfoFieldListener departInputandroidTextAttrChanged;

  public final UserInfoFieldListener descInputandroidTextAttrChanged;

  public final UserInfoFieldListener emailInputandroidTextAttrChanged;

  public final UserInfoFieldListener loginPwInputandroidTextAttrChanged;

  public final UserInfoFieldListener nameInputandroidTextAttrChanged;

  public final UserInfoFieldListener phoneInputandroidTextAttrChanged;

  public long dirtyFlags;

  static {
    UserInfoEditBinding.sViewsWithIds.put(R.id.left_guideline, 8);
    UserInfoEditBinding.sViewsWithIds.put(R.id.top_guideline, 9);
    UserInfoEditBinding.sViewsWithIds.put(R.id.right_guideline, 10);
    UserInfoEditBinding.sViewsWithIds.put(R.id.edit_passwd2, 11);
  }

  
  public UserInfoEditBinding(View root) {
    // There are twelve slots: 0 is the root layout, 1 to 7 are the bound EditTexts, and 8 to 11
    // come from sViewsWithIds.
    this(root, mapBindings(null, root, 12, null, UserInfoEditBinding.sViewsWithIds));
  }

  
  private UserInfoEditBinding(View root, Object[] bindings) {
    // Slot order is not parameter order. For example, slot 4 becomes departInput and slot 1
    // becomes loginIdInput, while slot 11, the repeat password, is found through sViewsWithIds.
    super(null, root, (EditText) bindings[4], (EditText) bindings[7], (EditText) bindings[5], (EditText) bindings[1], (EditText) bindings[6], (EditText) bindings[3], (EditText) bindings[2], (EditText) bindings[11]);
    // Indices 0 to 5 pick the setter in UserInfoFieldListener: depart, desc, email, phone, name,
    // then login password. loginIdInput gets no listener, so its edits are not written back.
    this.departInputandroidTextAttrChanged = new UserInfoFieldListener(this, 0);
    this.descInputandroidTextAttrChanged = new UserInfoFieldListener(this, 1);
    this.emailInputandroidTextAttrChanged = new UserInfoFieldListener(this, 2);
    this.phoneInputandroidTextAttrChanged = new UserInfoFieldListener(this, 3);
    this.nameInputandroidTextAttrChanged = new UserInfoFieldListener(this, 4);
    this.loginPwInputandroidTextAttrChanged = new UserInfoFieldListener(this, 5);
    // All bits stay set only until invalidateAll at the end of the constructor replaces them with
    // 0x2.
    this.dirtyFlags = -1L;
    Guideline leftGuideline = (Guideline) bindings[8];
    Guideline rightGuideline = (Guideline) bindings[10];
    Guideline topGuideline = (Guideline) bindings[9];
    // Only the seven fields that executeBindings fills are cleared here. The repeat password field is left as it
    // is.
    this.departInput.setTag(null);
    this.descInput.setTag(null);
    this.emailInput.setTag(null);
    this.loginIdInput.setTag(null);
    this.phoneInput.setTag(null);
    this.nameInput.setTag(null);
    this.loginPwInput.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 passes both the 0x3 and the 0x2 tests in executeBindings, so the first pass fills the text and
      // attaches the listeners.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long ___dirtyFlags;
    synchronized(this) {
      ___dirtyFlags = dirtyFlags;
      dirtyFlags = 0;
    }
    String mUserInfoDepart = null;
    String mUserInfoDesc = null;
    String mUserInfoLoginId = null;
    String mUserInfoEmail = null;
    String mUserInfoPhone = null;
    String mUserInfoName = null;
    String mUserInfoLoginPw = null;

    // The UserInfo is copied to a local so one pass reads a single UserInfo even if setUserInfo
    // runs at the same time.
    UserInfo mUserInfo = this.mUserInfo;

    // For example, after setUserInfo alone the flags are 0x1. Since 0x1 & 0x3 is nonzero, the text
    // is refilled, and since 0x1 & 0x2 is zero, the watchers are not reattached.
    if ((___dirtyFlags & 0x3L) != 0) {
      // With a null UserInfo every string stays null and null is passed to setText, which blanks
      // the fields.
      if (mUserInfo != null) {
        // read mUserInfo.depart
        mUserInfoDepart = mUserInfo.getDepart();
        // read mUserInfo.desc
        mUserInfoDesc = mUserInfo.getDesc();
        // read mUserInfo.login_id
        mUserInfoLoginId = mUserInfo.getLogin_id();
        // read mUserInfo.email
        mUserInfoEmail = mUserInfo.getEmail();
        // read mUserInfo.phone
        mUserInfoPhone = mUserInfo.getPhone();
        // read mUserInfo.name
        mUserInfoName = mUserInfo.getName();
        // read mUserInfo.login_pw
        mUserInfoLoginPw = mUserInfo.getLogin_pw();
      }
    }
    if ((___dirtyFlags & 0x3L) != 0) {
      // TextViewBindingAdapter.setText skips the write when the text is unchanged, which keeps the
      // cursor in place.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departInput, mUserInfoDepart);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descInput, mUserInfoDesc);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, mUserInfoEmail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginIdInput, mUserInfoLoginId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, mUserInfoPhone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, mUserInfoName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPwInput, mUserInfoLoginPw);
    }
    // Watchers are attached only on a full invalidation, so they are set once per invalidateAll
    // rather than on every UserInfo change.
    if ((___dirtyFlags & 0x2L) != 0) {
      com.telrenor.esp.DataBindings.setTextWatcher(this.departInput, departInputandroidTextAttrChanged);
      com.telrenor.esp.DataBindings.setTextWatcher(this.descInput, descInputandroidTextAttrChanged);
      com.telrenor.esp.DataBindings.setTextWatcher(this.emailInput, emailInputandroidTextAttrChanged);
      com.telrenor.esp.DataBindings.setTextWatcher(this.phoneInput, phoneInputandroidTextAttrChanged);
      com.telrenor.esp.DataBindings.setTextWatcher(this.nameInput, nameInputandroidTextAttrChanged);
      com.telrenor.esp.DataBindings.setTextWatcher(this.loginPwInput, loginPwInputandroidTextAttrChanged);
    }
  }

  public void setUserInfo(UserInfo userInfo) {
    this.mUserInfo = userInfo;
    // The field is assigned before the flag, so the rebind reads the new UserInfo. The OR keeps a
    // pending 0x2 from invalidateAll.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // This notifies observers of the userInfo property, and requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(com.telrenor.esp.BR.userInfo);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (com.telrenor.esp.BR.userInfo == variableId) {
      setUserInfo((UserInfo) variable);
      return true;
    }
    return false;
  }
}
