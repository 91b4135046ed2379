/*
 * Shows modal dialogs and keeps the latest one in dialog. showProgressDialog builds a spinner
 * dialog that the user cannot cancel. showMessageDialog dismisses the current dialog if it is
 * showing, then replaces it with a cancelable message dialog that has one button.
 */
package o;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ye;

public final class NoOpUploadScheduler {
    public SimpleAlertDialog dialog;

    static void dismissDialog(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    public final void showProgressDialog(Context context, int i) {
        // Inflating against a throwaway LinearLayout without attaching lets the root's layout
        // params resolve before it becomes the dialog's view.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(2131624259, new LinearLayout(context), false);
        ImageView imageView = (ImageView) viewGroup.findViewById(com.prirero.sisii16.R.id.pspdf__alert_dialog_img);
        ((TextView) viewGroup.findViewById(com.prirero.sisii16.R.id.pspdf__alert_dialog_label)).setText(i);
        SpinnerDrawable progressDrawable = new SpinnerDrawable(context, imageView);
        progressDrawable.ring.backgroundColor = -1;
        progressDrawable.setAlpha(255);
        int[] colors = new int[1];
        TypedValue typedValue = new TypedValue();
        // The theme's primary color, resolved through references, becomes the spinner's only
        // color, so colorIndex stays at 0.
        context.getTheme().resolveAttribute(com.datadog.android.R.attr.colorPrimary, typedValue, true);
        colors[0] = typedValue.data;
        progressDrawable.ring.colors = colors;
        progressDrawable.ring.colorIndex = 0;
        progressDrawable.ring.colorIndex = 0;
        imageView.setImageDrawable(progressDrawable);
        progressDrawable.start();
        SimpleAlertDialog alertDialog = new SimpleAlertDialog.Builder(context).setView(viewGroup).setCancelable(false).create();
        alertDialog.show();
        this.dialog = alertDialog;
    }

    public final void showMessageDialog(Context context, int i) {
        Dialog current = this.dialog;
        // Dismissing first keeps the old dialog from staying on screen once the field points at
        // the new one.
        if (current != null && current.isShowing()) {
            this.dialog.dismiss();
        }
        SimpleAlertDialog alertDialog = new SimpleAlertDialog.Builder(context).setMessage(2132017562).setButton(ye.a(context, 2132017659, null), new UploadRunnable()).setCancelable(true).create();
        alertDialog.show();
        this.dialog = alertDialog;
    }
}
