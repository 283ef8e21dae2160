/*
 * Binds a list of CertInfoData to RecyclerView rows, one row per certificate. onCreateViewHolder
 * inflates the item layout into a binding that CertViewHolder holds. onBindViewHolder fills the
 * texts from the subject DN and the dates, sets the background, icon visibility and status icon,
 * and attaches new click listeners that carry the adapter and the certificate. The selectable flag
 * switches between a picking list, where a row tap goes through CertSelectClickListener, and a
 * status list, where the row in use offers delete and download. Listeners read the callback field
 * only when clicked, so it can be set after the adapter is created.
 */
package app.cert.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.api.CertInfoData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.BaseIconTextBinding;
import checks.ArgumentChecksKt;
import text.StringUtils;

public final class CertAdapter extends RecyclerView.Adapter<CertViewHolder> {
    public final Context context;
    /**
     * May be null; getItemCount then reports 0 and no row is bound. After this list is replaced,
     * the RecyclerView needs a change notification before it redraws.
     */
    public ArrayList certs;
    public final boolean selectable;
    /**
     * Listeners read this at click time; while it is null, row and icon taps do nothing.
     */
    public CertItemCallback callback;

    public CertAdapter(Context context, ArrayList certs, boolean selectable) {
        this.context = context;
        this.certs = certs;
        this.selectable = selectable;
    }

    @Override
    public final int getItemCount() {
        ArrayList certs = this.certs;
        if (certs != null) {
            return certs.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(CertViewHolder holder, int position) {
        CertInfoData certInfoData;
        ArrayList certs = this.certs;
        if (certs != null) {
            certInfoData = (CertInfoData) certs.get(position);
        } else {
            certInfoData = null;
        }
        // A null entry leaves the holder as it was, including the texts and listeners of the row
        // it showed before.
        if (certInfoData != null) {
            // Take the common name and the organization from the subject DN
            List split = StringUtils.split(certInfoData.dn, new String[]{","});
            String commonName = "";
            String organization = "";
            for (Object item : split) {
                String part = StringUtils.trim((String) item).toString();
                if (StringUtils.startsWith(part, "CN=")) {
                    String substring = part.substring(3);
                    ArgumentChecksKt.checkNotNullExpressionValue("this as java.lang.String).substring(startIndex)", substring);
                    commonName = substring;
                } else if (StringUtils.startsWith(part, "O=")) {
                    String substring = part.substring(2);
                    ArgumentChecksKt.checkNotNullExpressionValue("this as java.lang.String).substring(startIndex)", substring);
                    organization = substring;
                }
            }
            BaseIconTextBinding baseIconTextBinding = holder.binding;
            baseIconTextBinding.txtCn.setText(commonName);
            CertAdapter certAdapter = holder.adapter;
            String issuerText = certAdapter.context.getString(R.string.issuer_cert) + " " + organization;
            baseIconTextBinding.txtOu.setText(issuerText);
            Context context = certAdapter.context;
            String regLabel = context.getString(R.string.reg_date);
            long regDate = certInfoData.regDate;
            // The dates are epoch milliseconds, formatted with the device's default time zone and
            // locale.
            String regFormatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(regDate));
            ArgumentChecksKt.checkNotNullExpressionValue("SimpleDateFormat(format).format(Date(ms))", regFormatted);
            String regText = regLabel + " " + regFormatted;
            baseIconTextBinding.txtRegDate.setText(regText);
            String expLabel = context.getString(R.string.exp_date);
            long expDate = certInfoData.expDate;
            String expFormatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expDate));
            ArgumentChecksKt.checkNotNullExpressionValue("SimpleDateFormat(format).format(Date(ms))", expFormatted);
            String expText = expLabel + " " + expFormatted;
            baseIconTextBinding.txtExpireDate.setText(expText);
            int bgColor = R.color.cert_item_enable_bg;
            View imgDelete = baseIconTextBinding.imgDelete;
            View imgDownload = baseIconTextBinding.imgDownload;
            View root = baseIconTextBinding.getRoot();
            // Icons appear only in a non-selectable list for the certificate in use. Download is
            // shown only for certType 4.
            if (!certAdapter.selectable && certInfoData.isUse) {
                root.setBackgroundResource(R.color.cert_item_enable_bg);
                ArgumentChecksKt.checkNotNullExpressionValue("imgDownload", imgDownload);
                imgDownload.setVisibility(certInfoData.certType == 4 ? View.VISIBLE : View.GONE);
                ArgumentChecksKt.checkNotNullExpressionValue("imgDelete", imgDelete);
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                // In selectable lists every row uses the enabled colour. In status lists only the
                // row in use does, and every other row uses the disabled colour.
                if (!certAdapter.selectable) {
                    bgColor = R.color.cert_item_disable_bg;
                }
                root.setBackgroundResource(bgColor);
                // Both branches set the visibility of both icons, so a recycled holder never keeps
                // the icons of the row it showed before.
                ArgumentChecksKt.checkNotNullExpressionValue("imgDownload", imgDownload);
                imgDownload.setVisibility(View.GONE);
                ArgumentChecksKt.checkNotNullExpressionValue("imgDelete", imgDelete);
                imgDelete.setVisibility(View.GONE);
            }
            // Expiry is checked against the clock at bind time, and that result is passed to the
            // row listener. A certificate that expires while its row stays bound still counts as
            // valid until the row is bound again.
            boolean expired = certInfoData.expDate < Calendar.getInstance().getTimeInMillis();
            // The status icon goes by precedence: expired first, then revoked, then certType 4,
            // then the official icon. For example, a revoked certType 4 certificate that has
            // expired shows the expired icon.
            int iconRes;
            if (expired) {
                iconRes = R.drawable.ic_termination;
            } else if (certInfoData.isRevoked) {
                iconRes = R.drawable.ic_revocation;
            } else if (certInfoData.certType == 4) {
                iconRes = R.drawable.ic_private_registration;
            } else {
                iconRes = R.drawable.ic_official_registration;
            }
            baseIconTextBinding.imgCertStatus.setImageResource(iconRes);
            // Listeners are replaced on every bind so each carries this row's certificate. Icons
            // keep their listeners while GONE, but a gone view receives no touches.
            imgDelete.setOnClickListener(new CertActionClickListener(certAdapter, certInfoData, 0));
            imgDownload.setOnClickListener(new CertActionClickListener(certAdapter, certInfoData, 1));
            root.setOnClickListener(new CertSelectClickListener(certAdapter, expired, certInfoData));
        }
    }

    @Override
    public final CertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArgumentChecksKt.checkNotNullParameter("parent", parent);
        LayoutInflater from = LayoutInflater.from(this.context);
        // attachToParent is false because the RecyclerView adds the item view itself.
        BaseIconTextBinding baseIconTextBinding = (BaseIconTextBinding) androidx.databinding.DataBindingUtil.inflate(from, R.layout.item_cert_status, parent, false);
        ArgumentChecksKt.checkNotNullExpressionValue("inflate(LayoutInflater.f\u2026(context), parent, false)", baseIconTextBinding);
        return new CertViewHolder(this, baseIconTextBinding);
    }
}
