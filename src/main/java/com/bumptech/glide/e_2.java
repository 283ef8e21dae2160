package com.bumptech.glide;

import com.unboundid.asn1.ASN1StreamReader;
import com.unboundid.asn1.ASN1StreamReaderSequence;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.ExtendedResult;
import com.unboundid.ldap.sdk.InternalSDKHelper;
import com.unboundid.ldap.sdk.IntermediateResponse;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchResultReference;
import com.unboundid.ldap.sdk.schema.Schema;

import com.bumptech.glide.util.Preconditions;

public final class e_2 {
    private e_2() {
    }

    // UnboundID InternalSDKHelper.readBindResultFrom
    public static BindResult E(int messageId, ASN1StreamReaderSequence sequence, ASN1StreamReader reader) throws LDAPException {
        return InternalSDKHelper.readBindResultFrom(messageId, sequence, reader);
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

    // Glide Preconditions.checkNotNull
    public static Object e(Object value) {
        return Preconditions.checkNotNull(value);
    }
}
