/*
 * Shows login, alert, message, confirm and network-warning dialogs from any thread. Most methods
 * pass their work to ThreadHelper.runOnMainThread, where a private Core method builds and shows an
 * AlertDialog. Callbacks run from button, cancel or dismiss listeners on the main thread. safeShow
 * and safeDismiss wrap show and dismiss so that a failure is printed instead of thrown, and
 * safeShow reports it as false.
 */
package com.lorvaro.eschool.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.models.binding.LoginDialogBindingModel;
import com.lorvaro.eschool.net.Connectivity;
import com.lorvaro.eschool.windows.Window_Login;

public final class DialogHelper {

    /**
     * Default form: no prefilled binding model, cancelable, and no cancel callback.
     */
    public static void showLoginDialog(@NonNull  Context context, Runnable onLoginSucceed) {
        showLoginDialog(context, onLoginSucceed, null, true, null);
    }

    public static void showLoginDialog(@NonNull  Context context, Runnable onLoginSucceed, LoginDialogBindingModel bindingModel, boolean cancelable, Runnable onCancel) {

        // Already logged in: onLoginSucceed runs at once on the calling thread and no window
        // appears.
        if (AccountManager.getInstance().hasLoggedIn()) {

            if (onLoginSucceed != null)
                onLoginSucceed.run();

            return;
        }

        ThreadHelper.runOnMainThread(context, ()->{
            Window_Login window = new Window_Login(context, onLoginSucceed);
            window.setCancelable(cancelable);
            if (onCancel != null)
                window.setOnCancelListener(dialog -> onCancel.run());
            // The given model's values go into the window's own binding model through copy.
            if (bindingModel != null)
                window.getBindingModel().copy(bindingModel);
            window.show();
        });

    }

    /**
     * Shows a message with one OK button; the two overloads differ only in the OK callback.
     */
    public static void alert(@NonNull Context context, String message){
        ThreadHelper.runOnMainThread(context, ()->alertCore(context, message, null));
    }

    public static void alert(@NonNull  Context context, String message, final Runnable onOk) {
        ThreadHelper.runOnMainThread(context, ()->alertCore(context, message, onOk));
    }

    private static void alertCore(@NonNull  Context context, String message, final Runnable onOk) {

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // onOk runs before dismiss; closing the dialog with Back cancels it
                        // without running onOk.
                        if (onOk != null)
                            onOk.run();
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();
    }

    public static void messageBox(@NonNull Context context, String message, final Runnable onClose) {
        ThreadHelper.runOnMainThread(context, ()->messageBoxCore(context, message, onClose));
    }

    private static void messageBoxCore(@NonNull  Context context, String message, final Runnable onClose) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, (DialogInterface di, int whichButton) ->{
                        di.dismiss();
                }).setOnDismissListener((di)->{
                    if (onClose != null)
                        onClose.run();
                }).create();
        dialog.show();
    }

    /**
     * With onCancel left null, both Cancel and Back only close the dialog.
     */
    public static void confirm(@NonNull  Context context, String message, @NonNull Runnable onOk) {
        confirm(context,message, onOk, null);
    }

    public static void confirm(@NonNull  Context context, String message, @NonNull final Runnable onOk, final Runnable onCancel) {
        ThreadHelper.runOnMainThread(context, ()->confirmCore(context, message, onOk, onCancel));
    }

    private static void confirmCore(@NonNull  Context context, String message, @NonNull final Runnable onOk, final Runnable onCancel) {

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (onOk != null)
                            onOk.run();
                        dialog.dismiss();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Cancel button dismisses rather than cancels, so the cancel listener
                        // below does not also fire; onCancel runs once on either path.
                        if (onCancel != null)
                            onCancel.run();
                        dialog.dismiss();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (onCancel != null)
                            onCancel.run();
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();
    }

    /**
     * Shows the dialog unless the activity is finishing; returns whether it was shown.
     */
    public static boolean safeShow(@NonNull Context context, Dialog dialog) {
        // A finishing activity cannot host a new window, so the show is skipped and false is
        // returned; any other context is tried.
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return false;
        try {
            dialog.show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Dismisses the dialog; a window already gone with its activity is ignored.
     */
    public static void safeDismiss(@NonNull Context context, DialogInterface dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void networkWarning(@NonNull Context context, @NonNull Runnable onConfirm) {
        // The warning appears only when the setting is on and the device is not on Wi-Fi, and
        // declining it drops onConfirm. Otherwise onConfirm runs at once on the calling thread.
        if (AppSettings.Current().getNetworkWarning() && !Connectivity.isConnectedWifi(context)){
            DialogHelper.confirm(context, context.getString(R.string.confirm_NetworkWarning), onConfirm, null);
        }
        else {
            onConfirm.run();
        }
    }

}
