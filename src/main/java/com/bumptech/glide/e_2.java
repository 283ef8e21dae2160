package com.bumptech.glide;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.util.Preconditions;
import com.unboundid.asn1.ASN1StreamReader;
import com.unboundid.asn1.ASN1StreamReaderSequence;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.ExtendedResult;
import com.unboundid.ldap.sdk.IntermediateResponse;
import com.unboundid.ldap.sdk.InternalSDKHelper;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchResultReference;
import com.unboundid.ldap.sdk.schema.Schema;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class e_2 {
    private e_2() {
    }

    // a value as one argument of a config or management line: backslashes and double quotes are

    // kotlinx.coroutines CoroutineScope(context)
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    // activity OnBackPressedDispatcher.addCallback { onBackPressed }
    public static OnBackPressedCallback b(OnBackPressedDispatcher dispatcher, Function1<OnBackPressedCallback, Unit> onBackPressed) {
        return OnBackPressedDispatcherKt.addCallback(dispatcher, null, true, onBackPressed);
    }

    // escaped, and an empty value or one with a space, '#', ';' or quote is put in double quotes
    public static String C(String value) {
        if (value == null) {
            return null;
        }
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"");
        if (escaped.equals(value) && !value.isEmpty() && value.indexOf(' ') < 0
                && value.indexOf('#') < 0 && value.indexOf(';') < 0 && value.indexOf('\'') < 0) {
            return value;
        }
        return '"' + escaped + '"';
    }

    // UnboundID InternalSDKHelper.readBindResultFrom
    public static BindResult E(int messageId, ASN1StreamReaderSequence sequence, ASN1StreamReader reader) throws LDAPException {
        return InternalSDKHelper.readBindResultFrom(messageId, sequence, reader);
    }

    // Glide Preconditions.checkNotNull
    public static Object e(Object value) {
        return Preconditions.checkNotNull(value);
    }

    // UnboundID InternalSDKHelper.readExtendedResultFrom
    public static ExtendedResult F(int messageId, ASN1StreamReaderSequence sequence, ASN1StreamReader reader) throws LDAPException {
        return InternalSDKHelper.readExtendedResultFrom(messageId, sequence, reader);
    }

    // UnboundID InternalSDKHelper.readIntermediateResponseFrom
    public static IntermediateResponse G(int messageId, ASN1StreamReaderSequence sequence, ASN1StreamReader reader) throws LDAPException {
        return InternalSDKHelper.readIntermediateResponseFrom(messageId, sequence, reader);
    }

    // UnboundID InternalSDKHelper.readSearchResultEntryFrom
    public static SearchResultEntry H(int messageId, ASN1StreamReaderSequence sequence, ASN1StreamReader reader, Schema schema) throws LDAPException {
        return InternalSDKHelper.readSearchResultEntryFrom(messageId, sequence, reader, schema);
    }

    // UnboundID InternalSDKHelper.readSearchResultFrom
    public static SearchResult I(int messageId, ASN1StreamReaderSequence sequence, ASN1StreamReader reader) throws LDAPException {
        return InternalSDKHelper.readSearchResultFrom(messageId, sequence, reader);
    }

    // UnboundID InternalSDKHelper.readSearchResultReferenceFrom
    public static SearchResultReference J(int messageId, ASN1StreamReaderSequence sequence, ASN1StreamReader reader) throws LDAPException {
        return InternalSDKHelper.readSearchResultReferenceFrom(messageId, sequence, reader);
    }

    // navigation NavHostFragment.findNavController
    public static NavController l(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    // lifecycle LifecycleOwner.lifecycleScope
    public static LifecycleCoroutineScope p(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
