/*
 * Wraps AppCompat's AlertDialog.Builder so chained setters keep returning this subclass: each
 * override calls the parent setter and then returns this, so a chain such as setTitle then
 * setMessage stays typed as AlertDialogBuilder. A parent setter not overridden here still returns
 * the parent type and ends the typed chain.
 */
package common;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialog builder: AppCompat's AlertDialog.Builder, whose setters here return this builder
 * so that chained calls keep its type.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Only the context constructor is offered, so the dialog uses the context's default dialog
     * theme.
     */
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Java allows narrowing the return type in an override, which is what keeps the chain typed.
     */
    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogBuilder setCustomTitle(View customTitleView) {
        super.setCustomTitle(customTitleView);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    /**
     * Both icon overloads are overridden so either form keeps the chain typed.
     */
    @Override
    public AlertDialogBuilder setIcon(@DrawableRes int iconId) {
        super.setIcon(iconId);
        return this;
    }

    @Override
    public AlertDialogBuilder setIcon(Drawable icon) {
        super.setIcon(icon);
        return this;
    }

    /**
     * The parent only stores the text and listener; nothing is built until create or show is
     * called.
     */
    @Override
    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public AlertDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    /**
     * The list shows the adapter's rows; the listener receives the clicked row's position as its
     * which argument.
     */
    @Override
    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        super.setAdapter(adapter, listener);
        return this;
    }
}
