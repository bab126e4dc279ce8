/*
 * Builds every dialog through createDialog, which gives a title-less window with a transparent
 * background, either centred at 80% of the screen width or full-width at the bottom. The message
 * dialogs all go through createMessageDialog, which shares one layout and one click listener that
 * turns a button id into SURE or CANCEL. The album, sex and pay dialogs inflate their own layouts
 * and wire only their own buttons. Each call builds a new Dialog and none of them calls show(), so
 * the caller shows it.
 */
package com.elvatra.student.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.student.R;

/**
 * Builds the app's dialogs. Buttons dismiss the dialog, then report: the left one CANCEL, the
 * right one SURE. Closing a dialog with back or a tap outside reports nothing.
 */
public class DialogUtils {

    /**
     * Only static factories; the class is never instantiated.
     */
    private DialogUtils() {
    }

    /**
     * Message with a left and a right button.
     */
    public static Dialog getNoTitleDialog(Context context, String message, String leftText, String rightText,
                                          OnDialogOperationListener listener) {
        // A null leftText from the caller also hides the left button here, since
        // createMessageDialog decides this on null.
        return createMessageDialog(context, message, leftText, rightText, listener);
    }

    /**
     * The pay rules (HTML) with one button.
     */
    public static Dialog getPayRuleDialog(Context context, String content, OnDialogOperationListener listener) {
        // Html.fromHtml turns the markup into a styled CharSequence, which is why
        // createMessageDialog takes a CharSequence and not a String. With null leftText the only
        // button is the right one, so the listener can only get SURE.
        return createMessageDialog(context, Html.fromHtml(content), null, "我知道了", listener);
    }

    /**
     * A tip with one button, e.g. the success box after a refund request.
     */
    public static Dialog getFootballDialog(Context context, String message, String buttonText,
                                           OnDialogOperationListener listener) {
        // Single right button, so a tap always reports SURE.
        return createMessageDialog(context, message, null, buttonText, listener);
    }

    /**
     * Logout confirmation.
     */
    public static Dialog outLogin(Context context, OnDialogOperationListener listener) {
        return createMessageDialog(context, "确定要退出登录吗？", "取消", "确定", listener);
    }

    /**
     * Shows the service phone; 呼叫 opens the dialer with it.
     */
    public static Dialog getTelDialog(final Context context, final String phone) {
        // This method consumes the operation itself, so the caller gets no callback.
        return createMessageDialog(context, phone, "取消", "呼叫", new OnDialogOperationListener() {
            @Override
            public void onDialogOperation(Operation operation) {
                // CANCEL only closes. ACTION_DIAL opens the dialer with the number filled in and
                // does not place the call.
                if (operation == Operation.SURE) {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            }
        });
    }

    /**
     * Camera-or-album chooser at the bottom of the screen. Its buttons R.id.photograph_btn and
     * R.id.select_photo_btn are wired by the caller; 取消 only closes it.
     */
    public static Dialog getAlbumDialog(Context context) {
        // Inflated with no parent, so the layout root's own layout_* sizes are ignored and
        // createDialog's window layout sets the size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_album, null);
        final Dialog dialog = createDialog(context, view, true);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has no listener to report to.
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Sex chooser at the bottom of the screen; reports "男" or "女".
     */
    public static Dialog getSexDialog(Context context, final OnDialogInputListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);
        final Dialog dialog = createDialog(context, view, true);
        // One listener for all three views. The dialog is dismissed first on every tap.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Any view other than btn_cancel is tv_man or tv_woman, and the reported string is
                // the text that view shows, so a layout change to those texts changes what callers
                // receive.
                if (v.getId() != R.id.btn_cancel) {
                    listener.onDialogInput(((TextView) v).getText().toString());
                }
            }
        };
        view.findViewById(R.id.tv_man).setOnClickListener(click);
        view.findViewById(R.id.tv_woman).setOnClickListener(click);
        view.findViewById(R.id.btn_cancel).setOnClickListener(click);
        return dialog;
    }

    /**
     * Asks for the pay password for paying money; 确定 reports the typed text.
     */
    public static Dialog getPayDialog(Context context, String money, final OnDialogInputListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        // Centred at 80% width, not at the bottom.
        final Dialog dialog = createDialog(context, view, false);
        final EditText password = (EditText) view.findViewById(R.id.passwordInputView);
        ((TextView) view.findViewById(R.id.tv_money)).setText("¥" + money);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The text is reported as typed, including an empty string; nothing here checks
                // its length.
                listener.onDialogInput(password.getText().toString());
            }
        });
        return dialog;
    }

    /**
     * Message dialog; a null leftText leaves only the right button.
     */
    private static Dialog createMessageDialog(Context context, CharSequence message, String leftText,
                                              String rightText, final OnDialogOperationListener listener) {
        // Every message dialog shares this layout, so the button ids below are the same ones in
        // all of them.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_title, null);
        final Dialog dialog = createDialog(context, view, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
        if (leftText == null) {
            // The divider view_line goes with the left button, so a one-button dialog shows no
            // stray line.
            btnCancel.setVisibility(View.GONE);
            view.findViewById(R.id.view_line).setVisibility(View.GONE);
        } else {
            btnCancel.setText(leftText);
        }
        btnSure.setText(rightText);
        // One listener for both buttons; the clicked view's id decides the operation.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With a null listener the buttons only close the dialog.
                if (listener != null) {
                    // Any click that is not btn_sure counts as CANCEL.
                    listener.onDialogOperation(v.getId() == R.id.btn_sure ? Operation.SURE : Operation.CANCEL);
                }
            }
        };
        btnCancel.setOnClickListener(click);
        btnSure.setOnClickListener(click);
        return dialog;
    }

    /**
     * Shared window setup; bottom chooses a full-width sheet at the screen bottom over a centred
     * box.
     */
    private static Dialog createDialog(Context context, View view, boolean bottom) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since Android throws if a window feature is requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Without a window the dialog keeps its default frame and size.
        if (window != null) {
            // Clears the default dialog frame so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (bottom) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // For example, a 1080 px wide screen gives (int)(1080 × 0.8) = 864 px.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }

    /**
     * SURE comes from the right button, CANCEL from the left.
     */
    public enum Operation {
        SURE, CANCEL
    }

    public interface OnDialogOperationListener {
        void onDialogOperation(Operation operation);
    }

    /**
     * Receives the chosen or typed text.
     */
    public interface OnDialogInputListener {
        void onDialogInput(String content);
    }
}
