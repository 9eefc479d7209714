/*
 * Shows the privacy prompt layout in one shared alert dialog. Two spans in its message text are
 * clickable, and the confirm and cancel buttons close the dialog; each reports through
 * OnTipItemClickListener. Callers set the listener, then call create or showConnectDialog with a
 * context that can show a dialog. A cancel tap starts a 500 ms window during which a new show
 * request draws nothing. The message text comes from the inflated layout.
 */
package com.fenmetia.android.moneywin.shell.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenmetia.android.moneywin.shell.R;

/**
 * 隐私协议提示弹窗
 */

public class PrivateDialog {
    /**
     * One shared instance, so the cancel time persists between calls. Either button drops the
     * dialog and the listener, so neither keeps the activity alive.
     */
    private static PrivateDialog instance;

    private String title = "温馨提示";
    private String message;
    private String sure;
    private String cancel;

    private OnTipItemClickListener listener;

    public static PrivateDialog getInstance() {
        if (instance == null) {
            synchronized(PrivateDialog.class) {
                if (instance == null) {
                    instance = new PrivateDialog();
                }
            }
        }
        return instance;
    }


    private AlertDialog tipDialog;

    /**
     * Holds the SystemClock.elapsedRealtime time of the last cancel tap; 0 means none yet, so the
     * first check passes.
     */
    private float clickTimer = 0;
    public void showConnectDialog(final Context context){
        // Any open dialog is closed first, so dialogs never stack. This runs even when the time
        // check then returns, so a request inside the window just closes the dialog.
        dismiss();

        // If cancel was tapped at 10000 ms, a request at 10300 gives 300, which is below 500 and
        // returns; one at 10600 shows the dialog.
        if(SystemClock.elapsedRealtime() - clickTimer < 500){
            return;
        }

        tipDialog = new AlertDialog.Builder(context).create();
        tipDialog.setCanceledOnTouchOutside(false);

        View tipView = LayoutInflater.from(context).inflate(R.layout.klqq_private_dialog, null, false);

        TextView title = tipView.findViewById(R.id.dialog_title);
        TextView message = tipView.findViewById(R.id.dialog_message);
        TextView cancelBtn = tipView.findViewById(R.id.dialog_cancel);
        Button sure = tipView.findViewById(R.id.dialog_confirg);

        // The spans cover characters 142–148 and 149–155 of the layout's message text, so that
        // text must be at least 155 long or setSpan throws. Span 1 calls userClick and span 2
        // calls termsClick.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message.getText().toString());
        spannableStringBuilder.setSpan(new Clickable(context, 1), 142, 148, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new Clickable(context, 2), 149, 155, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        message.setText(spannableStringBuilder);
        // LinkMovementMethod is needed so taps on the spans reach ClickableSpan.onClick.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only cancel records the time, so showing again right after confirm is not
                // blocked.
                clickTimer = SystemClock.elapsedRealtime();
                dismiss();
                if (listener != null) {
                    listener.cancelClick();
                }
                // The listener is dropped after each button press, so it must be set again before
                // the next show for any callback to fire.
                listener = null;
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.sureClick();
                }
                listener = null;
            }
        });

        //通过OnKeyListener来拦截搜索键
        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH){
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });

        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.holo_blue_bright);

        //display
        tipDialog.show();
        // With touches outside already ignored, setting this after show() leaves the two buttons
        // as the only way to close the dialog.
        tipDialog.setCancelable(false);

        // The window content is replaced after show(), so the custom layout takes the place of the
        // default alert layout.
        tipDialog.getWindow().setContentView(tipView);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        // The width is 80% of the display width; for example, 1080 px gives 864.
        lp.width = (int)(display.getWidth() * 0.8);
        tipDialog.getWindow().setAttributes(lp);
    }


    public void dismiss(){
        if (tipDialog != null) {
            if(tipDialog.isShowing()){
                tipDialog.dismiss();
            }
            // Setting the field to null makes the next show build a new dialog and stops this one
            // holding its context.
            tipDialog = null;
        }
    }

    public PrivateDialog setOnTipItemClickListener(OnTipItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each setter returns this, so calls can be chained before create.
     */
    public PrivateDialog title(String it) {
        this.title = it;
        return this;
    }

    public PrivateDialog message(String it) {
        this.message = it;
        return this;
    }


    public PrivateDialog sure(String it) {
        this.sure = it;
        return this;
    }

    public PrivateDialog cancel(String it) {
        this.cancel = it;
        return this;
    }

    public void create(Context context) {
        showConnectDialog(context);
    }

    /**
     * termsClick and userClick come from the message spans; sureClick and cancelClick come from
     * the buttons.
     */
    public interface OnTipItemClickListener {
        void termsClick();
        void userClick();
        void sureClick();
        void cancelClick();
    }


    /**
     * As an inner class it reads the outer listener at click time, so a span tapped after the
     * listener is cleared does nothing.
     */
    class Clickable extends ClickableSpan {
        Context mContext;

        Integer mNum;

        public Clickable() {
        }

        public Clickable(Context context, Integer num) {
            this.mContext = context;
            mNum = num;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (listener != null) {
                if (mNum == 1) {
                    listener.userClick();
                } else {
                    listener.termsClick();
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The span text takes the color resource and loses the underline a ClickableSpan would
            // otherwise draw.
            ds.setColor(ContextCompat.getColor(mContext, R.color.bsdxg_private_text_color));
            ds.setUnderlineText(false);
        }

    }
}
